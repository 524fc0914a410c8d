/*
 * A ProgressBar that tints its indeterminate drawable with the app's shamrock_green colour each
 * time it is attached to a window.
 */
package com.obdarex.perkwallet.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.obdarex.perkwallet.aphone.R;

/**
 * A custom progress bar for PW.
 */
public class WalletProgressBar extends ProgressBar {



    /***************	Constructors	***************/

    public WalletProgressBar(Context context) {
        super(context);
    }

    public WalletProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /***************	Events	***************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getIndeterminateDrawable() != null) {
            // SRC_IN keeps the drawable's shape and alpha but replaces its colour; the null check
            // skips bars that have no indeterminate drawable.
            getIndeterminateDrawable().setColorFilter(getResources().getColor((R.color.shamrock_green)), PorterDuff.Mode.SRC_IN);
        }
    }
}
