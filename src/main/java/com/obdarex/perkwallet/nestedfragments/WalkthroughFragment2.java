/*
 * Shows the second walkthrough page from R.layout.walkthrough2, inflated through data binding.
 */
package com.obdarex.perkwallet.nestedfragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdarex.perkwallet.aphone.R;

public class WalkthroughFragment2 extends Fragment {
    @Nullable
    private View layout;
    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay and take no arguments.
     */
    public WalkthroughFragment2()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.walkthrough2, null, false).getRoot();
        return layout;
    }
}
