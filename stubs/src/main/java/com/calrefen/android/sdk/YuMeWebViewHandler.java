package com.calrefen.android.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YuMe ad SDK's web-view wrapper (the ad SDK is not rebuilt): keeps every script it
 * was asked to inject, in order.
 */
public class YuMeWebViewHandler {

    public final List<String> injectedScripts = new ArrayList<>();

    public synchronized void injectJavascript(String script) throws YuMeJSSDKBridgeHandlerException {
        injectedScripts.add(script);
    }
}
