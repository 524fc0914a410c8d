package com.obdarex.perkwallet.activities;

import android.support.v7.app.AppCompatActivity;

public class RewardCalculateLess_Activity extends AppCompatActivity {
}
