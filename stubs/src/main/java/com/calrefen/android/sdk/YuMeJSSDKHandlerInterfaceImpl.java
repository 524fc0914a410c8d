package com.calrefen.android.sdk;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YuMe ad SDK's native side of the JavaScript bridge (the ad SDK is not rebuilt):
 * keeps every call the page made through the bridge, as "Name(arguments)".
 */
public class YuMeJSSDKHandlerInterfaceImpl {

    public WebView webView;
    public final List<String> calls = new ArrayList<>();

    private synchronized void keep(String name, String... arguments) {
        calls.add(name + "(" + String.join(", ", arguments) + ")");
    }

    public void YuMeJSToNL_JSSDKPageLoaded() {
        keep("JSSDKPageLoaded");
    }

    public void YuMeJSToNL_NotifyOperationStatus(String operation, String status, String message) {
        keep("NotifyOperationStatus", operation, status, message);
    }

    public void YuMeJSToNL_NotifyEvent(String eventCode, String eventInfo, String playerState) {
        keep("NotifyEvent", eventCode, eventInfo, playerState);
    }

    public void YuMeJSToNL_NotifyAdParams(String adParams) {
        keep("NotifyAdParams", adParams);
    }

    public void YuMeJSToNL_InitiatePrefetch() {
        keep("InitiatePrefetch");
    }

    public void YuMeJSToNL_GetAssets(String assets) {
        keep("GetAssets", assets);
    }

    public void YuMeJSToNL_GetAssetsSize(String assets) {
        keep("GetAssetsSize", assets);
    }

    public void YuMeJSToNL_ClearCache() {
        keep("ClearCache");
    }

    public void YuMeJSToNL_AbortDownload() {
        keep("AbortDownload");
    }

    public void YuMeJSToNL_PauseDownload() {
        keep("PauseDownload");
    }

    public void YuMeJSToNL_ResumeDownload() {
        keep("ResumeDownload");
    }

    public void YuMeJSToNL_CheckSpaceAvailability(String info) {
        keep("CheckSpaceAvailability", info);
    }

    public void YuMeJSToNL_SetDownloadStatus(String status) {
        keep("SetDownloadStatus", status);
    }

    public void YuMeJSToNL_SetAdOrientation(String orientation) {
        keep("SetAdOrientation", orientation);
    }

    public void YuMeJSToNL_SetAllDownloadsCompleted(String completed) {
        keep("SetAllDownloadsCompleted", completed);
    }

    public void YuMeJSToNL_SetAdAvailabilityStatus(String adAvailable) {
        keep("SetAdAvailabilityStatus", adAvailable);
    }

    public void YuMeJSToNL_GetUpdatedReqInfoWithCntxtData(String contextData) {
        keep("GetUpdatedReqInfoWithCntxtData", contextData);
    }
}
