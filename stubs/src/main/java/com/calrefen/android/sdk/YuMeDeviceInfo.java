package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's device description (the ad SDK is not rebuilt): the values it was
 * given.
 */
public class YuMeDeviceInfo {
    public String make = "";
    public String model = "";
    public String osPlatform = "";
    public String swVersion = "";
    public String hwVersion = "";
    public String serviceProvider = "";
    public String uuid = "";
    public int displayDpi;
    public int displayHeight;
    public int displayWidth;
    public YuMeDeviceType eType;
}
