package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's ad-slot kind (the ad SDK is not rebuilt).
 */
public enum YuMeAdBlockType {
    PREROLL,
    MIDROLL,
    POSTROLL
}
