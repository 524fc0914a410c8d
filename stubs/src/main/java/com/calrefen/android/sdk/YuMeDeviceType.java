package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's device kind (the ad SDK is not rebuilt).
 */
public enum YuMeDeviceType {
    MOBILE,
    TELEVISION
}
