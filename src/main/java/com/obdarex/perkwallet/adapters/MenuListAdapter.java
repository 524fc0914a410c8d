/*
 * Fills a drawer menu from three parallel arrays: a title, a left icon resource and a right icon
 * resource for each row. The title array sets the row count, so both icon arrays must be at least
 * as long, or getView throws ArrayIndexOutOfBoundsException. Each row gets the light font, its
 * title and its left icon. The right icon is shown unless its entry is the empty badge resource.
 */
package com.obdarex.perkwallet.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.FontCache;

public class MenuListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    SharedPreferences sharedPreferences;
    String[] mTitle;
    int[] mIcon;
    int[] mIconRight;

    public MenuListAdapter(Context context, String[] title, int[] icon,
                           int[] iconRight) {
        this.context = context;
        this.mTitle = title;
        this.mIcon = icon;
        this.mIconRight = iconRight;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    @Override
    public int getCount() {

        return mTitle.length;
    }

    @Override
    public Object getItem(int position) {

        // getItem returns the row's title and getItemId returns its position.
        return mTitle[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * convertView is ignored, and a new row is inflated through data binding on every call, so
     * each row is built in full, with font, text and both icons set every time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface typeFace = FontCache.getInstance().get("StagSansRound-Light");

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.drawer_list_item, parent, false);
        convertView = binding.getRoot();

        TextView mTitleView = (TextView) convertView.findViewById(R.id.title);
        mTitleView.setTypeface(typeFace);
        ImageView mIconView = (ImageView) convertView.findViewById(R.id.icon);
        ImageView mIconRightView = (ImageView) convertView.findViewById(R.id.icon_right);

        mTitleView.setText(mTitle[position]);
        mIconView.setImageResource(mIcon[position]);

        /* Hide the right icon when it is the empty badge */
        if (mIconRight[position] == R.drawable.badge_empty) {
            // For example, entries {badge_empty, X} for rows 0 and 1 hide the right icon on row 0
            // and show drawable X on row 1.
            mIconRightView.setVisibility(View.GONE);
        } else {
            mIconRightView.setVisibility(View.VISIBLE);
            mIconRightView.setImageResource(mIconRight[position]);
        }
        return convertView;
    }
}
