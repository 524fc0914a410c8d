/*
 * The user types a number, picks a country code from the phone_country_codes array, and taps
 * either the SMS button or the call button. Both buttons share onClick, which validates the number
 * and then calls requestCode. requestCode sends phone, country_code and method, and on success
 * opens PhoneCodeVerification_Activity for result with the same number. The code-entry screen
 * returns RESULT_OK only once the code was accepted, and onActivityResult then finishes this
 * screen. Any other result, such as pressing back, leaves this screen open so the user can ask for
 * a new code.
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
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.PhoneVerificationActivityBinding;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.utils.PerkWalletEvents;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a phone number and has a verification code sent to it by SMS or by a call; the code is
 * entered on PhoneCodeVerification_Activity. This screen closes once the code was accepted.
 */
public class PhoneVerification_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Ties the code-entry result to onActivityResult; results that arrive with any other request
     * code are ignored.
     */
    static final int REQUEST_CODE_ENTRY = 4000;

    PhoneVerificationActivityBinding binding;
    ProgressDialog pdia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.phone_verification_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.POINTS);
        Utils.setLabelAsToolbarTitle(this, toolbar);
        ((WalletApplication) getApplicationContext())._AppEvents(PerkWalletEvents.EVENT_REWARDS_VERIFICATION);

        // The spinner's entries come straight from the string array, so the values sent are
        // exactly its texts.
        ArrayAdapter<CharSequence> codes = ArrayAdapter.createFromResource(this, R.array.phone_country_codes,
                android.R.layout.simple_spinner_item);
        codes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCountryCode.setAdapter(codes);

        binding.smsCode.setOnClickListener(this);
        binding.callCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number is trimmed before the check, so surrounding spaces neither fail validation
        // nor reach the server.
        String phone = binding.phoneNumber.getText().toString().trim();
        if (!Utils.isPhoneNumberValid(phone)) {
            Toast.makeText(this, R.string.redeem_enter_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // The clicked view picks the method: the call button gives "call", and any other view,
        // which here can only be the SMS button, gives "sms".
        requestCode(phone, v == binding.callCode ? "call" : "sms");
    }

    /**
     * phone is final because the success callback reads it to pass it on.
     */
    private void requestCode(final String phone, String method) {
        pdia = new ProgressDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
        pdia.setMessage("Loading...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Sends the selected spinner text exactly as it appears in the array.
        params.put("country_code", binding.spinnerCountryCode.getSelectedItem().toString());
        params.put("method", method);
        PerkWalletAPIController.INSTANCE.getTwilioCode(getApplicationContext(), params, new OnRequestFinishedListener<Data>() {
            @Override
            public void onSuccess(@NonNull Data data, @Nullable String message) {
                Utils.dismissDialog(pdia);
                Intent codeEntry = new Intent(PhoneVerification_Activity.this, PhoneCodeVerification_Activity.class);
                codeEntry.putExtra("phone", phone);
                // This screen stays underneath the code entry, waiting for its result.
                startActivityForResult(codeEntry, REQUEST_CODE_ENTRY);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Data> response) {
                Utils.dismissDialog(pdia);
                Utils.handleAPIError(errorType, response != null ?
                        response.getMessage() : getString(R.string.activate_failure_text));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled code entry returns a different result code and keeps
        // this screen open for a new request.
        if (requestCode == REQUEST_CODE_ENTRY && resultCode == RESULT_OK) {
            finish();
        }
    }
}
