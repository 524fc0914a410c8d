package com.calrefen.android.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YuMe ad SDK's image download (the ad SDK is not rebuilt): keeps each request
 * (url, user agent, callback) and fetches nothing.
 */
public class ImageRequest {

    public final String url;
    public final String userAgent;
    public final PictureStoreCallback callback;

    public static final List<ImageRequest> requests = new ArrayList<>();

    private ImageRequest(String url, String userAgent, PictureStoreCallback callback) {
        this.url = url;
        this.userAgent = userAgent;
        this.callback = callback;
    }

    public static synchronized void fetch(String url, String userAgent, PictureStoreCallback callback) {
        requests.add(new ImageRequest(url, userAgent, callback));
    }
}
