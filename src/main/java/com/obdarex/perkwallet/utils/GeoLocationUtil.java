/*
 * Exposes one shared entry point for getting the device location without waiting on live updates.
 * Each call starts a GetCurrentLocationTask, which tries cached fixes first and reports through
 * OnLocationAvailableListener, possibly with a null location when none can be found.
 */
package com.obdarex.perkwallet.utils;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

/**
 * Helper class that fetches user's location. This class uses last know location to return current location from
 * location service as using {@link android.location.LocationListener} takes some time to return location information.
 */
public enum GeoLocationUtil {
    /**
     * The sole constant serves as the shared instance and keeps no state of its own.
     */
    INSTANCE;

    /**
     * Asynchronously fetch user's last know location and returns the location on the provided
     * interface {@link OnLocationAvailableListener}
     *
     * @param context                       The context instance that we use to access location service.
     * @param onLocationAvailableListener   The callback to return the location.
     */
    public void getCurrentLocation(
            @NonNull Context context,
            @NonNull OnLocationAvailableListener onLocationAvailableListener) {
        // A new task per call is required because an AsyncTask instance can be executed only once.
        new GetCurrentLocationTask(context, onLocationAvailableListener).execute();
    }

    /**
     * Interface definition for a callback to be invoked when current location information is available.
     */
    public interface OnLocationAvailableListener {
        /**
         * Called when current location information is available.
         *
         * @param location  The user's current location.
         */
        void onLocationAvailable(Location location);
    }
}
