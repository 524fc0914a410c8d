package com.calrefen.android.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YuMe ad SDK's logger (the ad SDK is not rebuilt): keeps every message it was
 * given, in order.
 */
public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    public final List<String> messages = new ArrayList<>();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void logError(String message) {
        messages.add(message);
    }

    public synchronized void logDebug(String message) {
        messages.add(message);
    }

    public synchronized void info(String message) {
        messages.add(message);
    }

    public synchronized void error(String message) {
        messages.add(message);
    }
}
