package com.obrorix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CommercialBreak ad SDK's manager (the ad SDK is not rebuilt): keeps the activity
 * and context the SDK runs in, its placement, its init callback and its log; its preferences live
 * in their own file, and tracked events go to the app's ad-event callback.
 */
public class CBSManager {

    public interface InitCallback {
        void onCommercialBreakSDKInit();
    }

    /** The activity the SDK was started from. */
    public static Activity m_cbsActivity;
    /** The SDK's application context; when not set, that of m_cbsActivity. */
    public static Context m_cbsApplicationContext;
    public static InitCallback m_callbackInit;
    public static String m_sPlacementName = "watch_video";
    public static final List<String> log = new ArrayList<>();

    public static synchronized void cbsLog(String tag, String message) {
        log.add(tag + ": " + message);
    }

    public static Context getCBSApplicationContext() {
        if (m_cbsApplicationContext == null && m_cbsActivity != null)
            return m_cbsActivity.getApplicationContext();
        return m_cbsApplicationContext;
    }

    public static SharedPreferences getSharedPreferencesCombre() {
        return getCBSApplicationContext().getSharedPreferences("CommercialBreakSDK", Context.MODE_PRIVATE);
    }

    /** The key under this SDK version, so that what another version saved is not read back. */
    public static String getSharedPreferencesKeyByVersion(String key) {
        return key + "_" + CBSWebService.commercial_break_sdk_version;
    }

    public static void trackEvent(String event, Map<String, Object> properties) {
        CommercialBreakSDK.raiseAdEvent(event, properties);
    }

    public static String getPlacementName() {
        return m_sPlacementName;
    }
}
