/*
 * Fetches the user's profile through PerkWalletAPIController, copies its balances and profile
 * fields into Utils.editor and static StringConstants fields, then broadcasts that the data
 * changed before passing the result to the caller's listener. On failure it logs, hands the error
 * to Utils.handleAPIError and then forwards it. The Context given to the constructor is held for
 * the whole request and used for resources and broadcasts.
 */
package com.obdarex.perkwallet.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.models.User;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.util.PerkLogger;

public class UserInfoAsync {
    Context context;

    public UserInfoAsync(Context context)
    {
        this.context = context;
    }

    /**
     * Despite its name, this runs no executor itself; it only starts the request and wraps
     * listener, which may be null.
     */
    public void executeOnExecutor(final OnRequestFinishedListener<PerkUser> listener)
    {
        PerkWalletAPIController.INSTANCE.getUserInfo(context, new OnRequestFinishedListener<PerkUser>() {
            @Override
            public void onSuccess(@NonNull PerkUser response, @Nullable String token) {
                // Nothing is stored or broadcast unless both the response and its user are
                // non-null; the listener still gets onSuccess either way.
                if (response != null) {
                    User user = response.getUser();
                    if (user != null) {
                        long availablePerks = user.getAvailablePerks();
                        long pendingPerks = user.getPendingPerks();

                        // Balances are kept as decimal strings of the long values, e.g. 1500 is
                        // stored as "1500".
                        Utils.editor.putString("perkAvailableCurrency", String.valueOf(availablePerks));
                        Utils.editor.putString("perkPendingCurrency", String.valueOf(pendingPerks));

                        // Written without a null check, unlike the profile fields below.
                        Utils.editor.putString("referralCode", user.getReferralId());

                        // Null fields are skipped, so any previously stored value for that key
                        // stays in place.
                        if (user.getUuid() != null)
                            Utils.editor.putString("perkUserUUId", user.getUuid());

                        String userId = String.valueOf(user.getUId());
                        if (!TextUtils.isEmpty(userId))
                            Utils.editor.putString("prefUserId", userId);

                        if (user.getFirstName() != null)
                            Utils.editor.putString("prefFirstName", user.getFirstName());

                        if (user.getLastName() != null)
                            Utils.editor.putString("prefLastName", user.getLastName());

                        if (user.getProfileImage() != null)
                            Utils.editor.putString("profile_image", user.getProfileImage());

                        if (user.getGender() != null)
                            Utils.editor.putString("gender", user.getGender());

                        if (user.getBirthday() != null)
                            Utils.editor.putString("birthday", user.getBirthday());

                        // Committing here comes before the broadcast, whose extras read several
                        // just-written keys back from Utils.sharedPreferences.
                        Utils.editor.commit();

                        StringConstants._availablePoints = String.valueOf(availablePerks);
                        StringConstants._pendingPoints = String.valueOf(pendingPerks);

                        // The profile broadcast goes out only when the application context returns
                        // a service for that name; the currency broadcast below is sent
                        // regardless.
                        if (context.getApplicationContext().getSystemService("perk") != null) {
                            Intent intent = new Intent("android.perk.PERK_PROFILE_UPDATED");
                            intent.putExtra("email", Utils.sharedPreferences.getString("prefEmailId", ""));
                            intent.putExtra("access_token", Utils.sharedPreferences.getString("prefAccess_token", ""));
                            intent.putExtra("refresh_token", Utils.sharedPreferences.getString("prefRefreshAccess_token", ""));
                            intent.putExtra("apoints", Utils.sharedPreferences.getString("perkAvailableCurrency", ""));
                            intent.putExtra("ppoints", Utils.sharedPreferences.getString("perkPendingCurrency", ""));
                            intent.putExtra("uid", Utils.sharedPreferences.getString("prefUserId", ""));
                            // Long values default to 0 when absent and travel as text, e.g. "0".
                            intent.putExtra("expires_in", Long.toString(Utils.sharedPreferences.getLong("prefExpiresIn", 0)));
                            intent.putExtra("sysmills", Long.toString(Utils.sharedPreferences.getLong("prefSystemMillis", 0)));
                            intent.putExtra("availabletokens", Utils.sharedPreferences.getString("perkavailabletokens", ""));
                            // Setting the package limits delivery to receivers in the system
                            // package named android.
                            intent.setPackage("android");
                            context.sendBroadcast(intent);
                        }

                        Intent updateIntent = new Intent("PERKWALLET.ACTION_CURRENCY_UPDATE");
                        context.sendBroadcast(updateIntent);

                    }
                }

                // Storing and broadcasting finish before the caller hears of success, so a
                // listener reading the stored values sees the new ones.
                if (listener != null) {
                    listener.onSuccess(response, token);
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PerkUser> errorResponse) {
                // The error response's message is preferred; the string resource is used only when
                // no error response came back.
                String message = "";
                if (errorResponse != null) {
                    message = errorResponse.getMessage();
                } else {
                    message = context.getResources().getString(R.string.activate_failure_text);
                }
                PerkLogger.e(getClass().getSimpleName(), "Failed in fetching user details: errorType: " + errorType + " errorMsg: " + message);
                // Utils.handleAPIError runs before the caller's onFailure, with the same
                // errorType.
                Utils.handleAPIError(errorType, message);

                if (listener != null) {
                    listener.onFailure(errorType, errorResponse);
                }
            }
        });
    }
}
