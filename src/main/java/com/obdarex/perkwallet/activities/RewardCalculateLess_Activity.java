/*
 * Shown when a reward costs more than the stored balance. onCreate works out the shortfall once,
 * and a single button returns to the main drawer screen on its earn tab.
 */
package com.obdarex.perkwallet.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.RewardCalculateLessActivityBinding;
import com.obdarex.perkwallet.utils.Utils;

/**
 * Tells how many more points the reward ("redeemPoints") needs than the user has, and leads to the
 * earn screen.
 */
public class RewardCalculateLess_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardCalculateLessActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.reward_calculate_less_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.POINTS);
        Utils.setLabelAsToolbarTitle(this, toolbar);

        // For example, redeemPoints "500" with a stored balance of "320" gives 180. If either
        // value fails to parse, including a missing extra, since parseLong(null) throws
        // NumberFormatException, the screen shows 0.
        long needed;
        try {
            needed = Long.parseLong(getIntent().getStringExtra("redeemPoints"))
                    - Long.parseLong(Utils.sharedPreferences.getString("perkAvailableCurrency", "0"));
        } catch (Exception e) {
            needed = 0;
        }
        binding.text2.setText(getString(R.string.redeem_points_needed, needed));

        binding.earnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent earnMore = new Intent(RewardCalculateLess_Activity.this, NavigationDrawer_Activity.class);
                // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing drawer
                // screen in the task and removes the screens above it, instead of creating a
                // second drawer screen.
                earnMore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                earnMore.putExtra("tab", NavigationDrawer_Activity.Tabs.EARN_MORE.name());
                startActivity(earnMore);
                finish();
            }
        });
    }
}
