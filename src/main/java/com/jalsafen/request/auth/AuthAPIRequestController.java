/*
 * Sends the auth requests and keeps the session they return. Each public request method builds the
 * AuthAPI for the current environment and sends through APIRequest. The caller's listener is
 * wrapped by keepingSession, which stamps and stores the session as JSON in PreferencesStore
 * before the caller hears of it. getCurrentAuthenticatedSessionDetails reads that JSON back, for
 * the app and for APIRequestFacade when it fills in the access token. An exception while building
 * or sending a request is reported directly on the caller's thread as UNEXPECTED_ERROR, unlike
 * network outcomes, which arrive posted to the main thread.
 */
package com.jalsafen.request.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalsafen.request.APIRequestFacade;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Gender;
import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.request.util.PreferencesStore;
import com.jalsafen.util.PerkLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Signs members in (email, sign-up, Facebook), renews their session, and keeps it in the SDK's
 * preferences so that requests can carry its access token.
 */
public class AuthAPIRequestController {

    /**
     * Separate from OnRequestFinishedListener because a refresh reports only the new session or
     * null, never an ErrorType.
     */
    public interface OnAuthenticatedSessionRefreshedListener {
        /**
         * @param session the renewed session, or null when it could not be renewed
         */
        void onAuthenticationSessionRefreshed(@Nullable AuthenticatedSession session);
    }

    private static final String LOG_TAG = AuthAPIRequestController.class.getSimpleName();

    /**
     * Singleton; the class holds no state of its own, as the session lives in preferences.
     */
    public static final AuthAPIRequestController INSTANCE = new AuthAPIRequestController();

    /** The auth endpoints live on the wallet API's hosts. */
    private static final String DEV_AUTH_API_REQUEST_URL = "http://api-v2-dev.wallet.example";
    private static final String PROD_AUTH_API_REQUEST_URL = "https://api-v2.wallet.example";

    /**
     * Preference key holding the session as Gson JSON; writing null removes it.
     */
    private static final String SESSION_PREFERENCE = "authenticated_session";

    private AuthAPIRequestController() {
    }

    public void authenticateWithEmail(@NonNull Context context, @NonNull String email, @NonNull String password,
                                      @NonNull OnRequestFinishedListener<AuthenticatedSession> listener) {
        try {
            // Grant type "password" selects the email flow on the shared token endpoint.
            api(context).authenticateWithEmail("password", email, password).executeAsync(context, keepingSession(context, listener));
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while authenticating with email:", e);
            // Called directly on the caller's thread, not posted like the network outcomes.
            listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
        }
    }

    /**
     * @param gender      left out of the request when null
     * @param dateOfBirth left out of the request when null
     */
    public void registerWithEmail(@NonNull Context context, @NonNull String email, @NonNull String password, @NonNull String passwordConfirmation,
                                  @Nullable Gender gender, @Nullable Date dateOfBirth, @NonNull OnRequestFinishedListener<AuthenticatedSession> listener) {
        try {
            // Lower-cased with Locale.US so the value, e.g. "female", does not depend on the
            // device locale.
            String genderName = gender == null ? null : gender.name().toLowerCase(Locale.US);
            // Formats in the device's default time zone with a fixed US locale, so the digits are
            // always ASCII.
            String birthday = dateOfBirth == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateOfBirth);
            api(context).registerWithEmail(email, password, passwordConfirmation, genderName, birthday)
                    .executeAsync(context, keepingSession(context, listener));
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while registering with email:", e);
            listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
        }
    }

    /**
     * @param timestamp already url-encoded; it is sent as it is
     */
    public void authenticateWithFacebook(@NonNull Context context, @NonNull String fbAccessToken, @NonNull String timestamp,
                                         @NonNull OnRequestFinishedListener<AuthenticatedSession> listener) {
        try {
            api(context).authenticateWithFacebook(fbAccessToken, timestamp).executeAsync(context, keepingSession(context, listener));
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while authenticating with Facebook:", e);
            listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
        }
    }

    /**
     * Renews the stored session with its refresh token. The listener gets null when there is no
     * session or the server refuses to renew it.
     */
    public void refreshAuthenticationSession(@NonNull Context context, @NonNull final OnAuthenticatedSessionRefreshedListener listener) {
        // A session without a refresh token cannot be renewed and is treated like no session.
        AuthenticatedSession session = getCurrentAuthenticatedSessionDetails(context);
        if (session == null || session.getRefreshToken() == null) {
            // Posted rather than called at once, so this answer reaches the listener on the main
            // thread like the network one. The catch below is the exception: it calls the listener
            // directly on the caller's thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAuthenticationSessionRefreshed(null);
                }
            });
            return;
        }
        // Turns the request outcome into the refresh listener's single method: the session on
        // success, null on any failure after logging its type and message.
        OnRequestFinishedListener<AuthenticatedSession> refreshed = new OnRequestFinishedListener<AuthenticatedSession>() {
            @Override
            public void onSuccess(@NonNull AuthenticatedSession session, @Nullable String message) {
                listener.onAuthenticationSessionRefreshed(session);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                PerkLogger.e(LOG_TAG, "Session refresh failed: " + errorType + " " + (response != null ? response.getMessage() : ""));
                listener.onAuthenticationSessionRefreshed(null);
            }
        };
        try {
            // Wrapped in keepingSession, so the renewed session is stamped and stored before the
            // listener gets it; a failed refresh leaves the stored session as it was.
            api(context).refreshAuthenticationSession("refresh_token", session.getRefreshToken()).executeAsync(context, keepingSession(context, refreshed));
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while refreshing the session:", e);
            listener.onAuthenticationSessionRefreshed(null);
        }
    }

    /**
     * @return the stored session, or null when no member is signed in
     */
    @Nullable
    public AuthenticatedSession getCurrentAuthenticatedSessionDetails(@NonNull Context context) {
        // Parsed from preferences on every call; APIRequestFacade calls this for each request that
        // carries the token.
        String stored = PreferencesStore.INSTANCE.getString(context, SESSION_PREFERENCE, null);
        if (stored == null)
            return null;
        try {
            // A stored JSON null also yields null here, the same as no session.
            return new Gson().fromJson(stored, AuthenticatedSession.class);
        } catch (JsonParseException e) {
            PerkLogger.e(LOG_TAG, "Unreadable stored session", e);
            return null;
        }
    }

    /**
     * Forgets the stored session (logout).
     */
    public void resetAuthenticationSession(@NonNull Context context) {
        // A null value removes the key, so later reads return null.
        PreferencesStore.INSTANCE.putString(context, SESSION_PREFERENCE, null);
    }

    /**
     * Wraps the listener so that a session the server hands out is stored before the listener
     * sees it.
     */
    private OnRequestFinishedListener<AuthenticatedSession> keepingSession(@NonNull Context context,
                                                                           @NonNull final OnRequestFinishedListener<AuthenticatedSession> listener) {
        // Only the application context is held by the wrapper, which lives until the response
        // arrives.
        final Context applicationContext = context.getApplicationContext();
        return new OnRequestFinishedListener<AuthenticatedSession>() {
            @Override
            public void onSuccess(@NonNull AuthenticatedSession session, @Nullable String message) {
                // Overwrites any received_at sent by the server with the device time;
                // isTokenExpired counts from this value.
                session.setReceivedAt(System.currentTimeMillis());
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // read right after this sees the new session.
                PreferencesStore.INSTANCE.putString(applicationContext, SESSION_PREFERENCE, new Gson().toJson(session));
                listener.onSuccess(session, message);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                // Failures pass through unchanged; nothing is stored or removed.
                listener.onFailure(errorType, response);
            }
        };
    }

    private AuthAPI api(@NonNull Context context) {
        // The environment is read on every call, so a switch applies to the next request. The
        // facade caches the Retrofit per base URL, but the AuthAPI proxy is created anew each
        // time.
        String baseUrl = EnvironmentUtil.INSTANCE.getCurrentEnvironment(context) == EnvironmentUtil.Environment.DEV
                ? DEV_AUTH_API_REQUEST_URL : PROD_AUTH_API_REQUEST_URL;
        return APIRequestFacade.INSTANCE.create(baseUrl).create(AuthAPI.class);
    }
}
