package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's query-string pair that JSONFramer names as a top-level class
 * (the ad SDK is not rebuilt): one key and its value.
 */
final class JSONFramer$QSParams {

    String key;
    String value;

    JSONFramer$QSParams(JSONFramer framer) {
    }
}
