/*
 * Sets up the app process: it loads crash reporting, preferences, fonts, the API environment, push
 * notifications, audience measurement, install attribution, an analytics client on a background
 * thread and an ad event forwarder. Activity lifecycle callbacks keep a weak reference to the
 * activity in front. They also count resumes minus pauses, so that a later resume can tell the app
 * has come back from the background. Opening a push notification stores its "page" and "url"
 * values in fields, and handleNotification then turns them into an intent for
 * NavigationDrawer_Activity. Other code reaches the app context and the current activity through
 * static getters.
 */
package com.obdarex.perkwallet.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKAdEventsCallback;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.Splash_Activity;
import com.obdarex.perkwallet.aphone.BuildConfig;
import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.utils.FontCache;
import com.obdarex.perkwallet.utils.GeoLocationUtil;
import com.obdarex.perkwallet.utils.Utils;
import com.jalsafen.util.reference.PerkWeakReference;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.jalsafen.perkalytics.Perkalytics;
import com.jalsafen.request.auth.SecretKeys;
import com.jalsafen.request.auth.SecretKeysRequester;
import com.jalsafen.request.util.DeviceInfoUtil;
import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.util.PerkLogger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WalletApplication extends Application
implements SecretKeysRequester, GeoLocationUtil.OnLocationAvailableListener {

    /**
     * Process-wide flags shared through static fields; didStartM2M must be true before
     * notifyActivityStarted or notifyActivityStopped do anything, and it also makes
     * startInMarketService return at once.
     */
    public  static boolean             m2mInitialized             = false,
                                       didStartM2M                = false,
                                       permissionDenied           = false;
    /**
     * Resumes minus pauses, changed only in the lifecycle callbacks. Android pauses the old
     * activity before it resumes the new one, so moving from A to B takes the count 1, 0, 1 and
     * reaches zero for a moment.
     */
    private static int                 numOfActivitiesRunning     = 0;
    private static final String        TAG                        = "WalletApp:InMarket.M2M";
    /**
     * Set in onCreate from getApplicationContext(), so it is null until the application has been
     * created.
     */
    public  static Context             context;
    public  static final int           NOTIFICATION_ID            = 1,
                                       NOTIFICATION_ID_ALWAYS     = 2;
    /**
     * Weak reference, so tracking the front activity does not keep it in memory after it finishes;
     * the created, started, resumed and stopped callbacks replace or clear it.
     */
    private static PerkWeakReference<Activity> mCurrentActivityRef;
    /**
     * The private "prefs" file holds only the "installed" flag; the default preferences below hold
     * "perkUserUUId" and "prefUserId", which gate the sign-in checks.
     */
    private SharedPreferences          prefs;
    SharedPreferences                  sharedPreferences;
    SharedPreferences.Editor           editor;
    AppEventsLogger                    logger;
    PackageInfo                        pInfo                      = null;
    /**
     * Set when the last resumed activity pauses while a user is signed in; the next resume then
     * calls notifyActivityStarted and resets it.
     */
    private boolean                    _backgrounded              = false;
    /**
     * Filled from a notification's "page" value; an empty string means no page is waiting to be
     * opened.
     */
    public String                      notification_type          = "";
    public String                      notification_url           = "";

    /**
     * Optional extra listener; each ad event reaches it after the event has been sent to
     * Perkalytics, with the original map.
     */
    private CommercialBreakSDKAdEventsCallback mCombreAdEventsCallback;

    /**
     * Returns null when no activity is tracked or when the tracked one has been collected.
     */
    public static Activity getCurrentActivity() {
        if (null != mCurrentActivityRef)
            return mCurrentActivityRef.get();
        return null;
    }

    public void setCommercialBreakSDKAdEventsCallback(CommercialBreakSDKAdEventsCallback pCbAdEventsCallback) {
        mCombreAdEventsCallback = pCbAdEventsCallback;
    }

    /**
     * commit() writes to disk at once on the calling thread; prefs is null until onCreate has run.
     */
    void setInstalledWidget(boolean b) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("installed", b);
        ed.commit();
    }

    /**
     * logger is created late in onCreate, so an earlier call fails inside the try and only prints
     * a stack trace.
     */
    public void _AppEvents(String event) {
        try {
            logger.logEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load when onCreate uses them.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {

        super.onCreate();
        // Stored first, because the notification handling and getAppContext read this static field
        // later.
        context = getApplicationContext();

        Fabric.with(this, new Crashlytics());

        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();


        Utils.setContext(this);

        // Registers the font aliases before any activity can ask FontCache for them.
        addFonts();

        FacebookSdk.sdkInitialize(getApplicationContext());
        PerkLogger.setLogLevel(PerkLogger.LogLevel.ERROR);

        EnvironmentUtil.Environment environment;
        // The build flag picks the API environment: PROD when APIConstants.bIsProd is true, DEV
        // otherwise.
        if (APIConstants.bIsProd) {
            environment = EnvironmentUtil.Environment.PROD;
        }
        else {
            environment = EnvironmentUtil.Environment.DEV;
        }
        EnvironmentUtil.INSTANCE.switchEnvironment(this, environment);

        // OneSignal Initialization
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(new GCMNotificationOpenedHandler()).init();

        // The auto update interval is 5 * 60 = 300 in the library's unit.
        PublisherConfiguration publisherConfiguration = new PublisherConfiguration.Builder()
                .publisherSecret(StringConstants.COMSCORE_SECRET_CODE)
                .publisherId(StringConstants.COMSCORE_C2_KEY)
                .usagePropertiesAutoUpdateInterval(5 * 60)
                .build();
        // The publisher client has to be added to the configuration before Analytics.start reads
        // it.
        Analytics.getConfiguration().addClient(publisherConfiguration);
        Analytics.start(getApplicationContext());



        try {
            // pInfo stays null if the package cannot be found; the exception is only printed.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        logger = AppEventsLogger.newLogger(this);

        // The SDK is initialised before the App_Launch event is sent, and the event is sent once
        // per process start.
        Singular.init(this, new SingularConfig(StringConstants.apsalarApiKey, StringConstants.apsalarSecretKey).withLoggingEnabled());
        Singular.event("App_Launch");


        // These callbacks run on the main thread, which is the only place numOfActivitiesRunning,
        // _backgrounded and mCurrentActivityRef are changed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                // The reference is cleared only when the stopped activity is the tracked one.
                // Android stops A after B has started, so A's late stop leaves B tracked.
                Activity l_activity=null;
                if(null != mCurrentActivityRef)
                l_activity = mCurrentActivityRef.get();
                if (l_activity != null && l_activity == activity) {
                    if(null != mCurrentActivityRef) {
                        mCurrentActivityRef.clear();
                        mCurrentActivityRef = null;
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Each start replaces whatever was tracked, so the most recently started activity
                // becomes current.
                if (mCurrentActivityRef != null) {
                    mCurrentActivityRef.clear();
                    mCurrentActivityRef = null;
                }
                mCurrentActivityRef = new PerkWeakReference<Activity>(activity);

            }

            @Override
            public void onActivityResumed(Activity activity) {
                try
                {
                    Activity l_activity=null;
                    if(null != mCurrentActivityRef)
                        l_activity = mCurrentActivityRef.get();
                    // The reference is replaced only if a different live activity is tracked; a
                    // null or collected reference is left as is, since onActivityStarted has just
                    // set it.
                    if (l_activity != null && l_activity != activity) {
                        if(null != mCurrentActivityRef) {
                            mCurrentActivityRef.clear();
                            mCurrentActivityRef = null;
                            mCurrentActivityRef = new PerkWeakReference<Activity>(activity);
                        }
                    }
                    AppEventsLogger.activateApp(activity);

                        numOfActivitiesRunning++;
                        Log.d(TAG, "inside onActivityResumed");


                        // True only after the count fell to zero while signed in, so this resume
                        // is the first one back from that state.
                        if (_backgrounded == true) {
                            notifyActivityStarted(activity);
                            _backgrounded = false;
                        }


                    Log.v(TAG, "onActivityResumed() Activity Count: " + numOfActivitiesRunning);
                } catch (Exception e) {
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try
                {
                    AppEventsLogger.deactivateApp(activity);

                        Log.d(TAG, "inside onActivityPaused numOfActivitiesRunning = " + numOfActivitiesRunning);
                        numOfActivitiesRunning--;
                        Log.v(TAG, "onActivityPaused() Activity Count: " + numOfActivitiesRunning);
                        // _backgrounded is updated only while "perkUserUUId" is non-empty; when
                        // signed out it keeps its last value.
                        if (sharedPreferences.getString("perkUserUUId", "").length() > 0) {
                            if (numOfActivitiesRunning == 0) {

                                Log.d(TAG, "inside onActivityPaused numOfActivitiesRunning = " + numOfActivitiesRunning);
                                _backgrounded = true;
                            } else {
                                _backgrounded = false;
                            }
                        }
                } catch (Exception e) {
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Sets the reference only when nothing live is tracked, for example on the first
                // activity of the process.
                Activity l_activity=null;
                if(null != mCurrentActivityRef)
                    l_activity = mCurrentActivityRef.get();
                if (l_activity == null) {
                    mCurrentActivityRef = new PerkWeakReference<Activity>(activity);
                }
            }
        });

        // Perkalytics setup and the device info lookup run on a low-priority background thread, so
        // they do not hold up onCreate on the main thread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        Perkalytics.init("YOUR_PERKALYTICS_KEY", DeviceInfoUtil.INSTANCE.getDeviceInfo(WalletApplication.this));
                        Perkalytics.setDevlopmentMode(false);
                    }
                }
        ).start();

        // Routes ad events to Perkalytics. For example, "fill" with {a=1} is sent as {a=1,
        // is_primary=true, placement_ID=watch_video}, and "traffic" gets perk_user_uuid added,
        // which is empty when not signed in. Any other event, matched without regard to case, is
        // sent with its map unchanged.
        CommercialBreakSDK.setCommercialBreakSDKAdEventsCallback(new CommercialBreakSDKAdEventsCallback() {
            @Override
            public void onCommercialBreakSDKAdEvent(String event, Map<String, Object> map) {

                String perk_user_uuid = "";
                if(event.equalsIgnoreCase("fill")||event.equalsIgnoreCase("inventory")) {
                    Map<String, Object> m_Map = new HashMap<>();
                    // The copy leaves the SDK's map untouched and accepts a null map; the listener
                    // below still receives the original map.
                    if(map!=null)m_Map.putAll(map);
                    m_Map.put("is_primary",true);
                    m_Map.put("placement_ID","watch_video");
                    Perkalytics.event(event, m_Map);
                }
                else if(event.equalsIgnoreCase("traffic")){
                    Map<String, Object> m_Map = new HashMap<>();
                    if(map!=null)m_Map.putAll(map);
                    try {
                        perk_user_uuid = sharedPreferences.getString("perkUserUUId", "");
                    }
                    catch (Exception e){
                    }

                    m_Map.put("perk_user_uuid", perk_user_uuid);
                    Perkalytics.event(event, m_Map);
                }
                else Perkalytics.event(event, map);
                // Exceptions thrown by the registered listener are swallowed, so they never travel
                // back into the SDK callback.
                if (mCombreAdEventsCallback != null) {
                    try {
                        mCombreAdEventsCallback.onCommercialBreakSDKAdEvent(event, map);
                    } catch (Exception ex) {
                    }
                }
            }
        });

    }

    @Override
    public void onLocationAvailable(Location location) {
        Log.d(TAG, "onLocationAvailable(): "+location);
        // Starts only while in the foreground; a location that arrives while backgrounded is
        // ignored.
        if (!_backgrounded) {
            startInMarketService();
        }

    }

    private void startInMarketService() {
        // Once didStartM2M is true, later locations return here; otherwise the method goes on only
        // when "perkUserUUId" is non-empty.
        if(didStartM2M) {
            return;
        }
        Log.d(TAG, "startInMarketService()");
        if (sharedPreferences.getString("perkUserUUId", "").length() > 0) {
            Log.d(TAG, "inside startInMarketService ");
            if(!m2mInitialized && !_backgrounded) {
            }
        }

    }

    /**
     * Returns without action for the splash screen, when signed out, or before didStartM2M is set;
     * otherwise it only logs.
     */
    public void notifyActivityStarted(@NonNull Activity activity){
        if (activity instanceof Splash_Activity)
            return;

        if (sharedPreferences.getString("perkUserUUId", "").length() == 0) {
            Log.d(TAG, "Ignoring application in foreground event as user is not signed in.");
            return;
        }

        if (!didStartM2M) {
            return;
        }
        Log.d(TAG, "Notifying InMarket service about activity start event for activity: " + activity);

    }

    /**
     * Same gates as notifyActivityStarted except for the sign-in check; it only logs.
     */
    public void notifyActivityStopped(@NonNull Activity activity){
        if (activity instanceof Splash_Activity)
            return;
        if((!didStartM2M))
            return;
        Log.d(TAG, "Notifying InMarket service about activity stop event for activity: " + activity);
    }


    public String getNotificationType() {
        return  notification_type;
    }
    public void setNotificationTypeEmpty() {
        notification_type = "";
    }

    /**
     * Works only when "prefUserId" is non-empty. A page of "1" to "5", with or without a trailing
     * colon, opens the drawer with that type and then clears the page. Any other page opens type
     * "6" with the url when a url is set, or type "7" otherwise; both clear the url but leave the
     * page as it was. Every exception is swallowed.
     */
    private void handleNotification() {
        Log.d("xyz", "OneSignalReceiver onReceive called");
        try {

            String prefUserId = sharedPreferences.getString("prefUserId","");
            Log.d("xyz", "OneSignalReceiver prefUserId = "+ prefUserId);
            if(!prefUserId.equals("") && !prefUserId.isEmpty()) {

                if(null != getNotificationType()) {
                    if (getNotificationType().equals("1:") || getNotificationType().equals("1")) {
                        Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                        // NEW_TASK is required to start an activity from the application context;
                        // CLEAR_TOP with SINGLE_TOP reuses a running drawer instance instead of
                        // stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notificationType", "1");
                        intent.putExtra("notification", getNotificationType());
                        context.startActivity(intent);
                        setNotificationTypeEmpty();
                    } else if (getNotificationType().equals("2:") || getNotificationType().equals("2")) {
                        Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notificationType", "2");
                        intent.putExtra("notification", getNotificationType());
                        context.startActivity(intent);
                        setNotificationTypeEmpty();
                    } else if (getNotificationType().equals("3:") || getNotificationType().equals("3")) {
                        Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notificationType", "3");
                        intent.putExtra("notification", getNotificationType());
                        context.startActivity(intent);
                        setNotificationTypeEmpty();
                    } else if (getNotificationType().equals("4:") || getNotificationType().equals("4")) {
                        Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notificationType", "4");
                        intent.putExtra("notification", getNotificationType());
                        context.startActivity(intent);
                        setNotificationTypeEmpty();
                    } else if (getNotificationType().equals("5:") || getNotificationType().equals("5")) {
                        Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notificationType", "5");
                        intent.putExtra("notification", getNotificationType());
                        context.startActivity(intent);
                        setNotificationTypeEmpty();
                    } else {
                        if(null != getNotificationUrl() && !getNotificationUrl().isEmpty()) {
                            Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("notificationType", "6");
                            intent.putExtra("notification", getNotificationUrl());
                            context.startActivity(intent);
                            setNotificationUrl("");
                        }
                        else {
                            Intent intent = new Intent(context, NavigationDrawer_Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("notificationType", "7");
                            context.startActivity(intent);
                            setNotificationUrl("");
                            setNotificationUrl("");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void setNotificationUrl(String url) {
        notification_url = url;
    }

    public String getNotificationUrl() {
        return  notification_url;
    }

    /**
     * Copies "page" into notification_type and "url" into the url field, then calls
     * handleNotification. The title and body are changed only for logging. With no additional
     * data, handleNotification still runs on whatever values are already stored.
     */
    private class GCMNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        /**
         * Handles a notification opened from the Android status bar.
         *
         * @param result The opened notification and the action taken on it.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotification notification = result.notification;
            JSONObject data = notification.payload.additionalData;
            if (result.action.type == OSNotificationAction.ActionType.ActionTaken)
                Log.d("xyz", "Button pressed with id: " + result.action.actionID);

            Log.d("xyz", "App in focus: "+ notification.isAppInFocus);
            String messageTitle = notification.payload.title;
            String messageBody = notification.payload.body;


            try {
                if (data != null) {
                    Log.d("xyz", "Full additionalData:\n" + data.toString());
                    if (data.has("title")) messageTitle = data.getString("title");
                    if (data.has("actionSelected")) messageBody += "\nPressed ButtonID: " + result.action.actionID;
                    if (data.has("page")){
                        notification_type = data.getString("page");
                        }
                    if(data.has("url")) {
                        setNotificationUrl(data.getString("url"));
                    }
                    messageBody += "\n\nFull additionalData:\n" + data.toString();
                    Log.d("xyz", "messageTitle " + messageTitle + " messageBody "+messageBody+" \n_backgrounded: "+_backgrounded);

                }

                handleNotification();

            } catch (Exception e) {
            }
        }
    }


    @NonNull
    @Override
    public SecretKeys getSecretKeys() {
        // Returns the keys built into BuildConfig; this is what the SecretKeysRequester interface
        // asks the request library for.
        return BuildConfig.secretKeys;
    }

    /**
     * Each call maps an alias to a font asset file name; other code asks FontCache for fonts by
     * these alias strings.
     */
    private void addFonts() {
        FontCache.getInstance().addFont("StagSansRound-SemiBold", "Stag Sans Round-Semibold.otf");
        FontCache.getInstance().addFont("StagSansRound-Book", "Stag Sans Round-Book.otf");
        FontCache.getInstance().addFont("StagSansRound-Light", "Stag Sans Round-Light.otf");
        FontCache.getInstance().addFont("Helvetica", "HelveticaNeue-Regular.ttf");
        FontCache.getInstance().addFont("StagSansRound-Medium", "Stag Sans Round-Medium.otf");

    }
    /**
     * Returns the context stored in onCreate, or null if called before it.
     */
    public static Context getAppContext(){
        return context;
    }

}
