package com.calrefen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YuMeJSSDKBridgeHandlerTest {

  @Test
  public void callsBecomeInjectedJavascriptAndAdPlayingStopsTheShowAdTimeout() throws Exception {
    YuMeWebViewHandler webView = new YuMeWebViewHandler();
    YuMeJSSDKHandlerInterfaceImpl nativeSide = new YuMeJSSDKHandlerInterfaceImpl();
    YuMeJSSDKBridgeHandler bridge = new YuMeJSSDKBridgeHandler(webView, nativeSide, new NativeSdkHost());
    AppLogger.getInstance().messages.clear();

    bridge.YuMeJSSDK_ShowAd("{\"slot\":\"a\"}", "true");
    bridge.YuMeJSSDK_PauseDownload();
    bridge.YuMeJSSDK_SetAutoPrefetchEnabled("false");
    assertEquals(Arrays.asList(
        "YuMeJSSDK_ShowAd(\"{\\\"slot\\\":\\\"a\\\"}\", \"true\")",
        "YuMeJSSDK_PauseDownloads()",
        "YuMeJSSDK_SetAutoPrefetch(\"false\")"), webView.injectedScripts);

    bridge.YuMeNL_NotifyEvent("1", "ad_playing", "playing");
    assertEquals(Collections.singletonList("NotifyEvent(1, ad_playing, playing)"), nativeSide.calls);
    assertTrue(AppLogger.getInstance().messages.contains("YuMeJSSDK_ShowAd(): StopShowAdTimeoutTimer Invoked"));

    // The timer is gone, so the next show-ad starts a new one.
    bridge.YuMeJSSDK_ShowAd("{}", "false");
    assertEquals(2, Collections.frequency(AppLogger.getInstance().messages,
        "YuMeJSSDK_ShowAd(): StartShowAdTimeoutTimer Invoked"));
    bridge.YuMeJSSDK_DeInit();
    assertEquals("YuMeJSSDK_DeInit()", webView.injectedScripts.get(webView.injectedScripts.size() - 1));
  }
}
