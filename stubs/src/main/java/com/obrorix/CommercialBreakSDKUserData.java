package com.obrorix;

import android.content.Context;

/**
 * Stand-in for the user data the CommercialBreak ad SDK targets with (the ad SDK is not rebuilt).
 */
public class CommercialBreakSDKUserData {

    public enum Gender {
        Male, Female, Unknown
    }

    public String userDOB = "";
    public Gender userGender = Gender.Unknown;
    public int userAge;

    public CommercialBreakSDKUserData(Context context) {
    }
}
