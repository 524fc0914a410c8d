/*
 * A Toolbar that shows the user's available currency, read from shared preferences under
 * perkAvailableCurrency, in its tv_currency_points TextView. The value is loaded once after
 * attaching and again whenever a PERKWALLET.ACTION_CURRENCY_UPDATE broadcast arrives. The receiver
 * is registered on attach and unregistered on detach, tying its lifetime to the window.
 */
package com.obdarex.perkwallet.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Utils;

import java.text.DecimalFormat;

public class WalletToolbar extends Toolbar {


    private TextView tv_currency_points;

    public WalletToolbar(Context context) {
        super(context);
    }

    public WalletToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so that the preference read and the view lookup run after the current attach
        // pass; a missing key falls back to "100".
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    setCurrency(Utils.sharedPreferences.getString("perkAvailableCurrency", "100"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            IntentFilter intentFilter = new IntentFilter("PERKWALLET.ACTION_CURRENCY_UPDATE");
            getContext().registerReceiver(mToolbarReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mToolbarReceiver != null) {
            try {
                // The receiver field is final and always set, so the null check always passes; the
                // try absorbs the IllegalArgumentException thrown when the receiver was never
                // registered.
                getContext().unregisterReceiver(mToolbarReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setCurrency(String currency) {
        try {
            if (tv_currency_points == null) {
                tv_currency_points = (TextView) findViewById(R.id.tv_currency_points);
            }
            // A non-numeric value throws here and leaves the text unchanged. For example "1234567"
            // exceeds 999999 and is divided to 1234, shown as "1234k", while "12345" is shown as
            // "12,345".
            int currencyInInt = Integer.parseInt(currency);
            if (currencyInInt > 999999) {
                currencyInInt = currencyInInt / 1000;
                tv_currency_points.setText(currencyInInt + "k");
            } else {
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                String yourFormattedString = formatter.format(Integer.parseInt(currency));
                tv_currency_points.setText(yourFormattedString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final BroadcastReceiver mToolbarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("mToolbarReceiver", "got action: " + intent.getAction());
            // The broadcast carries no value; it only triggers a fresh read of the stored
            // preference.
            setCurrency(Utils.sharedPreferences.getString("perkAvailableCurrency", "100"));
        }
    };

}
