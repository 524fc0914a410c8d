/*
 * Connects native Android code with a JavaScript ad SDK running in a web view, in both directions.
 * Outbound methods build a call string with every argument quoted by jsString and inject it
 * through the web view handler. Inbound methods marked @JavascriptInterface only log unless
 * handlerInterface is set; otherwise they forward to it or act locally (dial, store a picture, add
 * a calendar event, open a browser dialog), reporting results back via
 * YuMeJSSDK_NotifyOperationStatus. Shared state ties both directions: one show-ad timeout timer
 * and one internal browser dialog, each cleared when an ad stops or the SDK is torn down.
 */
package com.calrefen.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class YuMeJSSDKBridgeHandler {

    /**
     * Supplies the activity context, the BSP interface and the SDK version; the local actions
     * below all depend on it.
     */
    private NativeSdkHost nativeSdkHost = null;
    /**
     * The only collaborator the constructor insists on, since every outbound call and the
     * play-video turnaround inject through it.
     */
    public final YuMeWebViewHandler webView;
    /**
     * When null, every inbound method except YuMeNL_ConsoleLog logs an error and returns without
     * acting.
     */
    private YuMeJSSDKHandlerInterfaceImpl handlerInterface = null;

    /**
     * At most one dialog exists at a time; openInternalBrowser reuses it and
     * cleanUpInternalBrowser drops it so the next open builds a fresh one.
     */
    private BrowserDialog browserDialog = null;

    /**
     * Cached after the first picture request, so the user agent is looked up at most once per
     * bridge unless it stays empty.
     */
    private String userAgent = null;

    /**
     * Non-null only while a show-ad timeout is pending; all reads and writes go through the two
     * synchronized timer methods.
     */
    private Timer showAdTimer = null;

    static AppLogger logger = AppLogger.getInstance();

    /**
     * Only the web view handler is validated; a null interface or host is accepted, and the
     * interface null check then gates the inbound calls.
     */
    public YuMeJSSDKBridgeHandler(YuMeWebViewHandler handler, YuMeJSSDKHandlerInterfaceImpl hndlrInterface, NativeSdkHost host) {

        super();
        if (handler == null) {
            throw new IllegalArgumentException("webView null");
        }

        webView = handler;
        handlerInterface = hndlrInterface;
        nativeSdkHost = host;

    }

    /**
     * Turns any value into one JavaScript string literal by wrapping it in double quotes and
     * escaping quotes and backslashes, so a value like a"b becomes "a\"b" and cannot end the
     * argument early. A null value goes through String.valueOf first and arrives in JavaScript as
     * the four-letter string "null", not as null.
     */
    private static String jsString(String value) {

        return JSONObject.quote(String.valueOf(value));
    }

    public void YuMeJSSDK_Init(String xmlString) throws YuMeJSSDKBridgeHandlerException {

        String initMethod = "YuMeJSSDK_Init(" + jsString(xmlString) + ")";

        webView.injectJavascript(initMethod);
    }

    public void YuMeJSSDK_ModifyAdParams(String params) throws YuMeJSSDKBridgeHandlerException {

        String modAdMethod = "YuMeJSSDK_ModifyAdParams(" + jsString(params) + ")";

        webView.injectJavascript(modAdMethod);
    }

    public void YuMeJSSDK_DeInit() throws YuMeJSSDKBridgeHandlerException {

        stopShowAdTimeoutTimer();

        String deinitMethod = "YuMeJSSDK_DeInit()";

        webView.injectJavascript(deinitMethod);
    }

    /**
     * Starts the timeout before injecting, so a page that never answers still gets a stop after 30
     * seconds.
     */
    public void YuMeJSSDK_ShowAd(String params, String mraidAware) throws YuMeJSSDKBridgeHandlerException {

        startShowAdTimeoutTimer();

        String showAdMethod = "YuMeJSSDK_ShowAd(" + jsString(params) + ", " + jsString(mraidAware) + ")";

        webView.injectJavascript(showAdMethod);
    }

    /**
     * Stopping the ad ends any pending timeout first, so the timer cannot fire a second stop
     * afterwards.
     */
    public void YuMeJSSDK_StopAd() throws YuMeJSSDKBridgeHandlerException {

        stopShowAdTimeoutTimer();

        String stopAdMethod = "YuMeJSSDK_StopAd()";

        webView.injectJavascript(stopAdMethod);
    }

    public void YuMeJSSDK_SetControlBarToggle(String toggle) throws YuMeJSSDKBridgeHandlerException {

        String setControlBarMethod = "YuMeJSSDK_SetControlBarToggle(" + jsString(toggle) + ")";

        webView.injectJavascript(setControlBarMethod);
    }

    public void YuMeJSSDK_HandleEvent(String event) throws YuMeJSSDKBridgeHandlerException {

        String handleEventMethod = "YuMeJSSDK_HandleEvent(" + jsString(event) + ")";

        webView.injectJavascript(handleEventMethod);
    }

    public void YuMeJSSDK_NotifyOperationStatus(String op, String status, String reason) throws YuMeJSSDKBridgeHandlerException {

        String notifyOpStatusMethod = "YuMeJSSDK_NotifyOperationStatus(" + jsString(op) + ", " + jsString(status) + ", " + jsString(reason) + ")";

        webView.injectJavascript(notifyOpStatusMethod);
    }

    public void YuMeJSSDK_IsAdAvailable() throws YuMeJSSDKBridgeHandlerException {

        String adAvailableMethod = "YuMeJSSDK_IsAdAvailable()";

        webView.injectJavascript(adAvailableMethod);
    }

    public void YuMeJSSDK_InitAd(String initSettings, String adParams, String sourceType) throws YuMeJSSDKBridgeHandlerException {

        String initAdString = "YuMeJSSDK_InitAd(" + jsString(initSettings) + ", " + jsString(adParams) + ", " + jsString(sourceType) + ")";

        webView.injectJavascript(initAdString);

    }

    /**
     * The injected JavaScript name is YuMeJSSDK_SetAutoPrefetch, without the Enabled suffix; it
     * must match the page's function, not this method's name.
     */
    public void YuMeJSSDK_SetAutoPrefetchEnabled(String enable) throws YuMeJSSDKBridgeHandlerException {

        String autoPrefetchMethod = "YuMeJSSDK_SetAutoPrefetch(" + jsString(enable) + ")";

        webView.injectJavascript(autoPrefetchMethod);
    }

    public void YuMeJSSDK_SetCacheEnabled(String enable) throws YuMeJSSDKBridgeHandlerException {

        String cacheSettingMethod = "YuMeJSSDK_SetCacheEnabled(" + jsString(enable) + ")";

        webView.injectJavascript(cacheSettingMethod);
    }

    public void YuMeJSSDK_ClearCache() throws YuMeJSSDKBridgeHandlerException {

        String clearCacheMethod = "YuMeJSSDK_ClearCache()";

        webView.injectJavascript(clearCacheMethod);
    }

    /**
     * The page function is the plural YuMeJSSDK_PauseDownloads, as are the resume and abort calls
     * that follow.
     */
    public void YuMeJSSDK_PauseDownload() throws YuMeJSSDKBridgeHandlerException {

        String pauseDownloadMethod = "YuMeJSSDK_PauseDownloads()";

        webView.injectJavascript(pauseDownloadMethod);
    }

    public void YuMeJSSDK_ResumeDownload() throws YuMeJSSDKBridgeHandlerException {

        String resumeDownloadsMethod = "YuMeJSSDK_ResumeDownloads()";

        webView.injectJavascript(resumeDownloadsMethod);
    }

    public void YuMeJSSDK_AbortDownload() throws YuMeJSSDKBridgeHandlerException {

        String abortDownloadsMethod = "YuMeJSSDK_AbortDownloads()";

        webView.injectJavascript(abortDownloadsMethod);
    }

    public void YuMeJSSDK_GetAssetsComplete(String assets) throws YuMeJSSDKBridgeHandlerException {

        String getAssetsCompleteMethod = "YuMeJSSDK_GetAssetsComplete(" + jsString(assets) + ")";

        webView.injectJavascript(getAssetsCompleteMethod);
    }

    public void YuMeJSSDK_GetAssetsSizeComplete(String sizeJson) throws YuMeJSSDKBridgeHandlerException {

        String getAssetsSizeCompleteMethod = "YuMeJSSDK_GetAssetsSizeComplete(" + jsString(sizeJson) + ")";

        webView.injectJavascript(getAssetsSizeCompleteMethod);
    }

    public void YuMeJSSDK_GetAssetFailed(String errorMessage, String assets) throws YuMeJSSDKBridgeHandlerException {

        String getAssetsFailedMethod = "YuMeJSSDK_GetAssetFailed(" + jsString(errorMessage) + ", " + jsString(assets) + ")";

        webView.injectJavascript(getAssetsFailedMethod);
    }

    public void YuMeJSSDK_GetAssetSizeFailed(String errorMessage, String assets) throws YuMeJSSDKBridgeHandlerException {

        String getAssetsSizeFailedMethod = "YuMeJSSDK_GetAssetSizeFailed(" + jsString(errorMessage) + ", " + jsString(assets) + ")";

        webView.injectJavascript(getAssetsSizeFailedMethod);
    }

    public void YuMeJSSDK_CheckSpaceAvailabilityComplete(String infoJson) throws YuMeJSSDKBridgeHandlerException {

        String checkSpaceAvailabilityCompleteMethod = "YuMeJSSDK_CheckSpaceAvailabilityComplete(" + jsString(infoJson) + ")";

        webView.injectJavascript(checkSpaceAvailabilityCompleteMethod);
    }

    public void YuMeJSSDK_SetUpdatedReqInfoWithCntxtData(String requestInfoJson, String reason, String jsFuncName) throws YuMeJSSDKBridgeHandlerException {

        String updateReqInfoWithCntxtDataMethod = "YuMeJSSDK_SetUpdatedReqInfoWithCntxtData(" + jsString(requestInfoJson) + ", " + jsString(reason) + ", " + jsString(jsFuncName) + ")";

        webView.injectJavascript(updateReqInfoWithCntxtDataMethod);

    }

    /**
     * Called from the page when it has finished loading; forwarded so the native side knows the
     * SDK is ready for outbound calls.
     */
    @JavascriptInterface
    public void YuMeNL_JSSDKPageLoaded(){

        logger.info("YuMeNL_JSSDKPageLoaded Invoked");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_JSSDKPageLoaded();
        }
    }

    @JavascriptInterface
    public void YuMeNL_NotifyOperationStatus(String op, String status, String message) {

        logger.info("YuMeNL_NotifyOperationStatus invoked: " + op + ", " + status + ", " + message);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        // The case-insensitive compare means "Success" and "SUCCESS" both count; any other status,
        // including an empty one, is treated as failure.
        boolean success = status.equalsIgnoreCase("success");

        // A successful stop_ad or deinit closes the internal browser, since the ad it belonged to
        // is gone.
        if (success && (op.equalsIgnoreCase("stop_ad") || op.equalsIgnoreCase("deinit"))) {

            cleanUpInternalBrowser();
        }

        // A failed show_ad ends the pending timeout so onShowAdTimeout will not later send a
        // redundant stop.
        if (!success && (op.equalsIgnoreCase("show_ad"))) {

            stopShowAdTimeoutTimer();
        }

        // Local cleanup runs before forwarding, so the interface sees the browser and timer
        // already settled.
        handlerInterface.YuMeJSToNL_NotifyOperationStatus(op, status, message);
    }

    @JavascriptInterface
    public void YuMeNL_NotifyEvent(String eventCode, String eventInfo, String playerState) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_NotifyEvent invoked: " + eventCode + ", " + eventInfo + ", " + playerState);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        // The checks use eventInfo, not eventCode. Any of these four outcomes means the show
        // request was answered, so the timeout is cancelled.
        if (eventInfo.equalsIgnoreCase("ad_not_ready") || eventInfo.equalsIgnoreCase("ad_playing") || eventInfo.equalsIgnoreCase("ad_completed") || eventInfo.equalsIgnoreCase("ad_stopped")) {

            stopShowAdTimeoutTimer();
        }

        // Only the two terminal outcomes also close the browser; ad_playing keeps it open.
        if (eventInfo.equalsIgnoreCase("ad_completed") || eventInfo.equalsIgnoreCase("ad_stopped")) {

            cleanUpInternalBrowser();
        }

        handlerInterface.YuMeJSToNL_NotifyEvent(eventCode, eventInfo, playerState);
    }

    @JavascriptInterface
    public void YuMeNL_NotifyAdParams(String adParams) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_NotifyAdParams Invoked: " + adParams);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_NotifyAdParams(adParams);
        }
    }

    @JavascriptInterface
    public void YuMeNL_MakeCall(String phoneNumber) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_MakeCall Invoked: " + phoneNumber);

        boolean canHandleCall = false;

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        try {

            // Asks the BSP first; an exception or a false answer both report make_call as failed
            // to the page.
            canHandleCall = nativeSdkHost.getBspInterface().YuMeBSP_IsCallOperationSupported();

        } catch (YuMeBSPException bspException) {

            bspException.printStackTrace();
            YuMeJSSDK_NotifyOperationStatus("make_call", "failed", "");
            return;
        }

        if (!canHandleCall) {

            logger.info("Call Action Not Supported by Native SDK");
            YuMeJSSDK_NotifyOperationStatus("make_call", "failed", "");
            return;
        }

        if (phoneNumber == null || nativeSdkHost == null) {
            return;
        }

        try {

            // The number is sent as a tel: URI, so 12345 becomes tel:12345; success is reported as
            // soon as the BSP call returns without throwing.
            String telNumber = "tel:" + phoneNumber;
            nativeSdkHost.getBspInterface().YuMeBSP_MakeCall(telNumber);
            YuMeJSSDK_NotifyOperationStatus("make_call", "success", "");
        } catch (YuMeBSPException bspException) {

            logger.info("Dial Call Failed");
            bspException.printStackTrace();
            YuMeJSSDK_NotifyOperationStatus("make_call", "failed", "");
        }
    }

    @JavascriptInterface
    public void YuMeNL_AddCalendarEvent(String eventDetails) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_AddCalendarEvent Invoked: " + eventDetails);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            // Only an initialized SDK gets this reply; the event details are logged but never
            // parsed.
            YuMeJSSDK_NotifyOperationStatus("add_calendar_event", "failed", "Calendar Not Supported");
        }
    }

    @JavascriptInterface
    public void YuMeNL_StorePicture(String imageUrl) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_StorePicture Invoked: " + imageUrl);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        Context hostContext = nativeSdkHost.getActivityContext();

        if (hostContext == null) {

            logger.error("YuMeNL_StorePicture(): Invalid Activity Context.");
            return;
        }

        // The user agent is resolved once and then reused from the field for later pictures.
        if (TextUtils.isEmpty(userAgent)) {

            // The bridge runs off the UI thread, where the WebView itself must not be touched.
            userAgent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? WebSettings.getDefaultUserAgent(hostContext)
                    : handlerInterface.webView.getSettings().getUserAgentString();

            if (TextUtils.isEmpty(userAgent)) {

                // Fallback when neither source yields a user agent: the SDK version from the host
                // inside a fixed widget label.
                userAgent = "YuMeAdWidget/" + nativeSdkHost.YuMeSDKBSP_GetVersion() + " (Android)";
            }
        }

        // Fetching is asynchronous; the callback receives the bridge, the URL and the context so
        // it can finish the store and report back itself.
        ImageRequest.fetch(imageUrl, userAgent, new PictureStoreCallback(this, imageUrl, hostContext));
    }

    @JavascriptInterface
    public void YuMeNL_AddMRAIDCalendarEvent(String eventDetails) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_AddMRAIDCalendarEvent Invoked: " + eventDetails);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        // The context must be an Activity, because the intent is started through runOnUiThread on
        // it.
        Context hostContext = nativeSdkHost.getActivityContext();
        if (hostContext == null) {

            logger.error("YuMeNL_AddMRAIDCalendarEvent(): Invalid Activity Context.");
            return;
        }

        try {

            //Parse JSON String.
            JSONObject calendarObj = new JSONObject(eventDetails);

            //Date Format (ISO 8601).
            DateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");

            // ACTION_EDIT with the calendar event item type asks a calendar app to open a
            // prefilled event editor rather than saving silently.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");

            //Start Timestamp
            if (calendarObj.has("start")) {

                // Times must match the pattern exactly: minutes with no seconds, then a numeric
                // offset such as -0500. Anything else throws ParseException and the whole request
                // is reported failed.
                Date date = iso8601Format.parse(calendarObj.getString("start"));
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.getTime());
            }

            //End Timestamp.
            if (calendarObj.has("end")) {

                Date date = iso8601Format.parse(calendarObj.getString("end"));
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.getTime());
            }

            //Title
            if (calendarObj.has("description")) {

                // The JSON keys are crossed on purpose: "description" fills the event title here
                // and "summary" fills the event description below. Keep this mapping if the page
                // contract is unchanged.
                intent.putExtra(CalendarContract.Events.TITLE, calendarObj.getString("description"));
            }

            //Description
            if (calendarObj.has("summary")) {

                intent.putExtra(CalendarContract.Events.DESCRIPTION, calendarObj.getString("summary"));
            }

            //Location
            if (calendarObj.has("location")) {

                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, calendarObj.getString("location"));
            }

            ((Activity) hostContext).runOnUiThread(new CalendarEventRunnable(this, intent, hostContext));
            // Success is reported right after posting the runnable, before it runs, so it does not
            // confirm the calendar editor opened.
            YuMeJSSDK_NotifyOperationStatus("add_mraid_calendar_event", "success", "");
        } catch (JSONException | ParseException exception) {

            logger.error("Parsing Calendar JSON failed with error: " + exception.getMessage());
            YuMeJSSDK_NotifyOperationStatus("add_mraid_calendar_event", "failed", "");
        }
    }

    /**
     * Returns true only when a context and package manager exist and at least one activity
     * resolves the intent with MATCH_DEFAULT_ONLY; otherwise false. Package-private so the
     * UI-thread helpers can check before launching.
     */
    final boolean hasActivityFor(Intent intent) {

        boolean hasActivity = false;

        Context hostContext = nativeSdkHost.getActivityContext();

        if (hostContext == null){

            return hasActivity;
        }

        PackageManager packageManager = hostContext.getPackageManager();

        if (packageManager == null){

            return hasActivity;
        }

        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (list != null && !list.isEmpty()) {

            hasActivity = true;
        }

        return hasActivity;
    }

    @JavascriptInterface
    public void YuMeNL_OpenUrl(String urlString) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_OpenUrl Invoked: " + urlString);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        // The URL is handed to the UI thread, since dialogs and activities must be created there.
        Context hostContext = nativeSdkHost.getActivityContext();

        if (hostContext == null) {

            logger.error("YuMeNL_OpenUrl(): Invalid Activity Context.");
            return;
        }

        ((Activity) hostContext).runOnUiThread(new OpenUrlRunnable(this, urlString));
    }

    @JavascriptInterface
    public void YuMeNL_InitiatePrefetch() throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_InitiatePrefetch Invoked");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_InitiatePrefetch();
        }
    }

    @JavascriptInterface
    public void YuMeNL_GetAssets(String assets) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_GetAssets Invoked: " + assets);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_GetAssets(assets);
        }
    }

    @JavascriptInterface
    public void YuMeNL_GetAssetsSize(String assets) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_GetAssetsSize Invoked: " + assets);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_GetAssetsSize(assets);
        }
    }

    @JavascriptInterface
    public void YuMeNL_ClearCache() throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_ClearCache Invoked");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_ClearCache();
        }
    }

    @JavascriptInterface
    public void YuMeNL_AbortDownloads() throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_AbortDownload Invoked");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_AbortDownload();
        }
    }

    @JavascriptInterface
    public void YuMeNL_PauseDownloads() throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_PauseDownload Invoked");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_PauseDownload();
        }
    }

    @JavascriptInterface
    public void YuMeNL_ResumeDownloads() throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_ResumeDownload Invoked");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_ResumeDownload();
        }
    }

    @JavascriptInterface
    public void YuMeNL_CheckSpaceAvailability(String ssInfo) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_CheckSpaceAvailability Invoked: " + ssInfo);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_CheckSpaceAvailability(ssInfo);
        }
    }

    @JavascriptInterface
    public void YuMeNL_SetDownloadStatus(String status) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_SetDownloadStatus Invoked: " + status);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_SetDownloadStatus(status);
        }
    }

    @JavascriptInterface
    public void YuMeNL_SetAdOrientation(String status) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_SetAdOrientation Invoked: " + status);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_SetAdOrientation(status);
        }
    }

    @JavascriptInterface
    public void YuMeNL_SetAllDownloadsCompleted(String completed) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_SetAllDownloadsCompleted Invoked: " + completed);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_SetAllDownloadsCompleted(completed);
        }
    }

    @JavascriptInterface
    public void YuMeNL_SetAdAvailabilityStatus(String adAvailable) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_SetAdAvailabilityStatus Invoked: " + adAvailable);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_SetAdAvailabilityStatus(adAvailable);
        }
    }

    @JavascriptInterface
    public void YuMeNL_GetUpdatedReqInfoWithCntxtData(String cntxtDataObject) throws YuMeJSSDKBridgeHandlerException {

        logger.info("YuMeNL_GetUpdatedReqInfoWithCntxtData Invoked: " + cntxtDataObject);

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
        } else {

            handlerInterface.YuMeJSToNL_GetUpdatedReqInfoWithCntxtData(cntxtDataObject);
        }

    }

    @JavascriptInterface
    public void YuMeNL_ConsoleLog(String logConsole) throws YuMeJSSDKBridgeHandlerException{
        // Only logs page output; it runs even when the SDK interface is unset.
        logger.info("YuMeNL_ConsoleLog Invoked: " + logConsole);
    }

    @JavascriptInterface
    public void YuMeNL_PlayVideo() throws YuMeJSSDKBridgeHandlerException{
        logger.info("YuMeNL_PlayVideo Invoked: ");

        if (handlerInterface == null) {

            logger.error("YuMe SDK Not Initialized");
            return;
        }

        // The page asks native to play, and native answers by calling back into the page's own
        // play function.
        String playVideoMethod = "YuMeJSSDK_PlayVideo()";

        webView.injectJavascript(playVideoMethod);
    }

    /**
     * Dismisses the dialog only when it is visible, then forgets it so a later open creates a new
     * one with the current context.
     */
    public void cleanUpInternalBrowser() {

        if(browserDialog != null){

            if(browserDialog != null){

                if(browserDialog.isShowing()){

                    browserDialog.dismiss();
                }
            }

            browserDialog = null;
        }
    }

    final void openInternalBrowser(String url) {

        // Reuses an existing dialog by loading the new URL into it instead of stacking a second
        // dialog.
        if (browserDialog == null) {

            Context hostContext = nativeSdkHost.getActivityContext();

            if (hostContext != null) {

                browserDialog = new BrowserDialog(hostContext, url, new BrowserDialogListener(this));
            }
        } else {

            browserDialog.loadUrl(url);
        }

        // open_url success is reported, and the dialog shown, only when it was not already
        // visible; a URL loaded into a showing dialog sends no status.
        if (!browserDialog.isShowing()) {

            try {

                YuMeJSSDK_NotifyOperationStatus("open_url", "success", "");
            } catch (YuMeJSSDKBridgeHandlerException jsBridgeException) {

                jsBridgeException.printStackTrace();
            }
            browserDialog.show();
        }
    }

    /**
     * Deadline is 30 × 1000 = 30000 ms. If a timer is already pending, a second call does nothing,
     * so the deadline still counts from the first show request.
     */
    public synchronized void startShowAdTimeoutTimer() {

        // Timeout is set for 30 seconds.
        int timeout = 30;

        int timeoutMultiplier = 1000;

        if (showAdTimer == null) {

            logger.info("YuMeJSSDK_ShowAd(): StartShowAdTimeoutTimer Invoked");
            showAdTimer = new Timer();
            // When the task fires after 30000 ms without a cancel, it runs on the timer's own
            // thread, not the UI thread.
            showAdTimer.schedule(new ShowAdTimeoutTask(this), (timeout*timeoutMultiplier));
        }
    }

    private synchronized void stopShowAdTimeoutTimer() {

        if (showAdTimer != null) {

            logger.info("YuMeJSSDK_ShowAd(): StopShowAdTimeoutTimer Invoked");
            // Cancelling both drops the scheduled task and ends the timer's thread; clearing the
            // field lets the next show request start a new one.
            showAdTimer.cancel();
            showAdTimer = null;
        }
    }

    final void onShowAdTimeout() {

        // Clears the timer first so the stop below finds nothing left to cancel; the nested stop
        // call is then harmless.
        stopShowAdTimeoutTimer();

        logger.error("YuMeJSSDK_ShowAd(): Failed with Timeout");

        try {

            // Sends a stop to the page; any failure status or stop event it produces goes through
            // the normal inbound path.
            YuMeJSSDK_StopAd();

        } catch (YuMeJSSDKBridgeHandlerException e) {

            e.printStackTrace();
        }
    }
}
