/*
 * Shows the account web page in a WebView, loaded by appending the stored access token to a fixed
 * URL, and only when a network is available. The stored user id, token and email are first copied
 * from preferences into StringConstants. Links clicked inside the page load in the same WebView,
 * except logout links, which open the login screen, finish the host activity and clear the stored
 * session. canGoBack and goBack expose the WebView's page history to callers.
 */
package com.obdarex.perkwallet.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.Walkthrough_LoginActivity;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;

public class MyAccount extends Fragment
	{
		String _myAccountURL = APIConstants.MY_ACCOUNT;
		WebView webview;
		View v;
		UserLoginLogout user;
		LinearLayout challengeCodeLayout;

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			((NavigationDrawer_Activity) getActivity()).updateTitle("My Account");

			v = inflater.inflate(R.layout.my_account_app_webview, container, false);

			user = new UserLoginLogout(getActivity());
			Utils.fireEvent("My Account Screen");

			webview = (WebView) v.findViewById(R.id.webView);
			challengeCodeLayout = (LinearLayout) v.findViewById(R.id.challengeCodeLayout);
			// The challenge-code section in the layout is always hidden on this screen.
			challengeCodeLayout.setVisibility(View.GONE);


			// Missing preferences default to empty strings, so with no stored token the URL is
			// loaded with nothing appended.
			StringConstants._loginUserID = Utils.sharedPreferences.getString("prefUserId", "");
			StringConstants._loginAccessToken = Utils.sharedPreferences.getString("prefAccess_token", "");
			StringConstants._emailID = Utils.sharedPreferences.getString("prefEmailId", "");


			if (Utils.isNetworkAvailable()) {

				webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

				webview.getSettings().setSupportZoom(true);
				webview.getSettings().setBuiltInZoomControls(true);
				webview.getSettings().setDisplayZoomControls(false);
				webview.getSettings().setLoadWithOverviewMode(true);
				webview.getSettings().setUseWideViewPort(true);

				// JavaScript, DOM storage and script-opened windows are enabled for the loaded
				// page.
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setDomStorageEnabled(true);
				webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


				getActivity().setProgressBarIndeterminateVisibility(true);
				getActivity().setProgressBarVisibility(true);


				webview.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Logout links send the user back to the login screen and clear the stored session
						if (url.contains("perklogout:") || url.equals("http://search.company.example/accounts/logout") || url.equals("http://search-dev.company.example/accounts/logout")) {
							Intent myIntent = new Intent(getActivity(), Walkthrough_LoginActivity.class);
							startActivity(myIntent);
							// finish() only schedules closing the activity, so the preference
							// clearing below still runs.
							getActivity().finish();

							user.logoutClearAllSP();

						} else {
							// Returning true after loading the URL here keeps every non-logout
							// navigation inside this WebView.
							view.loadUrl(url);
						}

						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {

					}


				});

				// With no network the page is never loaded and the view stays blank.
				webview.loadUrl(_myAccountURL + StringConstants._loginAccessToken);
			}
			return v;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Frees the WebView when its view is torn down.
			webview.destroy();
		}

		@Override
		public void onDetach() {
			super.onDetach();
		}

		public boolean canGoBack() {

			// Reports false when no WebView has been created, letting the caller handle back
			// itself.
			if (webview != null) return webview.canGoBack();
			return false;
		}

		public void goBack() {

			if (webview != null) webview.goBack();

		}
	}
