package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for comScore analytics (audience measurement is not rebuilt): keeps the publisher
 * clients it was given and whether it was started.
 */
public class Analytics {

    private static final Configuration configuration = new Configuration();
    public static boolean started;

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void start(Context context) {
        // This stub only sets started and ignores the context, whereas the library's start begins
        // its measurement.
        started = true;
    }

    public static class Configuration {
        public final List<PublisherConfiguration> clients = new ArrayList<>();

        public void addClient(PublisherConfiguration client) {
            clients.add(client);
        }
    }
}
