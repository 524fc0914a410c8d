/*
 * Runs the home-screen widget through Robolectric's ShadowAppWidgetManager. It seeds the default
 * shared preferences the provider reads, creates a widget, and reads the texts and image off its
 * view. It clicks each area and checks the single activity started. Three phases follow one
 * widget: signed in with pending points, after the pending points are credited and an update
 * broadcast arrives, and after log-out.
 */
package com.obdarex.perkwallet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.Splash_Activity;
import com.obdarex.perkwallet.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

/** The home-screen widget as the launcher shows it: its texts, its image and where its two areas lead. */
@RunWith(RobolectricTestRunner.class)
public class MyAppWidgetProviderTest {

  @Test
  public void signedInShowsPointsAndOpensWalletSignedOutShowsSignUpAndOpensSplash() {
    Application application = RuntimeEnvironment.getApplication();
    // What the app stores after the user info arrives.
    PreferenceManager.getDefaultSharedPreferences(application).edit()
        .putString("prefUserId", "501").putString("perkAvailableCurrency", "1234567")
        .putString("perkPendingCurrency", "2500").commit();

    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(application));
    // The view read back for this id is what the provider applied to the widget layout.
    int widgetId = widgets.createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);
    View widget = widgets.getViewFor(widgetId);
    // 1234567 is shown with grouping separators, as "1,234,567", and 2500 pending becomes "(+
    // 2,500 Pending)".
    assertEquals("1,234,567", ((TextView) widget.findViewById(R.id.userPoints)).getText().toString());
    assertEquals("(+ 2,500 Pending)", ((TextView) widget.findViewById(R.id.pendingPoints)).getText().toString());
    assertEquals(R.drawable.widget_browse_giftcard, imageOf(widget));
    // While signed in, both areas open the wallet screen with caller "widget": the gift-card area
    // at the gift-card page URL, the points area at the bare scheme URL.
    assertOpens(widget, R.id.widget_browseGiftcard, NavigationDrawer_Activity.class, "perkwallet://page:giftcards", "widget");
    assertOpens(widget, R.id.widgetPointsLayout, NavigationDrawer_Activity.class, "perkwallet://", "widget");

    // The pending points were credited; the system's next update reapplies onto the shown views.
    PreferenceManager.getDefaultSharedPreferences(application).edit()
        .putString("perkAvailableCurrency", "1237067").putString("perkPendingCurrency", "0").commit();
    // 1237067 is the old 1234567 plus the 2500 that was pending. Zero pending leaves the pending
    // text empty.
    widget = systemUpdate(widgets, widgetId);
    assertEquals("1,237,067", ((TextView) widget.findViewById(R.id.userPoints)).getText().toString());
    assertEquals("", ((TextView) widget.findViewById(R.id.pendingPoints)).getText().toString());

    // What log-out stores.
    PreferenceManager.getDefaultSharedPreferences(application).edit()
        .putString("prefUserId", "").putString("perkAvailableCurrency", "0")
        .putString("perkPendingCurrency", "0").commit();
    // An empty user id counts as signed out.
    widget = systemUpdate(widgets, widgetId);
    // Signed out, the widget shows "100" instead of the stored 0 and switches to the sign-up
    // image.
    assertEquals("100", ((TextView) widget.findViewById(R.id.userPoints)).getText().toString());
    assertEquals("", ((TextView) widget.findViewById(R.id.pendingPoints)).getText().toString());
    assertEquals(R.drawable.signup_login, imageOf(widget));
    // Signed out, both areas open the splash screen with no caller extra.
    assertOpens(widget, R.id.widget_browseGiftcard, Splash_Activity.class, "perkwallet://", null);
    assertOpens(widget, R.id.widgetPointsLayout, Splash_Activity.class, "perkwallet://", null);
  }

  /** The update the system sends to the receiver that the manifest declares. */
  private static View systemUpdate(ShadowAppWidgetManager widgets, int widgetId) {
    Application application = RuntimeEnvironment.getApplication();
    // The explicit component delivers the update only to this provider, and the ids extra names
    // the one widget to redraw.
    application.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(new ComponentName(application, MyAppWidgetProvider.class))
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
    // Idling the main looper delivers the broadcast before the view is read back.
    shadowOf(application.getMainLooper()).idle();
    return widgets.getViewFor(widgetId);
  }

  private static int imageOf(View widget) {
    // getCreatedFromResId gives the drawable resource the image was loaded from, which is compared
    // with R.drawable ids.
    return shadowOf(((ImageView) widget.findViewById(R.id.browseGiftcardImage)).getDrawable()).getCreatedFromResId();
  }

  private static void assertOpens(View widget, int areaId, Class<?> screen, String url, String caller) {
    ShadowApplication shadowApplication = shadowOf(RuntimeEnvironment.getApplication());
    widget.findViewById(areaId).performClick();
    // getNextStartedActivity removes the intent from the queue. The null check after it proves the
    // click started exactly one activity.
    Intent started = shadowApplication.getNextStartedActivity();
    assertEquals(screen.getName(), started.getComponent().getClassName());
    assertEquals(url, started.getStringExtra("URL"));
    assertEquals(caller, started.getStringExtra("caller"));
    assertNull(shadowApplication.getNextStartedActivity());
  }
}
