/*
 * Robolectric tests of AuthAPIRequestController against the local API server that ApiServerRule
 * runs. They cover a failed and then a successful e-mail log-in, the session stored as current,
 * and a token that expires on the server: it is refused, then refreshed into a new token that
 * later calls accept. Outcome objects collect each callback's result, and await blocks until it
 * arrives. The refresh callback receives only the session, so its result is caught in an array and
 * awaited with idleUntil.
 */
package com.jalsafen.request.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalsafen.request.ErrorType;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.server.ApiServerRule.Outcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthAPIRequestControllerTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loggingInGivesASessionWhoseTokenLaterRequestsCarry() {
        server.signUp(context, "ann@example.com", "secret1");
        // signUp leaves its session stored, so it is reset; the failed log-in below can then show
        // that no session gets stored.
        AuthAPIRequestController.INSTANCE.resetAuthenticationSession(context);

        Outcome<AuthenticatedSession> wrong = new Outcome<>();
        AuthAPIRequestController.INSTANCE.authenticateWithEmail(context, "ann@example.com", "wrong-password", wrong);
        // A wrong password fails as API_ERROR, not UNAUTHORIZED, and carries the server's message.
        assertEquals(ErrorType.API_ERROR, wrong.await().errorType);
        assertEquals("Wrong email or password.", wrong.response.getMessage());
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context));

        Outcome<AuthenticatedSession> login = new Outcome<>();
        AuthAPIRequestController.INSTANCE.authenticateWithEmail(context, "ann@example.com", "secret1", login);
        AuthenticatedSession session = login.await().data;
        assertFalse(session.isTokenExpired());
        // The controller keeps the new session as current, with the same access token the callback
        // received.
        assertEquals(session.getAccessToken(), AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context).getAccessToken());

        // The server knows the member only by the token the request carried.
        Outcome<PerkUser> user = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getUserInfo(context, user);
        // These values come back only because the stored session's token identified the member to
        // the server.
        assertEquals("female", user.await().data.getUser().getGender());
        assertEquals("1990-02-03", user.data.getUser().getBirthday());
    }

    @Test
    public void anExpiredSessionIsRefusedUntilItIsRefreshed() {
        // With a lifetime of 0 seconds, the session that signUp stores is already expired.
        server.state().setSessionLifetimeSeconds(0);
        AuthenticatedSession expired = server.signUp(context, "bo@example.com", "secret1");
        assertTrue(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context).isTokenExpired());

        Outcome<PerkUser> refused = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getUserInfo(context, refused);
        // An expired token is refused as UNAUTHORIZED rather than refreshed by getUserInfo.
        assertEquals(ErrorType.UNAUTHORIZED, refused.await().errorType);
        assertEquals("The access token has expired.", refused.response.getMessage());

        // Set back before the refresh, so the new session is not born expired as well.
        server.state().setSessionLifetimeSeconds(3600);
        // A one-element array lets the lambda hand a value to the test thread.
        final AuthenticatedSession[] refreshed = new AuthenticatedSession[1];
        AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(context, session -> refreshed[0] = session);
        // The refresh answers asynchronously, so the looper runs until the callback has fired.
        ApiServerRule.idleUntil(() -> refreshed[0] != null);
        assertFalse(refreshed[0].isTokenExpired());
        // A refresh must issue a different access token from the expired one.
        assertNotEquals(expired.getAccessToken(), refreshed[0].getAccessToken());

        Outcome<PerkUser> user = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getUserInfo(context, user);
        assertEquals("bo@example.com", user.await().data.getUser().getUEmail());

        // The old refresh token was used up, and without a session there is nothing to refresh.
        final boolean[] answered = new boolean[1];
        AuthAPIRequestController.INSTANCE.resetAuthenticationSession(context);
        // answered turns true only if the callback receives null, so the idleUntil below is the
        // real assertion.
        AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(context, session -> answered[0] = session == null);
        ApiServerRule.idleUntil(() -> answered[0]);
    }
}
