/*
 * Static gate in front of Android's Log. A message is written when its level is at or after the
 * set level in enum order, so NONE, placed after ERROR, silences everything. The default, DEBUG,
 * drops only VERBOSE.
 */
package com.jalsafen.util;

import android.util.Log;

/**
 * The SDK's logger: messages at or above the chosen level go to Android's log.
 */
public class PerkLogger {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
    }

    private static LogLevel logLevel = LogLevel.DEBUG;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    private static boolean logs(LogLevel level) {
        // With the level at WARN, ERROR compares as 1 and is logged, while DEBUG compares as -2
        // and is dropped.
        return level.compareTo(logLevel) >= 0;
    }

    /** Logs an error with its cause. */
    public static void e(String tag, String message, Throwable throwable) {
        if (logs(LogLevel.ERROR))
            Log.e(tag, message, throwable);
    }

    /** Logs an error. */
    public static void e(String tag, String message) {
        if (logs(LogLevel.ERROR))
            Log.e(tag, message);
    }

    /** Logs a debugging message. */
    public static void logMessage(String tag, String message) {
        if (logs(LogLevel.DEBUG))
            Log.d(tag, message);
    }
}
