package com.obdarex.perkwallet.activities;

import android.support.v7.app.AppCompatActivity;

public class RewardDetail_Activity extends AppCompatActivity {
}
