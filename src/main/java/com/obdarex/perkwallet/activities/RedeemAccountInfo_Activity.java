/*
 * Collects and checks the delivery address for a redemption, posts it, and moves on to the
 * confirmation screen. onCreate fills the spinners and then the fields from the extras. A submit
 * tap runs onClick's checks, copies the trimmed values into StringConstants' static fields, and
 * calls redeem(). redeem() builds the request from those fields plus the email field. On success
 * the stored balance is updated, a refresh starts, RedeemCardOrderDetails_Activity opens with the
 * redemption's details and this screen finishes; on failure only the dialog closes and the error
 * is reported. StringConstants.redeemID must already hold the reward uuid before submit.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.RedeemAccountInfoBinding;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.PostRedemptionData;
import com.obdarex.perkwallet.utils.PerkWalletEvents;
import com.obdarex.perkwallet.utils.UserInfoAsync;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The delivery details of a redemption, prefilled from the extras (firstName, lastName, address,
 * address2, city, state, zip, country, phone, email). Submitting redeems StringConstants.redeemID
 * and shows the order confirmation.
 */
public class RedeemAccountInfo_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before any listener is set, so onClick, isUS and the spinner callback
     * can always read it.
     */
    RedeemAccountInfoBinding binding;
    /**
     * A new dialog is made on each redeem(), and both request callbacks dismiss it.
     */
    ProgressDialog pdia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.redeem_account_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.POINTS);
        Utils.setLabelAsToolbarTitle(this, toolbar);
        ((WalletApplication) getApplicationContext())._AppEvents(PerkWalletEvents.EVENT_REWARDS_ACCOUNT_DETAILS);

        // The adapters must be set before the prefill below, because select() searches the
        // spinner's items and an empty spinner matches nothing.
        setAdapter(binding.spinnerCountry, R.array.redeem_countries);
        setAdapter(binding.spinnerUsStates, R.array.redeem_us_states);
        // Hides the state spinner whenever the selected country is not the US; the selection made
        // by select() below also reaches this listener.
        binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // States are listed for the US only.
                binding.spinnerUsStates.setVisibility(isUS() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A missing extra comes back null, which leaves that field empty; select() ignores a null
        // value.
        Intent intent = getIntent();
        binding.redeemFirstName.setText(intent.getStringExtra("firstName"));
        binding.redeemLastName.setText(intent.getStringExtra("lastName"));
        binding.redeemStreetAddress.setText(intent.getStringExtra("address"));
        binding.redeemStreetAddress2.setText(intent.getStringExtra("address2"));
        binding.redeemCity.setText(intent.getStringExtra("city"));
        binding.redeemZipcode.setText(intent.getStringExtra("zip"));
        binding.redeemPhoneNumber.setText(intent.getStringExtra("phone"));
        binding.redeemEmailID.setText(intent.getStringExtra("email"));
        select(binding.spinnerCountry, intent.getStringExtra("country"));
        select(binding.spinnerUsStates, intent.getStringExtra("state"));

        binding.redeemSubmit.setOnClickListener(this);
        binding.redeemCancel.setOnClickListener(this);
    }

    private void setAdapter(Spinner spinner, int entries) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, entries, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Picks the entry whose text equals value, ignoring case, so "us" selects an entry "US". With
     * no match the spinner keeps its current selection. If several entries match, the last one
     * wins, because the loop does not stop at a match.
     */
    private static void select(Spinner spinner, String value) {
        for (int i = 0; value != null && i < spinner.getCount(); i++) {
            if (value.equalsIgnoreCase(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
            }
        }
    }

    /**
     * Compares against the enum constant's exact name, so the countries array must spell it the
     * same way, case included. The country spinner must have a selected item.
     */
    private boolean isUS() {
        return Utils.Country.US.name().equals(binding.spinnerCountry.getSelectedItem().toString());
    }

    /**
     * Because of the trim, a field holding only spaces counts as empty in onClick and is sent
     * without its outer spaces.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.redeemCancel) {
            finish();
            return;
        }
        EditText[] required = {binding.redeemFirstName, binding.redeemLastName, binding.redeemEmailID,
                binding.redeemPhoneNumber, binding.redeemStreetAddress, binding.redeemCity, binding.redeemZipcode};
        for (EditText field : required) {
            if (TextUtils.isEmpty(text(field))) {
                field.requestFocus();
                Toast.makeText(this, R.string.redeem_required_fields, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The zip check follows the rules Utils.isZipCodeValid applies to the selected country.
        String country = binding.spinnerCountry.getSelectedItem().toString();
        if (!Utils.isZipCodeValid(country, text(binding.redeemZipcode))) {
            binding.redeemZipcode.requestFocus();
            Toast.makeText(this, R.string.redeem_invalid_zip, Toast.LENGTH_SHORT).show();
            return;
        }
        // These static fields outlive this screen, and redeem() reads them. The email is not
        // stored here; redeem() reads it from its field.
        StringConstants._cardFirstName = text(binding.redeemFirstName);
        StringConstants._cardLastName = text(binding.redeemLastName);
        StringConstants._cardAddressStreet = text(binding.redeemStreetAddress);
        StringConstants._cardAddressStreet2 = text(binding.redeemStreetAddress2);
        StringConstants._cardAddressCity = text(binding.redeemCity);
        // A non-US country sends an empty state, even though the hidden spinner still has a
        // selection.
        StringConstants._cardAddressState = isUS() ? binding.spinnerUsStates.getSelectedItem().toString() : "";
        StringConstants._cardCountry = country;
        StringConstants._cardZipNumber = text(binding.redeemZipcode);
        StringConstants._cardPhone = text(binding.redeemPhoneNumber);
        redeem();
    }

    private void redeem() {
        // The themed wrapper gives the dialog the Holo Light look. Because the dialog cannot be
        // cancelled, the form stays blocked until a callback dismisses it.
        pdia = new ProgressDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
        pdia.setMessage("Loading...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        Map<String, String> params = new HashMap<>();
        params.put("reward_uuid", StringConstants.redeemID);
        params.put("first_name", StringConstants._cardFirstName);
        params.put("last_name", StringConstants._cardLastName);
        params.put("email", text(binding.redeemEmailID));
        params.put("phone", StringConstants._cardPhone);
        params.put("address", StringConstants._cardAddressStreet);
        params.put("address2", StringConstants._cardAddressStreet2);
        params.put("city", StringConstants._cardAddressCity);
        params.put("state", StringConstants._cardAddressState);
        params.put("zip", StringConstants._cardZipNumber);
        params.put("country", StringConstants._cardCountry);
        PerkWalletAPIController.INSTANCE.postRedemptions(getApplicationContext(), params, new OnRequestFinishedListener<PostRedemptionData>() {
            @Override
            public void onSuccess(@NonNull PostRedemptionData data, @Nullable String message) {
                Utils.dismissDialog(pdia);
                // The redemption uuid is kept statically as the order id for later screens.
                StringConstants._orderID = data.getRedemptionUuid();
                if (data.getUpdatedPoints() != null) {
                    // Stored as a string under the key that RewardDetail_Activity and
                    // RewardCalculateLess_Activity parse as a long. A null balance leaves the
                    // stored value unchanged.
                    Utils.editor.putString("perkAvailableCurrency", String.valueOf(data.getUpdatedPoints()));
                    Utils.editor.commit();
                }
                // Refreshes the stored points and tells the toolbars.
                new UserInfoAsync(getApplicationContext()).executeOnExecutor(null);

                Intent orderDetails = new Intent(RedeemAccountInfo_Activity.this, RedeemCardOrderDetails_Activity.class);
                orderDetails.putExtra("reward_title", data.getRewardTitle());
                orderDetails.putExtra("redemption_uuid", data.getRedemptionUuid());
                orderDetails.putExtra("fulfillment_dt", data.getFulfillmentDt());
                // Sends 0 when the server gave no balance, the same default the confirmation
                // screen uses when it reads the extra.
                orderDetails.putExtra("updated_points", data.getUpdatedPoints() != null ? data.getUpdatedPoints() : 0L);
                startActivity(orderDetails);
                // Finishing takes the submitted form off the back stack, so back from the
                // confirmation does not return to it.
                finish();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PostRedemptionData> response) {
                Utils.dismissDialog(pdia);
                // Without a response body, the local failure text is used as the message.
                Utils.handleAPIError(errorType, response != null ?
                        response.getMessage() : getString(R.string.activate_failure_text));
            }
        });
    }
}
