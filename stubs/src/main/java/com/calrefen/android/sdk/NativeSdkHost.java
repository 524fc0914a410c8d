package com.calrefen.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YuMe ad SDK's host (the ad SDK is not rebuilt): holds the host data that the
 * request framer and the JavaScript bridge read, as it was given, and keeps the calls it was asked
 * to make.
 */
public class NativeSdkHost {

    public Bsp bsp = new Bsp();
    public Config config = new Config();
    public YuMeAdParams adParams;
    public DeviceFingerprint deviceFingerprint = new DeviceFingerprint();
    public AppInterface appInterface = new AppInterface();
    public Context activityContext;

    public YuMeAdParams getAdParams() {
        return adParams;
    }

    public DeviceFingerprint getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public AppInterface getAppInterface() {
        return appInterface;
    }

    public Bsp getBspInterface() {
        return bsp;
    }

    public Context getActivityContext() {
        return activityContext;
    }

    public String YuMeSDKBSP_GetVersion() {
        return SdkVersion.getVersion();
    }

    /** The platform values the host reports. */
    public static class Bsp {
        public String appName = "";
        public String appVersion = "";
        public String limitAdTrackingEnabledFlag = "false";
        public String userAgent = "";
        public String advertisingId = "";
        public String advertisingIdType = "";
        public String sha1AdvertisingId = "";
        public String md5AdvertisingId = "";
        public String yumeUserAgent = "";
        public int batteryLevel;
        public int deviceVolume;
        public int totalRamSizeMb;
        public int contentViewWidth;
        public int contentViewHeight;
        public boolean callOperationSupported;
        public final List<String> calls = new ArrayList<>();

        public String YuMeBSP_GetAppName() {
            return appName;
        }

        public String YuMeBSP_GetAppVersion() {
            return appVersion;
        }

        public String YuMeBSP_GetIsLimitAdTrackingEnabledFlag() {
            return limitAdTrackingEnabledFlag;
        }

        public String YuMeBSP_GetUserAgent() {
            return userAgent;
        }

        public String YuMeBSP_GetAdvertisingId() {
            return advertisingId;
        }

        public String YuMeBSP_GetAdvertisingIdType() {
            return advertisingIdType;
        }

        public String YuMeBSP_GetSHA1AdvertisingId() {
            return sha1AdvertisingId;
        }

        public String YuMeBSP_GetMD5AdvertisingId() {
            return md5AdvertisingId;
        }

        public String YuMeBSP_GetYuMeUserAgent() {
            return yumeUserAgent;
        }

        public int YuMeBSP_GetBatteryLevel() {
            return batteryLevel;
        }

        public int YuMeBSP_GetDeviceVolume() {
            return deviceVolume;
        }

        public int YuMeBSP_GetTotalRAMSizeMB() {
            return totalRamSizeMb;
        }

        /** Fills width in slot 0 and height in slot 1. */
        public void YuMeBSP_GetContentViewSize(int[] widthHeight) {
            widthHeight[0] = contentViewWidth;
            widthHeight[1] = contentViewHeight;
        }

        public boolean YuMeBSP_IsCallOperationSupported() throws YuMeBSPException {
            return callOperationSupported;
        }

        public void YuMeBSP_MakeCall(String telUri) throws YuMeBSPException {
            calls.add(telUri);
        }
    }

    /** The SDK configuration the host loaded. */
    public static class Config {
        public String fileVersion = "";
    }

    /** What the host knows of the device. */
    public static class DeviceFingerprint {
        public StorageInfo storageInfo;
        public YuMeDeviceInfo deviceInfo = new YuMeDeviceInfo();
        public ConnectionInfo connectionInfo = new ConnectionInfo();

        public StorageInfo getStorageInfo() {
            return storageInfo;
        }

        public YuMeDeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public ConnectionInfo getConnectionInfo() {
            return connectionInfo;
        }
    }

    /** What the publishing app tells the SDK. */
    public static class AppInterface {
        public YuMeAdViewInfo adViewInfo;
        public String updatedQsParams;

        public YuMeAdViewInfo YuMeApp_GetAdViewInfo() {
            return adViewInfo;
        }

        public String YuMeApp_GetUpdatedQSParams() {
            return updatedQsParams;
        }
    }
}
