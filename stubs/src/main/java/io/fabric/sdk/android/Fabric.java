package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Fabric (not served; crash reporting is not rebuilt): keeps the kits it was started with.
 */
public class Fabric {

    public static final List<Kit> kits = new ArrayList<>();

    public static void with(Context context, Kit... kitsToStart) {
        // Only records the kits, whereas real Fabric initializes and starts each kit.
        kits.addAll(Arrays.asList(kitsToStart));
    }
}
