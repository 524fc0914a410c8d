package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics kit (not served; crash reporting is not rebuilt).
 */
public class Crashlytics extends Kit {
}
