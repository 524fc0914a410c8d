/*
 * Runs email login, email sign-up, Facebook login and logout for the app, writing the results to
 * shared preferences through Utils.editor and to static fields of StringConstants. Each successful
 * sign-in dismisses the shared progress dialog, saves the access token and calls getInitRewards.
 * That call loads reward types and brands, then starts the featured, Bitcoin and gift-card reward
 * requests, and the gift-card success opens NavigationDrawer_Activity. Facebook login needs the
 * hosting activity to pass its activity results to facebookLoginSuccessful. Logout clears
 * preferences, static fields, cookies and Facebook SDK state, resets the home-screen widget and
 * returns to Walkthrough_LoginActivity.
 */
package com.obdarex.perkwallet.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.Splash_Activity;
import com.obdarex.perkwallet.activities.Walkthrough_LoginActivity;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.Brand;
import com.obdarex.perkwallet.models.Brands;
import com.obdarex.perkwallet.models.Child;
import com.obdarex.perkwallet.models.PerkRewardModel;
import com.obdarex.perkwallet.models.Reward;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.models.RewardsGiftCardsModel;
import com.obdarex.perkwallet.models.Type;
import com.obdarex.perkwallet.widget.MyAppWidgetProvider;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.onesignal.OneSignal;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;
import com.jalsafen.util.PerkLogger;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context must be an Activity for loginWithFacebook, onLogoutConfirmed and the gift-card
 * success path, because each of them casts mContext to Activity.
 */
public class UserLoginLogout {

    /**
     * Static copies of the login fields' text, taken when an email login starts, so they are
     * shared by all instances.
     */
    public static String _dialogEmail, _dialogPassword;
    /**
     * A single static progress dialog shared by every flow. Each flow replaces it before showing
     * it, so a callback dismisses whichever dialog was created most recently.
     */
    public static ProgressDialog pdia;
    ProgressBar progress;
    Dialog m_LoginDialog, forgot_password_dialog;
    /**
     * Static, so constructing a new instance changes the context that every existing instance uses
     * for dialogs, requests and navigation.
     */
    private static Context mContext;
    /**
     * Reset to zero at the start of each featured-rewards success, then saved under
     * "countFeatured" once the loop ends.
     */
    private int countFeatured = 0;
    /**
     * Facebook login results reach the callback registered on this manager only through
     * facebookLoginSuccessful.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Sent as the "limit" parameter in each of the three reward requests.
     */
    private int limit = 20;

    public UserLoginLogout(Context context) {
        mContext = context;
    }

    /**
     * Returns the name of the first account whose type is "com.google". It returns null if there
     * is no such account or if reading accounts throws SecurityException.
     */
    public String getDefaultEmail() {
        String possibleEmail = null;
        Account[] accounts = new Account[0];
        try {
            AccountManager am = AccountManager.get(mContext);
            accounts = am.getAccounts();

            for (Account account : accounts) {
                if (account.type.equals("com.google")) {
                    possibleEmail = account.name;
                    break;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return possibleEmail;
    }

    /**
     * With no network, only a toast is shown and no request is made. Otherwise a non-cancellable
     * progress dialog covers the request. On success the token is stored and getInitRewards starts
     * the chain that later opens the main screen and finishes this activity.
     */
    public void loginButtonOnClick(final EditText e_email, final EditText password) {

        if (Utils.isNetworkAvailable()) {

            _dialogEmail = e_email.getText().toString();
            _dialogPassword = password.getText().toString();

            ContextThemeWrapper themedContext;
            // A light device-default theme is applied to the progress dialog only; the other
            // dialogs here use mContext directly.
            themedContext = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light);

            pdia = new ProgressDialog(themedContext);

            pdia.setMessage("Logging you in!");
            // Not cancellable, so the user cannot dismiss the dialog while authentication is in
            // progress.
            pdia.setCancelable(false);
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();

            AuthAPIRequestController.INSTANCE.authenticateWithEmail(mContext, e_email.getText().toString(),
                    password.getText().toString(), new OnRequestFinishedListener<AuthenticatedSession>() {
                        @Override
                        public void onSuccess(@NonNull AuthenticatedSession session, @Nullable String message) {

                            if (pdia != null) {
                                pdia.dismiss();
                            }
                            // "loginCheck" records which method signed the user in;
                            // logoutClearAllSP sets it back to "".
                            Utils.editor.putString("loginCheck", "usingEmail");
                            // The email saved here is the field's text read when the response
                            // arrives.
                            Utils.editor.putString("prefEmailId", e_email.getText().toString());
                            Utils.editor.putString("prefAccess_token", session.getAccessToken());
                            Utils.editor.putString("loginCheck", "usingEmail");
                            // commit writes synchronously, so the token is stored before the
                            // reward requests below begin.
                            Utils.editor.commit();
                            // The in-memory copies serve code that runs now; the preferences keep
                            // the same values across restarts.
                            StringConstants._loginAccessToken = session.getAccessToken();
                            StringConstants._emailID = e_email.getText().toString();
                            Utils.fireEvent("Email Log In");
                            // Navigation to the main screen happens in the gift-card request
                            // started by this chain, not here.
                            getInitRewards();
                            new UserInfoAsync(mContext).executeOnExecutor(null);
                        }

                        @Override
                        public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                            Utils.dismissDialog(pdia);
                            try {
                                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (NullPointerException e) {
                                Toast.makeText(mContext, "Error!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            Toast.makeText(mContext, "You don't have active data connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like loginButtonOnClick, but the progress dialog can be cancelled. The reward fetch,
     * and so the navigation, waits until the user taps OK on the thank-you dialog.
     */
    public void signupButtonOnClick(final EditText s_email, final EditText password, Gender gender, Date user_dob) {

        if (Utils.isNetworkAvailable()) {

            ContextThemeWrapper themedContext;
            themedContext = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light);
            pdia = new ProgressDialog(themedContext);

            pdia.setMessage("Setting up an account for you!");
            pdia.setCanceledOnTouchOutside(true);
            pdia.setCancelable(true);
            pdia.show();

            // The password field's text is passed twice, once as the password and once as its
            // confirmation.
            AuthAPIRequestController.INSTANCE.registerWithEmail(mContext, s_email.getText().toString(), password.getText().toString(), password.getText().toString(),
                    gender, user_dob, new OnRequestFinishedListener<AuthenticatedSession>() {
                        @Override
                        public void onSuccess(@NonNull AuthenticatedSession session, @Nullable String message) {
                            if (pdia != null) {
                                pdia.dismiss();
                            }

                            Utils.fireEvent("Email Sign Up");
                            Utils.editor.putString("loginCheck", "usingEmail");
                            Utils.editor.putString("prefEmailId", s_email.getText().toString());
                            Utils.editor.putString("prefAccess_token", session.getAccessToken());
                            Utils.editor.commit();

                            StringConstants._loginAccessToken = session.getAccessToken();
                            StringConstants._emailID = s_email.getText().toString();

                            new UserInfoAsync(mContext).executeOnExecutor(null);
                            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                            alertDialog.setTitle("Thanks for Signing Up!");
                            alertDialog.setMessage("Don't forget to confirm your email to unlock your points.");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            System.out.println("UserLoginLogout emailSignUp ..11... .");
                                            // The rewards chain, and so the move to the main
                                            // screen, starts only from this button.
                                            getInitRewards();
                                            Utils.dismissDialog(alertDialog);
                                            // Marks the referral prompt as already shown for this
                                            // new account.
                                            Utils.editor.putBoolean("referral_shown", true);
                                            Utils.editor.commit();
                                            System.out.println("referral_shown = " + Utils.sharedPreferences.getBoolean("referral_shown", false));
                                        }
                                    });
                            // Only the OK button closes it, so the rewards fetch cannot be skipped
                            // by Back or by tapping outside.
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }

                        @Override
                        public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                            Utils.dismissDialog(pdia);
                            try {
                                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (NullPointerException e) {
                                Toast.makeText(mContext, "Error!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            Toast.makeText(mContext, "You don't have active data connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks Facebook for the "email" read permission. The result arrives later, through
     * facebookLoginSuccessful and callbackManager, to the callback registered below. onCancel and
     * onError do nothing, so a cancelled or failed login leaves the screen as it was.
     */
    public void loginWithFacebook() {
        final LoginManager manager = LoginManager.getInstance();
        manager.registerCallback(callbackManager, null);
        manager.logInWithReadPermissions((Activity) mContext, Arrays.asList("email"));
        manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A result without an access token is ignored.
                if (loginResult.getAccessToken() != null) {
                    // If the user declined email, login is started again with the same request.
                    // Its result returns to this same registered callback.
                    if (loginResult.getAccessToken().getDeclinedPermissions().contains("email")) {
                        Log.d("xyz", "email permission not there");
                        LoginManager.getInstance().logInWithReadPermissions((Activity) mContext, Arrays.asList("email"));
                    } else {
                        getFBUserData(loginResult);
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
    }

    /**
     * Shows a non-cancellable dialog, stores the Facebook token and user id, then asks the Graph
     * API for the user's email. Inside that response callback it signs in to the app server with
     * the Facebook token, whether or not an email came back.
     */
    private void getFBUserData(LoginResult loginResult) {

        ContextThemeWrapper themedContext;
        themedContext = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light);
        pdia = new ProgressDialog(themedContext);
        pdia.setMessage("Loading... Please Wait...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        if (loginResult != null) {
            StringConstants._fbAccessToken = loginResult.getAccessToken().getToken();
            StringConstants._fbUserID = loginResult.getAccessToken().getUserId();

            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        // A missing email becomes "", so _fbEmailID is never left holding a value
                        // from an earlier login.
                        if (object != null && object.has("email"))
                            StringConstants._fbEmailID = object.getString("email");
                        else
                            StringConstants._fbEmailID = "";
                        String tagGender = "";
                        if (object != null) {
                            // optString returns "" when the key is absent. The tag is then
                            // "unknown", as it is for "null" or "nil" in any letter case.
                            tagGender = object.optString("gender");
                        }
                        Log.d("xyz", "gender from facebook " + tagGender);
                        if (tagGender != null && !tagGender.isEmpty() && !tagGender.equalsIgnoreCase("null") && !tagGender.equalsIgnoreCase("nil")) {
                            OneSignal.sendTag("gender", tagGender);
                        } else {
                            OneSignal.sendTag("gender", "unknown");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after the JSON handling even if JSONException was thrown, so server
                    // sign-in does not depend on reading the email or gender.
                    AuthAPIRequestController.INSTANCE.authenticateWithFacebook(mContext, StringConstants._fbAccessToken,
                            Utils.getTimestamp(), new OnRequestFinishedListener<AuthenticatedSession>() {
                                @Override
                                public void onSuccess(@NonNull AuthenticatedSession authenticatedSession, @Nullable String message) {
                                    if (pdia != null) {
                                        pdia.dismiss();
                                    }

                                    Utils.fireEvent("Facebook Log In/Sign Up");
                                    Utils.editor.putString("loginCheck", "usingFacebook");
                                    Utils.editor.putString("prefEmailId", StringConstants._fbEmailID);
                                    Utils.editor.putString("prefAccess_token", authenticatedSession.getAccessToken());
                                    // Facebook users are marked as having seen the referral prompt
                                    // right away, unlike email sign-up, which waits for OK.
                                    Utils.editor.putBoolean("referral_shown", true);
                                    Utils.editor.commit();
                                    StringConstants._loginAccessToken = authenticatedSession.getAccessToken();
                                    // This can be "" when Facebook returned no email.
                                    StringConstants._emailID = StringConstants._fbEmailID;

                                    getInitRewards();
                                    new UserInfoAsync(mContext).executeOnExecutor(null);
                                }

                                @Override
                                public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> perkResponse) {
                                    Utils.dismissDialog(pdia);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                                    alertDialog.setTitle("Error!");
                                    if (perkResponse != null)
                                        alertDialog.setMessage(perkResponse.getMessage());
                                    else
                                        alertDialog.setMessage("Operation failed! Please try again later");
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Utils.dismissDialog(alertDialog);
                                        }
                                    });
                                    alertDialog.show();
                                }
                            });
                }
            });

            // Only the email field is requested from the Graph API.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "email"); // Parameters that you want to get
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Must be called from the hosting activity's onActivityResult with the same arguments; without
     * it the Facebook callback never runs.
     */
    public void facebookLoginSuccessful(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks for confirmation first. The dialog cannot be cancelled, so the user must choose Yes,
     * which runs onLogoutConfirmed, or No.
     */
    public void logoutUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Logout?");
        builder.setMessage("Are you sure you want to logout of Perk?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onLogoutConfirmed();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Clears stored state before starting the walkthrough screen, then finishes the current
     * activity so Back does not return to it.
     */
    public void onLogoutConfirmed() {
        logoutClearAllSP();
        updateWidgetLogout();
        stopInMarketService(mContext);
        Intent i = new Intent(mContext, Walkthrough_LoginActivity.class);
        mContext.startActivity(i);
        ((Activity) mContext).finish();
    }


    /**
     * Resets the session and every listed preference and static field to its logged-out default.
     * Cookie removal is wrapped in a catch that ignores any exception, so a WebView failure does
     * not stop the rest of the reset.
     */
    public void logoutClearAllSP() {
        try {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        } catch (Exception e) {
        }
        // Uses the application context rather than mContext to reset the stored auth session.
        AuthAPIRequestController.INSTANCE.resetAuthenticationSession(WalletApplication.context);
        updateWidgetLogout();
        Utils.editor.putString("prefEmailId", "");
        Utils.editor.putString("prefUserId", "");
        Utils.editor.putString("prefAccess_token", "");
        Utils.editor.putString("prefRefreshAccess_token", "");
        // The logged-out balance is "100", the same value updateWidgetLogout shows on the widget.
        Utils.editor.putString("perkBalance", "100");
        Utils.editor.putString("notificationCount", "0");
        Utils.editor.putString("perkAvailableCurrency", "0");
        Utils.editor.putString("perkPendingCurrency", "0");
        Utils.editor.putString("loginCheck", "");

        Utils.editor.putInt("lifetime_count", 0);
        Utils.editor.putInt("earning_session_count", 0);
        Utils.editor.putInt("views_required", 0);
        Utils.editor.putInt("views_required_next_award", 0);
        Utils.editor.putString("referralCode", "");
        Utils.editor.putLong("prefExpiresIn", 0L);
        Utils.editor.putLong("prefSystemMillis", 0L);
        Utils.editor.putBoolean("FBProfileLike", false);

        Utils.editor.putString("perkCardAvailableBalance", "");
        Utils.editor.putString("plastikCardStatus", "");
        Utils.editor.putString("perkCardAvailableBalance", "");
        Utils.editor.putBoolean("plastikMenuStatus", false);
        Utils.editor.putBoolean("isFullSSN", false);
        Utils.editor.putString("device_info", "");
        Utils.editor.putInt("countFeatured", 0);
        Utils.editor.putString("perkUserUUId", "");
        Utils.editor.putString("gender", "");

        // A single commit writes all the preference resets above together.
        Utils.editor.commit();

        StringConstants.isFullSSN = false;
        StringConstants._fbAccessToken = "";
        StringConstants._fbEmailID = "";
        StringConstants._fbUserID = "";
        StringConstants.announcementImage = "";
        StringConstants.isEarnPointsRibbonShow = false;

        StringConstants._cardFirstName = "";
        StringConstants._cardLastName = "";
        StringConstants._cardAddressStreet = "";
        StringConstants._cardAddressStreet2 = "";
        StringConstants._cardAddressCity = "";
        StringConstants._cardAddressState = "";
        StringConstants._cardCountry = "";
        StringConstants._cardZipNumber = "";
        StringConstants._cardPhone = "";
        // Clears the Facebook SDK's current token and profile so it no longer reports a logged-in
        // user.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Builds a new RemoteViews in the logged-out state, with points "100", empty pending points
     * and the sign-up image. Updating by ComponentName applies it to every widget of this
     * provider.
     */
    public void updateWidgetLogout() {
        ComponentName myWidget = new ComponentName(mContext, MyAppWidgetProvider.class);
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_layout);
        remoteViews.setTextViewText(R.id.userPoints, "100");
        remoteViews.setTextViewText(R.id.pendingPoints, "");
        remoteViews.setImageViewResource(R.id.browseGiftcardImage, R.drawable.signup_login);
        String urlString = "perkwallet://"; // url to open on click action
        Intent intent1 = new Intent(mContext, Splash_Activity.class);
        intent1.putExtra("URL", urlString);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_browseGiftcard, pendingIntent);
        // Both the gift-card area and the points area open the same Splash_Activity intent.
        remoteViews.setOnClickPendingIntent(R.id.widgetPointsLayout, pendingIntent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
        appWidgetManager.updateAppWidget(myWidget, remoteViews);
    }

    /**
     * Fills Utils.rewardTypes (title to uuid) and Utils.rewardBrands (brand name to terms), then
     * starts three requests. This must finish first, because the Bitcoin and gift-card requests
     * look up their reward_type uuid by title in rewardTypes. A failure logs the error and calls
     * Utils.handleAPIError, and no navigation follows.
     */
    private void getInitRewards() {
        PerkWalletAPIController.INSTANCE.getInitRewards(mContext.getApplicationContext(),
                new OnRequestFinishedListener<Brands>() {
                    @Override
                    public void onSuccess(@NonNull Brands brands, @Nullable String s) {
                        List<Type> tempList = brands.getTypes();
                        // Both maps are cleared so entries from an earlier session do not remain.
                        // If two types share a title, the later one wins.
                        Utils.rewardTypes.clear();
                        Utils.rewardBrands.clear();
                        for (int index = 0; index < tempList.size(); index++) {
                            Type temp = tempList.get(index);
                            Utils.rewardTypes.put(temp.getTitle(), temp.getUuid());
                        }
                        List<Brand> tempBrands = brands.getBrands();
                        for (int index = 0; index < tempBrands.size(); index++) {
                            Brand temp = tempBrands.get(index);
                            Utils.rewardBrands.put(temp.getBrandName(), temp.getTerms());
                        }

                        // Each list is cleared just before its request starts, so results from
                        // those responses are added to empty lists.
                        Utils.getFeaturedRewardListByPrice().clear();
                        Utils.getFeaturedRewardListByBrand().clear();
                        getFeaturedRewardGiftCards();
                        Utils.getBitcoinRewardList().clear();
                        getBitcoinRewards();
                        Utils.getAllRewardGiftCardListByPrice().clear();
                        getAllRewardGiftCards();
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Brands> perkResponse) {
                        // The log shows the server's message when there is a response, or else the
                        // app's activation-failure string.
                        String m = perkResponse != null ? perkResponse.getMessage() :
                                mContext.getResources().getString(R.string.activate_failure_text);
                        PerkLogger.e("UserLoginOut", "Failure with getInitRewards: errorType: "
                                + errorType + " code: " + errorType.getResponseCode()  + " errorMsg: "
                                + m);
                        Utils.handleAPIError(errorType, null);
                    }
                });
    }

    /**
     * Requests rewards of the type titled "Bitcoin" and flattens the children of each returned
     * reward into PerkRewardModel entries in the Bitcoin list. For example, two parents with 3 and
     * 2 children give 5 models, and the image and description come from the second parent.
     */
    private void getBitcoinRewards() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("filter", "price");
        params.put("reward_type", Utils.rewardTypes.get("Bitcoin"));
        PerkWalletAPIController.INSTANCE.getFeaturedRewardGiftCards(mContext.getApplicationContext(), params,
                new OnRequestFinishedListener<RewardsGiftCardsModel>() {
                    @Override
                    public void onSuccess(@NonNull RewardsGiftCardsModel rewardsGiftCardsModel, @Nullable String s) {
                        List<Reward> tempList = rewardsGiftCardsModel.getRewards();
                        for (int index = 0; index < tempList.size(); index++) {
                            try {
                                Reward temp = tempList.get(index);
                                // The Bitcoin detail screen shows the parent's image and text.
                                StringConstants._bitcoinImageUrl = temp.getImageFilename();
                                // These statics are overwritten for each parent, so the last
                                // parent in the response sets them.
                                StringConstants._bitcoinDescription = temp.getDescription();
                                if (temp.getChildren() != null) {
                                    List<Child> tempChildren = temp.getChildren();
                                    for (int index1 = 0; index1 < tempChildren.size(); index1++) {
                                        Child tempChild = tempChildren.get(index1);
                                        PerkRewardModel model = new PerkRewardModel(tempChild.getUuid(), tempChild.getTitle(),
                                                tempChild.getFeaturedImage(), String.valueOf(tempChild.getRewardPrice()),
                                                tempChild.getRewardValue(), String.valueOf(tempChild.getWalletPrice()),
                                                tempChild.getBitcoinAmount(), tempChild.getBitcoinPoints(),
                                                String.valueOf(tempChild.getDiscountFlag()), tempChild.getBitcoinValue());
                                        Utils.getBitcoinRewardList().add(model);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> perkResponse) {
                        String m = perkResponse != null ? perkResponse.getMessage() :
                                mContext.getResources().getString(R.string.activate_failure_text);
                        PerkLogger.e("UserLoginOut", "Failure with getBitcoinRewards: errorType: "
                                + errorType + " code: " + errorType.getResponseCode() + " errorMsg: "
                                + m);
                        Utils.handleAPIError(errorType, null);
                    }
                });
    }

    /**
     * Requests featured rewards (featured=1) of every type. Each reward is added to the featured
     * list together with its "children" array, and the number added is saved as "countFeatured".
     */
    private void getFeaturedRewardGiftCards() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("filter", "price");
        params.put("featured", String.valueOf(1));
        PerkWalletAPIController.INSTANCE.getFeaturedRewardGiftCards(mContext.getApplicationContext(), params,
                new OnRequestFinishedListener<RewardsGiftCardsModel>() {
                    @Override
                    public void onSuccess(@NonNull RewardsGiftCardsModel rewardsGiftCardsModel, @Nullable String s) {
                        List<Reward> tempList = rewardsGiftCardsModel.getRewards();
                        Gson gson = new Gson();
                        countFeatured = 0;
                        for (int index = 0; index < tempList.size(); index++) {
                            try {
                                Reward temp = tempList.get(index);
                                RewardGiftCardModel model = new RewardGiftCardModel(temp.getUuid(), temp.getType(),
                                        temp.getTitle(), temp.getImageFilename(), temp.getDescription(),
                                        temp.getTerms(), new JSONObject(gson.toJson(temp)).getJSONArray("children"));
                                Utils.getFeaturedRewardListByPrice().add(model);
                                // Counts only rewards that were actually added; for example, 20
                                // returned with 1 lacking children gives 19.
                                countFeatured++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Utils.editor.putInt("countFeatured", countFeatured);
                        Utils.editor.commit();
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> perkResponse) {
                        String m = perkResponse != null ? perkResponse.getMessage() :
                                mContext.getResources().getString(R.string.activate_failure_text);
                        PerkLogger.e("UserLoginOut", "Failure with getFeaturedRewardGiftCards: errorType: "
                                + errorType + " code: " + errorType.getResponseCode() + " errorMsg: "
                                + m);
                        Utils.handleAPIError(errorType, null);
                    }
                });
    }

    /**
     * Requests one page of rewards of the type titled "Giftcards", starting at the current size of
     * Utils.rewardAllGiftCardsListByPrice. Its success is the point where login moves on to the
     * main screen.
     */
    private void getAllRewardGiftCards() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("filter", "price");
        params.put("offset", String.valueOf(Utils.rewardAllGiftCardsListByPrice.size()));
        params.put("reward_type", Utils.rewardTypes.get("Giftcards"));
        PerkWalletAPIController.INSTANCE.getFeaturedRewardGiftCards(mContext.getApplicationContext(), params,
                new OnRequestFinishedListener<RewardsGiftCardsModel>() {
                    @Override
                    public void onSuccess(@NonNull RewardsGiftCardsModel rewardsGiftCardsModel, @Nullable String s) {
                        List<Reward> tempList = rewardsGiftCardsModel.getRewards();
                        Gson gson = new Gson();
                        for (int index = 0; index < tempList.size(); index++) {
                            try {
                                Reward temp = tempList.get(index);
                                RewardGiftCardModel model = new RewardGiftCardModel(temp.getUuid(),
                                        temp.getType(), temp.getTitle(), temp.getImageFilename(),
                                        temp.getDescription(), temp.getTerms(),
                                        new JSONObject(gson.toJson(temp)).getJSONArray("children"));
                                Utils.getAllRewardGiftCardListByPrice().add(model);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Navigation waits only for this request. The featured and Bitcoin
                        // requests run separately and may still be pending when the main screen
                        // opens.
                        Intent i = new Intent(mContext, NavigationDrawer_Activity.class);
                        mContext.startActivity(i);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                        ((Activity) mContext).finish();
                    }

                    // On failure there is no navigation, so the user stays on the login screen
                    // with the progress dialog already dismissed.
                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> perkResponse) {
                        String m = perkResponse != null ? perkResponse.getMessage() :
                                mContext.getResources().getString(R.string.activate_failure_text);
                        PerkLogger.e("UserLoginOut", "Failure with getAllRewardGiftCards: errorType: "
                                + errorType + " code: " + errorType.getResponseCode() + " errorMsg: "
                                + m);
                        Utils.handleAPIError(errorType, null);
                    }
                });
    }

    /**
     * Tells the application that its current activity has stopped and clears
     * WalletApplication.didStartM2M. Any exception in that step is ignored, so logout continues
     * either way.
     */
    public void stopInMarketService(final Context context) {

        try {
            System.out.println("inside stopInMarketService 10");
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        try {
            ((WalletApplication) WalletApplication.context).notifyActivityStopped(WalletApplication.getCurrentActivity());
            WalletApplication.didStartM2M = false;
        } catch (Exception e) {
        }

    }}
