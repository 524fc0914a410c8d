/*
 * Exercises the SDK's web-service calls against the local server that ApiServerRule runs for each
 * test. The before step gives CBSManager its static application context and stores an API key. The
 * after step clears the context and the init callback, so no static state passes to the next test.
 * Each call answers through a callback, so the tests block in ApiServerRule.idleUntil until what
 * the callback delivered is there, and only then assert.
 */
package com.obrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsafen.request.APIRequestFacade;
import com.obdarex.perkwallet.server.ApiServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The CommercialBreak SDK's init and waterfall calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CBSWebServiceTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Before
    public void giveTheSdkItsContextAndKey() {
        CBSManager.m_cbsApplicationContext = RuntimeEnvironment.getApplication();
        CBSWebService.setAPIKey(RuntimeEnvironment.getApplication(), "cbs-test-key");
    }

    @After
    public void forgetTheContext() {
        CBSManager.m_cbsApplicationContext = null;
        CBSManager.m_callbackInit = null;
    }

    @Test
    public void initAppliesTheServersSettings() {
        // The three defaults are set to the opposite of what the server sends, so the assertions
        // below can pass only if init overwrote them.
        CommercialBreakSDKActivity.m_bIsClose_cuttonDefault = false;
        CommercialBreakSDKActivity.m_bIsDisabledShowCountdownScreenDefault = true;
        CommercialBreakSDKActivity.m_nDefaultMaxAds = 1;
        AtomicBoolean initialised = new AtomicBoolean();
        // The init callback is the only sign that the response has been applied. The AtomicBoolean
        // lets it be set from whatever thread the SDK calls it on.
        CBSManager.m_callbackInit = () -> initialised.set(true);

        CBSWebService.callAPIForInitSDK();
        ApiServerRule.idleUntil(initialised::get);

        // catalogue.json: close_cutton true, show_countdown_screen true, max_ads 2
        assertTrue(CommercialBreakSDKActivity.m_bIsClose_cuttonDefault);
        // The server's show_countdown_screen true becomes false here, because the SDK keeps the
        // inverse in a disabled flag.
        assertFalse(CommercialBreakSDKActivity.m_bIsDisabledShowCountdownScreenDefault);
        assertEquals(2, CommercialBreakSDKActivity.m_nDefaultMaxAds);
    }

    @Test
    public void waterfallReturnsTheServersListThenTheSavedOneWhenTheServerFails() {
        ArrayList<CBSWaterfallData> fresh = waterfall();
        assertEquals(1, fresh.size());
        CBSWaterfallData sdk = fresh.get(0);
        assertEquals("vast", sdk.name);
        assertEquals("house-video", sdk.identifier);
        // The expected url is built from the same system property as the request host, so it
        // matches whatever host that property names while the list is fetched.
        assertEquals(System.getProperty(APIRequestFacade.API_HOST_PROPERTY) + "/ads/house-video.xml", sdk.url);
        assertTrue(sdk.cache);
        assertEquals(1, sdk.pass);
        assertEquals(15, sdk.ad_duration_min);

        // Nothing listens on port 1: the call fails and the list saved by the first call comes back.
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, "http://127.0.0.1:1");
        // The host property is read again on this call, so the request goes to the closed port and
        // fails.
        ArrayList<CBSWaterfallData> saved = waterfall();
        assertEquals(1, saved.size());
        assertEquals("house-video", saved.get(0).identifier);
        // The saved entry still carries the url from the first server, not the failing host.
        assertEquals(sdk.url, saved.get(0).url);
        // This log line is what shows that the list came from storage rather than from a second
        // response with the same content.
        assertTrue(CBSManager.log.contains(CBSWebService.class.getName() + ": getWaterfallAPIUsedSavedData"));
    }

    /**
     * Runs one waterfall call and returns the first list its callback delivered. result collects
     * every delivery, so while it is empty the callback has not run yet.
     */
    private static ArrayList<CBSWaterfallData> waterfall() {
        ArrayList<ArrayList<CBSWaterfallData>> result = new ArrayList<>();
        CBSWebService.callAPIForWaterfall(result::add);
        ApiServerRule.idleUntil(() -> !result.isEmpty());
        return result.get(0);
    }
}
