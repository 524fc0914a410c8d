package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's version (the ad SDK is not rebuilt): the version it was given.
 */
public class SdkVersion {

    public static String version = "";

    public static String getVersion() {
        return version;
    }
}
