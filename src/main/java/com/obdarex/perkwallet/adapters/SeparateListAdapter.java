/*
 * Merges several child adapters into one list, putting a header row with the section name before
 * each one. Sections keep insertion order in a LinkedHashMap, and their titles sit in a separate
 * ArrayAdapter in the same order, so headers and sections line up only when every section is added
 * through addSection. Each lookup walks the sections, subtracting each section's size (child count
 * plus one header) until the position falls inside one. There, offset 0 is the header and any
 * other offset is child item offset minus one. View types are shifted so that header type 0 and
 * each child's types stay distinct.
 */
package com.obdarex.perkwallet.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparateListAdapter extends BaseAdapter {

    /**
     * Public, but entries added here directly get no header, which puts headers out of step with
     * sections.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headers;
    public final static int TYPE_SECTION_HEADER = 0;

    public SeparateListAdapter(Context context) {
        headers = new CustomArrayAdapter(context, R.layout.drawer_list_header, R.id.list_header_title);
    }

    /**
     * Section names must be unique: a repeated name adds a second header while the map keeps one
     * entry in its first place.
     */
    public void addSection(String section, Adapter adapter) {
        headers.add(section);
        sections.put(section, adapter);
    }

    /**
     * With sections A (2 items) and B (3 items), position 4 skips A's size 3, leaves 1 in B, and
     * returns Data(2, B's item 0). Headers return Data(0, title). Child items are cast to String,
     * and positions past the end give Data(-1, null).
     */
    public Object getItem(int position) {
        int sectionPosCnt = 0;
        for (String section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if(position == 0) {
                return new Data(TYPE_SECTION_HEADER, headers.getItem(sectionPosCnt));
            }
            // The third section's items are numbered one higher than the general formula gives:
            // its first item yields 5 rather than 4.
            if(sectionPosCnt==2 && position < size){
                return new Data(sectionPosCnt*2+1+(position-1), (String) adapter.getItem(position - 1));
            }
            if (position < size)
                return new Data(sectionPosCnt*2+(position - 1), (String) adapter.getItem(position - 1));
            position -= size;
            ++sectionPosCnt;
        }
        return new Data(-1, null);
    }

    /**
     * With sections of 2 and 3 items, the count is 3 + 4 = 7, counting one header each.
     */
    public int getCount() {
        int total = 0;
        for (Adapter adapter : this.sections.values())
            total += adapter.getCount() + 1;
        return total;
    }

    /**
     * Header type 0 plus every child's type count, so each child gets its own range.
     */
    @Override public int getViewTypeCount() {
        int total = 1;
        for (Adapter adapter : this.sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    /**
     * If A has 1 type and B has 2, a B item of child type 1 returns 2 + 1 = 3. Positions past the
     * end return -1.
     */
    @Override public int getItemViewType(int position) {
        // view type 0 is reserved for section headers
        int sCnt = 1;
        for (String section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if(position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size)
                return sCnt + adapter.getItemViewType(position - 1);

            position -= size;
            sCnt += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    /**
     * ListView only passes back a recycled view of the same type, so shifting the types keeps
     * header views away from child adapters. Returns null past the end.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        int sectionPosCnt = 0;
        for (String section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if(position == 0)
                return headers.getView(sectionPosCnt, convertView, parent);

            if (position < size)
                return adapter.getView(position - 1, convertView, parent);

            // otherwise jump into next section
            position -= size;
            ++sectionPosCnt;
        }
        return null;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    /**
     * Ids follow the combined position, headers included.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Always inflates drawer_list_header through data binding and sets the section title on it. It
     * throws if the title view is missing or is not a TextView.
     */
    private class CustomArrayAdapter extends ArrayAdapter<String> {

        public CustomArrayAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            if (row == null) {
                ViewDataBinding vdb = DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()), R.layout.drawer_list_header,parent,false);
                row = vdb.getRoot();
            }
            TextView view;
            try {
                view = (TextView) row.findViewById(R.id.list_header_title);
                if (view == null) {
                    throw new RuntimeException("Failed to find view with ID "
                            + getContext().getResources().getResourceName(R.id.list_header_title)
                            + " in item layout");
                }
            } catch (ClassCastException e) {
                Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
                throw new IllegalStateException(
                        "ArrayAdapter requires the resource ID to be a TextView", e);
            }
            view.setText(this.getItem(position));
            return row;
        }
    }

    /**
     * position holds the number computed in getItem, not the row position: 0 for headers and -1
     * past the end.
     */
    public class Data{
        int position;
        String title;

        Data(int position, String title){
            this.position = position;
            this.title = title;
        }

        public int getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }
    }

}
