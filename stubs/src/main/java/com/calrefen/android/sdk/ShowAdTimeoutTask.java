package com.calrefen.android.sdk;

import java.util.TimerTask;

/**
 * Stand-in for the YuMe ad SDK's show-ad timeout (the ad SDK is not rebuilt): when the timer fires,
 * tells the bridge that the ad did not start in time.
 */
public class ShowAdTimeoutTask extends TimerTask {

    public final YuMeJSSDKBridgeHandler bridge;

    public ShowAdTimeoutTask(YuMeJSSDKBridgeHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onShowAdTimeout();
    }
}
