/*
 * Joins the package name and Build fields into one string of key=value pairs separated by
 * semicolons. The last pair has no trailing semicolon. Values are inserted as they are, without
 * escaping.
 */
package com.jalsafen.request.util;

import android.content.Context;
import android.os.Build;

/**
 * Describes the device and app for the SDK's services, as "key=value;" pairs.
 */
public class DeviceInfoUtil {

    public static final DeviceInfoUtil INSTANCE = new DeviceInfoUtil();

    public String getDeviceInfo(Context context) {
        return "app_bundle_id=" + context.getPackageName() + ";"
                + "device_manufacturer=" + Build.MANUFACTURER + ";"
                + "device_model=" + Build.MODEL + ";"
                + "os_name=Android;"
                + "os_version=" + Build.VERSION.RELEASE;
    }
}
