/*
 * Builds the earn screen. It sets the drawer title, logs the screen event, fills a four-page pager
 * with the cross-product fragments and fills a vertical RecyclerView with AppsListAdapter.
 */
package com.obdarex.perkwallet.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.adapters.AppsListAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.nestedfragments.Cross_Product_SliderFragment1;
import com.obdarex.perkwallet.nestedfragments.Cross_Product_SliderFragment2;
import com.obdarex.perkwallet.nestedfragments.Cross_Product_SliderFragment3;
import com.obdarex.perkwallet.nestedfragments.Cross_Product_SliderFragment4;
import com.obdarex.perkwallet.utils.Utils;

/**
 * The earn screen (tab EARN_MORE): the cross-product pages of the other Perk apps in a pager, and
 * the partner apps that pay Perk Points.
 */
public class EarnPerkPointsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through data binding, but only the root view is kept; views are
        // then found by id.
        View v = DataBindingUtil.inflate(inflater, R.layout.earn_perk_points_fragment, container, false).getRoot();
        ((NavigationDrawer_Activity) getActivity()).updateTitle("Earn Perk Points");
        Utils.fireEvent("Earn Perk Points Screen");

        ViewPager pager = (ViewPager) v.findViewById(R.id.cross_product_pager);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        // The state adapter saves and destroys pages that scroll away instead of keeping all four
        // alive.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Makes a new fragment on every call. Position 3 falls to the default, as would
                // any position past it.
                switch (position) {
                    case 0: return new Cross_Product_SliderFragment1();
                    case 1: return new Cross_Product_SliderFragment2();
                    case 2: return new Cross_Product_SliderFragment3();
                    default: return new Cross_Product_SliderFragment4();
                }
            }

            @Override
            public int getCount() {
                // Must match the switch above: 4 pages, positions 0 to 3.
                return 4;
            }
        });

        RecyclerView apps = (RecyclerView) v.findViewById(R.id.earn_apps_list);
        apps.setLayoutManager(new LinearLayoutManager(getActivity()));
        apps.setAdapter(new AppsListAdapter(true));
        return v;
    }
}
