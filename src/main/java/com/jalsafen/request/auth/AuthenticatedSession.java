/*
 * A Gson-mapped session that is decoded from auth answers and also written back to preferences as
 * JSON, so received_at, set on the device, survives storage next to the server fields. Expiry is
 * computed from that timestamp and the lifetime in seconds.
 */
package com.jalsafen.request.auth;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

/**
 * The member's session as the auth endpoints hand it out: an access token that requests carry, the
 * refresh token that renews it, and how long it lasts from the time it was received.
 */
public class AuthenticatedSession extends Data {

    private static final long serialVersionUID = 4718112460291739417L;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    /** Lifetime of the access token in seconds. */
    @SerializedName("expires_in")
    private long expiresIn;

    /** When the session was received, in milliseconds since the epoch; set on this device. */
    @SerializedName("received_at")
    private long receivedAt;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Package-private: only the auth controller reads the refresh token, to renew the session.
     */
    String getRefreshToken() {
        return refreshToken;
    }

    void setReceivedAt(long receivedAt) {
        this.receivedAt = receivedAt;
    }

    public boolean isTokenExpired() {
        // expiresIn is in seconds and receivedAt in milliseconds: with expiresIn 3600 the session
        // counts as expired from receivedAt + 3,600,000 ms. A session never stamped (receivedAt 0)
        // counts as expired at once.
        return System.currentTimeMillis() >= receivedAt + expiresIn * 1000L;
    }

    @NonNull
    @Override
    public String toString() {
        return "AuthenticatedSession{accessToken=" + accessToken + ", expiresIn=" + expiresIn
                + ", receivedAt=" + receivedAt + ", expired=" + isTokenExpired() + "}";
    }
}
