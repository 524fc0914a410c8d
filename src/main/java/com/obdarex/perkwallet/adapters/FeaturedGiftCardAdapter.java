/*
 * Backs a grid of featured gift cards. Each cell shows a card's title and an image that Glide
 * loads from the card's image URL. It also shows the point price of the card's first child and the
 * reward values of all children joined by " | ". The children come as a JSON array from
 * RewardGiftCardModel.getParentCHILD(). Cells are reused through a ViewHolder tag, and getView
 * resets or overwrites every field it sets, so a recycled cell shows only the current card.
 */
package com.obdarex.perkwallet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.models.RewardGiftCardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeaturedGiftCardAdapter extends BaseAdapter {


    private Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list itself, not a copy.
     */
    List<RewardGiftCardModel> featureGiftCard = new ArrayList<>();

    public FeaturedGiftCardAdapter(Context context, List<RewardGiftCardModel> _featureGiftCard) {
        this.context = context;
        featureGiftCard=_featureGiftCard;
    }

    @Override
    public int getCount() {
        return featureGiftCard.size();
    }

    @Override
    public RewardGiftCardModel getItem(int position) {
        return featureGiftCard.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the model's hashCode rather than from the position.
        return featureGiftCard.get(position).hashCode();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent and not attached; the grid adds the returned root itself.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.reward_custom_gridview, null, false);
            convertView = binding.getRoot();

            // MyRewardsAdapter inflates the same layout and also reads a grid_item_BTCValue view
            // from it.
            viewHolder.tv_reward_giftcard_denominations = (TextView) convertView.findViewById(R.id.item_rewardValue);
            viewHolder.tv_reward_giftcard_title = (TextView) convertView.findViewById(R.id.grid_item_rewardTitle);
            viewHolder.tv_reward_giftcard_prize = (TextView) convertView.findViewById(R.id.grid_item_rewardprice);
            viewHolder.iv_reward_giftcard_row = (ImageView) convertView.findViewById(R.id.grid_item_image);
            convertView.setTag(viewHolder);
        }

        viewHolder.tv_reward_giftcard_title.setText(featureGiftCard.get(position).getParentTITLE());

        // Clears the previous card's image before a possible load, so a card with an empty image
        // string shows a blank image rather than the old picture.
        viewHolder.iv_reward_giftcard_row.setImageResource(android.R.color.transparent);
        if (featureGiftCard.get(position).getParentIMAGE().length() > 0) {

            Glide.with(context)
                    .load(featureGiftCard.get(position).getParentIMAGE())
                    .apply(new RequestOptions().centerCrop())
                    .into(viewHolder.iv_reward_giftcard_row);

        }

        // Children with reward_value 25, 50 and 100 produce "25 | 50 | 100". The price comes only
        // from the first child. Both texts are cleared first, so recycled cells keep no price or
        // values of their previous item, also with no children.
        viewHolder.tv_reward_giftcard_prize.setText("");
        viewHolder.tv_reward_giftcard_denominations.setText("");
        // getParentCHILD() is read again on each pass. An empty array skips the loop and leaves
        // both texts as cleared above.
        for (int i = 0; i < featureGiftCard.get(position).getParentCHILD().length(); i++) {

            // The try block sits inside the loop, so a child that is not an object or lacks
            // wallet_price or reward_value skips only that child, and later children are still
            // appended.
            try {

                JSONObject jsonObject = featureGiftCard.get(position).getParentCHILD().getJSONObject(i);

                if (i == 0) {
                    viewHolder.tv_reward_giftcard_prize.setText(jsonObject.getString("wallet_price") + " Perk Points");
                    viewHolder.tv_reward_giftcard_denominations.setText(jsonObject.getString("reward_value"));

                } else {
                    viewHolder.tv_reward_giftcard_denominations.setText(viewHolder.tv_reward_giftcard_denominations.getText()
                            + " | " + jsonObject.getString("reward_value"));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        return convertView;
    }


    /**
     * Caches the four views of one cell; it is stored as the cell's tag.
     */
    private static class ViewHolder {
        protected TextView tv_reward_giftcard_title;
        protected TextView tv_reward_giftcard_denominations;
        protected TextView tv_reward_giftcard_prize;
        protected ImageView iv_reward_giftcard_row;

    }
}
