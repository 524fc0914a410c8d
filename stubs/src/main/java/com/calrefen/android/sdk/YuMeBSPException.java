package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's platform-call failure (the ad SDK is not rebuilt).
 */
public class YuMeBSPException extends Exception {

    public YuMeBSPException(String message) {
        super(message);
    }
}
