package com.obdarex.perkwallet.activities;

import android.support.v7.app.AppCompatActivity;

public class PhoneVerification_Activity extends AppCompatActivity {
}
