package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's network description (the ad SDK is not rebuilt). The request sends
 * the type's ordinal, so the types are in the order of the request's connection-type codes.
 */
public class ConnectionInfo {

    public enum Type {
        UNKNOWN,
        ETHERNET,
        WIFI,
        CELLULAR_UNKNOWN,
        CELLULAR_2G,
        CELLULAR_3G,
        CELLULAR_4G
    }

    public Type type = Type.UNKNOWN;
    public int bandwidth;
}
