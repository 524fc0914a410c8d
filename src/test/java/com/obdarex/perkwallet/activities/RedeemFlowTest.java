/*
 * Drives the gift card, Bitcoin and profile prompt screens by clicking views, while ApiServerRule
 * answers the network calls and keeps per-user state such as points and verification codes. Each
 * test logs in or authenticates through the app's own code, builds each screen from the intent the
 * previous screen started, and compares view text, toasts and dialogs with the server's records.
 * The helpers share one pattern: awaitStarted waits for the next started intent, and open checks
 * that intent's target before building that screen. Balances are read from the shared preference
 * "perkAvailableCurrency", which the app updates asynchronously, so tests wait on it with
 * idleUntil.
 */
package com.obdarex.perkwallet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.models.PostRedemptionData;
import com.obdarex.perkwallet.models.Redemption;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.server.ApiServerRule.Outcome;
import com.obdarex.perkwallet.utils.UserInfoAsync;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;
import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKUserData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The redeem screens, driven by clicks against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RedeemFlowTest {

    /**
     * Reward uuids the server's redemption records are compared against, to show which reward a
     * flow actually ordered.
     */
    private static final String FIVE_DOLLAR_COFFEE = "c1a9e7f2-1111-4a6b-9f00-coffee000005";
    private static final String TWENTY_DOLLAR_BITCOIN = "a5e5c3b6-5555-4eaf-5b44-bitcoin00020";

    /**
     * A fresh rule per test, so accounts, points and codes from one test are not seen by another.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearLists() {
        // These lists are reached through static getters, so they are emptied here to make logIn's
        // size checks count only what this test's login adds.
        Utils.getFeaturedRewardListByPrice().clear();
        Utils.getBitcoinRewardList().clear();
        Utils.getAllRewardGiftCardListByPrice().clear();
    }

    /** Signs up, then logs in through the login code, which fills the reward lists and the points. */
    private void logIn(String email, long points) {
        // The balance is set on the server before login, so the login code reads it and writes it
        // into preferences.
        server.signUp(context, email, "secret1");
        server.state().setPoints(email, points, 0);
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        EditText emailField = new EditText(login);
        emailField.setText(email);
        EditText passwordField = new EditText(login);
        passwordField.setText("secret1");
        new UserLoginLogout(login).loginButtonOnClick(emailField, passwordField);
        // A successful login starts the navigation drawer, and awaitStarted also takes that intent
        // off the queue so later waits see only newer screens.
        assertEquals(NavigationDrawer_Activity.class.getName(), awaitStarted().getComponent().getClassName());
        // Login fills the lists and the balance asynchronously; waiting for all three (3 featured,
        // 2 Bitcoin, the balance as a string) keeps later screens from reading half-loaded data.
        ApiServerRule.idleUntil(() -> Utils.getFeaturedRewardListByPrice().size() == 3
                && Utils.getBitcoinRewardList().size() == 2
                && String.valueOf(points).equals(Utils.sharedPreferences.getString("perkAvailableCurrency", "")));
    }

    private static Intent awaitStarted() {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] started = new Intent[1];
        // idleUntil asks once more at the end, so a found intent is kept.
        ApiServerRule.idleUntil(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk through
        // the started screens in order.
        return started[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the target class first makes a wrong navigation fail with both class names
        // rather than as a later cast or lookup error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RewardDetail_Activity firstFeaturedCard() {
        // INDEX 0 with the "By Price" selection makes the detail screen show the first entry of
        // the featured list that logIn waited on.
        Intent intent = new Intent(context, RewardDetail_Activity.class);
        intent.putExtra("INDEX", 0);
        intent.putExtra("_spinnerSelection", "By Price");
        return Robolectric.buildActivity(RewardDetail_Activity.class, intent).setup().get();
    }

    private List<Redemption> redemptions() {
        Outcome<GetRedemptionsData> list = new Outcome<>();
        // Reads the records straight from the server through the API controller; await blocks
        // until the callback has arrived.
        PerkWalletAPIController.INSTANCE.getRedemptions(context, list);
        return list.await().data.getRedemptions();
    }

    @Test
    public void tooFewPointsLeadToTheCalculateScreenAndOnToEarning() {
        // 300 points is below the first card's 500, so the redeem click should go to the calculate
        // screen.
        logIn("few@example.com", 300);
        RewardDetail_Activity card = firstFeaturedCard();
        assertEquals("Bean Street Coffee", text(card, R.id.giftCardTitle));
        assertEquals("Valid at participating cafes. No cash value.", text(card, R.id.giftCardTerms));
        LinearLayout denominations = card.findViewById(R.id.giftCardDenominations);
        assertEquals(2, denominations.getChildCount());

        // The first denomination costs 500 points; with 300 the gap is 500 - 300 = 200, which the
        // next screen reports.
        denominations.getChildAt(0).performClick();
        Intent calculate = awaitStarted();
        assertEquals("500", calculate.getStringExtra("redeemPoints"));
        RewardCalculateLess_Activity calculateLess = open(RewardCalculateLess_Activity.class, calculate);
        assertEquals("You need 200 more points to redeem this reward.", text(calculateLess, R.id.text2));

        calculateLess.findViewById(R.id.earnMoreButton).performClick();
        Intent earn = awaitStarted();
        assertEquals(NavigationDrawer_Activity.class.getName(), earn.getComponent().getClassName());
        assertEquals("EARN_MORE", earn.getStringExtra("tab"));
        // Both flags together make the existing drawer come to the front and receive the tab extra
        // instead of a second drawer starting.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, earn.getFlags());
        // The calculate screen closes itself so Back does not return to it.
        assertTrue(calculateLess.isFinishing());
    }

    @Test
    public void anUnverifiedUserVerifiesThePhoneFillsInTheDetailsAndGetsTheOrder() {
        // 1200 points covers the 500 card, so the flow goes to phone verification instead of the
        // calculate screen.
        logIn("new@example.com", 1200);
        LinearLayout denominations = firstFeaturedCard().findViewById(R.id.giftCardDenominations);
        denominations.getChildAt(0).performClick();

        PhoneVerification_Activity phone = open(PhoneVerification_Activity.class, awaitStarted());
        // Five digits fail the 10-digit check, so the screen shows a toast and the server never
        // issues a code.
        type(phone, R.id.phoneNumber, "12345");
        phone.findViewById(R.id.smsCode).performClick();
        assertEquals("Please enter a valid 10-digit phone number.", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().verificationCode("new@example.com"));
        // Dashes are accepted: the number holds ten digits once they are ignored.
        type(phone, R.id.phoneNumber, "555-123-4567");
        phone.findViewById(R.id.smsCode).performClick();
        Intent codeEntry = awaitStarted();
        String code = server.state().verificationCode("new@example.com");

        PhoneCodeVerification_Activity codeScreen = open(PhoneCodeVerification_Activity.class, codeEntry);
        // Adding one modulo 10000 and padding to four digits always gives a different code of the
        // same length, for example 9999 becomes 0000.
        type(codeScreen, R.id.twilioCode, String.format(Locale.US, "%04d", (Integer.parseInt(code) + 1) % 10000));
        codeScreen.findViewById(R.id.codeVerificationSubmit).performClick();
        ApiServerRule.idleUntil(() -> "The code you entered is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not move to the next screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(codeScreen, R.id.twilioCode, code);
        codeScreen.findViewById(R.id.codeVerificationSubmit).performClick();

        RedeemAccountInfo_Activity details = open(RedeemAccountInfo_Activity.class, awaitStarted());
        // The verified phone number is carried into the details form.
        assertEquals("555-123-4567", text(details, R.id.redeemPhoneNumber));
        type(details, R.id.redeemFirstName, "Nia");
        type(details, R.id.redeemLastName, "Wu");
        type(details, R.id.redeemEmailID, "new@example.com");
        type(details, R.id.redeemStreetAddress, "1 Main St");
        type(details, R.id.redeemCity, "Springfield");
        // A four-digit zip is rejected on the device, so no redemption reaches the server.
        type(details, R.id.redeemZipcode, "1234");
        details.findViewById(R.id.redeemSubmit).performClick();
        assertEquals("Please enter a valid zip code.", ShadowToast.getTextOfLatestToast());
        assertTrue(redemptions().isEmpty());
        type(details, R.id.redeemZipcode, "62704");
        details.findViewById(R.id.redeemSubmit).performClick();

        RedeemCardOrderDetails_Activity order = open(RedeemCardOrderDetails_Activity.class, awaitStarted());
        assertEquals("$5 Bean Street Coffee Card", text(order, R.id.redeemedRewardTitle));
        List<Redemption> redemptions = redemptions();
        assertEquals(1, redemptions.size());
        assertEquals(FIVE_DOLLAR_COFFEE, redemptions.get(0).getRewardUuid());
        // The order number shown is the first eight characters of the server's redemption uuid.
        assertEquals("Order number: " + redemptions.get(0).getRedemptionUuid().substring(0, 8), text(order, R.id.redeemedOrderNumber));
        // 1200 - 500 = 700 points remain.
        assertTrue(text(order, R.id.expectedDeliveryMsg).endsWith("You have 700 points left."));
        // The stored balance is refreshed asynchronously after the order, so the test waits for
        // it.
        ApiServerRule.idleUntil(() -> "700".equals(Utils.sharedPreferences.getString("perkAvailableCurrency", "")));
    }

    @Test
    public void aVerifiedUserWithStoredDetailsRedeemsBitcoinFromThePrefilledForm() {
        logIn("btc@example.com", 3000);
        // Verified, and the details kept from an earlier order.
        Map<String, String> phone = new HashMap<>();
        // Verification is done through the API directly, so the Bitcoin flow skips the phone
        // screens.
        phone.put("phone", "5551234567");
        phone.put("country_code", "+1");
        phone.put("method", "call");
        PerkWalletAPIController.INSTANCE.getTwilioCode(context, phone, new Outcome<Data>());
        ApiServerRule.idleUntil(() -> server.state().verificationCode("btc@example.com") != null);
        Map<String, String> code = new HashMap<>();
        code.put("code", server.state().verificationCode("btc@example.com"));
        Outcome<Data> verified = new Outcome<>();
        PerkWalletAPIController.INSTANCE.postTwilioCodeVerification(context, code, verified);
        assertNull(verified.await().errorType);
        // An earlier order through the API gives the server stored details for the form to prefill
        // later.
        Map<String, String> earlier = new HashMap<>();
        earlier.put("reward_uuid", FIVE_DOLLAR_COFFEE);
        for (String[] field : new String[][]{{"first_name", "Bo"}, {"last_name", "Ek"}, {"email", "btc@example.com"},
                {"phone", "5551234567"}, {"address", "2 Elm St"}, {"address2", ""}, {"city", "Toronto"},
                {"state", ""}, {"zip", "M5V 2T6"}, {"country", "CA"}})
            earlier.put(field[0], field[1]);
        Outcome<PostRedemptionData> first = new Outcome<>();
        PerkWalletAPIController.INSTANCE.postRedemptions(context, earlier, first);
        // 3000 - 500 = 2500 after the coffee card.
        assertEquals(2500L, (long) first.await().data.getUpdatedPoints());
        // The screens read the balance from preferences, which a direct API call does not update,
        // so it is written here.
        Utils.editor.putString("perkAvailableCurrency", "2500").commit();

        Intent intent = new Intent(context, BitcoinRewardDetail_Activity.class);
        // INDEX 1 picks the second Bitcoin reward, the one worth $20.
        intent.putExtra("INDEX", 1);
        BitcoinRewardDetail_Activity bitcoin = Robolectric.buildActivity(BitcoinRewardDetail_Activity.class, intent).setup().get();
        assertEquals("$20 in Bitcoin", text(bitcoin, R.id.redeemTitle));
        assertEquals("2200", text(bitcoin, R.id.redeemPoints));
        assertEquals("(0.000500 BTC)", text(bitcoin, R.id.btcValue));
        assertEquals("Bitcoin sent to your wallet.", text(bitcoin, R.id.redeemText));
        assertEquals("Sent to the wallet address you give. Rates change with the market.", text(bitcoin, R.id.rewardTerms));
        // A stored balance that is no number shows the error and starts no redeem.
        Utils.editor.putString("perkAvailableCurrency", "").commit();
        // Cleared first so the check below shows the failed click did not set a redeem id.
        StringConstants.redeemID = "";
        bitcoin.findViewById(R.id.redeemButton).performClick();
        // With a balance that cannot be read as a number, the click shows this dialog instead of
        // starting the redeem flow.
        assertEquals("Error while getting your points, please try again later",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("", StringConstants.redeemID);
        ShadowDialog.getLatestDialog().dismiss();
        // With the balance restored, the same click goes on to the details form.
        Utils.editor.putString("perkAvailableCurrency", "2500").commit();
        bitcoin.findViewById(R.id.redeemButton).performClick();

        RedeemAccountInfo_Activity details = open(RedeemAccountInfo_Activity.class, awaitStarted());
        // The fields are filled from the earlier order, so submitting without typing is enough.
        assertEquals("Bo", text(details, R.id.redeemFirstName));
        assertEquals("2 Elm St", text(details, R.id.redeemStreetAddress));
        assertEquals("M5V 2T6", text(details, R.id.redeemZipcode));
        assertEquals("CA", ((Spinner) details.findViewById(R.id.spinnerCountry)).getSelectedItem());
        details.findViewById(R.id.redeemSubmit).performClick();

        RedeemCardOrderDetails_Activity order = open(RedeemCardOrderDetails_Activity.class, awaitStarted());
        assertEquals("$20 in Bitcoin", text(order, R.id.redeemedRewardTitle));
        // Two records now exist and the first is the Bitcoin one, so the list puts the latest
        // order first.
        assertEquals(TWENTY_DOLLAR_BITCOIN, redemptions().get(0).getRewardUuid());
        // 2500 - 2200 = 300 points after the Bitcoin redemption.
        ApiServerRule.idleUntil(() -> "300".equals(Utils.sharedPreferences.getString("perkAvailableCurrency", "")));
    }

    @Test
    public void aFacebookUserWithoutBirthdayAndGenderIsAskedOnce() {
        Outcome<AuthenticatedSession> session = new Outcome<>();
        // Signs in through Facebook; the account made this way has no birthday or gender.
        AuthAPIRequestController.INSTANCE.authenticateWithFacebook(context, "fb-token-1", Utils.getTimestamp(), session);
        assertNull(session.await().errorType);
        Outcome<PerkUser> user = new Outcome<>();
        // Loads the user into the app, which is where needsUserDobAndGenderInfo reads the missing
        // fields from.
        new UserInfoAsync(context).executeOnExecutor(user);
        user.await();

        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        // Returning true also starts the prompt for a result from the given activity.
        assertTrue(Utils.needsUserDobAndGenderInfo(wallet));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(wallet).getNextStartedActivityForResult();
        // The request code the caller sees when the prompt returns its result.
        assertEquals(3000, asked.requestCode);
        PromptOverlayActivity prompt = open(PromptOverlayActivity.class, asked.intent);

        // Submitting with neither field chosen is refused with a toast.
        prompt.findViewById(R.id.prompt_overlay_submit).performClick();
        assertEquals("Please choose your birthday and gender.", ShadowToast.getTextOfLatestToast());
        prompt.findViewById(R.id.prompt_overlay_dob_wrapper).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, as the label below shows.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks queued by the button click so the chosen date reaches the label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17-May-1990", text(prompt, R.id.prompt_overlay_dob));
        prompt.findViewById(R.id.prompt_overlay_gender_wrapper).performClick();
        ListView genders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 in the popup's list is Female; the view argument may be null because only the
        // position and id are used.
        genders.performItemClick(null, 1, 0);
        assertEquals("Female", text(prompt, R.id.prompt_overlay_gender));
        prompt.findViewById(R.id.prompt_overlay_submit).performClick();

        // The prompt posts to the server and closes only after the reply.
        ApiServerRule.idleUntil(prompt::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        Outcome<PerkUser> stored = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getUserInfo(context, stored);
        // The server stores gender in lower case and the birthday as year-month-day, unlike the
        // screen's day-month-year label.
        assertEquals("female", stored.await().data.getUser().getGender());
        assertEquals("1990-05-17", stored.data.getUser().getBirthday());
        // The saved answers are also copied into CommercialBreakSDK.userData.
        assertEquals(CommercialBreakSDKUserData.Gender.Female, CommercialBreakSDK.userData.userGender);
        assertEquals("1990-05-17", CommercialBreakSDK.userData.userDOB);
        // Once the answers are stored the check passes and starts no second prompt, which is what
        // makes the question asked only once.
        assertFalse(Utils.needsUserDobAndGenderInfo(wallet));
        assertNull(shadowOf(wallet).getNextStartedActivityForResult());
    }
}
