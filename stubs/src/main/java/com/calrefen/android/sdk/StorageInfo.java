package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's storage description (the ad SDK is not rebuilt).
 */
public class StorageInfo {
    public float quotaMb;
}
