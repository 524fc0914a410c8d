/*
 * Binds a list of order history entries to list rows, one row per entry in list order. getView
 * reuses the ViewHolder tagged on a recycled row, or inflates the item layout through data binding
 * and caches its six text views in a new holder. Each row shows text, status, value and points. A
 * tracking line appears only for an id that is non-empty and not "0". A date appears only when it
 * differs from the previous entry's date, so consecutive orders on the same date sit under one
 * date.
 */
package com.obdarex.perkwallet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.models.OrderHistoryModel;

import java.util.ArrayList;

public class OrderHistoryListAdapter extends BaseAdapter {

	// LayoutInflater to inflate layout
	LayoutInflater inflater = null;
	Context context;
	/**
	 * Held by reference; getCount and getView read it on every call, so the owner's changes show
	 * after notifyDataSetChanged.
	 */
	private ArrayList<OrderHistoryModel> userOrderHistoryList;

	public OrderHistoryListAdapter(Context context,
			ArrayList<OrderHistoryModel> userOrderHistoryList) {
		this.userOrderHistoryList = userOrderHistoryList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.userOrderHistoryList.size();
	}

	@Override
	public Object getItem(int position) {

		return this.userOrderHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position itself is the row id, so ids follow list order and do not stay with an
		// entry if the list is reordered.
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag is not reused; a fresh row is inflated in its place.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent and not attached; the lint warning for this is
			// suppressed on the method.
			ViewDataBinding v=DataBindingUtil.inflate(inflater, R.layout.order_history_list_item, null, false);
			view = v.getRoot();
			holder.orderDate = (TextView) view.findViewById(R.id.orderDate);
			holder.orderText = (TextView) view.findViewById(R.id.orderText);
			holder.orderPoints = (TextView) view.findViewById(R.id.orderPoints);
			holder.orderStatus = (TextView) view.findViewById(R.id.orderStatus);
			holder.orderId = (TextView) view.findViewById(R.id.orderTrackingID);
			holder.orderValue = (TextView) view.findViewById(R.id.orderValue);
			view.setTag(holder);
		}
		String id = this.userOrderHistoryList.get(position).getID();
		System.out.println("position = " + position);
		System.out.println("id = " + id);
		holder.orderText.setText(this.userOrderHistoryList.get(position)
				.getText());
		holder.orderStatus.setText("Status: "
				+ this.userOrderHistoryList.get(position).getStatus());
		// For example, id "A12" shows "Tracking ID: A12", while "" or "0" hides the line.
		// INVISIBLE keeps its space, and the text is cleared so a recycled row keeps no old id.
		if (!TextUtils.isEmpty(id) && !id.equals("0")) {
			System.out.println("order id = " + id);
			String orderTrack = "Tracking ID: " + id;
			holder.orderId.setText(orderTrack);
			holder.orderId.setVisibility(View.VISIBLE);
		} else {
			holder.orderId.setVisibility(View.INVISIBLE);
			holder.orderId.setText("");
		}
		// With dates [Mon, Mon, Tue], rows 0 and 2 show their date and row 1 hides it with GONE.
		// getDate must not return null from row 1 on, since equals is called on it.
		if (position > 0) {
			if (this.userOrderHistoryList.get(position).getDate()
					.equals(this.userOrderHistoryList.get(position - 1).getDate())) {
				holder.orderDate.setVisibility(View.GONE);
				holder.orderDate.setText("");
			} else {
				holder.orderDate.setVisibility(View.VISIBLE);
				holder.orderDate.setText(this.userOrderHistoryList
						.get(position).getDate());
			}
		} else {
			holder.orderDate.setVisibility(View.VISIBLE);
			holder.orderDate.setText(this.userOrderHistoryList.get(position)
					.getDate());
		}

		holder.orderValue.setText(this.userOrderHistoryList.get(position)
				.getValue());
		holder.orderPoints.setText(this.userOrderHistoryList.get(position)
				.getPoints() + " Points");
		return view;
	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	private static class ViewHolder {
		protected TextView orderDate;
		protected TextView orderText;
		protected TextView orderPoints;
		protected TextView orderStatus;
		protected TextView orderId;
		protected TextView orderValue;
	}

	/**
	 * One view type, so any recycled row can be bound to any position.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
