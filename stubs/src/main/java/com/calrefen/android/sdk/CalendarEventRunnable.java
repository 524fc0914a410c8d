package com.calrefen.android.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the YuMe ad SDK's add-calendar-event step (the ad SDK is not rebuilt): opens the
 * calendar-event intent it was given when some activity can take it.
 */
public class CalendarEventRunnable implements Runnable {

    public final YuMeJSSDKBridgeHandler bridge;
    public final Intent intent;
    public final Context context;

    public CalendarEventRunnable(YuMeJSSDKBridgeHandler bridge, Intent intent, Context context) {
        this.bridge = bridge;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        if (bridge.hasActivityFor(intent))
            context.startActivity(intent);
    }
}
