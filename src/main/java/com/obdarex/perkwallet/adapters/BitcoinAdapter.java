/*
 * Backs a grid of reward cells. Each cell shows a point price, a title and a BTC amount from a
 * PerkRewardModel, plus one image that Universal Image Loader loads from a single fixed URL
 * constant shared by every cell. getView reuses a recycled cell when it carries a ViewHolder tag.
 * Otherwise it inflates the grid layout and caches the cell's five views in a new holder. The
 * image request toggles the cell's progress bar: it is shown when loading starts and hidden when
 * loading fails or completes.
 */
package com.obdarex.perkwallet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.models.PerkRewardModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class BitcoinAdapter extends BaseAdapter {
    private Context mContext;
    LayoutInflater inflater;
    public ImageLoader imageLoader;
    /**
     * The constructor replaces this with the caller's list and keeps that reference rather than
     * copying it, so getCount and getView always read the caller's current contents.
     */
    List<PerkRewardModel> bitcoinPerks = new ArrayList<>();

    public BitcoinAdapter(Context c, List<PerkRewardModel> perks) {
        mContext = c;
        bitcoinPerks = perks;
        // ImageLoader is a process-wide singleton, and init configures it with default settings
        // built from this context.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    public int getCount() {
        return bitcoinPerks.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so item data reaches the
     * grid only through the cells getView builds.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view without a tag was not built by this method, so it is inflated fresh instead of
        // being cast.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout root gets no layout params from a parent; the
            // SuppressLint on the method silences the lint warning for this.
            convertView = inflater.inflate(R.layout.bitcoin_custom_gridview, null);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.grid_item_image);
            viewHolder.pb = (ProgressBar) convertView.findViewById(R.id.rewardImagePB);
            viewHolder.priceText = ((TextView) convertView.findViewById(R.id.grid_item_rewardprice));
            viewHolder.description = (TextView) convertView.findViewById(R.id.grid_item_rewardTitle);
            viewHolder.btcText = ((TextView) convertView.findViewById(R.id.grid_item_BTCAmount));
            convertView.setTag(viewHolder);
        }

        // For example, a wallet price of 500 shows "500 points", and a bitcoin value of 0.001
        // shows "(0.001 BTC)".
        viewHolder. priceText.setText(bitcoinPerks.get(position).getRewardWalletPrice() + " points");

        viewHolder. description.setText(bitcoinPerks.get(position).getRewardTitle());

        viewHolder.btcText.setText("(" + bitcoinPerks.get(position).getRewardBitcoinValue() + " BTC)");

        // These options are rebuilt on every bind. resetViewBeforeLoading clears the old image
        // from a recycled cell, the 1000 ms delay postpones each request, and memory and disk
        // caching keep the same URL from being fetched again for each cell. IN_SAMPLE_POWER_OF_2
        // decodes the image at a power-of-two downsample, and an empty URI shows no_image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_image)
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(1000)
                .displayer(new SimpleBitmapDisplayer()).build();
        // Every position loads StringConstants._bitcoinImageUrl rather than an image from its own
        // item, so all cells show the same picture.
        imageLoader.displayImage(StringConstants._bitcoinImageUrl, viewHolder.thumbnail, options,
                new SimpleImageLoadingListener() {
                    // The listener captures viewHolder, which is assigned exactly once on either
                    // branch and so is effectively final.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        viewHolder.pb.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        viewHolder.pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        viewHolder.pb.setVisibility(View.GONE);
                    }

                    // A cancelled load leaves the progress bar in whatever state it already had.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
        return convertView;
    }

    /**
     * Stored as the cell's tag; its fields are filled once per inflation and reused on every later
     * bind.
     */
    private static class ViewHolder {
        protected TextView priceText;
        protected  TextView description;
        protected TextView btcText;
        protected ImageView thumbnail;
        protected ProgressBar pb;
    }
}
