package com.obrorix;

import java.util.Map;

/**
 * Stand-in for the CommercialBreak SDK's ad-event callback (the ad SDK is not rebuilt).
 */
public interface CommercialBreakSDKAdEventsCallback {
    void onCommercialBreakSDKAdEvent(String event, Map<String, Object> map);
}
