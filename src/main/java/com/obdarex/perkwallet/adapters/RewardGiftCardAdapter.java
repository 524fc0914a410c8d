/*
 * Adapts a list of RewardGiftCardModel items to rows built from a layout id supplied by the
 * caller. getView inflates a row when none is recycled and caches its title, price, image and
 * progress bar views in a ViewHolder stored as the view tag. A recycled row gets its holder back
 * from that tag. Count, item and id all read the same list.
 */
package com.obdarex.perkwallet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.models.RewardGiftCardModel;

import java.util.ArrayList;
import java.util.List;

public class RewardGiftCardAdapter extends ArrayAdapter<RewardGiftCardModel> {

	// LayoutInflater to inflate layout
	LayoutInflater inflater;
	private Context mContext;
	private int layout;
	/**
	 * Replaced by the constructor argument, which is also the list ArrayAdapter holds.
	 */
	private List<RewardGiftCardModel> rewardGiftCards = new ArrayList<RewardGiftCardModel>();

	public RewardGiftCardAdapter(Context context, int layout,
								 List<RewardGiftCardModel> rewardGiftItem) {
		super(context, layout, rewardGiftItem);

		this.mContext = context;
		this.layout = layout;
		this.rewardGiftCards = rewardGiftItem;
		System.out.println("inside RewardGiftCardAdapter con");

	}

	@Override
	public int getCount() {

		return this.rewardGiftCards.size();
	}

	@Override
	public RewardGiftCardModel getItem(int position) {

		return this.rewardGiftCards.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids come from the model's hashCode rather than from the position.
		return this.rewardGiftCards.get(position).hashCode();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		System.out.println("inside RewardGiftCardAdapter getView");
		ViewHolder holder;

		// Any recycled view must have come from this method, since its tag is cast to ViewHolder.
		if (view == null) {

			holder = new ViewHolder();

			this.inflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = this.inflater.inflate(this.layout, parent, false);

			holder.description = (TextView) view
					.findViewById(R.id.grid_item_rewardTitle);
			holder.priceText = (TextView) view
					.findViewById(R.id.grid_item_rewardprice);
			holder.thumbnail = (ImageView) view
					.findViewById(R.id.grid_item_image);
			holder.pb = (ProgressBar) view.findViewById(R.id.rewardImagePB);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		return view;
	}

	/**
	 * Its fields are looked up once per inflated row.
	 */
	private static class ViewHolder {
		protected TextView description;
		protected TextView priceText;
		protected ImageView thumbnail;
		protected ImageView lockImage;
		protected ProgressBar pb;

	}

}
