/*
 * Shows one gift card from a static reward list, with a button for each denomination, and starts a
 * redemption when a button is tapped. onCreate picks the list and the entry from the extras, and
 * showReward builds the views. redeem checks the network and the balance, then either opens
 * RewardCalculateLess_Activity or stores the denomination's uuid and image in StringConstants and
 * calls getRedeemUserInfo. That request blocks the screen with a dialog and, on success, passes
 * the result to redeemIntent, which is static so that other reward screens can share the routing.
 */
package com.obdarex.perkwallet.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.util.PerkLogger;
import com.loopj.android.image.SmartImageView;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.RedeemUserInfo;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.models.UserInfo;
import com.obdarex.perkwallet.utils.PerkWalletEvents;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A gift card with its denominations (the reward's children). The card is entry "INDEX" of the
 * list that "isFromPurchasableAPI" and "_spinnerSelection" name; redeeming a denomination takes the
 * same path as BitcoinRewardDetail_Activity's redeem button.
 */
public class RewardDetail_Activity extends AppCompatActivity {
    private static final String TAG = "RewardDetail_Activity";

    SmartImageView giftCardImage;
    TextView giftCardTitle, giftCardDescription, giftCardTermsHeader, giftCardTerms;
    LinearLayout giftCardDenominations;
    ProgressDialog pdia;
    WalletApplication appUtils;
    /**
     * Set once in onCreate; showReward and redeem read it afterwards.
     */
    RewardGiftCardModel reward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.reward_giftcard_detail_activity);
        appUtils = (WalletApplication) getApplicationContext();

        giftCardImage = (SmartImageView) findViewById(R.id.giftCardImage);
        giftCardTitle = (TextView) findViewById(R.id.giftCardTitle);
        giftCardDescription = (TextView) findViewById(R.id.giftCardDescription);
        giftCardTermsHeader = (TextView) findViewById(R.id.giftCardTermsHeader);
        giftCardTerms = (TextView) findViewById(R.id.giftCardTerms);
        giftCardDenominations = (LinearLayout) findViewById(R.id.giftCardDenominations);

        Intent intent = getIntent();
        ArrayList<RewardGiftCardModel> list;
        // The same choice the senders make when they work out the index.
        if (intent.getBooleanExtra("isFromPurchasableAPI", false)) {
            list = Utils.recommendedRewardsList;
        } else if ("By Price".equals(intent.getStringExtra("_spinnerSelection"))) {
            list = Utils.getFeaturedRewardListByPrice();
        } else {
            list = Utils.getFeaturedRewardListByBrand();
        }
        // An out-of-range index, including any index into an empty list, closes the screen instead
        // of throwing.
        int index = intent.getIntExtra("INDEX", 0);
        if (index < 0 || index >= list.size()) {
            finish();
            return;
        }
        reward = list.get(index);
        showReward();
    }

    private void showReward() {
        giftCardImage.setImageUrl(reward.getParentIMAGE());
        giftCardTitle.setText(reward.getParentTITLE());
        giftCardDescription.setText(reward.getParentDESC());
        String terms = reward.getParentTERMS();
        // Empty terms fall back to the text stored under the card's title in Utils.rewardBrands.
        // If that is also empty or missing, the terms header is hidden.
        if (TextUtils.isEmpty(terms)) {
            terms = Utils.rewardBrands.get(reward.getParentTITLE());
        }
        giftCardTerms.setText(terms);
        giftCardTermsHeader.setVisibility(TextUtils.isEmpty(terms) ? View.GONE : View.VISIBLE);

        JSONArray children = reward.getParentCHILD();
        // A null children array adds no buttons, and entries that are not JSON objects are
        // skipped.
        for (int i = 0; children != null && i < children.length(); i++) {
            // Declared final so that the click listener below captures this denomination.
            final JSONObject child = children.optJSONObject(i);
            if (child == null) {
                continue;
            }
            Button denomination = new Button(this);
            // For example, title "$10" with wallet_price "1000" reads "$10 - 1000 points".
            // optString returns "" for a missing key.
            denomination.setText(child.optString("title") + " - " + child.optString("wallet_price") + " points");
            denomination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redeem(child);
                }
            });
            giftCardDenominations.addView(denomination);
        }
    }

    void redeem(JSONObject child) {
        appUtils._AppEvents(PerkWalletEvents.EVENT_REWARDS_REDEEM_TAP);
        // Without a network the tap ends here, after the event has been logged.
        if (!Utils.isNetworkAvailable()) {
            return;
        }
        // Price and balance are compared as longs. A price that does not parse, such as the ""
        // that optString gives for a missing key, or a stored balance that does not parse, shows a
        // toast and stops.
        String redeemPoints = child.optString("wallet_price");
        long intRedeemPoints, intPerkCurrency;
        try {
            intRedeemPoints = Long.parseLong(redeemPoints);
            intPerkCurrency = Long.parseLong(Utils.sharedPreferences.getString("perkAvailableCurrency", "0"));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Error while getting your points, please try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        // A price equal to the balance can be redeemed; only a strictly larger price opens the
        // shortfall screen, which receives the price as a string.
        if (intRedeemPoints > intPerkCurrency) {
            Intent rewardCalculate = new Intent(this, RewardCalculateLess_Activity.class);
            rewardCalculate.putExtra("redeemPoints", redeemPoints);
            startActivity(rewardCalculate);
            return;
        }
        // These statics carry the choice on to RedeemAccountInfo_Activity and the confirmation
        // screen. The denomination's own image is used first, and the card's image only when it
        // has none.
        StringConstants.redeemID = child.optString("uuid");
        String image = child.optString("featured_image");
        StringConstants._redeemImageUrl = TextUtils.isEmpty(image) ? reward.getParentIMAGE() : image;
        Utils.editor.putBoolean("card_add_money", false);
        Utils.editor.commit();
        getRedeemUserInfo();
    }

    private void getRedeemUserInfo() {
        // The themed wrapper gives the progress dialog the Holo Light look. Because the dialog
        // cannot be cancelled, the screen stays blocked until a callback dismisses it.
        final Context context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
        pdia = new ProgressDialog(context);
        pdia.setMessage("Loading...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        PerkWalletAPIController.INSTANCE.getRedeemUserInfo(getApplicationContext(), new OnRequestFinishedListener<RedeemUserInfo>() {
            @Override
            public void onSuccess(@NonNull RedeemUserInfo redeemUserInfo, @Nullable String message) {
                Utils.dismissDialog(pdia);
                // This screen stays open under the next one, so back returns to the denominations.
                startActivity(redeemIntent(RewardDetail_Activity.this, redeemUserInfo));
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RedeemUserInfo> response) {
                Utils.dismissDialog(pdia);
                String errorMsg = response != null ?
                        response.getMessage() : getResources().getString(R.string.activate_failure_text);
                PerkLogger.e(TAG, "Failure with getRedeemUserInfo: errorType: " + errorType + " errorMsg: " + errorMsg);
                Utils.handleAPIError(errorType, errorMsg);
            }
        });
    }

    /**
     * The screen that follows getRedeemUserInfo, as BitcoinRewardDetail_Activity routes it: phone
     * verification for an unverified user, else the account details, prefilled when stored.
     */
    static Intent redeemIntent(Context context, RedeemUserInfo redeemUserInfo) {
        // An unverified user goes to phone verification with no extras.
        if (!redeemUserInfo.getIsVerified()) {
            return new Intent(context, PhoneVerification_Activity.class);
        }
        Intent redeemReward = new Intent(context, RedeemAccountInfo_Activity.class);
        UserInfo userInfo = redeemUserInfo.getUserInfo();
        // Without stored user info, the account screen opens with empty fields.
        if (userInfo != null) {
            redeemReward.putExtra("firstName", userInfo.getFirstName());
            redeemReward.putExtra("lastName", userInfo.getLastName());
            redeemReward.putExtra("address", userInfo.getAddress());
            redeemReward.putExtra("address2", userInfo.getAddress2());
            redeemReward.putExtra("city", userInfo.getCity());
            redeemReward.putExtra("state", userInfo.getState());
            redeemReward.putExtra("zip", userInfo.getZip());
            redeemReward.putExtra("country", userInfo.getCountry());
            redeemReward.putExtra("phone", userInfo.getPhone());
            redeemReward.putExtra("email", userInfo.getEmail());
        }
        return redeemReward;
    }
}
