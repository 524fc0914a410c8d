/*
 * Static helpers shared across the app. setContext caches preferences, the device id, package info
 * and screen metrics in static fields, and most other methods read them, so it must run first.
 * Request code signs query strings with HMAC-SHA256 over the parameters plus a URL-encoded
 * timestamp, and getZendeskLog reuses that signature and the user agent to keep recent API calls
 * as JSON strings in loggerList. The other members validate form input with regular expressions,
 * hold static model lists, set toolbar views, dismiss dialogs without failing, and route API
 * errors to an update screen, a broadcast or a toast.
 */
package com.obdarex.perkwallet.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKUserData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obdarex.perkwallet.activities.PromptOverlayActivity;
import com.obdarex.perkwallet.activities.VersionCheck_Activity;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.models.MyGiftCardModel;
import com.obdarex.perkwallet.models.PerkRewardModel;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.models.RewardPerkModel;
import com.obdarex.perkwallet.models.TransactionHistoryModel;
import com.obdarex.perkwallet.models.UserOrderedRewardModel;
import com.obdarex.perkwallet.models.VideoWallModel;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.jalsafen.request.ErrorType;
import com.singular.sdk.Singular;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static state. The instance setters below still assign the static fields, so a list
 * set through any instance is what every static getter returns.
 */
public class Utils {

    /**
     * Process-wide model caches. Each getter returns the stored list itself, not a copy, so a
     * change made by one caller is seen by every other caller.
     */
    private static ArrayList<MyGiftCardModel> myGiftCardlist = new ArrayList<MyGiftCardModel>();
    private static ArrayList<RewardPerkModel> rewardsList = new ArrayList<RewardPerkModel>();
    private static ArrayList<RewardPerkModel> rewardsAllList = new ArrayList<RewardPerkModel>();
    private static ArrayList<UserOrderedRewardModel> userRewardList = new ArrayList<>();
    private static ArrayList<RewardPerkModel> bitcoinList = new ArrayList<RewardPerkModel>();
    private static ArrayList<RewardPerkModel> perkPlastikList = new ArrayList<RewardPerkModel>();
    private static ArrayList<TransactionHistoryModel> transactionHistoryList = new ArrayList<TransactionHistoryModel>();
    private static ArrayList<TransactionHistoryModel> transactionHistoryListAll = new ArrayList<TransactionHistoryModel>();
    private static ArrayList<VideoWallModel> videoWallList = new ArrayList<VideoWallModel>();

    /**
     * These lists are public, so code can read or replace them directly as well as through their
     * getters.
     */
    public static ArrayList<RewardGiftCardModel> rewardAllGiftCardsListByPrice = new ArrayList<RewardGiftCardModel>();
    public static ArrayList<RewardGiftCardModel> rewardAllGiftCardsListByBrand = new ArrayList<RewardGiftCardModel>();
    public static ArrayList<RewardGiftCardModel> featuredRewardsListByPrice = new ArrayList<RewardGiftCardModel>();
    public static ArrayList<RewardGiftCardModel> featuredRewardsListByBrand = new ArrayList<RewardGiftCardModel>();
    public static ArrayList<RewardGiftCardModel> recommendedRewardsList = new ArrayList<RewardGiftCardModel>();
    public static ArrayList<PerkRewardModel> bitcoinRewardsList = new ArrayList<PerkRewardModel>();
    private static ArrayList<PerkRewardModel> perkPlastikRewardsList = new ArrayList<PerkRewardModel>();

    public static Map<String, String> rewardTypes = new HashMap<String, String>();
    public static Map<String, String> rewardBrands = new HashMap<String, String>();

    private static ArrayList<String> waterfall_list = new ArrayList<String>();
    private static ArrayList<HashMap<String, String>> waterfallList = new ArrayList<>();
    /**
     * Recent API call records as JSON strings, oldest first, appended by getZendeskLog and capped
     * there at 50 entries.
     */
    public static ArrayList<String> loggerList = new ArrayList<>();
    public static boolean inviteFriends = false;

    /**
     * Filled by setContext and null until it runs. Methods that read these without a null check
     * throw if they are called earlier.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    public static String deviceId;
    public static String _googleAdID;
    public static String _deviceInfo;
    public static PackageInfo pInfo;
    public static DisplayMetrics display;

    public static Context m_context;

    /**
     * Exact names accepted by isZipCodeValid. The country code passed there must match one of
     * them, upper case included.
     */
    public enum Country {
        US, AU, UK, CA, IN
    }

    /**
     * Stores the context, then reads the device id, package info and display metrics on the
     * calling thread. The advertising id and the device info string are filled later on a
     * background thread, so they can still be null right after this returns.
     */
    @SuppressLint("CommitPrefEdits")
    public static void setContext(final Context context) {
        m_context = context;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(m_context);
        // One editor is created here and reused for every later write, including the commit on the
        // background thread below.
        editor = sharedPreferences.edit();

        // The same ANDROID_ID value is written twice in the device info string, as open_udid and
        // as android_id.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            pInfo = m_context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // display is read inside the same try as the package lookup, so when that lookup
            // throws, display stays unset and getUserAgent and getResizedBitmap cannot use it.
            display = m_context.getResources().getDisplayMetrics();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The advertising id lookup blocks and is not allowed on the main thread, so it and
        // everything built from it run on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the lookup fails, _googleAdID keeps its earlier value. On a first run
                    // that is null, and the text "null" is appended below.
                    _googleAdID = AdvertisingIdClient.getAdvertisingIdInfo(m_context).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuffer deviceInfo = new StringBuffer();
                deviceInfo.append("app_name=Perk Wallet;");
                deviceInfo.append("app_version=" + pInfo.versionName + ";");
                deviceInfo.append("app_bundle_id=" + pInfo.packageName + ";");
                deviceInfo.append("product_identifier=perk_aphone_wallet" + ";");
                deviceInfo.append("device_manufacturer=" + sharedPreferences.getString("device_manufacture", "") + ";");
                deviceInfo.append("device_model=" + sharedPreferences.getString("device_model", "") + ";");
                // Written as height x width, the reverse of the width x height order returned by
                // getResolution.
                deviceInfo.append("device_resolution=" + String.valueOf(display.heightPixels) + "x" + String.valueOf(display.widthPixels) + ";");
                deviceInfo.append("os_name=Android;");
                deviceInfo.append("os_version=" + sharedPreferences.getString("os_version", "") + ";");
                deviceInfo.append("open_udid=" + deviceId + ";");
                deviceInfo.append("android_advertising_id=" + _googleAdID + ";");
                deviceInfo.append("android_id=" + deviceId);

                // Kept both in memory for getDeviceInfo and in preferences under device_info.
                // commit writes synchronously, which is acceptable here because this is not the
                // main thread.
                setDeviceInfo(deviceInfo.toString());
                editor.putString("device_info", deviceInfo.toString());
                editor.commit();
            }
        }).start();
    }

    /**
     * Returns false when there is no active network, when it is not connected, or when any
     * exception occurs, for example because setContext has not run and m_context is null.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) m_context.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    //Validate the email
    public static boolean isEmailValid(String email) {
        String regExpn =
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    //Validate phone number
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // Ten digits, with optional parentheses around the first three and an optional space or
        // hyphen after each group. Both "(555) 123-4567" and "5551234567" match.
        String regexStr = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$";
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(phoneNumber);

        return matcher.matches();
    }

    //Validate date of birth
    public static boolean isDateValid(String date) {
        //MM-dd-yyyy date format, separators optional
        String regex = "^" +
                "(0[1-9]|1[0-2])" + "[- / ]?" +
                "(0[1-9]|[12][0-9]|3[01])" + "[- /]?(18|19|20|21)\\d{2}";
        // Checks the shape only: any day from 01 to 31 is accepted with any month, and the year
        // must fall between 1800 and 2199. "12-31-1999", "12/31/1999" and "12311999" all match.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(date);

        return m.matches();
    }

    /**
     * Picks one regex per country and requires the whole zip string to match it. Only upper-case
     * letters are accepted, because no case-insensitive flag is set.
     */
    public static boolean isZipCodeValid(String countryCode, String zip) {
        String zipRegex = "";

        // valueOf throws IllegalArgumentException for a code outside Country, such as "us" or
        // "GB", and NullPointerException for null. Neither exception is caught here.
        switch (Country.valueOf(countryCode)) {
            case US:
                // USA zip code regEx
                zipRegex = "^\\d{5}(-\\d{4})?$";
                break;
            case CA:
                // Canada zip code regEx
                zipRegex = "^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$";
                break;
            case AU:
                // Australia zip code regEx
                zipRegex = "[0-9]{4}$";
                break;
            case UK:
                // United Kingdom zip code regEx
                zipRegex = "^[A-Z]{1,2}[0-9R][0-9A-Z]? [0-9][ABD-HJLNP-UW-Z]{2}$";
                break;
            case IN:
                // INDIA zip code regEx
                zipRegex = "[1-9][0-9]{5}$";
                break;

            default:
                zipRegex = "";
                break;
        }

        System.out.println("countryCode = " + countryCode);

        Pattern pattern1 = Pattern.compile(zipRegex);
        Matcher matcherObj1 = pattern1.matcher(zip);

        return matcherObj1.matches();
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed or flushed here, and
     * any exception stops the copy without notice, which can leave a partial copy.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                // Only count bytes are written, so a final chunk shorter than the buffer is copied
                // exactly.
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the version name of the installed package. It returns "1.0" when the package lookup
     * fails.
     */
    public static String appVersion(Context context) {
        String version = "1.0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Queries the default display on each call. A 1080 by 1920 screen gives "1080x1920".
     */
    public static String getResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String resolution = screenWidth + "x" + screenHeight;
        return resolution;
    }

    /**
     * Produces text shaped like PerkWallet/version (manufacturer; model; heightxwidth; Android; os
     * version) Mobile/PWAP. The manufacturer, model and OS fields come from preference keys
     * written elsewhere and are empty when those keys are missing.
     */
    public static String getUserAgent() {
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("PerkWallet/");
            buffer.append(pInfo.versionName);
            buffer.append(" (");
            buffer.append(sharedPreferences.getString("device_manufacture", ""));
            buffer.append("; ");
            buffer.append(sharedPreferences.getString("device_model", ""));
            buffer.append("; ");
            buffer.append(String.valueOf(display.heightPixels) + "x" + String.valueOf(display.widthPixels));
            buffer.append("; ");
            buffer.append("Android");
            buffer.append("; ");
            buffer.append(sharedPreferences.getString("os_version", ""));
            buffer.append(") Mobile/PWAP");
        } catch (Exception ex) {
            // If pInfo or display is null, the exception stops the build part way, and whatever
            // was appended so far is returned. For example, a null pInfo returns just
            // "PerkWallet/".
            ex.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * Does nothing until a user id is stored. sharedPreferences is read before the try, so calling
     * this before setContext throws instead of being caught.
     */
    public static void getZendeskLog(String url, String method, String params, int code, String response) {

        if(sharedPreferences.getString("prefUserId", "").length() > 0) {
            // ret[1] is the signature part of the getEncodedParams result, an HMAC computed over
            // params plus a freshly added timestamp. It is what goes into the Authorization field
            // below, so it differs on every call.
            String[] ret = getEncodedParams(params).split("\\|\\$\\|SEPARATOR\\|\\$\\|");
            String accessToken = ret[1];

            String json = "";

            try {
                // Only the host-side path check decides which template is used. Any URL containing
                // the cancel path also keeps the response body.
                if (!url.contains(APIConstants.LOGIN_API) && !url.contains(APIConstants.REGISTER_API)) {
                    if (url.contains(APIConstants.cancelRewards)) {
                        // Values are inserted without escaping. url, params and method must hold
                        // no double quote or backslash for the entry to stay valid JSON. Here
                        // response is placed unquoted, so it must itself be a JSON value.
                        json = "{" +
                                        "\"url\":\"" + url + "\", " +
                                        "\"params\":\"" + params + "\", " +
                                        "\"request_method\":\"" + method + "\", " +
                                        "\"request_headers\":{" +
                                        "\"User-Agent\":\"" + getUserAgent() + "\", " +
                                        "\"Content-Type\":\"application/x-www-form-urlencoded\", " +
                                        "\"Authorization\": \"PerkWallet " + accessToken + "\"}, " +
                                        " \"response_code\":\"" + String.valueOf(code) + "\"," +
                                        " \"response\":" + response + "}";
                    } else {
                        json = "{" +
                                        "\"url\":\"" + url + "\", " +
                                        "\"params\":\"" + params + "\", " +
                                        "\"request_method\":\"" + method + "\", " +
                                        "\"request_headers\":{" +
                                        "\"User-Agent\":\"" + getUserAgent() + "\", " +
                                        "\"Content-Type\":\"application/x-www-form-urlencoded\", " +
                                        "\"Authorization\": \"PerkWallet " + accessToken + "\"}, " +
                                        " \"response_code\":\"" + String.valueOf(code) + "\"" +
                                        "}";
                    }
                } else {
                    // login and register params are not logged
                    json = "{" +
                                    "\"url\":\"" + url + "\", " +
                                    "\"params\":\"\", " +
                                    "\"request_method\":\"" + method + "\", " +
                                    "\"request_headers\":{" +
                                    "\"User-Agent\":\"" + getUserAgent() + "\", " +
                                    "\"Content-Type\":\"application/x-www-form-urlencoded\", " +
                                    "\"Authorization\": \"PerkWallet " + accessToken + "\"}, " +
                                    " \"response_code\":\"" + String.valueOf(code) + "\"}";
                }

                System.out.println("zendesk = " + json);
                // Keeps at most 50 entries. At 50, elements 1 to 49 (49 items) are copied, the
                // list is refilled with them and the new entry is added, giving 50 again with the
                // oldest entry dropped.
                if (loggerList.size() > 49) {
                    ArrayList<String> tempList = new ArrayList<>();
                    for (int i = 1; i < 50; i++) {
                        tempList.add(loggerList.get(i));
                    }
                    loggerList.clear();
                    loggerList.addAll(tempList);
                    loggerList.add(json);
                    tempList.clear();
                } else {
                    loggerList.add(json);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lowercase digits, so every signature built by asHex is lowercase. SHA-256 gives 32 bytes,
     * which become 64 hex characters.
     */
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Two characters per byte, high nibble first. The masks stop sign extension: byte 0xAB (-85)
     * gives (0xAB & 0xF0) >>> 4 = 10, which is 'a', and 0xAB & 0x0F = 11, which is 'b', so the
     * result is "ab".
     */
    private static String asHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            chars[j * 2] = HEX_CHARS[(bytes[j] & 0xF0) >>> 4];
            chars[j * 2 + 1] = HEX_CHARS[bytes[j] & 0x0F];
        }
        return new String(chars);
    }

    /*
     generate encoded param with timestamp and signature
     @params params query parameters
     @return encoded parameter string
     */
    public static String getEncodedParams(String params) {
        // Appends a timestamp to params, signs the whole string, and returns params, signature and
        // timestamp joined by the literal |$|SEPARATOR|$|. Callers split on it with the regex
        // special characters escaped.
        String signature = "";
        Date date = Calendar.getInstance().getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z",
                Locale.US);
        String timestamp = dateFormat.format(date);
        try {
            // URLEncoder first turns the plus of a positive zone offset into %2B, commas into %2C,
            // colons into %3A and spaces into "+". The replaceAll then converts only those space
            // pluses into %20.
            timestamp = URLEncoder.encode(timestamp, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty params value gets "?timestamp=" and any other value gets "&timestamp=". A null
        // params value throws here.
        if (params.equals("")) {
            params += "?timestamp=" + timestamp;
        } else {
            params += "&timestamp=" + timestamp;
        }

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the first 64 characters of the API secret. A shorter secret makes
            // substring throw StringIndexOutOfBoundsException, which is not caught here.
            SecretKeySpec secret = new SecretKeySpec(((WalletApplication) WalletApplication.context).getSecretKeys().apiSecretKey.substring(0, 64).getBytes(), mac.getAlgorithm());
            mac.init(secret);
            // The signature covers the parameters including the timestamp, encoded with the
            // platform default charset. If key setup fails, signature stays empty and the middle
            // part of the result is blank.
            signature = asHex(mac.doFinal(params.getBytes()));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return params + "|$|SEPARATOR|$|" + signature + "|$|SEPARATOR|$|" + timestamp;
    }

    /**
     * Same format and encoding as the timestamp inside getEncodedParams, but produced separately,
     * so the two values differ if the clock moves to the next second between calls.
     */
    public static String getTimestamp() {
        Date date = Calendar.getInstance().getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        String timestamp = dateFormat.format(date);
        try {
            timestamp = URLEncoder.encode(timestamp, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static void fireEvent(String eventName) {
        // Forwards the event name to the Singular SDK.
        Singular.event(eventName);
    }

    public static int addMoneyGridSelectFlag = 0;
    public static String temp = "";

    /**
     * Scales each axis on its own to fill the screen, so the aspect ratio is not kept. Example: a
     * 540x960 bitmap on a 1080x1920 display scales by 2.0 on each axis and gives 1080x1920, while
     * a square bitmap would be stretched. This needs display, which is set by setContext.
     */
    public static Bitmap getResizedBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = (float) display.widthPixels / width;
        float scaleHeight = (float) display.heightPixels / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    public static ArrayList<RewardPerkModel> getAllRewardList() {
        return rewardsAllList;
    }

    public static ArrayList<RewardPerkModel> getRewardList() {
        return rewardsList;
    }

    /**
     * Stores the list passed in, not a copy, as the shared list returned by getRewardList. The
     * other instance setters below work the same way for their own lists.
     */
    public void setRewardList(ArrayList<RewardPerkModel> rewardsList) {
        Utils.rewardsList = rewardsList;
    }

    public static ArrayList<MyGiftCardModel> getMyGiftCard() {
        return myGiftCardlist;
    }

    public void setMyGiftCard(ArrayList<MyGiftCardModel> myGiftCardlist) {
        Utils.myGiftCardlist = myGiftCardlist;
    }

    public static ArrayList<RewardPerkModel> getBitcoinList() {
        return bitcoinList;
    }

    public void setBitcoinList(ArrayList<RewardPerkModel> bitcoinList) {
        Utils.bitcoinList = bitcoinList;
    }

    public static ArrayList<RewardPerkModel> getPerkPlastikList() {
        return perkPlastikList;
    }

    public void setPerkPlastikList(ArrayList<RewardPerkModel> perkPlastikList) {
        Utils.perkPlastikList = perkPlastikList;
    }

    public static ArrayList<TransactionHistoryModel> getTransactionHistoryList() {
        return transactionHistoryList;
    }

    public void setTransactionHistoryList(ArrayList<TransactionHistoryModel> transactionHistoryList) {
        Utils.transactionHistoryList = transactionHistoryList;
    }

    public static ArrayList<TransactionHistoryModel> getAllTransactionHistoryList() {
        return transactionHistoryListAll;
    }

    public void setAllTransactionHistoryList(ArrayList<TransactionHistoryModel> transactionHistoryListAll) {
        Utils.transactionHistoryListAll = transactionHistoryListAll;
    }

    /**
     * Null until the background thread started by setContext has finished.
     */
    public static String getDeviceInfo() {
        return _deviceInfo;
    }

    public static void setDeviceInfo(String deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    public static ArrayList<VideoWallModel> getVideoWallList() {
        return videoWallList;
    }

    public void setVideoWallList(ArrayList<VideoWallModel> videoWallList) {
        Utils.videoWallList = videoWallList;
    }

    public static ArrayList<RewardGiftCardModel> getFeaturedRewardListByPrice() {
        return featuredRewardsListByPrice;
    }

    public void setFeaturedRewardListByPrice(ArrayList<RewardGiftCardModel> featuredRewardsListByPrice) {
        Utils.featuredRewardsListByPrice = featuredRewardsListByPrice;
    }

    public static ArrayList<RewardGiftCardModel> getFeaturedRewardListByBrand() {
        return featuredRewardsListByBrand;
    }

    public void setFeaturedRewardListByBrand(ArrayList<RewardGiftCardModel> featuredRewardsListByBrand) {
        Utils.featuredRewardsListByBrand = featuredRewardsListByBrand;
    }

    public static ArrayList<RewardGiftCardModel> getAllRewardGiftCardListByPrice() {
        return rewardAllGiftCardsListByPrice;
    }

    public void setAllRewardGiftCardListByPrice(ArrayList<RewardGiftCardModel> rewardAllGiftCardsListByPrice) {
        Utils.rewardAllGiftCardsListByPrice = rewardAllGiftCardsListByPrice;
    }

    public static ArrayList<RewardGiftCardModel> getAllRewardGiftCardListByBrand() {
        return rewardAllGiftCardsListByBrand;
    }

    public void setAllRewardGiftCardListByBrand(ArrayList<RewardGiftCardModel> rewardAllGiftCardsListByBrand) {
        Utils.rewardAllGiftCardsListByBrand = rewardAllGiftCardsListByBrand;
    }

    public static ArrayList<PerkRewardModel> getBitcoinRewardList() {
        return bitcoinRewardsList;
    }

    public void setBitcoinRewardList(ArrayList<PerkRewardModel> bitcoinRewardsList) {
        Utils.bitcoinRewardsList = bitcoinRewardsList;
    }

    public static ArrayList<PerkRewardModel> getPerkPlastikRewardList() {
        return perkPlastikRewardsList;
    }

    public void setPerkPlastikRewardList(ArrayList<PerkRewardModel> perkPlastikRewardsList) {
        Utils.perkPlastikRewardsList = perkPlastikRewardsList;
    }

    public static ArrayList<HashMap<String, String>> getWaterfallList() {
        return waterfallList;
    }

    /**
     * Dismisses only a dialog that is showing. Any exception thrown by dismiss is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * DialogInterface has no isShowing, so dismiss is called whenever dialog is not null.
     */
    public static void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    public static void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds the SDK user record from the values given and pushes it. A null activity returns at
     * once, and any SDK exception is printed rather than passed on.
     */
    public static void passUserDataToCombre(Activity context, String dob, String gender) {
        if (context == null) {
            return;
        }
        try {
            CommercialBreakSDKUserData user = new CommercialBreakSDKUserData(context);
            // Both a real null and the text "null" become an empty date of birth.
            if (dob == null || dob.equals("null")) {
                user.userDOB = "";
            } else {
                user.userDOB = dob;
            }

            // Case-insensitive: "male" or "m" gives Male, "F" or "female" gives Female, and
            // anything else, including null, gives Unknown.
            if ("Male".equalsIgnoreCase(gender) || "M".equalsIgnoreCase(gender)) {
                user.userGender = CommercialBreakSDKUserData.Gender.Male;
            } else if ("Female".equalsIgnoreCase(gender) || "F".equalsIgnoreCase(gender)) {
                user.userGender = CommercialBreakSDKUserData.Gender.Female;
            } else {
                user.userGender = CommercialBreakSDKUserData.Gender.Unknown;
            }

            Log.w("CBS ->", (user.userDOB + " " + user.userAge + " " + user.userGender));
            CommercialBreakSDK.updateUserData(user);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the overlay and returns true when the birthday is missing, blank or "null", or when
     * the gender is blank or "unknown". A missing gender defaults to "unknown", so it also
     * triggers the overlay. It returns false when setContext has not run yet.
     */
    public static boolean needsUserDobAndGenderInfo(Context mContext) {
        if (sharedPreferences != null) {
            String birthday = sharedPreferences.getString("birthday", null);
            String gender = sharedPreferences.getString("gender", "unknown"); // male, female, unknown
            Log.d("Utils", "needsUserDobAndGenderInfo: birthday: " + birthday + " gender: " + gender);
            if (birthday == null || birthday.trim().length() < 1 || gender.trim().length() < 1
                    || birthday.equalsIgnoreCase("null") || gender.equalsIgnoreCase("unknown")) {
                // mContext must be an Activity, since it is cast for startActivityForResult. The
                // result comes back to that activity with request code 3000.
                Intent i = new Intent(mContext, PromptOverlayActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ((Activity) mContext).startActivityForResult(i, 3000);
                return true;
            } else {
                Log.d("Utils", "needsUserDobAndGenderInfo: no overlay required");
            }
        }
        return false;
    }

    /**
     * Turns a three-letter month abbreviation, ignoring case, into a zero-based index that matches
     * Calendar month numbering. "Mar" gives 2. A null month throws.
     */
    public static int getMonth(String month) {

        if (month.equalsIgnoreCase("Jan")) {
            return 0;
        } else if (month.equalsIgnoreCase("Feb")) {
            return 1;
        } else if (month.equalsIgnoreCase("Mar")) {
            return 2;
        } else if (month.equalsIgnoreCase("Apr")) {
            return 3;
        } else if (month.equalsIgnoreCase("May")) {
            return 4;
        } else if (month.equalsIgnoreCase("Jun")) {
            return 5;
        } else if (month.equalsIgnoreCase("Jul")) {
            return 6;
        } else if (month.equalsIgnoreCase("Aug")) {
            return 7;
        } else if (month.equalsIgnoreCase("Sep")) {
            return 8;
        } else if (month.equalsIgnoreCase("Oct")) {
            return 9;
        } else if (month.equalsIgnoreCase("Nov")) {
            return 10;
        } else if (month.equalsIgnoreCase("Dec")) {
            return 11;
        }

        // Any unknown text also gives 0, so it cannot be told apart from "Jan".
        return 0;
    }

    public enum ToolbarStyle {
        POINTS, REFRESH, LOGO, BUTTON, NONE
    }

    /**
     * Shows at most one of the four toolbar views and hides the rest. It returns the view that is
     * shown, or null for NONE or a null toolbar. All four ids must exist in the toolbar, otherwise
     * a missing view throws when its visibility is set.
     */
    public static View setToolbarStyle(Toolbar toolbar, ToolbarStyle style) {
        if (toolbar == null) {
            return null;
        }
        View points = toolbar.findViewById(R.id.points_container);
        View refresh = toolbar.findViewById(R.id.customRefreshBtn);
        View button = toolbar.findViewById(R.id.markRewardsButton);
        View logo = toolbar.findViewById(R.id.customDiscoverLogo);

        View ret = null;
        switch (style) {
            case POINTS:
                points.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                logo.setVisibility(View.GONE);
                ret = points;
                break;
            case REFRESH:
                points.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                logo.setVisibility(View.GONE);
                ret = refresh;
                break;
            case LOGO:
                points.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                ret = logo;
                break;
            case BUTTON:
                points.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                logo.setVisibility(View.GONE);
                ret = button;
                break;
            case NONE:
                points.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                logo.setVisibility(View.GONE);
                break;
        }

        return ret;
    }

    /**
     * A null or empty title shows the fixed default text instead. A toolbar without the title view
     * is left unchanged.
     */
    public static void setToolbarTitle(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar);
        if (tvTitle != null) {
            tvTitle.setText(TextUtils.isEmpty(title) ? "Perk Wallet" : title);
        }
    }

    /**
     * Uses the label of the activity's manifest entry as the title. loadLabel falls back to the
     * application label when the activity has none.
     */
    public static void setLabelAsToolbarTitle(final AppCompatActivity activity, final Toolbar toolbar) {
        try {
            PackageManager pm = activity.getPackageManager();
            ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            setToolbarTitle(toolbar, info.loadLabel(pm).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only for FORCE_UPDATE. UNAUTHORIZED sends a broadcast and returns false. Any
     * other error shows errMessage as a toast when it is not null.
     */
    public static boolean handleAPIError(ErrorType errorType, String errMessage) {
        try {
            final Context context = WalletApplication.context;
            if (errorType == ErrorType.FORCE_UPDATE) {
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one. Otherwise the exception is caught and false is returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, VersionCheck_Activity.class);
                        // Started from the application context, so it needs a task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("force", true);
                        context.startActivity(intent);
                    }
                }, 300);
                return true;
            } else if (errorType == ErrorType.UNAUTHORIZED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Utils", "Error 401! Sending broadcast...");
                        // Sent 300 ms later with only the action string. Components registered for
                        // this action handle the invalid session.
                        context.sendBroadcast(new Intent("PERKWALLET.ACTION_INVALID"));
                    }
                }, 300);
            } else if (errMessage != null) {
                // Shown from the application context without any delay, unlike the two cases
                // above.
                Toast.makeText(context, errMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
