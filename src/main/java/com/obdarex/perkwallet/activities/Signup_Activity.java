/*
 * Runs a sign-up screen that collects an email, a password, a gender and a date of birth, checks
 * them on the device, and hands the valid values to UserLoginLogout, which also receives the
 * Facebook login click and its result. onCreate looks up the views, wires the listeners, pre-fills
 * the date fields with today's date and clears mDOB, so a date counts as chosen only after
 * SelectDateFragment's callback writes it. Text watchers and touch listeners restyle each field as
 * the user edits. onSignupBtnClick is reached from the button or from the keyboard's Done action;
 * it runs the checks in order and either submits or shows a message for the first missing item.
 * The static date views and mDOB are the state shared between the activity and its static
 * date-picker fragment.
 */
package com.obdarex.perkwallet.activities;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;
import com.jalsafen.request.model.Gender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clicks on the Facebook button, the back button, the "already have an account" text, the sign-up
 * button and both terms views go to the shared onClick below. Every other view gets its own
 * anonymous listener in setClickListeners.
 */
public class Signup_Activity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Signup_Activity";
    private EditText mUsername, mPassword;
    private LinearLayout mEmailWrapper, mDateWrapper, mPasswordWrapper;
    private RelativeLayout mUsernameParentWrapper, mPasswordParentWrapper;
    private ImageButton mFacebookWrapper,ib_back_signup;
    private ImageView mUsernameCheckImg, mPasswordCheckImg, mMailImg, mPasswordImg;
    private TextView mAlreadyPerkAccountTxt, mSignupBtn, mMale, mFemale, terms,termsAndConditions;
    /**
     * -1 means no gender picked yet.
     */
    private int mSelectedGender = -1;
    /**
     * Codes that the male and female segment listeners store in mSelectedGender.
     */
    private final int MALE = 1, FEMALE = 2;
    /**
     * Static so that the static SelectDateFragment can set it. It holds the picked date as
     * dd-MMM-yyyy text and stays null until a date is picked, which is exactly what isDOBSelected
     * tests.
     */
    private static String mDOB;
    private Dialog forgot_password_dialog;
    /**
     * Static for the same reason as mDOB: the fragment writes the picked date into them. Each
     * onCreate reassigns them, so they point at the views of the most recently created instance.
     */
    static TextView mDay, mMonth, mYear;
    ProgressDialog pdia;
    private ProgressBar progress;
    private CallbackManager callbackManager;
    /**
     * Created in onCreate. It receives the validated sign-up values, the Facebook click and
     * Facebook results, and supplies the text pre-filled into mUsername.
     */
    private UserLoginLogout userLogin;

    SharedPreferences ptvPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The binding object is not kept; every view below is looked up by id instead.
        DataBindingUtil.setContentView(this, R.layout.activity_signup);

        userLogin = new UserLoginLogout(Signup_Activity.this);

        mMale = (TextView) findViewById(R.id.signup_male);
        mFemale = (TextView) findViewById(R.id.signup_female);
        mDateWrapper = (LinearLayout) findViewById(R.id.signup_date_wrapper);
        mDay = (TextView) findViewById(R.id.signup_day);
        mMonth = (TextView) findViewById(R.id.signup_month);
        mYear = (TextView) findViewById(R.id.signup_year);
        mAlreadyPerkAccountTxt = (TextView) findViewById(R.id.signup_bottom_perk_acc_txt);
        mUsername = (EditText) findViewById(R.id.signup_username);
        mPassword = (EditText) findViewById(R.id.signup_password);
        mSignupBtn = (TextView) findViewById(R.id.signup_create_account);
        mUsernameCheckImg = (ImageView) findViewById(R.id.signup_username_check);
        mPasswordCheckImg = (ImageView) findViewById(R.id.signup_password_check);
        mEmailWrapper = (LinearLayout) findViewById(R.id.username_wrapper);
        mPasswordWrapper = (LinearLayout) findViewById(R.id.password_wrapper);
        mUsernameParentWrapper = (RelativeLayout) findViewById(R.id.username_parent_wrapper);
        mPasswordParentWrapper = (RelativeLayout) findViewById(R.id.password_parent_wrapper);
        mMailImg = (ImageView) findViewById(R.id.signup_mail_img);
        mPasswordImg = (ImageView) findViewById(R.id.signup_pass_img);
        mFacebookWrapper = (ImageButton) findViewById(R.id.ib_fb_signup_wrapper);
        ib_back_signup = (ImageButton) findViewById(R.id.ib_back_signup);

        // Must come after the lookups above, because both calls dereference the view fields found
        // there.
        setGenderDefault();
        setClickListeners();

        // Pre-fill the date fields with today's date; no date is picked yet on this screen.
        mDOB = null;
        // mDOB is static and survives earlier instances, so the reset above forces a fresh pick on
        // every new screen even though the fields show a date.
        Calendar cal = Calendar.getInstance();
        // Locale.ENGLISH keeps the month abbreviation the same whatever the device language. The
        // formatted text splits on '-' into month text, day and year, the order used by the three
        // assignments below and later parsed back by showDateFragment.
        SimpleDateFormat format1 = new SimpleDateFormat("MMM-dd-yyyy",Locale.ENGLISH);
        String formatted = format1.format(cal.getTime());
        Log.d("TAG", "onCreate: "+formatted);
        String[] parts = formatted.split("-");
        mMonth.setText(parts[0]);
        mDay.setText(parts[1]);
        mYear.setText(parts[2]);

        termsAndConditions = (TextView) findViewById(R.id.signup_terms);
        termsAndConditions.setOnClickListener(this);

        terms = (TextView) findViewById(R.id.signup_tc);
        terms.setOnClickListener(this);

        mUsername.setError(null);
        mPassword.setError(null);

        // The username watcher is already registered by setClickListeners, so this pre-fill
        // immediately runs its styling and picks the check icon.
        mUsername.setText(userLogin.getDefaultEmail());

        mMailImg.setColorFilter(getResources().getColor(R.color.slate_green));
        mPasswordImg.setColorFilter(getResources().getColor(R.color.slate_green));


    }

    /**
     * Gives both segments the unselected look, which matches mSelectedGender starting at -1.
     */
    private void setGenderDefault() {
        mFemale.setTextColor(getResources().getColor(R.color.hint_text_color));
        mMale.setTextColor(getResources().getColor(R.color.hint_text_color));
        mFemale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_right));
        mMale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_left));
    }

    /**
     * Highlights the male segment with white text and the selected drawable, and resets the female
     * one, so only one segment ever looks chosen. setFemaleBackground mirrors this.
     */
    private void setMaleBackground() {
        mMale.setTextColor(getResources().getColor(R.color.white));
        mFemale.setTextColor(getResources().getColor(R.color.hint_text_color));
        mMale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_selected_left));
        mFemale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_right));
    }

    private void setFemaleBackground() {
        mFemale.setTextColor(getResources().getColor(R.color.white));
        mMale.setTextColor(getResources().getColor(R.color.hint_text_color));
        mFemale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_selected_right));
        mMale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_left));
    }

    /**
     * Turns the three displayed date texts back into numbers, so the picker opens at the shown
     * date: today before any pick, the last pick afterwards. The month is passed where
     * DatePickerDialog expects a zero-based month. A day text of "07" parses to 7.
     */
    private void showDateFragment() {
        Bundle dateBundle = new Bundle();

        dateBundle.putInt("day", Integer.parseInt(mDay.getText().toString()));
        dateBundle.putInt("month", Utils.getMonth(mMonth.getText().toString()));
        dateBundle.putInt("year", Integer.parseInt(mYear.getText().toString()));
        // The values go in as fragment arguments rather than constructor parameters, so a fragment
        // the framework re-creates still has them.
        DialogFragment date_picker = new SelectDateFragment();
        date_picker.setArguments(dateBundle);
        date_picker.show(getSupportFragmentManager(), "DatePicker");
    }

    /**
     * Attaches the listeners for links, buttons, the gender segments, the date row, the IME
     * action, the clear icons, touch restyling and the live text checks.
     */
    private void setClickListeners() {
        TextView perkRewardsLink = (TextView) findViewById(R.id.signup_perk_rewards);
        TextView aboutPerk = (TextView) findViewById(R.id.signup_about_perk);

        perkRewardsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app web view, passing the page address and title as the "url" and
                // "title" extras. The about link below does the same.
                Intent intent = new Intent(getApplicationContext(), PerkWallet_Webview_Activity.class);
                intent.putExtra("url", "https://acme.example/rewards/mobile");
                intent.putExtra("title", "Acme Rewards");
                startActivity(intent);
            }
        });

        aboutPerk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PerkWallet_Webview_Activity.class);
                intent.putExtra("url", "https://acme.example/about");
                intent.putExtra("title", "About Acme");
                startActivity(intent);
            }
        });
        // These four views are routed to this activity's onClick.
        ib_back_signup.setOnClickListener(this);
        mAlreadyPerkAccountTxt.setOnClickListener(this);
        mSignupBtn.setOnClickListener(this);
        mFacebookWrapper.setOnClickListener(this);

        // Each tap records the code and restyles both segments, so the user can switch between
        // them freely.
        mMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = MALE;
                setMaleBackground();
            }
        });

        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = FEMALE;
                setFemaleBackground();
            }
        });
        // A tap anywhere in the date row opens the picker, not only on the individual fields.
        mDateWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFragment();
            }
        });

        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only Done submits, and it returns true to consume the action. Any other action
                // returns false and keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSignupBtnClick();
                    handled = true;
                }
                return handled;
            }
        });

        mUsernameCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username icon clears the field only when it has text, whether it is showing
                // the tick or the erase image. The password icon below clears the field
                // unconditionally.
                if (mUsername.length() > 0) {
                    clearUsername();
                }
            }
        });
        mPasswordCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPassword();
            }
        });

        // Touching a field drops any red error styling back to neutral. Returning false lets the
        // EditText still handle the touch for focus and cursor placement.
        mUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mUsernameParentWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mUsernameCheckImg.setVisibility(View.INVISIBLE);
                // The icon is hidden first and then shown as the erase image when text exists, so
                // a green tick turns back into erase on touch.
                if (mUsername.length() > 0) {
                    mUsernameCheckImg.setVisibility(View.VISIBLE);
                    mUsernameCheckImg.setImageResource(R.drawable.x_erase);
                }
                mUsernameCheckImg.setColorFilter(getResources().getColor(R.color.slate_green));
                mUsername.setTextColor(getResources().getColor(R.color.charcoal_grey));
                mUsername.setHintTextColor(getResources().getColor(R.color.hint_text_color));
                mMailImg.setColorFilter(getResources().getColor(R.color.slate_green));
                return false;
            }
        });
        mPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mPasswordParentWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mPasswordCheckImg.setVisibility(View.INVISIBLE);
                if (mPassword.length() > 0) {
                    mPasswordCheckImg.setVisibility(View.VISIBLE);
                    mPasswordCheckImg.setImageResource(R.drawable.x_erase);
                }
                mPasswordCheckImg.setColorFilter(getResources().getColor(R.color.slate_green));
                mPassword.setTextColor(getResources().getColor(R.color.charcoal_grey));
                mPassword.setHintTextColor(getResources().getColor(R.color.hint_text_color));
                mPasswordImg.setColorFilter(getResources().getColor(R.color.slate_green));
                return false;
            }
        });
        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit clears error styling and then picks the icon. Trimmed empty text, for
                // example only spaces, hides it. A trimmed valid email shows the tick tinted
                // shamrock green. Anything else shows the erase image.
                String mUsernameTyped = s.toString();
                mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mUsernameParentWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mUsernameCheckImg.setColorFilter(getResources().getColor(R.color.slate_green));
                mUsername.setTextColor(getResources().getColor(R.color.slate_green));
                mUsername.setHintTextColor(getResources().getColor(R.color.hint_text_color));
                mMailImg.setColorFilter(getResources().getColor(R.color.slate_green));
                if (mUsernameTyped.trim().length() > 0) {
                    mUsernameCheckImg.setVisibility(View.VISIBLE);
                    if (Utils.isEmailValid(mUsernameTyped.trim())) {
                        mUsernameCheckImg.setColorFilter(getResources().getColor(R.color.shamrock_green));
                        mUsernameCheckImg.setImageResource(R.drawable.correct);
                    } else {
                        mUsernameCheckImg.setImageResource(R.drawable.x_erase);
                    }
                } else {
                    mUsernameCheckImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed before the length test, so spaces alone hide the icon. The
                // password never gets a tick here; its length is only judged on submit.
                String mPasswordTyped = s.toString().trim();
                mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mPasswordParentWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_bg_btn));
                mPasswordCheckImg.setColorFilter(getResources().getColor(R.color.slate_green));
                mPassword.setTextColor(getResources().getColor(R.color.slate_green));
                mPassword.setHintTextColor(getResources().getColor(R.color.hint_text_color));
                mPasswordImg.setColorFilter(getResources().getColor(R.color.slate_green));
                if (mPasswordTyped.length() > 0) {
                    mPasswordCheckImg.setVisibility(View.VISIBLE);
                    mPasswordCheckImg.setImageResource(R.drawable.x_erase);
                } else {
                    mPasswordCheckImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Setting empty text also fires the watcher, which hides the icon again for empty input.
     */
    private void clearPassword() {
        mPasswordCheckImg.setVisibility(View.INVISIBLE);
        mPassword.setText("");
    }

    private void clearUsername() {
        mUsernameCheckImg.setVisibility(View.INVISIBLE);
        mUsername.setText("");
    }

    /**
     * Static, so the framework can re-create it without an activity instance. It reaches the
     * activity's views and mDOB only through the static fields.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int year, month, day;

            final Calendar calendar = Calendar.getInstance();
            // Arguments come from showDateFragment. Without them the picker starts at the current
            // date.
            if (getArguments() != null) {
                year = getArguments().getInt("year");
                month = getArguments().getInt("month");
                day = getArguments().getInt("day");
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
            // The fragment itself is the date-set listener, and the selected date arrives in
            // onDateSet.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog, this, year, month, day);

            // No birth dates in the future
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, so picking March gives monthOfYear 2, and 3 is
            // passed on for the dd/MM/yyyy string.
            populateSetDate(year, monthOfYear + 1, dayOfMonth);
        }

        /**
         * Builds "d/M/yyyy" text, parses it with dd/MM/yyyy and reformats it as dd-MMM-yyyy. For
         * example, day 7 of month 3 becomes "07-Mar-" plus the year. Splitting on '-' yields day,
         * month text and year, an order unlike onCreate's, so the indices below differ.
         */
        public void populateSetDate(int year, int month, int dayOfMonth) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            String dob = dayOfMonth + "/" + month + "/" + year;
            Date theDob = null;
            try {
                theDob = sdf.parse(dob);
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
            String leDob = displayFormat.format(theDob);
            Log.d("TAG", leDob);
            String[] dateParts = leDob.split("-");
            mMonth.setText(dateParts[1]);
            mDay.setText(dateParts[0]);
            mYear.setText(dateParts[2]);

            // White text on a grey background marks the date as picked, which differs from the
            // pre-filled look.
            mMonth.setTextColor(getResources().getColor(R.color.white));
            mDay.setTextColor(getResources().getColor(R.color.white));
            mYear.setTextColor(getResources().getColor(R.color.white));

            mMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey));
            mDay.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey));
            mYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey));
            // Setting mDOB is what lets isDOBSelected pass on the next submit.
            mDOB = leDob;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The Facebook path starts only when Utils reports a
        // network connection; otherwise a toast is shown.
        if (v == mFacebookWrapper) {
            if (Utils.isNetworkAvailable()) {
                userLogin.loginWithFacebook();
            } else {
                Toast.makeText(getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_SHORT).show();
            }
        } else if (v == ib_back_signup) {
            goBack(false);
        } else if (v == mAlreadyPerkAccountTxt) {
            goBack(true);
        } else if (v == mSignupBtn) {
            onSignupBtnClick();
        }else if(v == termsAndConditions||v==terms){
            Intent intent=new Intent(this,PerkWallet_Webview_Activity.class);
            intent.putExtra("url", APIConstants.TERMS_AND_CONDITIONS_URL);
            intent.putExtra("title","Terms & Conditions");
            startActivity(intent);
        }
    }

    /**
     * Hides the keyboard, then checks both fields without stopping early, so an invalid email and
     * a short password are both marked at once. An empty field still gets red text, a red hint and
     * a red background. The red erase icon appears only when the field has text.
     */
    private boolean isUsernameAndPasswordProper() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
        String mEmail = mUsername.getText().toString().trim();
        String mPass = mPassword.getText().toString().trim();
        boolean emailOk = false, passWordOk = false;
        if (mEmail.length() > 0 && Utils.isEmailValid(mEmail)) {
            emailOk = true;
        } else {
            if (mEmail.length() > 0) {
                mUsernameCheckImg.setImageResource(R.drawable.erase_red);
                mUsernameCheckImg.setColorFilter(getResources().getColor(R.color.error_red));
            }
            mUsername.setTextColor(getResources().getColor(R.color.tomato));
            mUsername.setHintTextColor(getResources().getColor(R.color.tomato));
            mMailImg.setColorFilter(getResources().getColor(R.color.error_red));
            mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_btn));
            mUsernameParentWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_btn));

            // Shake the field to signal invalid input
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mUsernameParentWrapper, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            objectAnimator.setDuration(500).start();

            // A second shake on the inner wrapper with slightly smaller offsets; both 500 ms
            // animations start together.
            ObjectAnimator o = ObjectAnimator.ofFloat(mEmailWrapper, "translationX", 0f, 24f, -24f, 24f, -24f, 14f, -14f, 5f, -5f, 0f);
            o.setDuration(500).start();
        }
        // The trimmed password must be at least 8 characters long; 7 fails.
        if (mPass.length() > 7) {
            passWordOk = true;
        } else {
            if (mPass.length() > 0) {
                mPasswordCheckImg.setImageResource(R.drawable.erase_red);
                mPasswordCheckImg.setColorFilter(getResources().getColor(R.color.error_red));
            }
            mPassword.setTextColor(getResources().getColor(R.color.tomato));
            mPassword.setHintTextColor(getResources().getColor(R.color.tomato));
            mPasswordImg.setColorFilter(getResources().getColor(R.color.error_red));
            mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_btn));
            mPasswordParentWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_btn));

            // Shakes both password containers the same way the email ones shake.
            ObjectAnimator o = ObjectAnimator.ofFloat(mPasswordParentWrapper, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            o.setDuration(500).start();

            ObjectAnimator o2 = ObjectAnimator.ofFloat(mPasswordWrapper, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            o2.setDuration(500).start();
        }
        return emailOk && passWordOk;
    }

    private boolean isGenderSelected() {
        // True once either segment has been tapped.
        return mSelectedGender == -1 ? false : true;
    }

    private boolean isDOBSelected() {
        return mDOB == null ? false : true;
    }

    /**
     * Builds the birth date from the three fields and today from a fresh MMM-dd-yyyy string. Both
     * use the deprecated Date(year, month, day) constructor, which offsets the year by 1900, but
     * both dates take the same offset, so the year difference is unchanged. Returning diff > 12
     * means 13 or more whole years.
     */
    private boolean isAgeGreaterThan13() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
        String formatted = format1.format(cal.getTime());
        String[] parts = formatted.split("-");
        return ((getDiffYears(new Date(Integer.valueOf(mYear.getText().toString()),
                Utils.getMonth(mMonth.getText().toString()),
                Integer.valueOf(mDay.getText().toString())), new Date(Integer.valueOf(parts[2]),
                Utils.getMonth(parts[0]),
                Integer.valueOf(parts[1])))) > 12);
    }

    /**
     * Counts whole years from first to last. It takes the difference of the year fields and
     * subtracts one when last's month and day come before first's. For example, if first has month
     * 5 day 10 and last is 13 years later at month 5 day 9, the result is 13 - 1 = 12; at day 10
     * it is 13.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Uses a fresh Calendar in Locale.US so the fields are read from a standard Gregorian
     * calendar.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    private void onSignupBtnClick() {
        // && evaluates left to right and stops early. Gender, date and age are checked only after
        // the credentials pass, and isAgeGreaterThan13 runs only once mDOB is set.
        if (isUsernameAndPasswordProper() && isGenderSelected() && isDOBSelected() && isAgeGreaterThan13()) {
            // Only reached with mSelectedGender set to MALE or FEMALE. Any value other than MALE
            // maps to FEMALE.
            Gender gender = (mSelectedGender == MALE) ? Gender.MALE : Gender.FEMALE;
            // Rebuilds the date as year-month-day, adding one to turn the zero-based month into
            // the 1-based one yyyy-MM-dd expects. Day "07" with month index 2 gives the year plus
            // "-3-07", which the parser accepts despite the single-digit month. If a
            // ParseException occurs, date stays null and is passed on as null.
            String myDate = mYear.getText().toString() + "-" + (Utils.getMonth(mMonth.getText().toString()) + 1) + "-" + mDay.getText().toString();
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = sdf.parse(myDate);
                Log.d(TAG, "tempDate: " + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "date: " + myDate);
            // Passes the EditText views themselves rather than their text.
            userLogin.signupButtonOnClick(mUsername, mPassword, gender, date);
        } else {
            Log.d(TAG, "onSignupBtnClick: fields empty");
            // Credential failures produce no toast, only the field styling. Of gender, date and
            // age, only the first failing one gets a message, so the user sees one prompt at a
            // time.
            if (!isUsernameAndPasswordProper()) {
                Log.d(TAG, "onSignupBtnClick: invalid username");
            }
            if (isGenderSelected() == false) {
                showToast("Select your Gender");
                Log.d(TAG, "onSignupBtnClick: gender unset");
            } else if (isDOBSelected() == false) {
                Log.d(TAG, "onSignupBtnClick: invalid DOB");
                showToast("Enter Date of Birth");
            } else if (isAgeGreaterThan13() == false) {
                Log.d(TAG, "onSignupBtnClick: age less");
                showToast("You should be at least 13 years old");
            }

        }

    }

    private void showToast(String message) {
        // Skips the toast while the activity is finishing.
        if (isFinishing() != true) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to the Facebook handler; any other result code
        // stops after super.
        if (resultCode == RESULT_OK) {
            userLogin.facebookLoginSuccessful(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes to the walkthrough screen instead of just closing this one.
        goBack(false);
    }

    /**
     * loginMode is true from the "already have an account" text and false from the back paths.
     * finish removes this screen, so pressing back on the walkthrough does not return here. The
     * slide animation replaces the default transition.
     */
    private void goBack(boolean loginMode) {
        Intent intent = new Intent(this, Walkthrough_LoginActivity.class);
        intent.putExtra("loginMode", loginMode);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    private String FB_accessToken = "", FB_emailID = "";

}
