/*
 * Shows the settings screen: the app version, plus taps for log out, rating the app, terms,
 * privacy policy and feedback. onAttach keeps the application context, and onCreateView inflates
 * the layout, loads the shared preferences, fills in the version and registers this fragment as
 * the click listener. onClick finds the tapped row by comparing view references, logs two
 * analytics events, then acts. The three web pages open in PerkWallet_Webview_Activity only when a
 * network is available, and rating opens the store listing for this package.
 */
package com.obdarex.perkwallet.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.PerkWallet_Webview_Activity;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;

/**
 * Handles the taps of its own text rows through the single onClick method below.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    LinearLayout setting_inner_linearLayout;
    TextView txt_LogOut, txt_RateWallet, txt_AppVersionTxt, txt_TermsAndConditions, txt_developerOptions,
            txt_PrivacyPolicy, txt_SendUsFeedback;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressDialog pdia;
    Context context;
    WalletApplication appUtils;

    Dialog developer_ModeDialog;
    View v;
    UserLoginLogout userInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the application context rather than the activity.
        context = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((NavigationDrawer_Activity) getActivity()).updateTitle("Settings");
        // Inflated through data binding; only the root view is kept, and views are looked up by id
        // afterwards.
        v = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false).getRoot();
        userInfo = new UserLoginLogout(getActivity());

        // The application object is cast to WalletApplication so onClick can send _AppEvents
        // through it.
        appUtils = (WalletApplication) getActivity().getApplicationContext();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sharedPreferences.edit();

        setting_inner_linearLayout = (LinearLayout) v.findViewById(R.id.setting_inner_linearLayout);

        txt_LogOut = (TextView) v.findViewById(R.id.logOutTxt);
        txt_AppVersionTxt = (TextView) v.findViewById(R.id.appVersionTxt);
        txt_RateWallet = (TextView) v.findViewById(R.id.rateWallet);
        txt_TermsAndConditions = (TextView) v.findViewById(R.id.tAndCTxt);
        txt_PrivacyPolicy = (TextView) v.findViewById(R.id.privacyPolicyTxt);
        txt_SendUsFeedback = (TextView) v.findViewById(R.id.sendUsFeedbackTxt);


        // Get application's version
        try {
            // Shows the installed versionName with a "v" prefix, e.g. "1.2" gives "v1.2"; if the
            // package lookup fails the label keeps its layout text.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            txt_AppVersionTxt.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Five rows route their taps to onClick.
        txt_LogOut.setOnClickListener(this);
        txt_RateWallet.setOnClickListener(this);
        txt_TermsAndConditions.setOnClickListener(this);
        txt_PrivacyPolicy.setOnClickListener(this);
        txt_SendUsFeedback.setOnClickListener(this);

        return v;
    }


    @Override
    public void onClick(View view) {

        if (view == txt_LogOut) {
            appUtils._AppEvents("Android-Settings-Log-Out-Tap");
            Utils.fireEvent("Settings - Log Out Tap");
            // Logs out only when a stored access token exists; a missing key falls back to "",
            // which counts the same as no token.
            if (Utils.sharedPreferences.getString("prefAccess_token", "").length() > 0)
                ((NavigationDrawer_Activity) getActivity()).userInfo.logoutUser();
        }

        if (view == txt_TermsAndConditions) {
            appUtils._AppEvents("Android-Settings-Terms-Tap");
            Utils.fireEvent("Settings - Terms Tap");
            // Without a connection the page is not opened and a toast explains why.
            if (Utils.isNetworkAvailable()) {
                Intent termAndCondition = new Intent(getActivity(), PerkWallet_Webview_Activity.class);
                // The web view activity reads the page to load from the "url" extra and its
                // heading from the "title" extra.
                termAndCondition.putExtra("url", APIConstants.TERMS_AND_CONDITIONS_URL);
                termAndCondition.putExtra("title", "Terms and Conditions");
                startActivity(termAndCondition);
                // The slide transition has to come right after startActivity to apply to the
                // screen just launched.
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_LONG).show();
            }
        }

        if (view == txt_PrivacyPolicy) {
            appUtils._AppEvents("Android-Settings-Privacy-Policy-Tap");
            Utils.fireEvent("Settings - Privacy Policy Tap");
            if (Utils.isNetworkAvailable()) {
                Intent privacyPolicy = new Intent(getActivity(), PerkWallet_Webview_Activity.class);
                privacyPolicy.putExtra("url", APIConstants.PRIVACY_POLICY_URL);
                privacyPolicy.putExtra("title", "Privacy Policy");
                startActivity(privacyPolicy);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_LONG).show();
            }

        }

        if (view == txt_SendUsFeedback) {
            appUtils._AppEvents("Android-Settings-Feedback-Tap");
            Utils.fireEvent("Settings - Feedback Tap");
            if (Utils.isNetworkAvailable()) {
                Intent feedback = new Intent(getActivity(), PerkWallet_Webview_Activity.class);
                // The feedback form address is written here in full, while the other pages take
                // theirs from APIConstants.
                feedback.putExtra("url", "https://support.rewards-app.example/hc/en-us/requests/new");
                feedback.putExtra("title", "Send us Feedback");
                startActivity(feedback);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_LONG).show();
            }
        }

        if (view == txt_RateWallet) {
            appUtils._AppEvents("Android-Settings-Rate-Perk-Wallet-Tap");
            Utils.fireEvent("Settings - Rate Tap");
            // The store link is built from this app's package name, so it always points at this
            // app's listing.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // When no installed app handles the store link, startActivity throws
            // ActivityNotFoundException, and a short toast is shown instead.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity().getApplicationContext(), "Unable to find PlayStore app", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
