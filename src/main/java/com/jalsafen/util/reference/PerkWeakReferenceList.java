/*
 * Keeps a lazily created list of PerkWeakReference wrappers and exposes their referents through
 * iteration. Entries are removed only by removeReference or clear. A collected referent therefore
 * still counts in size() and isEmpty() and shows up as null while iterating.
 */
package com.jalsafen.util.reference;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class PerkWeakReferenceList<T> implements Iterable<T> {

    /**
     * Null until the first addReference; every read method treats null as an empty list.
     */
    private List<PerkWeakReference<T>> references = null;

    public void addReference(@NonNull T referent) {
        if (references == null) {
            references = new ArrayList<>();
        }

        references.add(new PerkWeakReference<T>(referent));
    }

    public void clear() {
        if (references != null) {
            references.clear();
        }
    }

    public boolean isEmpty() {
        return references == null || references.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return new PerkWeakReferenceIterator<T>(references);
    }

    /**
     * Matches by identity, not equals(), and removes only the first matching entry; a referent
     * that is not in the list leaves it unchanged.
     */
    public void removeReference(@NonNull T referent) {
        Iterator<T> iterator = iterator();
        while (iterator.hasNext()) {
            T element = iterator.next();
            if (referent == element) {
                iterator.remove();
                return;
            }
        }
    }

    public int size() {
        return references != null ? references.size() : 0;
    }
}
