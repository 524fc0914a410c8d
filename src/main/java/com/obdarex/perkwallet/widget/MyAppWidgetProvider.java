/*
 * Redraws each home-screen widget instance from values saved in the default shared preferences.
 * When a user id is stored, it formats the available and pending point counts and binds two click
 * targets to the navigation drawer activity, each with a different URL extra. Otherwise it shows a
 * sign-up image and sends both targets to the splash activity. Each instance is built and pushed
 * on its own, so a failure on one only skips that instance.
 */
package com.obdarex.perkwallet.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.Splash_Activity;
import com.obdarex.perkwallet.aphone.R;

import java.text.DecimalFormat;

public class MyAppWidgetProvider extends AppWidgetProvider {

	/**
	 * Static, so one preferences handle is shared by every provider instance; it is reassigned at
	 * the start of each update.
	 */
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editor;
	String _availablePoints, _pendingPoints, _availableCardBalance,
			_loginUserID;

	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		int N = appWidgetIds.length;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Marks this provider component enabled on every update, with DONT_KILL_APP so the running
		// app process is not stopped.
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context.getPackageName(),
						MyAppWidgetProvider.class.getName()),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);

		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			RemoteViews updateViews = new RemoteViews(context.getPackageName(),
					R.layout.widget_layout);
			// A launcher reapplies an update onto the views it shows, so an old pending text is cleared.
			updateViews.setTextViewText(R.id.pendingPoints, "");
			try {

				// An empty or missing user id means logged out for the check below.
				_loginUserID = sharedPreferences.getString("prefUserId", "");

				System.out.println("_loginUserID " + _loginUserID);

				if (!_loginUserID.equals("")) {
					_availablePoints = sharedPreferences.getString(
							"perkAvailableCurrency", "");
					_pendingPoints = sharedPreferences.getString(
							"perkPendingCurrency", "");

					// Both stored strings must be whole numbers in int range; an empty or
					// non-numeric value throws here, the catch swallows it and this widget id gets
					// no update.
					int availablePoints = Integer.parseInt(_availablePoints);
					int pendingPoints = Integer.parseInt(_pendingPoints);

					// Groups digits in threes, e.g. 1234567 becomes "1,234,567" in an English
					// locale; the pending count is formatted the same way.
					DecimalFormat formatter = new DecimalFormat("###,###,###");
					String userPoints = formatter
							.format(availablePoints);
					String pendPoints = formatter
							.format(pendingPoints);

					Intent WalletIntent = new Intent(context, NavigationDrawer_Activity.class);
					WalletIntent.putExtra("URL", "perkwallet://page:giftcards");
					WalletIntent.putExtra("caller", "widget");

					// Request codes 0 and 1 keep the two pending intents apart: both target the
					// same activity and differ only in extras, which intent matching ignores, so
					// with a shared code FLAG_UPDATE_CURRENT would overwrite one URL with the
					// other.
					PendingIntent walletpendingIntent = PendingIntent
							.getActivity(context, 0, WalletIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					Intent benefitsIntent = new Intent(context, NavigationDrawer_Activity.class);
					benefitsIntent.putExtra("URL", "perkwallet://");
					benefitsIntent.putExtra("caller", "widget");

					PendingIntent benificpendingIntent = PendingIntent.getActivity(
							context, 1, benefitsIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					updateViews.setTextViewText(R.id.userPoints, userPoints);

					// Pending text is set only when the stored string is not exactly "0";
					// otherwise it stays empty.
					if (!_pendingPoints.equals("0")) {

						updateViews.setTextViewText(R.id.pendingPoints, "(+ "
								+ pendPoints + " Pending)");

					}

					updateViews.setImageViewResource(R.id.browseGiftcardImage,
							R.drawable.widget_browse_giftcard);
					updateViews.setOnClickPendingIntent(
							R.id.widget_browseGiftcard, walletpendingIntent);

					updateViews.setOnClickPendingIntent(
							R.id.widgetPointsLayout, benificpendingIntent);

					appWidgetManager.updateAppWidget(appWidgetId, updateViews);

				} else {

					// Not logged in: both widget areas open the splash screen
					updateViews.setTextViewText(R.id.userPoints, "100");

					updateViews.setImageViewResource(R.id.browseGiftcardImage,
							R.drawable.signup_login);

					Intent ProfileIntent = new Intent(context, Splash_Activity.class);
					ProfileIntent.putExtra("URL", "perkwallet://");

					PendingIntent profilependingIntent = PendingIntent
							.getActivity(context, 1, ProfileIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					updateViews.setOnClickPendingIntent(
							R.id.widget_browseGiftcard, profilependingIntent);
					updateViews.setOnClickPendingIntent(
							R.id.widgetPointsLayout, profilependingIntent);

					appWidgetManager.updateAppWidget(appWidgetId, updateViews);
				}

			} catch (Exception e) {

				// Only logs the error; the loop goes on with the next widget id.
				e.printStackTrace();
			}

		}

	}

}
