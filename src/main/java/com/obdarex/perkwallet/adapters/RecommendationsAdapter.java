/*
 * Shows featured reward cards in a RecyclerView and opens a reward detail screen when a card is
 * tapped. Binding stores each card's title as its view tag. The click handler reads that tag back
 * and finds the matching entry in one of two shared lists in Utils, chosen by the purchasable
 * flag. It passes the title, the index and the flag in the Intent, then writes a flag through
 * Utils.editor. Each card shows a title, a description, a cost with digit grouping and an image
 * loaded from a URL.
 */
package com.obdarex.perkwallet.adapters;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdarex.perkwallet.activities.RewardDetail_Activity;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.models.FeaturedCardUiData;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.utils.Utils;
import com.loopj.android.image.SmartImageView;

import java.text.DecimalFormat;
import java.util.List;

public class RecommendationsAdapter extends RecyclerView.Adapter<RecommendationsAdapter.ViewHolder> {

    /**
     * Looks up the four views once per created holder, so binding only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // UI Objects
        public SmartImageView featuredCardImage;
        public TextView featuredCardTitle;
        public TextView featuredCardValue;
        public TextView featuredCardDesc;

        public ViewHolder(View cardView){
            super(cardView);

            // Linking objects with UI ids
            featuredCardImage = (SmartImageView) cardView.findViewById(R.id.rewardImage);
            featuredCardTitle = (TextView) cardView.findViewById(R.id.rewardTitle);
            featuredCardValue = (TextView) cardView.findViewById(R.id.rewardValue);
            featuredCardDesc = (TextView) cardView.findViewById(R.id.rewardDesc);
        }
    }

    /**
     * Fixed at construction. It picks which Utils list the click handler searches and is forwarded
     * to the detail screen.
     */
    private boolean mFromPurchasableAPI = false;

    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    private List<FeaturedCardUiData> mCardsDataList;

    public RecommendationsAdapter(List<FeaturedCardUiData> mCardsDataList, boolean mFromPurchasableAPI) {
        this.mCardsDataList = mCardsDataList;
        this.mFromPurchasableAPI = mFromPurchasableAPI;
    }

    public boolean isFromPurchasableAPI() {
        return mFromPurchasableAPI;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent but not attached, so the item gets layout params and
        // RecyclerView attaches it itself.
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.featured_reward_list_item, viewGroup, false);
        View cardView = b.getRoot();
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The tag is the only way the click handler learns which card was tapped; a new listener
        // is set on every bind.
        viewHolder.itemView.setTag(mCardsDataList.get(position).mTitle);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int _index;
                String rewardTitle = (String) v.getTag();
                // Stays 0 when no entry matches, so an unknown title opens the detail screen at
                // index 0.
                _index = 0;

                List<RewardGiftCardModel> thisList;
                if (!RecommendationsAdapter.this.isFromPurchasableAPI())
                    thisList = Utils.getFeaturedRewardListByPrice();
                else
                    thisList = Utils.recommendedRewardsList;

                // The loop does not stop at a match, so with duplicate titles the last one wins.
                // For example, matches at 2 and 5 give index 5. getParentTITLE must not return
                // null for any entry.
                for (int i = 0; i < thisList.size(); i++) {
                    if (thisList.get(i).getParentTITLE().equals(rewardTitle)) {
                        _index = i;
                    }
                }
                Log.d(getClass().getSimpleName(), "Recommendations click rewardTitle: "
                        + rewardTitle + " _index = " + _index);
                Intent rewardDetailIntent = new Intent(v.getContext(), RewardDetail_Activity.class);
                rewardDetailIntent.putExtra("rewardDetailTitle", rewardTitle);
                // The detail screen always receives "By Price" as its selection, whichever list
                // was searched.
                rewardDetailIntent.putExtra("_spinnerSelection", "By Price");
                rewardDetailIntent.putExtra("INDEX", _index);

                //sending boolean to the rewardDetails page so that i can use the list corresponding to it
                //if from purchasable API, than we will send RecommendedRewardsList
                rewardDetailIntent.putExtra("isFromPurchasableAPI",
                        RecommendationsAdapter.this.isFromPurchasableAPI());

                v.getContext().startActivity(rewardDetailIntent);

                //setting value to shared memory for redeem home variable
                Utils.editor.putBoolean("isFeature_redeem_home", true);
                Utils.editor.apply();
            }
        });

        /**
         * Image not added here as we are using cloud based image, load it directly thru url
         */
        viewHolder.featuredCardTitle.setText(mCardsDataList.get(position).mTitle);
        viewHolder.featuredCardDesc.setText(mCardsDataList.get(position).mDesc);
        // mCost must parse as an int, or parseInt throws and binding fails. For example, "25000"
        // becomes "25,000", with the separator taken from the default locale.
        String priceText = new DecimalFormat("###,###,###")
                .format(Integer.parseInt(mCardsDataList.get(position).mCost));
        viewHolder.featuredCardValue.setText(priceText + " Perk Points");

        // Clear the previous image first to prevent glitch loading of the image while scrolling
        // AND pick the transparent background, the image perfectly masks over it
        viewHolder.featuredCardImage.setImageResource(android.R.color.transparent);
        viewHolder.featuredCardImage.setImageUrl(mCardsDataList.get(position).mImageUrl);

    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so it must stay in step with the data bound above.
        return mCardsDataList.size();
    }
}
