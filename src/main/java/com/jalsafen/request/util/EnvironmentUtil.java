/*
 * Tracks whether the app uses the production or development environment and notifies registered
 * listeners when that choice changes. The choice is cached in memory and also stored as a
 * preference under the key "environment". getCurrentEnvironment loads the value on first use. It
 * stores PROD when no value exists and falls back to PROD when the stored name matches no
 * constant. switchEnvironment saves the new value before calling listeners, which are held through
 * a weak-reference list.
 */
package com.jalsafen.request.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReferenceList;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class EnvironmentUtil {

    @Keep
    @KeepName
    public enum Environment {
        PROD,
        DEV
    }

    @Keep
    @KeepName
    @KeepPublicClassMemberNames
    @KeepPublicClassMembers
    public interface OnEnvironmentSwitchListener {
        void onEnvironmentSwitched(@NonNull Environment environment);
    }

    private static final String TAG = EnvironmentUtil.class.getSimpleName();
    public static final EnvironmentUtil INSTANCE = new EnvironmentUtil();

    /**
     * Null until the first read or switch; once set, reads return it without touching preferences.
     */
    private Environment currentEnvironment = null;
    /**
     * Created on the first registration; the remove and notify paths both treat null as having no
     * listeners.
     */
    private PerkWeakReferenceList<OnEnvironmentSwitchListener> switchListeners = null;

    /**
     * Updates the cache and the stored name together, so later reads from either source agree.
     */
    private void saveEnvironment(@NonNull Context context, @NonNull Environment environment) {
        currentEnvironment = environment;
        PreferencesStore.INSTANCE.putString(context, "environment", environment.name());
    }

    public void addOnEnvironmentSwitchListener(@NonNull OnEnvironmentSwitchListener onEnvironmentSwitchListener) {
        if (switchListeners == null)
            switchListeners = new PerkWeakReferenceList<>();

        switchListeners.addReference(onEnvironmentSwitchListener);
    }

    @NonNull
    public Environment getCurrentEnvironment(@NonNull Context context) {
        if (currentEnvironment != null)
            return currentEnvironment;

        if (!PreferencesStore.INSTANCE.contains(context, "environment")) {
            saveEnvironment(context, Environment.PROD);
        } else {
            // valueOf throws for a stored name that matches no constant, and the catch then resets
            // the value to PROD.
            try {
                currentEnvironment = Environment.valueOf(PreferencesStore.INSTANCE.getString(context, "environment", Environment.PROD.name()));
            } catch (IllegalArgumentException e) {
                PerkLogger.e(TAG, "Error while reading environment from shared preferences value.");
                // The cache is still null here, so switchEnvironment does not return early: it
                // stores PROD and notifies listeners.
                switchEnvironment(context, Environment.PROD);
            }
        }

        return currentEnvironment;
    }

    public void removeOnEnvironmentSwitchListener(@NonNull OnEnvironmentSwitchListener onEnvironmentSwitchListener) {
        if (switchListeners == null || switchListeners.isEmpty())
            return;

        switchListeners.removeReference(onEnvironmentSwitchListener);
    }

    public void switchEnvironment(@NonNull Context context, @NonNull Environment environment) {
        // An unchanged value skips saving and notifying, so listeners hear only real changes;
        // while nothing is loaded the cache is null and any target counts as a change.
        if (currentEnvironment == environment)
            return;

        saveEnvironment(context, environment);

        if (switchListeners == null || switchListeners.isEmpty())
            return;

        for (OnEnvironmentSwitchListener listener : switchListeners) {
            // The iterator returns null for a listener that has been garbage collected, and that
            // entry is skipped.
            if (listener != null)
                listener.onEnvironmentSwitched(environment);
        }
    }
}
