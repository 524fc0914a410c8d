/*
 * Robolectric tests of YuMeJSSDKBridgeHandler in both directions. Calls from native code become
 * JavaScript strings, which the web view handler records in injectedScripts. Calls from the page
 * reach YuMeJSSDKHandlerInterfaceImpl's calls list. The shared AppLogger messages show the show-ad
 * timeout timer starting and stopping. Two further cases check that a calendar start time with
 * seconds reports failure back to the page, and that storing a picture from a non-main thread
 * queues an ImageRequest without touching the WebView.
 */
package com.calrefen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YuMeJSSDKBridgeHandlerTest {

  @Test
  public void callsBecomeInjectedJavascriptAndAdPlayingStopsTheShowAdTimeout() throws Exception {
    YuMeWebViewHandler webView = new YuMeWebViewHandler();
    YuMeJSSDKHandlerInterfaceImpl nativeSide = new YuMeJSSDKHandlerInterfaceImpl();
    YuMeJSSDKBridgeHandler bridge = new YuMeJSSDKBridgeHandler(webView, nativeSide, new NativeSdkHost());
    // AppLogger is one shared instance, so its messages are cleared first; otherwise the frequency
    // count below would also count earlier tests' logs.
    AppLogger.getInstance().messages.clear();

    bridge.YuMeJSSDK_ShowAd("{\"slot\":\"a\"}", "true");
    bridge.YuMeJSSDK_PauseDownload();
    bridge.YuMeJSSDK_SetAutoPrefetchEnabled("false");
    // Script names need not match the method names: PauseDownload becomes PauseDownloads and
    // SetAutoPrefetchEnabled becomes SetAutoPrefetch. String arguments arrive wrapped in quotes
    // with their inner quotes escaped.
    assertEquals(Arrays.asList(
        "YuMeJSSDK_ShowAd(\"{\\\"slot\\\":\\\"a\\\"}\", \"true\")",
        "YuMeJSSDK_PauseDownloads()",
        "YuMeJSSDK_SetAutoPrefetch(\"false\")"), webView.injectedScripts);

    // An ad_playing event goes on to the native side and also stops the timer that the first
    // ShowAd started.
    bridge.YuMeNL_NotifyEvent("1", "ad_playing", "playing");
    assertEquals(Collections.singletonList("NotifyEvent(1, ad_playing, playing)"), nativeSide.calls);
    assertTrue(AppLogger.getInstance().messages.contains("YuMeJSSDK_ShowAd(): StopShowAdTimeoutTimer Invoked"));

    // The timer is gone, so the next show-ad starts a new one.
    bridge.YuMeJSSDK_ShowAd("{}", "false");
    // This counts over the whole log: one start message for each ShowAd, two in all, which is
    // possible only because the stop cleared the first timer.
    assertEquals(2, Collections.frequency(AppLogger.getInstance().messages,
        "YuMeJSSDK_ShowAd(): StartShowAdTimeoutTimer Invoked"));
    bridge.YuMeJSSDK_DeInit();
    // Only the last script is checked, because the list still holds every earlier one.
    assertEquals("YuMeJSSDK_DeInit()", webView.injectedScripts.get(webView.injectedScripts.size() - 1));
  }

  @Test
  public void calendarEventWithSecondsInItsDateReportsFailureToThePage() throws Exception {
    YuMeWebViewHandler webView = new YuMeWebViewHandler();
    NativeSdkHost host = new NativeSdkHost();
    host.activityContext = RuntimeEnvironment.getApplication();
    YuMeJSSDKBridgeHandler bridge = new YuMeJSSDKBridgeHandler(webView, new YuMeJSSDKHandlerInterfaceImpl(), host);

    // The start time carries seconds (10:00:30) and a -0700 zone. The expected result is a single
    // failed status with an empty third argument, and nothing else injected.
    bridge.YuMeNL_AddMRAIDCalendarEvent("{\"description\":\"Launch\",\"start\":\"2024-05-01T10:00:30-0700\"}");

    assertEquals(Collections.singletonList(
        "YuMeJSSDK_NotifyOperationStatus(\"add_mraid_calendar_event\", \"failed\", \"\")"), webView.injectedScripts);
  }

  @Test
  public void storePictureFromTheJavascriptThreadLeavesTheWebViewAlone() throws Exception {
    YuMeJSSDKHandlerInterfaceImpl nativeSide = new YuMeJSSDKHandlerInterfaceImpl();
    // Like the platform's WebView, this one refuses calls from any thread but its own.
    nativeSide.webView = new WebView(RuntimeEnvironment.getApplication()) {
      @Override
      public WebSettings getSettings() {
        // Any settings access from the worker thread throws here, and the catch below records it
        // as the failure.
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("WebView called off its thread");
        return super.getSettings();
      }
    };
    NativeSdkHost host = new NativeSdkHost();
    host.activityContext = RuntimeEnvironment.getApplication();
    YuMeJSSDKBridgeHandler bridge = new YuMeJSSDKBridgeHandler(new YuMeWebViewHandler(), nativeSide, host);
    // ImageRequest.requests is static and shared between tests, so it is emptied before the count.
    ImageRequest.requests.clear();
    // Carries an exception out of the worker thread, where JUnit would not see it on its own.
    AtomicReference<Exception> failure = new AtomicReference<>();

    Thread javascriptThread = new Thread(() -> {
      try {
        bridge.YuMeNL_StorePicture("http://127.0.0.1/ad.png");
      } catch (Exception e) {
        failure.set(e);
      }
    });
    javascriptThread.start();
    // join makes the assertions wait until the call has returned on that thread.
    javascriptThread.join();

    assertNull(failure.get());
    // Exactly one queued request for the given URL, with no failure, shows that the picture was
    // fetched without the WebView being called off its thread.
    assertEquals(1, ImageRequest.requests.size());
    assertEquals("http://127.0.0.1/ad.png", ImageRequest.requests.get(0).url);
  }
}
