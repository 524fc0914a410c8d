/*
 * Finds a location for GeoLocationUtil: on a background thread it checks the last known fix from
 * GPS and then network, and only if an enabled provider had no fix does it ask for one fresh
 * update. The result, or null, reaches the listener from onPostExecute, unless an update request
 * is pending, in which case onLocationChanged delivers it later on the main thread and stops
 * further updates. Context and listener are held through PerkWeakReference, and both are dropped
 * after the first delivery, so the listener is told at most once.
 */
package com.obdarex.perkwallet.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalsafen.util.reference.PerkWeakReference;

class GetCurrentLocationTask extends AsyncTask<Void, Void, Location> implements LocationListener {

    private static final String TAG = "InMarket";
    /**
     * Set in doInBackground when an update request was started; onPostExecute then holds back the
     * callback so the update can deliver it.
     */
    private boolean mIsRequestingCurrentLocation;
    /**
     * Becomes true when an enabled provider returns no cached fix; if both providers are disabled
     * or throw, it stays false and no fresh update is requested.
     */
    private boolean mShouldRequestCurrentLocation;

    private PerkWeakReference<Context> mContextRef;


    private PerkWeakReference<GeoLocationUtil.OnLocationAvailableListener> mOnLocationAvailableListenerRef;

    GetCurrentLocationTask(
            @NonNull Context context,
            @NonNull GeoLocationUtil.OnLocationAvailableListener onLocationAvailableListener) {
        mContextRef = new PerkWeakReference<>(context);
        mOnLocationAvailableListenerRef = new PerkWeakReference<>(onLocationAvailableListener);
    }

    @Override
    protected Location doInBackground(Void... voids) {
        // mContextRef.get() may yield null; then the task ends and the listener receives null.
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (context == null) {
            Log.d(TAG, "Context is not valid while requesting current location.");
            return null;
        }

        LocationManager locationService =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationService == null) {
            Log.d(TAG, "Location service is not available on device. That's why cannot fetch user's last known location.");
            return null;
        }

        // GPS is asked first, network second; the first non-null cached fix wins and skips any
        // update request.
        Location location = getLastKnownLocation(locationService, LocationManager.GPS_PROVIDER);
        if (location != null) {
            return location;
        }

        location = getLastKnownLocation(locationService, LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            return location;
        }

        if (mShouldRequestCurrentLocation) {
            // we were unable to get user's last known location therefore, we will request current location.
            mIsRequestingCurrentLocation = requestLocationUpdate(locationService, LocationManager.NETWORK_PROVIDER);
            // The short-circuit means GPS is asked only if the network request did not start, so
            // at most one request is active.
            mIsRequestingCurrentLocation =
                    mIsRequestingCurrentLocation || requestLocationUpdate(locationService, LocationManager.GPS_PROVIDER);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Location location) {
        notifyListener(location, mIsRequestingCurrentLocation);
    }

    @Override
    public void onLocationChanged(final Location location) {
        final Context context = mContextRef != null ? mContextRef.get() : null;

        // requestSingleUpdate was given the main looper, so this callback already runs on the main
        // thread; posting still defers notifyListener until this method returns, after
        // removeUpdates, and passing false bypasses the pending check.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyListener(location, false);
            }
        });
        if (context == null) {

            Log.e(TAG, "Context is not valid when location update is available.");
            return;
        }

        // only a single update was needed, so stop listening for further updates.
        LocationManager locationService =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationService == null) {
            Log.e(TAG, "Location service is not available on device. That's why cannot remove location update listener");
            return;
        }

        try {
            // Removing this listener ends any remaining registration; a missing location
            // permission shows up as SecurityException, which is only logged.
            locationService.removeUpdates(this);
        } catch (SecurityException e) {
            Log.d(TAG, "Permission is not available and still we try to remove location updates", e);
        }
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    /**
     * Returns null when the provider is disabled, has no cached fix, is unknown or the permission
     * is missing; only the no-fix case also sets mShouldRequestCurrentLocation.
     */
    private Location getLastKnownLocation(@NonNull LocationManager locationService, @NonNull String source) {
        Location location;
        try {
            if (!locationService.isProviderEnabled(source)) {
                Log.e(TAG, "Location service is not enabled on device. That's why cannot fetch user's last known location.");
                return null;
            }

            location = locationService.getLastKnownLocation(source);
            if (location == null) {
                mShouldRequestCurrentLocation = true;
                Log.e(TAG, "Location services has returned unknown last location.");
                return null;
            }
            mShouldRequestCurrentLocation = false;
            return location;
        } catch (IllegalArgumentException | SecurityException e) {
            Log.d(TAG, "Error while fetching user's last known location.", e);
            return null;
        }
    }

    private void notifyListener(Location location, boolean isRequestingCurrentLocation) {
        if (isRequestingCurrentLocation) {
            // a current location request is pending; the callback is notified once the update arrives.
            return;
        }

        // After the first delivery the reference is nulled, so any later call finds no listener
        // and does nothing.
        GeoLocationUtil.OnLocationAvailableListener listener =
                mOnLocationAvailableListenerRef != null ? mOnLocationAvailableListenerRef.remove() : null;
        mOnLocationAvailableListenerRef = null;
        if (listener != null) {
            listener.onLocationAvailable(location);
        }

        if (mContextRef != null) {
            mContextRef.clear();
            mContextRef = null;
        }
    }

    /**
     * Returns true once requestSingleUpdate has been called without throwing; a disabled provider,
     * unknown provider or missing permission gives false.
     */
    private boolean requestLocationUpdate(@NonNull LocationManager locationService, @NonNull String provider) {
        boolean isRequesting;
        try {
            if (!locationService.isProviderEnabled(provider)) {
                return false;
            }

            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            isRequesting = true;
            locationService.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (IllegalArgumentException | SecurityException e) {
            Log.d(TAG, "Error while fetching user's last known location.", e);
            isRequesting = false;
        }

        return isRequesting;
    }
}
