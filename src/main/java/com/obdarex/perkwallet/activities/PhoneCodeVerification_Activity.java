/*
 * Handles the second step of the phone check, started for result by PhoneVerification_Activity
 * with the number in the "phone" extra. The typed code must be non-empty after trimming before
 * verify sends it, and a blocking progress dialog covers the request. On success this screen
 * starts RedeemAccountInfo_Activity, passes the phone on, reports RESULT_OK so its caller closes
 * as well, and finishes. On failure it stays open for another try.
 */
package com.obdarex.perkwallet.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.PhoneCodeVerificationActivityBinding;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the code sent to the phone ("phone" extra); once the server accepts it, the account
 * details follow, with the verified number filled in.
 */
public class PhoneCodeVerification_Activity extends AppCompatActivity {

    PhoneCodeVerificationActivityBinding binding;
    ProgressDialog pdia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.phone_code_verification_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.POINTS);
        Utils.setLabelAsToolbarTitle(this, toolbar);

        binding.codeVerificationSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a code of only spaces counts as empty and gets the toast instead
                // of a request.
                String code = binding.twilioCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(PhoneCodeVerification_Activity.this, R.string.redeem_enter_code, Toast.LENGTH_SHORT).show();
                } else {
                    verify(code);
                }
            }
        });
    }

    private void verify(String code) {
        // A new dialog is built for each request and themed Holo Light through the wrapper;
        // because it cannot be cancelled by back or an outside tap, the user waits for a callback.
        pdia = new ProgressDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
        pdia.setMessage("Loading...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        PerkWalletAPIController.INSTANCE.postTwilioCodeVerification(getApplicationContext(), params, new OnRequestFinishedListener<Data>() {
            @Override
            public void onSuccess(@NonNull Data data, @Nullable String message) {
                // Both callbacks dismiss the dialog first, since nothing else can close it.
                Utils.dismissDialog(pdia);
                Intent accountInfo = new Intent(PhoneCodeVerification_Activity.this, RedeemAccountInfo_Activity.class);
                // Forwards the number this screen received, unchanged, to the account screen.
                accountInfo.putExtra("phone", getIntent().getStringExtra("phone"));
                startActivity(accountInfo);
                // RESULT_OK makes PhoneVerification_Activity finish too, so back from the account
                // screen skips both phone screens.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Data> response) {
                Utils.dismissDialog(pdia);
                // Falls back to the generic failure text when there is no response.
                Utils.handleAPIError(errorType, response != null ?
                        response.getMessage() : getString(R.string.activate_failure_text));
            }
        });
    }
}
