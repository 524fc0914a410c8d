package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's open-url step (the ad SDK is not rebuilt): hands the url to the
 * bridge's internal browser.
 */
public class OpenUrlRunnable implements Runnable {

    public final YuMeJSSDKBridgeHandler bridge;
    public final String url;

    public OpenUrlRunnable(YuMeJSSDKBridgeHandler bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.openInternalBrowser(url);
    }
}
