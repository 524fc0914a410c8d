package com.obdarex.perkwallet.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.obdarex.perkwallet.nestedfragments.WalkthroughFragment1;
import com.obdarex.perkwallet.nestedfragments.WalkthroughFragment2;
import com.obdarex.perkwallet.nestedfragments.WalkthroughFragment3;
import com.obdarex.perkwallet.nestedfragments.WalkthroughFragment4;

/**
 * Four fixed walkthrough pages, kept in memory by FragmentPagerAdapter once created.
 */
public class WalkthroughViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in getItem. A larger count would ask for a page that returns
     * null.
     */
    public static final int NUM_OF_SCREENS=4;

    public WalkthroughViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the title of the page at the given position
     * @param position  # page
     * @return  Page Number
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the zero-based page index, for example "0" for the first page.
        return position + "";
    }

    /**
     * Specify which fragment to use for a page, indexed by its position
     * @param position  #fragment
     * @return  Instantiated fragment
     */
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the FragmentManager does not already hold one for this
        // position.
        switch (position) {
            case 0:
                return new WalkthroughFragment1();
            case 1:
                return new WalkthroughFragment2();
            case 2:
                return new WalkthroughFragment3();
            case 3:
                return new WalkthroughFragment4();
        }

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is added here. FragmentPagerAdapter detaches the fragment rather than removing
        // it, so its state is kept.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return NUM_OF_SCREENS;
    }

}
