/*
 * JUnit rule that brackets every test with its own local API server. before() starts it on a
 * system-chosen port and points the app's host property at it, saving any earlier value. after()
 * stops the server and restores that value. Between the two, tests read the server's state, sign
 * up through the app's auth controller, and wait for callbacks. Outcome and idleUntil pump
 * Robolectric's main looper, which is where the request layer delivers results.
 */
package com.obdarex.perkwallet.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalsafen.request.APIRequestFacade;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;

import org.junit.rules.ExternalResource;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Starts the stand-in API server on 127.0.0.1 with a free port for each test and points the app at
 * it through the system property perkwallet.api.host.
 */
public class ApiServerRule extends ExternalResource {

    private ApiServer server;
    private String previousHost;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the operating system pick a free port, so parallel or repeated runs do not
        // collide.
        server = ApiServer.start("127.0.0.1", 0);
        // Saved so after() can put it back, or clear the property if none was set before.
        previousHost = System.getProperty(APIRequestFacade.API_HOST_PROPERTY);
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        if (previousHost == null)
            System.clearProperty(APIRequestFacade.API_HOST_PROPERTY);
        else
            System.setProperty(APIRequestFacade.API_HOST_PROPERTY, previousHost);
    }

    /**
     * The server's shared state, which tests seed (points) and inspect (last headers) between
     * calls.
     */
    public WalletState state() {
        return server.state();
    }

    /** Signs up a member through the app's auth controller; the session it gets is the current one. */
    public AuthenticatedSession signUp(Context context, String email, String password) {
        Outcome<AuthenticatedSession> signUp = new Outcome<>();
        // Passes the password twice, as password and confirmation, along with a fixed gender and
        // birth date. On failure the returned session is null.
        AuthAPIRequestController.INSTANCE.registerWithEmail(context, email, password, password, Gender.FEMALE, new GregorianCalendar(1990, Calendar.FEBRUARY, 3).getTime(), signUp);
        return signUp.await().data;
    }

    /**
     * Keeps what a request reported. await() runs the main looper (where the request layer
     * delivers) until the outcome came, for at most ten seconds, and checks it came there.
     */
    public static class Outcome<T> implements OnRequestFinishedListener<T> {
        /**
         * Public so tests read the result directly. done flips last in either callback, after the
         * other fields are set.
         */
        public boolean done;
        public T data;
        public String message;
        public ErrorType errorType;
        public PerkResponse<T> response;
        private boolean onMainThread;

        @Override
        public void onSuccess(@NonNull T data, @Nullable String message) {
            this.data = data;
            this.message = message;
            // Records which thread delivered the result, for the check in await().
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<T> response) {
            this.errorType = errorType;
            this.response = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        public Outcome<T> await() {
            // Returns on failure as well, so callers must check errorType or data themselves.
            idleUntil(() -> done);
            assertTrue("the outcome came off the main thread", onMainThread);
            return this;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Each pass idles the main looper to deliver queued callbacks, then sleeps 10 ms so the
        // request threads can progress, until 10 000 ms have passed.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops waiting. The final assertion then
                // decides.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Checked once more after the loop, so a condition that became true on the last pass still
        // passes.
        assertTrue("no answer within ten seconds", condition.getAsBoolean());
    }
}
