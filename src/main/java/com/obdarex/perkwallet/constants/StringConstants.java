/*
 * Keeps process-wide state in public static fields that are not final. Any class can read or
 * reassign them, one copy exists per process, and every value is lost when the process ends.
 */
package com.obdarex.perkwallet.constants;

/**
 * Keys of the analytics services and the values the screens share while the app runs.
 */
public class StringConstants {

    /**
     * These keys are not final, so they can be reassigned at run time.
     */
    public static String COMSCORE_C2_KEY = "YOUR_COMSCORE_C2_KEY";
    public static String COMSCORE_SECRET_CODE = "YOUR_COMSCORE_SECRET";
    public static String apsalarApiKey = "YOUR_APSALAR_API_KEY";
    public static String apsalarSecretKey = "YOUR_APSALAR_SECRET";

    // The signed-in user.
    public static String _loginAccessToken = "";
    public static String _loginUserID = "";
    public static String _emailID = "";
    /**
     * Points are held as text, not numbers, so any arithmetic needs parsing first.
     */
    public static String _availablePoints = "";
    public static String _pendingPoints = "";
    public static String _fbAccessToken = "";
    public static String _fbUserID = "";
    public static String _fbEmailID = "";

    // Rewards being looked at or redeemed.
    public static String _giftCardSelection = "";
    public static String _orderID = "";
    public static String redeemID = "";
    public static String _redeemImageUrl = "";
    public static String _bitcoinImageUrl = "";
    /**
     * Starts with a title, so it has a value before anything assigns one.
     */
    public static String _bitcoinTitle = "Bitcoin";
    public static String _bitcoinDescription = "";

    public static String announcementImage = "";
    /**
     * Both flags start false and stay so until assigned.
     */
    public static boolean isEarnPointsRibbonShow = false;
    public static boolean isFullSSN = false;

    // The redeem form's values.
    public static String _cardFirstName = "";
    public static String _cardLastName = "";
    public static String _cardAddressStreet = "";
    public static String _cardAddressStreet2 = "";
    public static String _cardAddressCity = "";
    public static String _cardAddressState = "";
    public static String _cardCountry = "";
    public static String _cardZipNumber = "";
    public static String _cardPhone = "";
}
