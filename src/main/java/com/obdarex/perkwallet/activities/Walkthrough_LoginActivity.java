package com.obdarex.perkwallet.activities;

import android.support.v7.app.AppCompatActivity;

public class Walkthrough_LoginActivity extends AppCompatActivity {
}
