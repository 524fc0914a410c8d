/*
 * Holds the app's API host switch, REST paths and fixed web page addresses as static values.
 */
package com.obdarex.perkwallet.constants;

/**
 * Which backend the app talks to, and the pages and endpoints it names.
 */
public class APIConstants {

    /** true selects the production API host, false the development one. */
    public static boolean bIsProd = true;

    /**
     * These are paths only, with no host, and each starts with a slash.
     */
    public static final String LOGIN_API = "/oauth/token";
    public static final String REGISTER_API = "/v1/users/register";
    public static final String cancelRewards = "/v1/redemptions/cancel";

    /**
     * These are full addresses, so they stay the same whatever bIsProd says.
     */
    public static final String TERMS_AND_CONDITIONS_URL = "https://www.wallet.example/terms";
    public static final String PRIVACY_POLICY_URL = "https://www.wallet.example/privacy";
    /** The account page; the access token is appended. */
    public static final String MY_ACCOUNT = "https://www.wallet.example/account?access_token=";
}
