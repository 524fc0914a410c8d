/*
 * Drives WebService's static blocking requests against the rule's local server, building each URL
 * from the host property the rule set. Setup waits until the device info exists, because every
 * request is expected to carry it as a header. It then signs up to get an access token. Each test
 * checks the status and body, the headers the server recorded for the last request, and whether an
 * invalid-session broadcast was sent.
 */
package com.obdarex.perkwallet.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalsafen.request.APIRequestFacade;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The legacy blocking requests against the stand-in server; the caller gives the URL. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Application context = RuntimeEnvironment.getApplication();
    private String host;
    private String accessToken;

    @Before
    public void signUpOnceTheDeviceInfoIsBuilt() {
        // JUnit runs the rule's before() ahead of @Before methods, so the property already holds
        // the local server's base URL.
        host = System.getProperty(APIRequestFacade.API_HOST_PROPERTY);
        // Utils.setContext (from WalletApplication) builds the device info on its own thread.
        ApiServerRule.idleUntil(() -> Utils.sharedPreferences.contains("device_info"));
        accessToken = server.signUp(context, "dee@example.com", "secret1").getAccessToken();
    }

    private void assertTheAppsHeadersArrived() {
        // lastHeaders holds only the most recent request, so this check must come straight after
        // the request it is about.
        Map<String, String> headers = server.state().lastHeaders();
        assertEquals(Utils.getUserAgent(), headers.get("User-Agent"));
        assertEquals(Utils.getDeviceInfo(), headers.get("Device-Info"));
    }

    /**
     * Scans every broadcast sent so far in this test, so once one appears, later calls keep
     * returning true.
     */
    private boolean invalidSessionBroadcast() {
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        return sent.stream().anyMatch(intent -> "PERKWALLET.ACTION_INVALID".equals(intent.getAction()));
    }

    @Test
    public void getReachesTheServerWithTheAppsHeadersAndA401SendsInvalidSession() {
        WebServiceResponse user = WebService.getAPIResponse(context, host + "/v1/user?access_token=" + accessToken);
        assertEquals(200, user.responseStatusCode);
        assertTrue(user.responseString, user.responseString.contains("\"u_email\":\"dee@example.com\""));
        assertTheAppsHeadersArrived();
        assertFalse(invalidSessionBroadcast());

        // An unknown token gets a 401 with the server's message, and this response alone triggers
        // the broadcast.
        WebServiceResponse refused = WebService.getAPIResponse(context, host + "/v1/user?access_token=no-such-session");
        assertEquals(401, refused.responseStatusCode);
        assertTrue(refused.responseString, refused.responseString.contains("Unknown access token."));
        assertTrue(invalidSessionBroadcast());
    }

    @Test
    public void getStatusAndPostStatusReachTheServerWithTheAppsHeaders() {
        // /v1/user needs the access token of the query, /v1/push_devices the push_token of the form.
        assertEquals(200, WebService.getStatus(host + "/v1/user", "?access_token=" + accessToken));
        assertTheAppsHeadersArrived();

        // postStatus sends its second argument as the form body, which carries the push_token.
        assertEquals(200, WebService.postStatus(host + "/v1/push_devices", "push_token=device-7"));
        assertTheAppsHeadersArrived();
    }

    @Test
    public void signedPostReachesTheServerWithItsSignatureAndTheAnswerComesBack() {
        // With the last argument true, the request carries an Authorization header, checked below.
        WebServiceResponse response = WebService.postAPIResponse(context, host + "/v1/push_devices", "push_token=device-7", true);
        assertEquals(200, response.responseStatusCode);
        // The single device registered by this request is counted in the reply.
        assertTrue(response.responseString, response.responseString.contains("\"devices\":1"));
        assertTheAppsHeadersArrived();
        // HmacSHA256 over the form and its timestamp, as 64 hex characters.
        assertTrue(server.state().lastHeaders().get("Authorization").matches("Perk Wallet [0-9a-f]{64}"));
        assertFalse(invalidSessionBroadcast());
    }
}
