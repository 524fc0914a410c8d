package com.obdarex.perkwallet.activities;

import android.support.v7.app.AppCompatActivity;

public class PerkWallet_Rewards_Webview_Activity extends AppCompatActivity {
}
