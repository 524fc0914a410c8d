package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's browser-dialog listener (the ad SDK is not rebuilt): keeps the
 * bridge the dialog reports to.
 */
public class BrowserDialogListener {

    public final YuMeJSSDKBridgeHandler bridge;

    public BrowserDialogListener(YuMeJSSDKBridgeHandler bridge) {
        this.bridge = bridge;
    }
}
