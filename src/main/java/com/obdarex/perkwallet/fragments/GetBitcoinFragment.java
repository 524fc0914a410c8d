/*
 * Sets the drawer title, logs the screen event and fills a grid with BitcoinAdapter over the
 * Bitcoin list from Utils. A tap starts BitcoinRewardDetail_Activity from this fragment's
 * activity.
 */
package com.obdarex.perkwallet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obdarex.perkwallet.activities.BitcoinRewardDetail_Activity;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.adapters.BitcoinAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Utils;

/**
 * The Bitcoin rewards (filled at sign-in) in a grid; a cell opens its detail screen by "INDEX".
 */
public class GetBitcoinFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.get_bitcoin_fragment, container, false);
        ((NavigationDrawer_Activity) getActivity()).updateTitle("Get Bitcoin");
        Utils.fireEvent("Get Bitcoin Screen");

        GridView grid = (GridView) v.findViewById(R.id.bitcoin_grid);
        // The adapter gets the list as it stands when the view is created, and nothing here
        // reloads it.
        grid.setAdapter(new BitcoinAdapter(getActivity(), Utils.getBitcoinRewardList()));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detail = new Intent(getActivity(), BitcoinRewardDetail_Activity.class);
                // position counts from 0, so tapping the third cell sends 2.
                detail.putExtra("INDEX", position);
                startActivity(detail);
            }
        });
        return v;
    }
}
