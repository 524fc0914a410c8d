package com.calrefen.android.sdk;

import android.content.Context;

/**
 * Stand-in for the YuMe ad SDK's in-app browser dialog (the ad SDK is not rebuilt): keeps the page
 * it was given and whether it is shown; it draws nothing.
 */
public class BrowserDialog {

    public final Context context;
    public final BrowserDialogListener listener;
    public String url;
    private boolean showing;

    public BrowserDialog(Context context, String url, BrowserDialogListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public void loadUrl(String url) {
        this.url = url;
    }
}
