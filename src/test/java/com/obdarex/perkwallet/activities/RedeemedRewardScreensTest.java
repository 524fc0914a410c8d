/*
 * Drives the three screens that show a redeemed reward against the server behind ApiServerRule:
 * the plain web page, the gift-card page with its challenge code and used toggle, and
 * RewardDetailsTangoActivity. Each reward test first calls fulfilledRedemption, then builds its
 * intent from the redemption as the server lists it, so the extras match what the app would pass.
 * Server calls go through PerkWalletAPIController and block on Outcome.await. Screen changes that
 * depend on a server answer are awaited with ApiServerRule.idleUntil.
 */
package com.obdarex.perkwallet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.PostRedemptionData;
import com.obdarex.perkwallet.models.Redemption;
import com.obdarex.perkwallet.models.TangoCard;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.server.ApiServerRule.Outcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RedeemedRewardScreensTest {

    /** The $5 Bean Street Coffee card of the stand-in's catalogue, 500 points. */
    private static final String FIVE_DOLLAR_CARD = "c1a9e7f2-1111-4a6b-9f00-coffee000005";
    /** The Cinema Plus card, fulfilled through Tango (fulfillment_type 11), 1500 points. */
    private static final String CINEMA_CARD = "e3c7a5d4-3333-4c8d-7d22-cinema000015";

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * ApiServerRule and can sign up the same member again.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs up, redeems the child and has the server deliver it; returns the redemption as listed. */
    private Redemption fulfilledRedemption(String childUuid) {
        server.signUp(context, "flo@example.com", "secret1");
        // Sets 5000 available and 0 pending points. This covers the dearer of the two cards
        // (1500), so the redemption below is never refused for balance.
        server.state().setPoints("flo@example.com", 5000, 0);
        Map<String, String> order = new HashMap<>();
        order.put("reward_uuid", childUuid);
        Outcome<PostRedemptionData> redemption = new Outcome<>();
        // The order map carries only the reward_uuid of the child reward being bought.
        PerkWalletAPIController.INSTANCE.postRedemptions(context, order, redemption);
        // The post must have answered before fulfil can be called with its redemption uuid.
        // Fulfilling before the listing is what gives the listed redemption its link, challenge
        // code and "fulfilled" status.
        server.state().fulfil(redemption.await().data.getRedemptionUuid());
        // The member is new and has redeemed once, so the listing holds exactly this redemption at
        // index 0.
        return redemptions().get(0);
    }

    private java.util.List<Redemption> redemptions() {
        Outcome<GetRedemptionsData> list = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getRedemptions(context, list);
        return list.await().data.getRedemptions();
    }

    private String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. If nothing was copied, the clip is null and
        // the test fails here rather than at the assertion.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theWebViewLoadsTheUrlUnderItsTitleAndBackGoesBackInThePageFirst() {
        Intent intent = new Intent(context, PerkWallet_Webview_Activity.class)
                .putExtra("url", "https://acme.example/about").putExtra("title", "About Acme");
        // setup() runs the activity through create, start and resume, so the page load and the
        // toolbar title have already happened.
        PerkWallet_Webview_Activity activity = Robolectric.buildActivity(PerkWallet_Webview_Activity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://acme.example/about", shadowOf(webView).getLastLoadedUrl());
        assertEquals("About Acme", ((TextView) activity.findViewById(R.id.tv_toolbar)).getText().toString());

        // While the web view reports history, back is spent on the page: one goBack call, and the
        // activity keeps running.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, the same back press finishes the activity instead.
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGiftCardShowsItsPageAndCodeWhichCopiesAndMarksUsedAndBack() {
        Redemption card = fulfilledRedemption(FIVE_DOLLAR_CARD);
        // The extras as My Rewards sends them for its Active list.
        Intent intent = new Intent(context, PerkWallet_Rewards_Webview_Activity.class)
                .putExtra("url", card.getGiftcardLink()).putExtra("orderID", String.valueOf(card.getOrderID()))
                .putExtra("giftCardStatus", "unused").putExtra("challenge_code", card.getChallengeCode())
                .putExtra("redemptionUUID", card.getRedemptionUuid()).putExtra("giftCard_status", card.getStatus());
        // The gift-card page loads the link from the "url" extra and shows the "challenge_code"
        // extra as its code.
        PerkWallet_Rewards_Webview_Activity activity = Robolectric.buildActivity(PerkWallet_Rewards_Webview_Activity.class, intent).setup().get();
        assertEquals(card.getGiftcardLink(), shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(card.getChallengeCode(), ((TextView) activity.findViewById(R.id.challengeCode)).getText().toString());

        activity.findViewById(R.id.copyChallengeCode).performClick();
        assertEquals(card.getChallengeCode(), clipboardText());

        // The same button both marks and unmarks, and its label flips with the status the server
        // returns.
        TextView mark = activity.findViewById(R.id.markRewardsButton);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("Mark as Used", mark.getText().toString());
        mark.performClick();
        // The test treats the button as enabled again only once the status request has answered.
        // The listing is read only after that.
        ApiServerRule.idleUntil(() -> mark.isEnabled());
        // The status is checked on the server, not only on the screen.
        assertEquals("used", redemptions().get(0).getStatus());
        assertEquals("Unmark as Used", mark.getText().toString());

        mark.performClick();
        ApiServerRule.idleUntil(() -> mark.isEnabled());
        // Unmarking returns the redemption to "fulfilled", the status it had straight after
        // fulfil.
        assertEquals("fulfilled", redemptions().get(0).getStatus());
        assertEquals("Mark as Used", mark.getText().toString());
    }

    @Test
    public void aTangoRedemptionShowsItsCodeWhichCopiesAndOpensItsPage() {
        Redemption redemption = fulfilledRedemption(CINEMA_CARD);
        // Fetches the card through the API directly, so the expected title, label, number and URL
        // are whatever the server hands the screen.
        Outcome<TangoCard> expected = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getTangoCard(context, redemption.getRedemptionUuid(), expected);
        TangoCard card = expected.await().data;

        // The screen gets the reward as Gson JSON plus the redemption uuid, and fetches the card
        // details itself.
        Intent intent = new Intent(context, RewardDetailsTangoActivity.class)
                .putExtra("reward", new Gson().toJson(redemption.getReward()))
                .putExtra("redemption_uuid", redemption.getRedemptionUuid());
        ActivityController<RewardDetailsTangoActivity> controller = Robolectric.buildActivity(RewardDetailsTangoActivity.class, intent).setup();
        RewardDetailsTangoActivity activity = controller.get();
        TextView code = activity.findViewById(R.id.id_code);
        // The code is filled in only after the screen's own request answers, so the test waits
        // until the code is non-empty.
        ApiServerRule.idleUntil(() -> code.getText().length() > 0);
        assertEquals(card.getReward_title(), ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        assertEquals(card.getCard_label(), ((TextView) activity.findViewById(R.id.id_label)).getText().toString());
        // Only the prefix is checked: the shown text starts with the card number and may hold more
        // after it.
        assertTrue(code.getText().toString().startsWith(card.getNumber()));
        // The progress indicator is hidden once the card has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.id_progress).getVisibility());

        activity.findViewById(R.id.id_copy).performClick();
        // Copy puts only the bare number on the clipboard, without whatever else the code view
        // shows.
        assertEquals(card.getNumber(), clipboardText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.copy_msg).getVisibility());

        activity.findViewById(R.id.open_reward).performClick();
        // open_reward starts another activity that carries the card's redemption_url in its "url"
        // extra.
        assertEquals(card.getRedemption_url(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
