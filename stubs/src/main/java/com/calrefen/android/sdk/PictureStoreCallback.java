package com.calrefen.android.sdk;

import android.content.Context;

/**
 * Stand-in for the YuMe ad SDK's store-picture callback (the ad SDK is not rebuilt): keeps what it
 * was made with.
 */
public class PictureStoreCallback {

    public final YuMeJSSDKBridgeHandler bridge;
    public final String imageUrl;
    public final Context context;

    public PictureStoreCallback(YuMeJSSDKBridgeHandler bridge, String imageUrl, Context context) {
        this.bridge = bridge;
        this.imageUrl = imageUrl;
        this.context = context;
    }
}
