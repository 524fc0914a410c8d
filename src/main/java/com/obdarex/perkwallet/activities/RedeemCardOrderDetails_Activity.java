/*
 * Displays the confirmation of a completed redemption, using the extras that
 * RedeemAccountInfo_Activity sends and the image URL that RewardDetail_Activity stored in
 * StringConstants._redeemImageUrl. It only reads and displays; nothing is sent or stored.
 */
package com.obdarex.perkwallet.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.RedeemCardOrderDetailsBinding;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.utils.PerkWalletEvents;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;

/**
 * The order confirmation after a redemption: the reward, its order number (the first eight
 * characters of the redemption uuid, as the order history shows it), the expected delivery date
 * and the points left.
 */
public class RedeemCardOrderDetails_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RedeemCardOrderDetailsBinding binding = DataBindingUtil.setContentView(this, R.layout.redeem_card_order_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.POINTS);
        Utils.setLabelAsToolbarTitle(this, toolbar);
        ((WalletApplication) getApplicationContext())._AppEvents(PerkWalletEvents.EVENT_REWARDS_CONFIRMATION);

        Intent intent = getIntent();
        String redemptionUuid = intent.getStringExtra("redemption_uuid");
        // A missing uuid becomes empty, so the length check below cannot fail on null and the
        // order number shows blank.
        if (redemptionUuid == null) {
            redemptionUuid = "";
        }
        binding.redeemedRewardImage.setImageUrl(StringConstants._redeemImageUrl);
        binding.redeemedRewardTitle.setText(intent.getStringExtra("reward_title"));
        // A uuid such as "a1b2c3d4-e5f6-…" shows as "a1b2c3d4"; a uuid of eight characters or
        // fewer is shown whole.
        binding.redeemedOrderNumber.setText(getString(R.string.redeem_order_number,
                redemptionUuid.length() > 8 ? redemptionUuid.substring(0, 8) : redemptionUuid));
        // The delivery date and the remaining points are format arguments. A missing date is
        // passed as null, and missing points default to 0.
        binding.expectedDeliveryMsg.setText(getString(R.string.redeem_expected_delivery,
                intent.getStringExtra("fulfillment_dt"), intent.getLongExtra("updated_points", 0)));
    }
}
