/*
 * The application implements this to hand over a non-null SecretKeys on request.
 */
package com.jalsafen.request.auth;

import android.support.annotation.NonNull;

/**
 * Implemented by the application, which hands the SDK its keys.
 */
public interface SecretKeysRequester {
    @NonNull
    SecretKeys getSecretKeys();
}
