/*
 * Backs a grid of rewards already held, built from MyGiftCardModel entries whose reward details
 * come as a JSONObject. getView reuses cells by ViewHolder tag. It reads the title, wallet price,
 * featured image and value from a nested "child" object when one exists, and otherwise from the
 * reward object itself. It fills the cell and shows a BTC line only when the model carries an
 * amount. The whole bind runs in one try block, so a JSON error stops filling the cell part-way,
 * and the cell is returned with whatever had been set before the error.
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
import com.obdarex.perkwallet.models.MyGiftCardModel;
import com.obdarex.perkwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyRewardsAdapter extends BaseAdapter {


    private Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list itself, not a copy.
     */
    List<MyGiftCardModel> myGiftCard = new ArrayList<>();

    public MyRewardsAdapter(Context context, List<MyGiftCardModel> _myGiftCard) {
        this.context = context;
        myGiftCard = _myGiftCard;
    }

    @Override
    public int getCount() {
        return myGiftCard.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; only getCount and getView
     * read the list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // inflate the layout
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.reward_custom_gridview, null, false);
            convertView = binding.getRoot();

            // setup the ViewHolder
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.grid_item_image);
            viewHolder.rewardValueText = (TextView) convertView.findViewById(R.id.item_rewardValue);
            viewHolder.description = (TextView) convertView.findViewById(R.id.grid_item_rewardTitle);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.grid_item_rewardprice);
            viewHolder.btcValue = (TextView) convertView.findViewById(R.id.grid_item_BTCValue);
            convertView.setTag(viewHolder);
        }

        try{
            System.out.println("inside adapter try ");
            String btcAmount = myGiftCard.get(position).getbitcoinRedeemAmount();

            JSONObject jsonObject = myGiftCard.get(position).getreward();
            // Missing optional keys default to "" so their absence does not throw. The four fields
            // read below with getString are required and throw when absent.
            String reward_type_uuid = jsonObject.has("reward_type_uuid")?
                    jsonObject.getString("reward_type_uuid") : "";
            String pic = jsonObject.has("brand_image")?
                    jsonObject.getString("brand_image") : "";

            // rewardImageFilename2 replaces brand_image unless it holds the text "null" in any
            // letter case. For example, brand_image "a.png" with rewardImageFilename2 "b.png"
            // gives b.png, while "NULL" keeps a.png.
            if(jsonObject.has("rewardImageFilename2")){
                if (!jsonObject.getString("rewardImageFilename2").equalsIgnoreCase("null"))
                    pic = jsonObject.getString("rewardImageFilename2");
            }


            String rewardTitle="",wallet_price="",rewardFeaturedImage="",reward_value="";
            // When a child object exists, all four values come from it and the matching top-level
            // keys are not read.
            if (jsonObject.has("child")) {
                JSONObject jsonChild = jsonObject.getJSONObject("child");
                rewardTitle = jsonChild.getString("rewardTitle");
                wallet_price = jsonChild.getString("walletPrice");
                rewardFeaturedImage = jsonChild.getString("rewardFeaturedImage");
                reward_value = jsonChild.getString("rewardValue");
            } else {
                rewardTitle = jsonObject.getString("rewardTitle");
                wallet_price = jsonObject.getString("walletPrice");
                rewardFeaturedImage = jsonObject.getString("rewardFeaturedImage");
                reward_value = jsonObject.getString("rewardValue");
            }

            // For example, a rewardValue of "25" shows "$25", and a walletPrice of "2500" shows
            // "2500 Perk Points" below.
            viewHolder.rewardValueText.setText("$" + reward_value);
            viewHolder.description.setText(rewardTitle);

            System.out.println("reward_type_uuid = "+reward_type_uuid);

            System.out.println("reward_type_uuid bitcoin true");
            // The BTC line is hidden first on every bind, so a recycled cell does not keep the
            // previous reward's BTC line. It is shown again only when btcAmount is non-empty and
            // not the text "null", so "0.0012" gives "(0.0012 BTC)" and "" keeps it hidden.
            viewHolder.btcValue.setVisibility(View.GONE);
            viewHolder.priceText.setText(wallet_price + " Perk Points");
            if ((btcAmount.length() > 0) && (!btcAmount.equalsIgnoreCase("null"))) {
                viewHolder.btcValue.setVisibility(View.VISIBLE);
                viewHolder.btcValue.setText("(" + btcAmount + " BTC)");
            }


            // Cleared before loading, so a reward with no usable image shows a blank image instead
            // of the previous cell's picture.
            viewHolder.thumbnail.setImageResource(android.R.color.transparent);

            // A prize reward uses its featured image when it has one; a prize is one whose type
            // uuid equals the Utils.rewardTypes entry for "Prizes" or "Prize". Any other reward,
            // or a prize with an empty featured image, falls back to pic, and an empty pic loads
            // nothing.
            if (rewardFeaturedImage.length() > 0 && (reward_type_uuid.equals(Utils.rewardTypes.get("Prizes")) || reward_type_uuid.equals(Utils.rewardTypes.get("Prize")))) {

                Glide.with(context)
                        .load(rewardFeaturedImage)
                        .apply(new RequestOptions().centerCrop())
                        .into(viewHolder.thumbnail);

            } else if (pic.length() > 0) {

                Glide.with(context)
                        .load(pic)
                        .apply(new RequestOptions().centerCrop())
                        .into(viewHolder.thumbnail);

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Caches the five views of one cell and is stored as the cell's tag. btcValue's visibility is
     * reset on each bind.
     */
    private static class ViewHolder {
        protected TextView rewardValueText;
        protected TextView description;
        protected TextView btcValue;
        protected TextView priceText;
        protected ImageView thumbnail;
    }
}
