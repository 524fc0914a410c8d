/*
 * Displays the code of a redeemed card. onCreate hides the code area and the open link, loads the
 * brand image from the JSON extra, and requests the card. The success callback fills the views,
 * sets the code that the copy button puts on the clipboard, and keeps the card for the open
 * button. A failure hides the progress indicator and leaves the code area hidden.
 */
package com.obdarex.perkwallet.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.ActivityRewardDetailsBinding;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.RedemptionReward;
import com.obdarex.perkwallet.models.TangoCard;
import com.obdarex.perkwallet.utils.Utils;

/**
 * The card of a reward fulfilled through Tango ("redemption_uuid"), fetched with getTangoCard:
 * its title, label and code, a copy action, and a link to the card's redemption page. The "reward"
 * extra (the redemption's reward as JSON) gives the brand image.
 */
public class RewardDetailsTangoActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityRewardDetailsBinding binding;
    /**
     * Null until the request succeeds. The open button only becomes visible after that, so its
     * click handler always finds a card.
     */
    TangoCard tangoCard;
    /**
     * Starts empty, so a copy made before the card arrives puts an empty string on the clipboard.
     */
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_details);
        binding.idCopy.setOnClickListener(this);
        binding.openReward.setOnClickListener(this);
        binding.closeBtn.setOnClickListener(this);
        // INVISIBLE keeps the code area's space in the layout while hidden, unlike the open link,
        // which takes no space until shown.
        binding.codeWrapper.setVisibility(View.INVISIBLE);
        binding.openReward.setVisibility(View.GONE);

        // Gson returns null for a null extra, and malformed JSON throws and is caught. Either way
        // the default image stays.
        try {
            RedemptionReward reward = new Gson().fromJson(getIntent().getStringExtra("reward"), RedemptionReward.class);
            if (reward != null && !TextUtils.isEmpty(reward.getBrandImage())) {
                Glide.with(this).load(reward.getBrandImage()).into(binding.idRewardGiftcard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.idProgress.setVisibility(View.VISIBLE);
        PerkWalletAPIController.INSTANCE.getTangoCard(getApplicationContext(), getIntent().getStringExtra("redemption_uuid"), new OnRequestFinishedListener<TangoCard>() {
            @Override
            public void onSuccess(@NonNull TangoCard card, @Nullable String message) {
                binding.idProgress.setVisibility(View.GONE);
                tangoCard = card;
                // A card has a number, a pin or both; the number is the code when there is one.
                code = !TextUtils.isEmpty(card.getNumber()) ? card.getNumber() : card.getPin();
                binding.idTitle.setText(card.getReward_title());
                binding.idLabel.setText(card.getCard_label());
                // For example, number "1234" with pin "99" displays "1234" and then "PIN 99" on
                // the next line, while the copied code stays "1234". With only one of the two,
                // that one is shown alone.
                binding.idCode.setText(!TextUtils.isEmpty(card.getNumber()) && !TextUtils.isEmpty(card.getPin()) ? code + "\nPIN " + card.getPin() : code);
                binding.codeWrapper.setVisibility(View.VISIBLE);
                // The open link appears only when the card has a redemption URL.
                binding.openReward.setVisibility(TextUtils.isEmpty(card.getRedemption_url()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<TangoCard> response) {
                binding.idProgress.setVisibility(View.GONE);
                Utils.handleAPIError(errorType, response != null ? response.getMessage() : null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.idCopy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Only the code is copied, never the PIN line shown beside a number.
            clipboard.setPrimaryClip(ClipData.newPlainText("Reward code", code));
            binding.copyMsg.setVisibility(View.VISIBLE);
        } else if (v == binding.openReward) {
            Intent intent = new Intent(this, PerkWallet_Webview_Activity.class);
            intent.putExtra("url", tangoCard.getRedemption_url());
            intent.putExtra("title", tangoCard.getReward_title());
            startActivity(intent);
        } else if (v == binding.closeBtn) {
            finish();
        }
    }
}
