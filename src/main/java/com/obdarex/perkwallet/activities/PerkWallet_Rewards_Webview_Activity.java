/*
 * Runs on top of the plain web screen: super.onCreate builds the toolbar and WebView and loads the
 * page, and then this onCreate adds the code row and the toolbar button. The card's status lives
 * only in giftCardStatus, which sets both the button text and the status sent on the next tap. It
 * changes only after putRedemptions succeeds, so a failed request leaves the text and the next
 * toggle as they were. The button stays disabled while a request is in flight, so repeated taps
 * cannot send overlapping requests.
 */
package com.obdarex.perkwallet.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.utils.PerkWalletEvents;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A redeemed gift card: its page ("url"), its security code ("challenge_code") with a copy action,
 * and the toolbar's button that marks the redemption ("redemptionUUID") used or takes the mark off,
 * following the card's own status "giftCard_status" ("used" or another).
 */
public class PerkWallet_Rewards_Webview_Activity extends PerkWallet_Webview_Activity {
    WalletApplication appUtils;
    Button markRewardsButton;
    String challengeCode, redemptionUUID, giftCardStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because the parent sets the content view and assigns toolbar, and
        // the lines below rely on both.
        super.onCreate(savedInstanceState);
        appUtils = (WalletApplication) getApplicationContext();
        Utils.setLabelAsToolbarTitle(this, toolbar);

        challengeCode = getIntent().getStringExtra("challenge_code");
        redemptionUUID = getIntent().getStringExtra("redemptionUUID");
        // Any value other than exactly "used", including a missing extra, becomes "unused", so the
        // field only ever holds one of these two strings and the equals checks below need no null
        // test.
        giftCardStatus = "used".equals(getIntent().getStringExtra("giftCard_status")) ? "used" : "unused";

        // With a null or empty code the row keeps its layout visibility and no copy listener is
        // set.
        if (!TextUtils.isEmpty(challengeCode)) {
            findViewById(R.id.challengeCodeLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.challengeCode)).setText(challengeCode);
            findViewById(R.id.copyChallengeCode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The clipped text is the code exactly as received from the intent, with
                    // nothing trimmed.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Security code", challengeCode));
                    appUtils._AppEvents(PerkWalletEvents.EVENT_GIFTCARD_SECURITY_CODE_COPY);
                    Toast.makeText(getApplicationContext(), "Security code copied", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Takes the view that setToolbarStyle returns in BUTTON mode; the cast expects that view
        // to be a Button.
        markRewardsButton = (Button) Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.BUTTON);
        // The text is set before the listener is attached, so it matches the starting status from
        // the first frame.
        showMarkButton();
        markRewardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUsed();
            }
        });
    }

    private void showMarkButton() {
        markRewardsButton.setText(giftCardStatus.equals("used") ? "Unmark as Used" : "Mark as Used");
    }

    private void toggleUsed() {
        // Computes the opposite of the current status, so "used" gives "unused" and "unused" gives
        // "used"; giftCardStatus itself stays unchanged until success.
        final String newStatus = giftCardStatus.equals("used") ? "unused" : "used";
        // The button stays disabled until one of the two callbacks runs.
        markRewardsButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("redemption_uuid", redemptionUUID);
        params.put("status", newStatus);
        PerkWalletAPIController.INSTANCE.putRedemptions(getApplicationContext(), params, new OnRequestFinishedListener<Data>() {
            @Override
            public void onSuccess(@NonNull Data data, @Nullable String message) {
                // The local status changes only here, so the button text always follows what the
                // server accepted.
                giftCardStatus = newStatus;
                appUtils._AppEvents(newStatus.equals("used") ? PerkWalletEvents.EVENT_MARK_AS_USED : PerkWalletEvents.EVENT_UNMARK_AS_USED);
                showMarkButton();
                markRewardsButton.setEnabled(true);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Data> response) {
                // Re-enables the button without changing the status, so another tap retries the
                // same target status.
                markRewardsButton.setEnabled(true);
                Utils.handleAPIError(errorType, response != null ? response.getMessage() : null);
            }
        });
    }
}
