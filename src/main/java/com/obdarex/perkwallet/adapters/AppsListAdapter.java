/*
 * Shows a fixed list of six app entries in a RecyclerView, each with an icon, a title and a
 * description, and opens an entry's link in an external viewer when its row is tapped. The
 * constructor flag picks one of two row layouts for every row created. onCreateViewHolder inflates
 * that layout through data binding, ViewHolder looks up the three child views once, and
 * onBindViewHolder fills them by position from the constant list. The link is stored as the row
 * view's tag, so the click listener reads it back from whichever view was tapped.
 */
package com.obdarex.perkwallet.adapters;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppsListAdapter extends RecyclerView.Adapter<AppsListAdapter.ViewHolder> {

    /**
     * One entry: a drawable resource id, the shown title and description, and the link opened on
     * tap.
     */
    private class PerkAppData {
        public int mIconRes;
        public String mAppTitle;
        public String mAppDesc;
        public String mAppURL;

        public PerkAppData(int icon, String title, String desc, String url) {
            mIconRes = icon;
            mAppTitle = title;
            mAppDesc = desc;
            mAppURL = url;
        }
    }

    /**
     * The list is wrapped as unmodifiable, so getItemCount always returns six and positions 0 to 5
     * map to these entries in this order. Calling add, remove or set on it throws
     * UnsupportedOperationException.
     */
    public final List<PerkAppData> mPerkAppsDataList = Collections.unmodifiableList(Arrays.asList(
        new PerkAppData(R.drawable.viggle_app_icon, "Viggle","Watch TV live or streaming for Perk Points!", "http://ad.apsalar.com/api/v1/ad?re=0&st=206131708237&h=579156121e5e8976d33e82077ae7b0ea74f1ff8f"),
        new PerkAppData(R.drawable.perk_app_icon, "Perk App", "Explore any city or town to find places where you can earn Perk Points!", "http://ad.apsalar.com/api/v1/ad?re=0&st=178181027821&h=7805cf68fc8d92a0f8052477e13573b59ee23a62"),
        new PerkAppData(R.drawable.pop_quiz_app_icon, "PPQ", "Play trivia and win Perk Points! The smarter you are, the more you win!", "http://ad.apsalar.com/api/v1/ad?re=0&st=378203084548&h=6376fe2a5e323444e7c62cc89c1849f1eafa0a6c"),
        new PerkAppData(R.drawable.perk_tv_icon, "Perk TV!", "Easily earn Perk Points when you watch videos on your phone!", "http://ad.apsalar.com/api/v1/ad?re=0&st=269020739173&h=7cd3a4d505bb2e63b66bd158c70cb0864222e90b"),
        new PerkAppData(R.drawable.scratch, "Scratch & Win", "Play scratch cards on your phone and win big!", "http://ad.apsalar.com/api/v1/ad?re=0&st=194776744318&h=709b58008646db19b6916ee0d39c70c8a027005a"),
        new PerkAppData(R.drawable.perk_tv_icon, "Perk TV LIVE!", "Earn Perk Points when you watch your favorite shows on your TV!", "http://ad.apsalar.com/api/v1/ad?re=0&st=346758569080&h=3be14bbdf7ee5493bc6e9046d1da1ac33966601a")
    ));

    /**
     * Set only in the constructor and never changed, so one adapter uses the same row layout for
     * its whole life.
     */
    private boolean verticalMode;


    public AppsListAdapter(boolean verticalLayout) {
        verticalMode = verticalLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view;

        // Both layouts must contain views with the ids icon, title and description, because
        // ViewHolder looks up those ids in either one. Passing false leaves attaching the row to
        // the RecyclerView.
        if (verticalMode) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.apps_list_item_vertical, viewGroup, false);
            view = binding.getRoot();
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.apps_list_item , viewGroup, false);
            view = binding.getRoot();
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.mIcon.setImageResource(mPerkAppsDataList.get(i).mIconRes);
        viewHolder.mTitleView.setText(mPerkAppsDataList.get(i).mAppTitle);
        viewHolder.mDescView.setText(mPerkAppsDataList.get(i).mAppDesc);

        /********* Setup click listener so that apps can navigate to corrs external app page *****************/
        viewHolder.itemView.setTag(mPerkAppsDataList.get(i).mAppURL);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                // ACTION_VIEW with the parsed URI lets the system pick an app that handles the
                // link. startActivity throws ActivityNotFoundException if no app does.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                v.getContext().startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPerkAppsDataList.size();
    }


    /**
     * Caches the three child views found once per inflated row, so binding does not search the
     * view hierarchy again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mTitleView;
        public TextView mDescView;

        public ViewHolder(View itemView) {
            super(itemView);

            mIcon = (ImageView) itemView.findViewById(R.id.icon);

            mTitleView = (TextView) itemView.findViewById(R.id.title);

            mDescView = (TextView) itemView.findViewById(R.id.description);
        }

    }
}
