package com.singular.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Singular attribution (not served; analytics are not rebuilt): keeps its configuration
 * and the events it was sent.
 */
public class Singular {

    public static SingularConfig config;
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
    }

    public static void event(String name) {
        // Only records the name, whereas Singular itself sends the event to its servers.
        events.add(name);
    }
}
