package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's ad-view geometry (the ad SDK is not rebuilt).
 */
public class YuMeAdViewInfo {
    public int width;
    public int height;
    public int left;
    public int top;
    public int statusBarAndTitleBarHeight;
}
