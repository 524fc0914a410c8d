/*
 * Shows gift card brands in a list, each row with a title, an image, a starting price and its
 * reward values. Rows are recycled through a ViewHolder stored as the view tag, and images are
 * loaded with Glide. Each row reads one model: the first entry of its child JSON array supplies
 * the price, and all entries supply reward values joined with " | ".
 */
package com.obdarex.perkwallet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.models.RewardGiftCardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardAllGiftCardAdapter extends ArrayAdapter<RewardGiftCardModel> {

	// LayoutInflater to inflate layout
	LayoutInflater inflater;
	private Context context;
	private int layout;
	/**
	 * Replaced by the constructor argument; the same list is also passed to ArrayAdapter, so both
	 * read one list object.
	 */
	private List<RewardGiftCardModel> rewardGiftCards = new ArrayList<RewardGiftCardModel>();

	public RewardAllGiftCardAdapter(Context context, int layout,
									List<RewardGiftCardModel> rewardGiftCards) {
		super(context, layout, rewardGiftCards);
		this.context = context;
		this.rewardGiftCards = rewardGiftCards;
		this.layout = layout;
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

		// The id comes from the model's hashCode, so its stability depends on how the model
		// defines hashCode.
		return this.rewardGiftCards.get(position).hashCode();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A holder is created and its views looked up only when a new row is inflated; recycled
		// rows reuse the tagged holder.
		if (view == null) {
			holder = new ViewHolder();
			this.inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = this.inflater.inflate(this.layout, parent, false);
			holder.tv_reward_giftcard_title = (TextView) view
					.findViewById(R.id.tv_reward_giftcard_title);
			holder.tv_reward_giftcard_denominations = (TextView) view
					.findViewById(R.id.tv_reward_giftcard_denominations);
			holder.tv_reward_giftcard_prize = (TextView) view
					.findViewById(R.id.tv_reward_giftcard_prize);
			holder.iv_reward_giftcard_row = (ImageView) view
					.findViewById(R.id.iv_reward_giftcard_row);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_reward_giftcard_title.setText(this.rewardGiftCards.get(
				position).getParentTITLE());
		// Cleared first so a recycled row keeps no image, price or values of its previous brand.
		Glide.with(context).clear(holder.iv_reward_giftcard_row);
		holder.tv_reward_giftcard_prize.setText("");
		holder.tv_reward_giftcard_denominations.setText("");
		// Glide loads only a non-empty image URL. getParentIMAGE() must not return null.
		if (this.rewardGiftCards.get(position).getParentIMAGE().length() > 0) {
			Glide.with(context)
					.load(this.rewardGiftCards.get(position).getParentIMAGE())
					.apply(new RequestOptions().centerCrop())
					.into(holder.iv_reward_giftcard_row);
		}
		// For children [{wallet_price "500", reward_value "$5"}, {reward_value "$10"}], the price
		// reads "500+" and the values "$5 | $10". A failing entry is printed and skipped. If the
		// first entry fails, the price stays empty and the next value starts with " | ".
		for (int i = 0; i < this.rewardGiftCards.get(position).getParentCHILD()
				.length(); i++) {
			try {
				JSONObject object = this.rewardGiftCards.get(position)
						.getParentCHILD().getJSONObject(i);
				if (i == 0) {
					holder.tv_reward_giftcard_prize.setText(object
							.getString("wallet_price") + "+");
					holder.tv_reward_giftcard_denominations.setText(object
							.getString("reward_value"));
				} else {
					holder.tv_reward_giftcard_denominations.setText(holder.tv_reward_giftcard_denominations.getText() + " | "+ object.getString("reward_value"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view;
	}

	/**
	 * Holds the row's views so getView does no lookups on recycled rows.
	 */
	private static class ViewHolder {
		protected TextView tv_reward_giftcard_title;
		protected TextView tv_reward_giftcard_denominations;
		protected TextView tv_reward_giftcard_prize;
		protected ImageView iv_reward_giftcard_row;

	}
}
