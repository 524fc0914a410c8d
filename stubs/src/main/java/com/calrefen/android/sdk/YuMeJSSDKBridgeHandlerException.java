package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's JavaScript-bridge failure (the ad SDK is not rebuilt).
 */
public class YuMeJSSDKBridgeHandlerException extends Exception {

    public YuMeJSSDKBridgeHandlerException(String message) {
        super(message);
    }
}
