package com.obrorix;

import java.util.Map;

/**
 * Stand-in for the CommercialBreak ad SDK's facade (the ad SDK is not rebuilt): keeps the app's
 * event callback and user data, and raises an ad event to that callback as the SDK would.
 */
public class CommercialBreakSDK {

    public static CommercialBreakSDKAdEventsCallback adEventsCallback;
    public static CommercialBreakSDKUserData userData;

    public static void setCommercialBreakSDKAdEventsCallback(CommercialBreakSDKAdEventsCallback callback) {
        adEventsCallback = callback;
    }

    public static void updateUserData(CommercialBreakSDKUserData user) {
        userData = user;
    }

    /** Delivers an ad event, as the SDK does while it shows ads. */
    public static void raiseAdEvent(String event, Map<String, Object> map) {
        if (adEventsCallback != null)
            adEventsCallback.onCommercialBreakSDKAdEvent(event, map);
    }
}
