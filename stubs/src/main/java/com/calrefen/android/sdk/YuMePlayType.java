package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's play mode (the ad SDK is not rebuilt).
 */
public enum YuMePlayType {
    CLICK_TO_PLAY,
    AUTO_PLAY
}
