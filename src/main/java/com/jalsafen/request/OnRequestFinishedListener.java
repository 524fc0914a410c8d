/*
 * The two callbacks of a request: APIRequest posts exactly one of them to the main thread, and
 * onSuccess always gets a non-null payload.
 */
package com.jalsafen.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Receives the outcome of a request, always on the main thread.
 *
 * @param <T> the payload type of the response envelope
 */
public interface OnRequestFinishedListener<T> {

    void onSuccess(@NonNull T data, @Nullable String message);

    /**
     * @param response the decoded error envelope, or null when none came back (no connection, an
     *                 unreadable body)
     */
    void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<T> response);
}
