/*
 * Wraps an object so it is held either weakly or strongly depending on its class, with one get()
 * for both cases. Instances of anonymous classes, or of classes annotated with
 * AnonymousClassAnnotation, are kept strongly. All other objects are kept through a WeakReference
 * and may read back as null once collected.
 */
package com.jalsafen.util.reference;

import android.support.annotation.NonNull;

import com.jalsafen.util.PerkLogger;

import java.lang.ref.WeakReference;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicProtectedClassMemberNames;
import proguard.annotation.KeepPublicProtectedClassMembers;

@Keep
@KeepName
@KeepPublicProtectedClassMemberNames
@KeepPublicProtectedClassMembers
public class PerkWeakReference<T> {

    /**
     * The constructor sets at most one of these two fields, and clear() empties both.
     */
    private WeakReference<T> weakReference = null;
    private T strongReference = null;

    public PerkWeakReference(@NonNull T referent) {
        Class clazz = referent.getClass();

        if (clazz == null) {
            PerkLogger.logMessage("ViggleWeakReference", "Class details are not available for the object.");
            return;
        }

        // Anonymous instances are held strongly, as nothing else may keep them alive.
        if (clazz.isAnonymousClass() || clazz.isAnnotationPresent(AnonymousClassAnnotation.class))
            strongReference = referent;
        else
            weakReference = new WeakReference<>(referent);
    }

    public void clear() {
        strongReference = null;

        if (weakReference != null)
            weakReference.clear();

        weakReference = null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clear();
    }

    /**
     * Checks the strong slot first and then the weak one; returns null after clear() or once a
     * weakly held referent has been collected.
     */
    public T get() {
        if (strongReference != null) {
            return strongReference;
        }

        if (weakReference != null) {
            return weakReference.get();
        }

        return null;
    }

    /**
     * Returns the referent as it was just before clearing, which may already be null.
     */
    public T remove() {
        T result = get();
        clear();
        return result;
    }
}
