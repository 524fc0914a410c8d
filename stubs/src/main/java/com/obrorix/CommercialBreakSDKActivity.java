package com.obrorix;

/**
 * Stand-in for the CommercialBreak ad SDK's ad screen (the ad SDK is not rebuilt; no screen is
 * shown): only the defaults that the SDK's init call sets.
 */
public class CommercialBreakSDKActivity {

    public static boolean m_bIsClose_cuttonDefault = false;
    public static boolean m_bIsDisabledShowCountdownScreenDefault = true;
    public static int m_nDefaultMaxAds = 1;
}
