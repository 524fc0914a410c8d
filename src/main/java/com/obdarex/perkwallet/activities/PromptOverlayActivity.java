/*
 * Both values start as null and are set only by the picker callbacks: the date picker fills
 * birthday and its shown text, and the gender popup fills gender and its shown text. The submit
 * button only shows a toast until both are set; after that, submit() sends them. They are written
 * to Utils.editor and passed to Utils.passUserDataToCombre only after the server accepts them, so
 * a failure leaves the prefs untouched and the screen open for a retry. genderPopup and pdia are
 * replaced each time they are shown.
 */
package com.obdarex.perkwallet.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obdarex.perkwallet.adapters.GenderPopupAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.ActivityPromptOverlayBinding;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Asks a user whose birthday or gender is unknown (Utils.needsUserDobAndGenderInfo, request code
 * 3000) for both, stores them on the server and in the prefs, and hands them to the ad SDK. The
 * result is RESULT_OK once they are stored.
 */
public class PromptOverlayActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityPromptOverlayBinding binding;
    PopupWindow genderPopup;
    ProgressDialog pdia;
    /** yyyy-MM-dd, as the server takes it; null until picked. */
    String birthday;
    /** male or female; null until picked. */
    String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prompt_overlay);
        binding.promptOverlayDobWrapper.setOnClickListener(this);
        binding.promptOverlayGenderWrapper.setOnClickListener(this);
        binding.promptOverlaySubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, told apart by identity; a click on any other view does
        // nothing.
        if (v == binding.promptOverlayDobWrapper) {
            showDatePicker();
        } else if (v == binding.promptOverlayGenderWrapper) {
            showGenderPopup();
        } else if (v == binding.promptOverlaySubmit) {
            if (birthday == null || gender == null) {
                Toast.makeText(this, R.string.prompt_overlay_missing, Toast.LENGTH_SHORT).show();
            } else {
                submit();
            }
        }
    }

    private void showDatePicker() {
        // Today's date both opens the picker eighteen years back and serves as the upper bound set
        // below.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker gives a zero-based month and GregorianCalendar takes the same, so
                // month 0 maps to January with no shift.
                Calendar picked = new GregorianCalendar(year, month, dayOfMonth);
                // Locale.US keeps Western digits whatever the device locale, so the server always
                // gets a plain yyyy-MM-dd string.
                birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.getTime());
                // The shown text uses a separate dd-MMM-yyyy format with English month names; only
                // birthday is sent to the server.
                binding.promptOverlayDob.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // No birth dates in the future
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    private void showGenderPopup() {
        final GenderPopupAdapter adapter = new GenderPopupAdapter(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        // The popup is as wide as the wrapper so the list lines up under it, and the last argument
        // makes the popup focusable.
        genderPopup = new PopupWindow(list, binding.promptOverlayGenderWrapper.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label shown is the adapter's text as is, while the value sent is its
                // lowercase form; Locale.US keeps that lowercasing the same whatever the device
                // language.
                binding.promptOverlayGender.setText(adapter.getGender(position));
                gender = adapter.getGender(position).toLowerCase(Locale.US);
                // Closing the popup right after a pick means each opening yields at most one
                // choice.
                Utils.dismissPopup(genderPopup);
            }
        });
        genderPopup.showAsDropDown(binding.promptOverlayGenderWrapper);
    }

    private void submit() {
        // A blocking dialog that cannot be cancelled, so the user waits for one of the callbacks
        // below.
        pdia = new ProgressDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
        pdia.setMessage("Loading...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        params.put("birthday", birthday);
        // The returned PerkUser is not read; only success or failure matters here.
        PerkWalletAPIController.INSTANCE.updateUserInfo(getApplicationContext(), params, new OnRequestFinishedListener<PerkUser>() {
            @Override
            public void onSuccess(@NonNull PerkUser perkUser, @Nullable String message) {
                Utils.dismissDialog(pdia);
                // Prefs are written only after the server accepted the values, so a failed submit
                // leaves the stored birthday and gender as they were.
                Utils.editor.putString("birthday", birthday);
                Utils.editor.putString("gender", gender);
                Utils.editor.commit();
                Utils.passUserDataToCombre(PromptOverlayActivity.this, birthday, gender);
                // RESULT_OK is set only here, so the caller sees success only once both values
                // were stored; back or a failure leaves the default result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PerkUser> response) {
                Utils.dismissDialog(pdia);
                // Falls back to the generic failure text when there is no response.
                Utils.handleAPIError(errorType, response != null ?
                        response.getMessage() : getString(R.string.activate_failure_text));
            }
        });
    }
}
