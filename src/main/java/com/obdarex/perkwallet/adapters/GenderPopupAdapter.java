/*
 * Supplies the two fixed choices "Male" and "Female" to a popup list as one text row each, and
 * getGender maps a selected position back to its string. Each row is inflated once with the font
 * applied, then reused through its tagged holder.
 */
package com.obdarex.perkwallet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Bindings;

import java.util.ArrayList;

public class GenderPopupAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mValues = new ArrayList<String>();

    public GenderPopupAdapter(Context c) {
        mContext = c;
        mValues.add("Male");
        mValues.add("Female");
    }

    public int getCount() {
        return mValues.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so callers get the chosen value through
     * getGender instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public class viewHolder {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        viewHolder holder;
        // Only a freshly inflated row gets the font, and recycled rows keep it, so each bind
        // changes only the text.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.popup_listview_item_layout, null);
            holder = new viewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.popup_textview);
            Bindings.setFont(holder.textView,
                    "StagSansRound-Book");
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.textView.setText(mValues.get(position));

        return convertView;
    }
    /**
     * pos must be 0 or 1; any other value throws IndexOutOfBoundsException.
     */
    public String getGender(int pos){
        return mValues.get(pos);
    }
}
