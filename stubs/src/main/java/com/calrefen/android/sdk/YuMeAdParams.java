package com.calrefen.android.sdk;

import java.util.List;

/**
 * Stand-in for the YuMe ad SDK's ad parameters (the ad SDK is not rebuilt): the values it was given.
 */
public class YuMeAdParams {
    public String domainId = "";
    public YuMePlayType ePlayType;
    public List<String> videoAdFormatsPriorityList;
    /** Query string of key=value pairs joined by '&'. */
    public String qsParams;
}
