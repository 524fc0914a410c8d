/*
 * Walks the screens from the launcher to the wallet against the server behind ApiServerRule: the
 * splash routing, the walkthrough and its log-in mode, sign-up checks, email log-in and Facebook
 * log-in. Nothing is navigated for real. Each step reads the intent a screen started, through
 * nextStarted or awaitStarted, and builds the next activity from it by hand. State passes through
 * the app's default SharedPreferences, which the screens write and the tests read back. Server
 * answers land asynchronously, so idleUntil polls until their effects show in the preferences or
 * on screen.
 */
package com.obdarex.perkwallet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.obdarex.perkwallet.adapters.WalkthroughViewPagerAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.utils.UserLoginLogout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** The screens before the wallet, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * This is the same default preferences file the screens write, so the test can seed
     * credentials and read back what was stored.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void launcherOpensTheWalletWhenSignedInAndTheWalkthroughOtherwise() {
        // The "URL" extra is passed in to check that the splash forwards it to the wallet.
        Intent fromWidget = new Intent(app, Splash_Activity.class).putExtra("URL", "perkwallet://");
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, fromWidget).setup().get();
        // With no stored credentials the splash opens the walkthrough and finishes itself.
        assertEquals(Walkthrough_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash also records the device maker, model and OS release in preferences.
        assertEquals(Build.MANUFACTURER, prefs.getString("device_manufacture", null));
        assertEquals(Build.MODEL, prefs.getString("device_model", null));
        assertEquals(Build.VERSION.RELEASE, prefs.getString("os_version", null));

        // A user id without a token is not signed in.
        prefs.edit().putString("prefUserId", "1001").commit();
        // A user id alone is not enough: the walkthrough opens again.
        Robolectric.buildActivity(Splash_Activity.class, fromWidget).setup();
        assertEquals(Walkthrough_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With both prefUserId and prefAccess_token stored, the splash opens the wallet and passes
        // on the same "URL" extra.
        prefs.edit().putString("prefAccess_token", "a1b2").commit();
        Robolectric.buildActivity(Splash_Activity.class, fromWidget).setup();
        Intent wallet = nextStarted();
        assertEquals(NavigationDrawer_Activity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("perkwallet://", wallet.getStringExtra("URL"));
    }

    @Test
    public void walkthroughShowsItsFourPagesAndOpensTheLogInFormAndSignUp() {
        Walkthrough_LoginActivity walkthrough = Robolectric.buildActivity(Walkthrough_LoginActivity.class).setup().get();
        // Without the loginMode extra, the activity shows the walkthrough layout: a pager of four
        // pages and no email field.
        ViewPager pager = walkthrough.findViewById(R.id.walkthrough_pager);
        assertTrue(pager.getAdapter() instanceof WalkthroughViewPagerAdapter);
        assertEquals(4, pager.getAdapter().getCount());
        assertNull(walkthrough.findViewById(R.id.login_email));

        // entry_login restarts this same activity with loginMode true and finishes the
        // walkthrough.
        walkthrough.findViewById(R.id.entry_login).performClick();
        Intent toLogIn = nextStarted();
        assertTrue(toLogIn.getBooleanExtra("loginMode", false));
        assertTrue(walkthrough.isFinishing());
        Walkthrough_LoginActivity login = Robolectric.buildActivity(Walkthrough_LoginActivity.class, toLogIn).setup().get();
        // In log-in mode the same activity uses the form layout, so the pager is absent.
        assertNull(login.findViewById(R.id.walkthrough_pager));

        login.findViewById(R.id.login_signup).performClick();
        Intent toSignUp = nextStarted();
        assertEquals(Signup_Activity.class.getName(), toSignUp.getComponent().getClassName());

        // Sign-up's back goes to the walkthrough, its "already have an account" to the log-in form.
        Signup_Activity signup = Robolectric.buildActivity(Signup_Activity.class, toSignUp).setup().get();
        signup.findViewById(R.id.ib_back_signup).performClick();
        // Back from sign-up starts the walkthrough without log-in mode, so the pager is present
        // again.
        Walkthrough_LoginActivity back = Robolectric.buildActivity(Walkthrough_LoginActivity.class, nextStarted()).setup().get();
        assertTrue(back.findViewById(R.id.walkthrough_pager) != null);
        // A fresh sign-up screen is built, since the first one already navigated away.
        signup = Robolectric.buildActivity(Signup_Activity.class, toSignUp).setup().get();
        signup.findViewById(R.id.signup_bottom_perk_acc_txt).performClick();
        Walkthrough_LoginActivity form = Robolectric.buildActivity(Walkthrough_LoginActivity.class, nextStarted()).setup().get();
        assertTrue(form.findViewById(R.id.login_email) != null);
    }

    @Test
    public void signUpRefusesAShortPasswordAndAnUnderAgeBirthDateThenOpensTheWallet() {
        Walkthrough_LoginActivity walkthrough = Robolectric.buildActivity(Walkthrough_LoginActivity.class).setup().get();
        walkthrough.findViewById(R.id.entry_signup).performClick();
        Signup_Activity signup = Robolectric.buildActivity(Signup_Activity.class, nextStarted()).setup().get();
        EditText password = signup.findViewById(R.id.signup_password);
        ((EditText) signup.findViewById(R.id.signup_username)).setText("ann@example.com");
        // A five-letter password is refused. The later ten-letter one passes.
        password.setText("short");
        signup.findViewById(R.id.signup_female).performClick();
        // A valid adult birth date is set first, so only the password can cause the first refusal.
        pickBirthDate(signup, 1990, Calendar.MARCH, 7);

        signup.findViewById(R.id.signup_create_account).performClick();
        // The refusal shows only as the password turning the tomato color: no toast and no
        // progress dialog, so no request went out.
        assertEquals(signup.getResources().getColor(R.color.tomato), password.getCurrentTextColor());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(progressShown());

        password.setText("longenough");
        // A birth date exactly ten years back is under the age of 13 and is refused with a toast.
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        pickBirthDate(signup, tenYearsAgo.get(Calendar.YEAR), tenYearsAgo.get(Calendar.MONTH), tenYearsAgo.get(Calendar.DAY_OF_MONTH));
        signup.findViewById(R.id.signup_create_account).performClick();
        assertEquals("You should be at least 13 years old", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShown());

        // Back to the adult date, the request is sent, shown by the progress dialog.
        pickBirthDate(signup, 1990, Calendar.MARCH, 7);
        signup.findViewById(R.id.signup_create_account).performClick();
        assertTrue(progressShown());
        // The confirm-your-email AlertDialog appears only after the server has answered the
        // sign-up.
        ApiServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Don't forget to confirm your email to unlock your points.",
                ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog opens the wallet and finishes sign-up.
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(NavigationDrawer_Activity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(signup.isFinishing());
        // The new member's points as the server holds them, written by UserInfoAsync.
        ApiServerRule.idleUntil(() -> "250".equals(prefs.getString("perkPendingCurrency", "")));
        assertEquals("0", prefs.getString("perkAvailableCurrency", ""));
        assertEquals("ann@example.com", prefs.getString("prefEmailId", ""));
        assertEquals("female", prefs.getString("gender", ""));
        // The zero-based Calendar.MARCH (2) comes back as month 03 in the stored year-month-day
        // string.
        assertEquals("1990-03-07", prefs.getString("birthday", ""));
    }

    @Test
    public void emailLogInShowsTheServerMessageThenOpensTheWalletWithTheServerPoints() {
        // The account is created with one password and the first attempt uses another, to show the
        // server's refusal text.
        server.signUp(app, "bo@example.com", "password1");
        server.state().setPoints("bo@example.com", 4321, 75);
        Walkthrough_LoginActivity login = Robolectric.buildActivity(Walkthrough_LoginActivity.class,
                new Intent(app, Walkthrough_LoginActivity.class).putExtra("loginMode", true)).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("bo@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("password2");

        login.findViewById(R.id.login_button).performClick();
        // The refusal arrives as a toast with the server's message, and no activity is started.
        ApiServerRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // On a device with the "perk" system service the member's tokens go out in a profile update
        // to the platform alone, which no app's receiver gets.
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("perk", new Object());
        ((EditText) login.findViewById(R.id.login_password)).setText("password1");
        // With the right password the wallet opens, the log-in screen finishes and the shared
        // progress dialog in UserLoginLogout is dismissed.
        login.findViewById(R.id.login_button).performClick();
        assertEquals(NavigationDrawer_Activity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(UserLoginLogout.pdia.isShowing());
        // Available points are written only after a later request, so the test waits for the 4321
        // set above.
        ApiServerRule.idleUntil(() -> "4321".equals(prefs.getString("perkAvailableCurrency", "")));
        // Running the main looper delivers any queued broadcasts before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> profileUpdates = shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "android.perk.PERK_PROFILE_UPDATED".equals(intent.getAction())).collect(Collectors.toList());
        assertFalse(profileUpdates.isEmpty());
        // Every profile-update broadcast names the "android" package, so none is addressed to an
        // app.
        assertTrue(profileUpdates.stream().allMatch(intent -> "android".equals(intent.getPackage())));
        assertEquals("75", prefs.getString("perkPendingCurrency", ""));
        // loginCheck records which way the member signed in: "usingEmail" here, "usingFacebook" in
        // the next test.
        assertEquals("usingEmail", prefs.getString("loginCheck", ""));
        assertFalse(prefs.getString("prefAccess_token", "").isEmpty());
        assertFalse(prefs.getString("prefUserId", "").isEmpty());
    }

    @Test
    public void facebookLogInResultSignsInThroughTheServer() throws Exception {
        Walkthrough_LoginActivity walkthrough = Robolectric.buildActivity(Walkthrough_LoginActivity.class).setup().get();
        // entry_facebook starts FacebookActivity for a result. The captured IntentForResult is
        // what the result is delivered against.
        walkthrough.findViewById(R.id.entry_facebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(walkthrough).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), nextStarted().getComponent().getClassName());

        // What FacebookActivity hands back on success: the SDK's token result for the request it got.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Builds a token for the app id the SDK is configured with, granting the email permission,
        // to stand in for a successful log-in.
        AccessToken token = new AccessToken("fb-token-7", FacebookSdk.getApplicationId(), "fb-user-7",
                Arrays.asList("email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Reflection reaches the SDK's own result factory, so the result has the exact form the
        // SDK's login handling reads back.
        Method createTokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        createTokenResult.setAccessible(true);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) createTokenResult.invoke(null, request, token));
        // Delivers the result to the walkthrough's onActivityResult as if FacebookActivity had
        // returned it.
        shadowOf(walkthrough).receiveResult(facebook.intent, Activity.RESULT_OK, result);

        // The Graph request for the email cannot reach Facebook; the app signs in with the token anyway.
        assertEquals(NavigationDrawer_Activity.class.getName(), awaitStarted().getComponent().getClassName());
        assertFalse(UserLoginLogout.pdia.isShowing());
        assertEquals("usingFacebook", prefs.getString("loginCheck", ""));
        assertFalse(prefs.getString("prefAccess_token", "").isEmpty());
        // A Facebook sign-in also creates a new member, who gets 250 pending points.
        ApiServerRule.idleUntil(() -> "250".equals(prefs.getString("perkPendingCurrency", "")));
    }

    private Intent nextStarted() {
        // Start requests may be posted to the main looper, so it is run first.
        // getNextStartedActivity consumes the intent, so successive calls return successive
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent awaitStarted() {
        // peekNextStartedActivity does not consume the intent, so polling with it leaves the
        // intent for the get that follows.
        ApiServerRule.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean progressShown() {
        // Checks every dialog shown so far, not only the latest, because a later dialog may have
        // replaced the progress dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ProgressDialog)
                return true;
        return false;
    }

    /** Picks the date through the screen's own date picker. */
    private static void pickBirthDate(Signup_Activity signup, int year, int month, int day) {
        // Clicking the date wrapper opens the picker. The looper is run so the dialog is shown
        // before it is read.
        signup.findViewById(R.id.signup_date_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button hands the date to the screen. The second idle lets the screen's
        // listener finish before the next step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
