/*
 * Covers two ways events enter the running WalletApplication. The first is the push-open handler
 * that OneSignal holds: it is pulled from OneSignal's private init builder by reflection and
 * called with hand-built open results. The user id in the default preferences decides whether a
 * started activity is expected. The second is the ad SDK's events: they are raised through
 * CommercialBreakSDK and observed both in Perkalytics' static event lists and in the callback the
 * app was given.
 */
package com.obdarex.perkwallet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.jalsafen.perkalytics.Perkalytics;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obrorix.CommercialBreakSDK;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What comes into the started application from outside: opened pushes and the ad SDK's events. */
@RunWith(RobolectricTestRunner.class)
public class WalletApplicationEntryTest {

  @Test
  public void openedPushRoutesToTheWalletScreenOnlyWhileSignedIn() throws Exception {
    // The cast works because Robolectric created the manifest's application class and ran its
    // onCreate, which registered the handler.
    WalletApplication application = (WalletApplication) RuntimeEnvironment.getApplication();
    ShadowApplication shadowApplication = shadowOf(application);
    // OneSignal keeps the handler that the application's onCreate gave it in its init builder.
    Field builderField = OneSignal.class.getDeclaredField("mInitBuilder");
    builderField.setAccessible(true);
    // The builder is a static field, hence get(null).
    Object builder = builderField.get(null);
    Field handlerField = builder.getClass().getDeclaredField("mNotificationOpenedHandler");
    handlerField.setAccessible(true);
    OneSignal.NotificationOpenedHandler handler = (OneSignal.NotificationOpenedHandler) handlerField.get(builder);

    // An empty user id means signed out, so opening a push starts nothing.
    PreferenceManager.getDefaultSharedPreferences(application).edit().putString("prefUserId", "").commit();
    handler.notificationOpened(opened(new JSONObject().put("page", "3")));
    assertNull(shadowApplication.getNextStartedActivity());

    PreferenceManager.getDefaultSharedPreferences(application).edit().putString("prefUserId", "501").commit();
    // Page "3" ends up both as notificationType and as the notification extra.
    handler.notificationOpened(opened(new JSONObject().put("page", "3")));
    Intent started = shadowApplication.getNextStartedActivity();
    assertEquals(NavigationDrawer_Activity.class.getName(), started.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP,
        started.getFlags());
    assertEquals("3", started.getStringExtra("notificationType"));
    assertEquals("3", started.getStringExtra("notification"));

    // The page it opened is used up: a push with only a url opens that url.
    handler.notificationOpened(opened(new JSONObject().put("url", "http://127.0.0.1/offer")));
    started = shadowApplication.getNextStartedActivity();
    // A push with only a url gets type "6", with the url itself as the notification extra.
    assertEquals("6", started.getStringExtra("notificationType"));
    assertEquals("http://127.0.0.1/offer", started.getStringExtra("notification"));
    assertNull(shadowApplication.getNextStartedActivity());
  }

  /**
   * Only the payload's title, body and extra data and an Opened action are filled; the other
   * fields keep their defaults.
   */
  private static OSNotificationOpenResult opened(JSONObject additionalData) {
    OSNotificationPayload payload = new OSNotificationPayload();
    payload.title = "Perk Wallet";
    payload.body = "New rewards";
    payload.additionalData = additionalData;
    OSNotification notification = new OSNotification();
    notification.payload = payload;
    OSNotificationAction action = new OSNotificationAction();
    action.type = OSNotificationAction.ActionType.Opened;
    OSNotificationOpenResult result = new OSNotificationOpenResult();
    result.notification = notification;
    result.action = action;
    return result;
  }

  @Test
  public void adEventsReachPerkalyticsWithAddedKeysAndTheAppCallbackWithTheOriginalMap() {
    WalletApplication application = (WalletApplication) RuntimeEnvironment.getApplication();
    // This stored UUID is what later shows up as perk_user_uuid on the events sent to Perkalytics.
    PreferenceManager.getDefaultSharedPreferences(application).edit().putString("perkUserUUId", "uuid-501").commit();
    List<Map<String, Object>> forwarded = new ArrayList<>();
    application.setCommercialBreakSDKAdEventsCallback((event, map) -> forwarded.add(map));
    // The Perkalytics lists are static and may already hold earlier events, so indexes start from
    // their current size.
    int sent = Perkalytics.eventNames.size();

    Map<String, Object> fill = new HashMap<>();
    fill.put("ad_network", "network-1");
    CommercialBreakSDK.raiseAdEvent("fill", fill);
    CommercialBreakSDK.raiseAdEvent("traffic", new HashMap<>());

    assertEquals("fill", Perkalytics.eventNames.get(sent));
    Map<String, Object> fillSent = Perkalytics.eventProperties.get(sent);
    assertEquals("network-1", fillSent.get("ad_network"));
    // The event sent to Perkalytics gains is_primary true and placement_ID "watch_video" beside
    // the ad network it came with.
    assertEquals(true, fillSent.get("is_primary"));
    assertEquals("watch_video", fillSent.get("placement_ID"));
    assertEquals("traffic", Perkalytics.eventNames.get(sent + 1));
    assertEquals("uuid-501", Perkalytics.eventProperties.get(sent + 1).get("perk_user_uuid"));

    // The app callback gets the very map that was raised, and that map has no is_primary. So the
    // keys are added to a separate map, not to the caller's.
    assertSame(fill, forwarded.get(0));
    assertFalse(fill.containsKey("is_primary"));
    // Both events, fill and traffic, reach the app callback.
    assertEquals(2, forwarded.size());
  }
}
