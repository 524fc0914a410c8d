/*
 * Routes the user from the screen before the wallet to email log-in, Facebook log-in or sign-up.
 * onCreate reads the mode extra, inflates one of two layouts and wires its buttons to the shared
 * onClick, which dispatches on view id. Switching mode never changes this instance: openInMode
 * starts a fresh copy with the other extra and finishes this one, and the back key does the same
 * from the form. The UserLoginLogout helper made in onCreate handles both the form submit and the
 * Facebook flow, whose result comes back through onActivityResult.
 */
package com.obdarex.perkwallet.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obdarex.perkwallet.adapters.WalkthroughViewPagerAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;

/**
 * The screen before the wallet. The "loginMode" extra picks how it opens: false (the default) shows
 * the walkthrough pages with the sign-up, log-in and Facebook entries; true shows the email log-in
 * form. Each mode is its own instance, as Signup_Activity's back and log-in links also start one.
 */
public class Walkthrough_LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The instance whose callback manager receives the Facebook result in onActivityResult.
     */
    private UserLoginLogout userLogin;
    /**
     * Set once in onCreate from the extra; onBackPressed reads it to choose between returning to
     * the walkthrough and leaving.
     */
    private boolean loginMode;
    /**
     * Bound only in log-in mode and null in walkthrough mode, so only the form's log-in button may
     * pass them on.
     */
    private EditText mEmail, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means false, so a plain start of this activity shows the walkthrough.
        loginMode = getIntent().getBooleanExtra("loginMode", false);
        // Made before either layout so that both modes' Facebook buttons and onActivityResult can
        // use it.
        userLogin = new UserLoginLogout(Walkthrough_LoginActivity.this);

        if (loginMode) {
            // The binding returned here is not kept; the form's views are looked up by id below.
            DataBindingUtil.setContentView(this, R.layout.login_activity);
            mEmail = (EditText) findViewById(R.id.login_email);
            mPassword = (EditText) findViewById(R.id.login_password);
            findViewById(R.id.login_button).setOnClickListener(this);
            findViewById(R.id.login_facebook).setOnClickListener(this);
            findViewById(R.id.login_signup).setOnClickListener(this);
        } else {
            DataBindingUtil.setContentView(this, R.layout.walkthrough_activity);
            ViewPager pager = (ViewPager) findViewById(R.id.walkthrough_pager);
            // The walkthrough pages come from the adapter, which is given the support fragment
            // manager.
            pager.setAdapter(new WalkthroughViewPagerAdapter(getSupportFragmentManager()));
            findViewById(R.id.entry_facebook).setOnClickListener(this);
            findViewById(R.id.entry_signup).setOnClickListener(this);
            findViewById(R.id.entry_login).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both layouts share this listener, so ids from either mode are checked here; an id from
        // neither does nothing.
        int id = v.getId();
        if (id == R.id.login_button) {
            userLogin.loginButtonOnClick(mEmail, mPassword);
        } else if (id == R.id.login_facebook || id == R.id.entry_facebook) {
            // The network check comes first so the Facebook flow is not started offline; the user
            // gets a short toast instead.
            if (Utils.isNetworkAvailable()) {
                userLogin.loginWithFacebook();
            } else {
                Toast.makeText(getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.login_signup || id == R.id.entry_signup) {
            // finish removes this screen from the back stack, so the sign-up screen replaces it;
            // the slide-left pair animates the swap.
            startActivity(new Intent(this, Signup_Activity.class));
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            finish();
        } else if (id == R.id.entry_login) {
            // Opens a new instance in form mode rather than swapping layouts in place.
            openInMode(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on, whatever its request code; the helper's callback manager decides
        // whether it belongs to the Facebook log-in.
        userLogin.facebookLoginSuccessful(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back from the log-in form returns to the walkthrough; from the walkthrough it leaves.
        if (loginMode) {
            openInMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The parameter shadows the field: it is the mode of the new instance, not of this one.
     * Example: back from the form calls openInMode(false), which starts the walkthrough with the
     * right-slide pair.
     */
    private void openInMode(boolean loginMode) {
        Intent intent = new Intent(this, Walkthrough_LoginActivity.class);
        intent.putExtra("loginMode", loginMode);
        startActivity(intent);
        // Going forward to the form slides left and going back to the walkthrough slides right;
        // overridePendingTransition must follow startActivity to take effect.
        overridePendingTransition(loginMode ? R.anim.slide_left_in : R.anim.slide_right_in,
                loginMode ? R.anim.slide_left_out : R.anim.slide_right_out);
        // Finishing keeps only one instance of this screen alive at a time.
        finish();
    }
}
