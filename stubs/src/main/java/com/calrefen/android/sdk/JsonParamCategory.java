package com.calrefen.android.sdk;

/**
 * Stand-in for the YuMe ad SDK's request sections that take query-string values (the ad SDK is not
 * rebuilt).
 */
enum JsonParamCategory {
    YuMeJSONAppParamsCategoryContent,
    YuMeJSONAppParamsCategoryContentExtn,
    YuMeJSONAppParamsCategoryDevice,
    YuMeJSONAppParamsCategoryDeviceExtn,
    YuMeJSONAppParamsCategoryDeviceGeo,
    YuMeJSONAppParamsCategoryDeviceGeoExtn,
    YuMeJSONAppParamsCategoryUser,
    YuMeJSONAppParamsCategoryUserDemography,
    YuMeJSONAppParamsCategoryAccelerometer,
    YuMeJSONAppParamsCategoryYuMeSDKExtn
}
