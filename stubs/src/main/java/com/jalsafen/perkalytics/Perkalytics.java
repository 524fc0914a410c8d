package com.jalsafen.perkalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Perkalytics event uploader (its service is not rebuilt): keeps its key, the device
 * info and every event with its properties, in the order they were sent.
 */
public class Perkalytics {

    public static String apiKey;
    public static String deviceInfo;
    public static boolean developmentMode;
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<Map<String, Object>> eventProperties = new ArrayList<>();

    public static void init(String key, String info) {
        apiKey = key;
        deviceInfo = info;
    }

    public static void setDevlopmentMode(boolean enabled) {
        developmentMode = enabled;
    }

    public static synchronized void event(String name, Map<String, Object> properties) {
        eventNames.add(name);
        eventProperties.add(properties);
    }
}
