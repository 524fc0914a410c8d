/*
 * Robolectric tests that run NavigationDrawer_Activity, signed in against a local API server from
 * ApiServerRule, and check what its screens show and do. The helpers set up the member as the
 * app's log-in would (signIn writes the shared preferences, readUser fetches the user), place
 * orders (redeem), open the wallet (open) and settle the main looper (idle, screen). The tests
 * share the static caches in Utils and StringConstants, which emptyTheCaches clears before each
 * test. server.state() changes points, session lifetime and order status between steps. Each
 * asynchronous answer is awaited either with Outcome.await or with ApiServerRule.idleUntil on a
 * condition the screen must reach.
 */
package com.obdarex.perkwallet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.APIRequestFacade;
import com.obdarex.perkwallet.adapters.RecommendationsAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.fragments.BrowseGiftCardsFragment;
import com.obdarex.perkwallet.fragments.EarnPerkPointsFragment;
import com.obdarex.perkwallet.fragments.FeaturedFragment;
import com.obdarex.perkwallet.fragments.GetBitcoinFragment;
import com.obdarex.perkwallet.fragments.HomeFragment;
import com.obdarex.perkwallet.fragments.MyAccount;
import com.obdarex.perkwallet.fragments.MyRewardsFragment;
import com.obdarex.perkwallet.fragments.OrderHistoryFragment;
import com.obdarex.perkwallet.fragments.SettingsFragment;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.models.PerkRewardModel;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.models.PostRedemptionData;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.server.ApiServerRule.Outcome;
import com.obdarex.perkwallet.utils.UserInfoAsync;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.MyAppWidgetProvider;
import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The signed-in app against the stand-in server, through NavigationDrawer_Activity and its screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {

    /** The $5 Bean Street Coffee card of the stand-in's catalogue, 500 points. */
    private static final String FIVE_DOLLAR_CARD = "c1a9e7f2-1111-4a6b-9f00-coffee000005";

    /**
     * JUnit builds the test class, and with it this rule, anew for every test method.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyTheCaches() {
        // Spinners report a selection only when it changes, as on a device (the screens set the
        // selection again from inside their listeners).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // These Utils lists are static and outlive a test, so without clearing them a screen would
        // show an earlier test's rewards instead of loading its own.
        Utils.rewardTypes.clear();
        Utils.rewardBrands.clear();
        Utils.featuredRewardsListByPrice.clear();
        Utils.featuredRewardsListByBrand.clear();
        Utils.recommendedRewardsList.clear();
        Utils.bitcoinRewardsList.clear();
        Utils.rewardAllGiftCardsListByPrice.clear();
        // Also static, so the last test's gift-card selection would otherwise carry over.
        StringConstants._giftCardSelection = "";
    }

    @After
    public void spinnersAsBefore() {
        // Removed so that later test classes get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Signs up and stores what the app's log-in stores, then reads the user as the app does. */
    private String signIn(String email, long available, long pending) {
        // The access token from signUp stands for what the app would hold after logging in.
        String token = server.signUp(app, email, "secret1").getAccessToken();
        server.state().setPoints(email, available, pending);
        // Uses the same keys the log-in writes; commit is synchronous, so the values are in place
        // before readUser runs.
        Utils.editor.putString("loginCheck", "usingEmail").putString("prefEmailId", email)
                .putString("prefAccess_token", token).commit();
        // Fetches and stores the member's details, points included, before any screen opens.
        readUser();
        return token;
    }

    private void readUser() {
        Outcome<PerkUser> user = new Outcome<>();
        // UserInfoAsync reports to the Outcome, and await blocks until it has done so.
        new UserInfoAsync(app).executeOnExecutor(user);
        user.await();
    }

    /**
     * Orders a reward through the API the app uses, sending only reward_uuid and first_name, and
     * returns the new redemption's uuid, which fulfil and putRedemptions take.
     */
    private String redeem(String rewardUuid) {
        Map<String, String> order = new HashMap<>();
        order.put("reward_uuid", rewardUuid);
        order.put("first_name", "Cy");
        Outcome<PostRedemptionData> redemption = new Outcome<>();
        PerkWalletAPIController.INSTANCE.postRedemptions(app, order, redemption);
        return redemption.await().data.getRedemptionUuid();
    }

    /** The wallet that open() started last, to leave and reopen it. */
    private ActivityController<NavigationDrawer_Activity> wallet;

    private NavigationDrawer_Activity open(Intent intent) {
        // setup runs the activity through create, start and resume to visible; the controller is
        // kept so a test can pause, stop and restart the same wallet.
        wallet = Robolectric.buildActivity(NavigationDrawer_Activity.class, intent).setup();
        idle();
        return wallet.get();
    }

    private NavigationDrawer_Activity open() {
        return open(new Intent(app, NavigationDrawer_Activity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment screen(NavigationDrawer_Activity activity) {
        // Fragment transactions and loads are posted to the main looper, so it is idled before the
        // content frame is read.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickDialogButton(int which) {
        // Works on the most recent dialog, so each call acts on the one that the previous click
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void homeShowsPointsAnnouncementCarouselAndUpToThreeRewardsByStatus() {
        // The member starts with 3000 points available and 34 pending.
        signIn("hana@example.com", 3000, 34);
        // Four 500-point orders are fulfilled and a fifth stays pending, so 5 x 500 = 2500 is
        // taken and 3000 - 2500 = 500 is left for Home to show.
        for (int i = 0; i < 4; i++)
            server.state().fulfil(redeem(FIVE_DOLLAR_CARD));
        redeem(FIVE_DOLLAR_CARD); // stays pending
        // Read again so that the stored points reflect the five orders.
        readUser();

        View home = screen(open()).getView();
        assertEquals("500", text(home, R.id.totalPoints));
        // Pending stays at the 34 that was set; the pending order does not add to it.
        assertEquals("34", text(home, R.id.pending_points_bal));
        RecyclerView carousel = home.findViewById(R.id.featuredRewardsSection);
        ViewGroup rewards = home.findViewById(R.id.viewGiftCardSection);
        ImageView announcement = home.findViewById(R.id.announcement_image);
        // Three rows, although four orders are fulfilled, because Home lists at most three.
        ApiServerRule.idleUntil(() -> carousel.getAdapter() != null && rewards.getChildCount() == 3
                && announcement.getVisibility() == View.VISIBLE && announcement.getDrawable() != null);
        assertTrue(announcement.hasOnClickListeners());
        // Under 5000 points the carousel shows the featured cards.
        assertFalse(((RecommendationsAdapter) carousel.getAdapter()).isFromPurchasableAPI());
        assertEquals("Bean Street Coffee", text(rewards.getChildAt(0), R.id.rewardTitle));

        // The pending order shows with the date it is expected.
        ((Spinner) home.findViewById(R.id.spinnerGiftType)).setSelection(1);
        // Selection 1 shows pending orders, here only the one left unfulfilled.
        ApiServerRule.idleUntil(() -> rewards.getChildCount() == 1);
        // The status is the word pending followed by a date of the form nn-nn-nnnn.
        assertTrue(text(rewards.getChildAt(0), R.id.rewardStatus).matches("pending \\d\\d-\\d\\d-\\d{4}"));

        // At 5000 points or more it shows the recommended cards.
        server.state().setPoints("hana@example.com", 6000, 0);
        // Read again so the new 6000 points reach the stored user before Home opens once more.
        readUser();
        View richer = screen(open()).getView();
        RecyclerView recommended = richer.findViewById(R.id.featuredRewardsSection);
        ApiServerRule.idleUntil(() -> recommended.getAdapter() != null);
        // At 6000 points the carousel must come from the purchasable rewards instead of the
        // featured cards.
        assertTrue(((RecommendationsAdapter) recommended.getAdapter()).isFromPurchasableAPI());
        assertTrue(recommended.getAdapter().getItemCount() > 0);
    }

    @Test
    public void detailsThatArriveAfterTheWalletOpenedShowTheirPointsAndOpenNoPrompt() {
        // Signed in, but the member's details were not read yet when the wallet opens.
        String token = server.signUp(app, "gus@example.com", "secret1").getAccessToken();
        // The points are set on the server only; nothing local holds them yet.
        server.state().setPoints("gus@example.com", 1200, 0);
        // Only the e-mail and token are stored: no loginCheck, and none of the details readUser
        // would fetch.
        Utils.editor.putString("prefEmailId", "gus@example.com").putString("prefAccess_token", token).commit();
        NavigationDrawer_Activity activity = open();
        View home = screen(activity).getView();
        TextView badge = activity.getToolbar().findViewById(R.id.tv_currency_points);
        // Both Home's total and the toolbar badge must update once the details arrive, with 1200
        // written as 1,200.
        ApiServerRule.idleUntil(() -> "1,200".equals(text(home, R.id.totalPoints)) && "1,200".equals(badge.getText().toString()));
        idle();
        // No activity was started for a result, so the prompt for missing details did not open.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void featuredGridSortsByBrandAndPriceAndPagesUntilTheServerHasNoMore() throws Exception {
        signIn("ivo@example.com", 3000, 0);
        NavigationDrawer_Activity activity = open();
        // Home keeps the three featured cards by price.
        ApiServerRule.idleUntil(() -> Utils.rewardTypes.size() > 0 && Utils.getFeaturedRewardListByPrice().size() == 3);

        FeaturedFragment featured = new FeaturedFragment();
        // limit is private and has no setter, so reflection sets it before the fragment is
        // attached.
        Field limit = FeaturedFragment.class.getDeclaredField("limit");
        limit.setAccessible(true);
        limit.setInt(featured, 2); // pages of two, so the three featured cards take two pages
        // commitNow attaches the fragment at once, so its view exists right after this line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, featured).commitNow();
        // The first page holds two cards, sorted by brand.
        ApiServerRule.idleUntil(() -> Utils.getFeaturedRewardListByBrand().size() == 2);
        assertEquals("Cinema Plus", Utils.getFeaturedRewardListByBrand().get(1).getParentTITLE());

        View grid = featured.getView();
        // A call with a null view and zeros acts as reaching the bottom of the grid, which loads
        // the next page, here the third card.
        featured.onScrollEnded(null, 0, 0, 0, 0);
        ApiServerRule.idleUntil(() -> Utils.getFeaturedRewardListByBrand().size() == 3);
        // The loader row hides once the page has arrived.
        assertEquals(View.GONE, grid.findViewById(R.id.lnr_gridLoader_rewards_giftcards).getVisibility());
        assertEquals(3, ((android.widget.GridView) grid.findViewById(R.id.gv_rewards_giftcards)).getAdapter().getCount());

        // The next page finds nothing, and the screen says so in a toast.
        featured.onScrollEnded(null, 0, 0, 0, 0);
        ApiServerRule.idleUntil(() -> "no rewards to display".equals(ShadowToast.getTextOfLatestToast()));
        // Scrolling again after the end must not bring the loader back.
        featured.onScrollEnded(null, 0, 0, 0, 0);
        idle();
        assertEquals(View.GONE, grid.findViewById(R.id.lnr_gridLoader_rewards_giftcards).getVisibility());

        ((Spinner) grid.findViewById(R.id.spinnerSortBy)).setSelection(1);
        // Selection 1 switches to price order, whose cards Utils keeps in its price list.
        ApiServerRule.idleUntil(() -> Utils.getFeaturedRewardListByPrice().size() >= 2);
        assertEquals("Pageturner Books", Utils.getFeaturedRewardListByPrice().get(1).getParentTITLE());

        // Each order ends on its own: once the cached price list has no more, the brand list still pages.
        FeaturedFragment again = new FeaturedFragment();
        // The same page size of two for the new fragment.
        limit.setInt(again, 2);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, again).commitNow();
        ApiServerRule.idleUntil(() -> Utils.getFeaturedRewardListByBrand().size() == 2);
        Spinner sort = again.getView().findViewById(R.id.spinnerSortBy);
        android.widget.GridView cards = again.getView().findViewById(R.id.gv_rewards_giftcards);
        sort.setSelection(1);
        // The price list is already complete from before, so switching shows all three cards at
        // once.
        ApiServerRule.idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
        int toasts = ShadowToast.shownToastCount();
        // The toast count taken just before lets the wait below catch a new no-rewards toast.
        again.onScrollEnded(null, 0, 0, 0, 0);
        ApiServerRule.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("no rewards to display", ShadowToast.getTextOfLatestToast());
        // Back to brand order, where only the first two cards are loaded so far.
        sort.setSelection(0);
        ApiServerRule.idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        // Brand paging goes on even though price paging has ended, and reaches the third card.
        again.onScrollEnded(null, 0, 0, 0, 0);
        ApiServerRule.idleUntil(() -> Utils.getFeaturedRewardListByBrand().size() == 3);

        // With the server out of reach, the first load of types and brands ends its spinner, and a
        // screen left before that answer came takes it without crashing.
        String host = System.getProperty(APIRequestFacade.API_HOST_PROPERTY);
        // Nothing is expected to listen on port 1 of the loopback address, so every request fails.
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, "http://127.0.0.1:1");
        // With the types emptied, the fragment must load them again, this time from the
        // unreachable host.
        Utils.rewardTypes.clear();
        FeaturedFragment offline = new FeaturedFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, offline).commitNow();
        View spinner = offline.getView().findViewById(R.id.pb_rewards_giftcards);
        // The progress spinner must hide after a failure too.
        ApiServerRule.idleUntil(() -> spinner.getVisibility() == View.GONE);
        FeaturedFragment left = new FeaturedFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, left).commitNow();
        View leftSpinner = left.getView().findViewById(R.id.pb_rewards_giftcards);
        // Replaced before the failure arrives, so the answer reaches a fragment that is no longer
        // shown.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commitNow();
        ApiServerRule.idleUntil(() -> leftSpinner.getVisibility() == View.GONE);
        // Puts the server's host back for the steps that follow.
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, host);
    }

    @Test
    public void myRewardsListsByStatusAndCancelsAPendingOrderForItsPoints() {
        // 800 points, so the 500-point order leaves 300, as the next check reads.
        signIn("jo@example.com", 800, 0);
        redeem(FIVE_DOLLAR_CARD);
        readUser();
        assertEquals("300", Utils.sharedPreferences.getString("perkAvailableCurrency", ""));

        NavigationDrawer_Activity activity = open();
        // Drawer position 12 opens My Rewards while no Bitcoin entry is shown.
        activity.selectItem(12);
        View rewards = screen(activity).getView();
        assertTrue(screen(activity) instanceof MyRewardsFragment);
        // Under the default status there are no orders, so the nothing-section shows.
        ApiServerRule.idleUntil(() -> rewards.findViewById(R.id.myRewards_nothingSection).getVisibility() == View.VISIBLE);

        ((Spinner) rewards.findViewById(R.id.spinnerSortBy)).setSelection(1);
        ListView list = rewards.findViewById(R.id.myRewards_GridView);
        // Selection 1 lists the pending order, the only one.
        ApiServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // performItemClick needs a row view, which the adapter's getView builds.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("This reward is scheduled to be available on "));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE); // Modify
        clickDialogButton(DialogInterface.BUTTON_POSITIVE); // Cancel Order
        // The cancel request runs asynchronously; its result dialog must show the success message.
        ApiServerRule.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && "Reward cancelled successfully.".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE); // OK
        // Cancelling returns the 500 points: 300 + 500 = 800.
        ApiServerRule.idleUntil(() -> "800".equals(Utils.sharedPreferences.getString("perkAvailableCurrency", "")));
        // After the cancel the list is emptied by clearing its adapter.
        ApiServerRule.idleUntil(() -> list.getAdapter() == null);

        // Left while its list loads, with the server out of reach, the screen takes the failure without crashing.
        String host = System.getProperty(APIRequestFacade.API_HOST_PROPERTY);
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, "http://127.0.0.1:1");
        // Counting toasts now lets the wait below detect the toast the failed load shows.
        int toasts = ShadowToast.shownToastCount();
        ((MyRewardsFragment) screen(activity)).onItemSelected(null, null, 0, 0);
        // The screen is replaced before the failed load returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commitNow();
        ApiServerRule.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, host);
    }

    /** Clicks a redeemed card and returns the mark button of the card screen that opens. */
    private String markButtonOf(Runnable click) {
        shadowOf(app).clearNextStartedActivities();
        click.run();
        idle();
        Intent card = shadowOf(app).getNextStartedActivity();
        PerkWallet_Rewards_Webview_Activity screen = Robolectric.buildActivity(PerkWallet_Rewards_Webview_Activity.class, card).setup().get();
        return text(screen.getWindow().getDecorView(), R.id.markRewardsButton);
    }

    @Test
    public void aCardOpenedAfterTheUsedListOffersTheMarkOfItsOwnStatusOnHomeAndInMyRewards() {
        // 1000 points cover both 500-point orders.
        signIn("quin@example.com", 1000, 0);
        server.state().fulfil(redeem(FIVE_DOLLAR_CARD));
        String used = redeem(FIVE_DOLLAR_CARD);
        // Both orders end up fulfilled, and the second is then marked used through putRedemptions.
        server.state().fulfil(used);
        Map<String, String> mark = new HashMap<>();
        mark.put("redemption_uuid", used);
        mark.put("status", "used");
        Outcome<Data> marked = new Outcome<>();
        PerkWalletAPIController.INSTANCE.putRedemptions(app, mark, marked);
        // await holds the test until the server has recorded the mark.
        marked.await();

        NavigationDrawer_Activity activity = open();
        View home = screen(activity).getView();
        ViewGroup rows = home.findViewById(R.id.viewGiftCardSection);
        Spinner homeStatus = home.findViewById(R.id.spinnerGiftType);
        // Spinner position 2 shows used and position 0 fulfilled; each shows one row, whose card
        // offers the opposite action.
        for (String status : new String[]{"used", "fulfilled"}) {
            homeStatus.setSelection(status.equals("used") ? 2 : 0);
            ApiServerRule.idleUntil(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.rewardStatus).startsWith(status));
            assertEquals(status.equals("used") ? "Unmark as Used" : "Mark as Used", markButtonOf(() -> rows.getChildAt(0).performClick()));
        }

        activity.selectItem(12);
        View rewards = screen(activity).getView();
        Spinner rewardsStatus = rewards.findViewById(R.id.spinnerSortBy);
        ListView list = rewards.findViewById(R.id.myRewards_GridView);
        ApiServerRule.idleUntil(() -> list.getAdapter() != null);
        // The same two statuses in My Rewards, whose spinner uses the same positions.
        for (int selection : new int[]{2, 0}) {
            // The adapter shown before the change is kept, so the wait accepts only the new
            // status's adapter and not the old one, which also has one row.
            ListAdapter shown = list.getAdapter();
            rewardsStatus.setSelection(selection);
            ApiServerRule.idleUntil(() -> list.getAdapter() != shown && list.getAdapter() != null && list.getAdapter().getCount() == 1);
            assertEquals(selection == 2 ? "Unmark as Used" : "Mark as Used",
                    markButtonOf(() -> list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0)));
        }
    }

    @Test
    public void orderHistoryListsTheRedemptionsAndRefreshes() {
        signIn("kai@example.com", 800, 0);
        NavigationDrawer_Activity activity = open();
        // Position 13 opens order history while no Bitcoin entry is shown.
        activity.selectItem(13);
        View history = screen(activity).getView();
        // With no orders yet, the message shows and the list hides.
        ApiServerRule.idleUntil(() -> history.findViewById(R.id.noRedeemMsg).getVisibility() == View.VISIBLE);
        ListView list = history.findViewById(R.id.orderHistoryListView);
        assertEquals(View.GONE, list.getVisibility());

        // An order placed after the screen loaded shows only after a refresh.
        redeem(FIVE_DOLLAR_CARD);
        View refresh = activity.getToolbar().findViewById(R.id.customRefreshBtn);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // The refresh button is driven by a touch-down event, which is sent to it directly.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ApiServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.noRedeemMsg).getVisibility());

        // The next screen sets no style of its own, and the refresh button goes.
        activity.selectItem(15);
        assertTrue(screen(activity) instanceof SettingsFragment);
        assertEquals(View.GONE, refresh.getVisibility());

        // Left before its answer came, with rows or with the server out of reach, the list does not crash the app.
        String host = System.getProperty(APIRequestFacade.API_HOST_PROPERTY);
        // Runs twice, once with the server reachable and once against port 1, and each time leaves
        // before the answer arrives.
        for (String answering : new String[]{host, "http://127.0.0.1:1"}) {
            System.setProperty(APIRequestFacade.API_HOST_PROPERTY, answering);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new OrderHistoryFragment()).commitNow();
            // The latest dialog is the loading dialog that the history screen just opened.
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commitNow();
            // Passes only once that loading dialog has closed after its screen was gone.
            ApiServerRule.idleUntil(() -> !loading.isShowing());
        }
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, host);
    }

    @Test
    public void settingsShowsTheVersionOpensItsPagesAndLogsOut() {
        signIn("lu@example.com", 800, 0);
        NavigationDrawer_Activity activity = open();
        activity.selectItem(15);
        View settings = screen(activity).getView();
        assertTrue(text(settings, R.id.appVersionTxt).startsWith("v"));

        // The two arrays pair up by index: each link opens the web view screen with its title as
        // the extra.
        int[] pages = {R.id.tAndCTxt, R.id.privacyPolicyTxt, R.id.sendUsFeedbackTxt};
        String[] titles = {"Terms and Conditions", "Privacy Policy", "Send us Feedback"};
        for (int i = 0; i < pages.length; i++) {
            // Cleared each time, so the next started activity is the one this click opened.
            shadowOf(app).clearNextStartedActivities();
            settings.findViewById(pages[i]).performClick();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(PerkWallet_Webview_Activity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
        }

        shadowOf(app).clearNextStartedActivities();
        settings.findViewById(R.id.logOutTxt).performClick();
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE); // Yes
        assertEquals(Walkthrough_LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default x would come back if the key were missing; the empty string shows the token
        // was overwritten with empty.
        assertEquals("", Utils.sharedPreferences.getString("prefAccess_token", "x"));
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(app));
    }

    @Test
    public void anInvalidSessionBroadcastAndTheAccountPageLogOutLinkEndTheSession() {
        signIn("mo@example.com", 800, 0);
        NavigationDrawer_Activity activity = open();
        shadowOf(app).clearNextStartedActivities();
        // The invalid-session broadcast must end the session the way a log-out does.
        app.sendBroadcast(new Intent("PERKWALLET.ACTION_INVALID"));
        idle();
        assertEquals(Walkthrough_LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(app));

        // A new member for the second path, since the first session has ended.
        signIn("mo2@example.com", 800, 0);
        // The tab extra MY_ACCOUNT opens the account page first.
        NavigationDrawer_Activity again = open(new Intent(app, NavigationDrawer_Activity.class).putExtra("tab", "MY_ACCOUNT"));
        MyAccount account = (MyAccount) screen(again);
        shadowOf(app).clearNextStartedActivities();
        WebView page = account.getView().findViewById(R.id.webView);
        // The page's client takes over a perklogout: URL, returning true, and logs the member out.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "perklogout:"));
        assertEquals(Walkthrough_LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Utils.sharedPreferences.getString("prefAccess_token", "x"));
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(app));
    }

    @Test
    public void eachDrawerEntryAndBothTabsOpenTheirScreenAndBackLeavesTheAccountPageFirst() {
        signIn("ned@example.com", 800, 0);
        NavigationDrawer_Activity activity = open();
        assertTrue(screen(activity) instanceof HomeFragment);
        assertEquals("Perk Wallet", text(activity.getToolbar(), R.id.tv_toolbar));

        ListView menu = activity.findViewById(R.id.left_drawer_list);
        // A null entry marks a row that opens no screen, and is skipped in the loop below.
        Class<?>[] expected = {null, HomeFragment.class, EarnPerkPointsFragment.class, null, BrowseGiftCardsFragment.class,
                FeaturedFragment.class, null, MyRewardsFragment.class, OrderHistoryFragment.class, MyAccount.class, SettingsFragment.class};
        assertEquals(expected.length + 1, menu.getCount()); // and the footer
        // The Settings icon shows on the white menu.
        ImageView settingsIcon = menu.getAdapter().getView(10, null, menu).findViewById(R.id.icon);
        // Sampled at pixel (12, 12), inside the icon.
        assertNotEquals(Color.WHITE, ((BitmapDrawable) settingsIcon.getDrawable()).getBitmap().getPixel(12, 12));
        for (int row = 0; row < expected.length; row++) {
            if (expected[row] == null) continue;
            // performItemClick with a null view still calls the list's item listener for that
            // position.
            menu.performItemClick(null, row, row);
            assertSame(expected[row], screen(activity).getClass());
        }

        // The positions the screens pass: 5 spend, 12 my rewards, 14 points balance; 8 opens nothing.
        activity.selectItem(5);
        assertTrue(screen(activity) instanceof BrowseGiftCardsFragment);
        activity.selectItem(8);
        assertTrue(screen(activity) instanceof BrowseGiftCardsFragment);
        activity.selectItem(14);
        assertTrue(screen(activity) instanceof MyAccount);

        // With Bitcoin rewards the Get Bitcoin entry shows and the later positions move by one.
        Utils.getBitcoinRewardList().add(new PerkRewardModel("u", "$5 in Bitcoin", "", "500", "$5", "550", "0.0001", "550", "0", "0.0001"));
        activity.selectItem(7);
        assertTrue(screen(activity) instanceof GetBitcoinFragment);
        shadowOf(app).clearNextStartedActivities();
        android.widget.GridView grid = screen(activity).getView().findViewById(R.id.bitcoin_grid);
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BitcoinRewardDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the clicked position, 0, as INDEX.
        assertEquals(0, detail.getIntExtra("INDEX", -1));
        activity.selectItem(13);
        assertTrue(screen(activity) instanceof MyRewardsFragment);
        activity.selectItem(15);
        assertTrue(screen(activity) instanceof MyAccount);

        ((RadioButton) activity.findViewById(R.id.tab_earn_more)).performClick();
        assertTrue(screen(activity) instanceof EarnPerkPointsFragment);
        RecyclerView apps = screen(activity).getView().findViewById(R.id.earn_apps_list);
        // The earn tab lists six apps.
        assertEquals(6, apps.getAdapter().getItemCount());
        ((RadioButton) activity.findViewById(R.id.tab_my_account)).performClick();
        MyAccount account = (MyAccount) screen(activity);

        WebView page = account.getView().findViewById(R.id.webView);
        // Two history entries make canGoBack true.
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/account");
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/account/points"); // the member followed a link
        assertTrue(account.canGoBack());
        // The first back steps back in the page's history instead of finishing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(account.canGoBack());
        // With no page history left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extrasOpenTheScreenTheyNameAndKnownDetailsGoToTheAdSdkWhileMissingOnesOpenThePrompt() {
        // The SDK's user data is static, so it is cleared first; what the assertions see comes
        // from this wallet only.
        CommercialBreakSDK.userData = null;
        signIn("oli@example.com", 800, 0);
        NavigationDrawer_Activity activity = open(new Intent(app, NavigationDrawer_Activity.class).putExtra("tab", "EARN_MORE"));
        assertTrue(screen(activity) instanceof EarnPerkPointsFragment);
        // Gender and birthday are known: once the member is read they go to the ad SDK, no prompt.
        ApiServerRule.idleUntil(() -> CommercialBreakSDK.userData != null);
        assertEquals("1990-02-03", CommercialBreakSDK.userData.userDOB);
        assertEquals(CommercialBreakSDKUserData.Gender.Female, CommercialBreakSDK.userData.userGender);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A widget URL naming the gift-card page opens Browse Gift Cards, and the bare scheme goes
        // Home.
        activity.onNewIntent(new Intent().putExtra("URL", "perkwallet://page:giftcards").putExtra("caller", "widget"));
        assertTrue(screen(activity) instanceof BrowseGiftCardsFragment);
        activity.onNewIntent(new Intent().putExtra("URL", "perkwallet://").putExtra("caller", "widget"));
        assertTrue(screen(activity) instanceof HomeFragment);
        // Notification type 4 opens My Rewards, while type 6 opens its notification URL in the web
        // view screen.
        activity.onNewIntent(new Intent().putExtra("notificationType", "4").putExtra("notification", "4:"));
        assertTrue(screen(activity) instanceof MyRewardsFragment);

        shadowOf(app).clearNextStartedActivities();
        activity.onNewIntent(new Intent().putExtra("notificationType", "6").putExtra("notification", "http://127.0.0.1/news"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerkWallet_Webview_Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news", web.getStringExtra("url"));

        // A member who gave neither gets the prompt once read, and the ad SDK keeps what it had.
        CommercialBreakSDK.userData = null;
        Outcome<AuthenticatedSession> bare = new Outcome<>();
        // Registered with the two nulls, so this member has given neither gender nor birthday.
        AuthAPIRequestController.INSTANCE.registerWithEmail(app, "oli2@example.com", "secret1", "secret1", null, null, bare);
        Utils.editor.putString("prefAccess_token", bare.await().data.getAccessToken()).commit();
        NavigationDrawer_Activity unknown = open();
        // The prompt is started for a result only after the member is read, so the test waits for
        // it.
        ApiServerRule.idleUntil(() -> shadowOf(unknown).peekNextStartedActivityForResult() != null);
        assertEquals(PromptOverlayActivity.class.getName(),
                shadowOf(unknown).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Nothing reached the ad SDK for a member without those details.
        assertNull(CommercialBreakSDK.userData);
    }

    /** As the framework does, an update by provider goes to each of its widgets (Robolectric leaves it out). */
    @Implements(AppWidgetManager.class)
    public static class ShadowUpdateByProvider extends ShadowAppWidgetManager {
        /**
         * Hands the provider form on to the per-id form for every widget of the provider, which
         * the shadow records, so getViewFor returns what the app sent.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = ShadowUpdateByProvider.class)
    public void aPointsRefreshUpdatesTheToolbarBadgeAndTheWidgetAndAnExpiredSessionIsRefreshedOnResume() {
        signIn("pia@example.com", 1200, 34);
        // The session the app holds expires; its refresh token still works.
        server.state().setSessionLifetimeSeconds(0);
        // With a lifetime of 0 the refresh yields an already expired session, whose token is
        // stored as the app's own.
        AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(app, expired -> Utils.editor.putString("prefAccess_token", expired.getAccessToken()).commit());
        ApiServerRule.idleUntil(() -> AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(app).isTokenExpired());
        String expiredToken = Utils.sharedPreferences.getString("prefAccess_token", "");
        // Sessions issued from now on last an hour.
        server.state().setSessionLifetimeSeconds(3600);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // A widget registered for the app's provider, which must receive the points updates.
        int widgetId = widgets.createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);

        // The device's perk service is there, so Home tells it of the profile on each resume.
        wallet = Robolectric.buildActivity(NavigationDrawer_Activity.class, new Intent(app, NavigationDrawer_Activity.class));
        ((ShadowContextImpl) Shadow.extract(wallet.get().getBaseContext())).setSystemService("perk", new Object());
        // Set up only after the perk service is in place; on resume the app refreshes the expired
        // session and stores the new token.
        NavigationDrawer_Activity activity = wallet.setup().get();
        ApiServerRule.idleUntil(() -> !expiredToken.equals(Utils.sharedPreferences.getString("prefAccess_token", "")));
        AuthenticatedSession session = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(app);
        assertFalse(session.isTokenExpired());
        assertEquals(session.getAccessToken(), Utils.sharedPreferences.getString("prefAccess_token", ""));
        assertNotEquals(expiredToken, session.getAccessToken());

        TextView badge = activity.getToolbar().findViewById(R.id.tv_currency_points);
        // 1200 shows as 1,200, and the widget shows the 34 pending points in its own text.
        assertEquals("1,200", badge.getText().toString());
        assertEquals("(+ 34 Pending)", text(widgets.getViewFor(widgetId), R.id.pendingPoints));

        // Points change on the server while the wallet is left; reopened, it shows them.
        wallet.pause().stop();
        // Changed while the wallet is stopped, so the resume after the restart must fetch the
        // points again.
        server.state().setPoints("pia@example.com", 2500, 0);
        wallet.restart().resume();
        ApiServerRule.idleUntil(() -> "2,500".equals(badge.getText().toString()));
        assertEquals("2,500", text(screen(activity).getView(), R.id.totalPoints));
        View widget = widgets.getViewFor(widgetId);
        assertEquals("2,500", text(widget, R.id.userPoints));
        // With no pending points the widget's pending text is empty.
        assertEquals("", text(widget, R.id.pendingPoints));
        shadowOf(app).clearNextStartedActivities();
        // A click on the widget's points area starts the wallet with the bare URL and the widget
        // caller, the extras that onNewIntent handles.
        widget.findViewById(R.id.widgetPointsLayout).performClick();
        Intent points = shadowOf(app).getNextStartedActivity();
        assertEquals("perkwallet://", points.getStringExtra("URL"));
        assertEquals("widget", points.getStringExtra("caller"));

        // A session refreshed after Home was left still reaches the service. Home's profile, with its
        // tokens, goes to the platform only: on the first refresh, the later resume and this one.
        server.state().setSessionLifetimeSeconds(0);
        AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(app, expired -> Utils.editor.putString("prefAccess_token", expired.getAccessToken()).commit());
        ApiServerRule.idleUntil(() -> AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(app).isTokenExpired());
        String expiredAgain = Utils.sharedPreferences.getString("prefAccess_token", "");
        server.state().setSessionLifetimeSeconds(3600);
        // Home is opened and left at once, before its refresh finishes.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment()).commitNow();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commitNow();
        ApiServerRule.idleUntil(() -> !expiredAgain.equals(Utils.sharedPreferences.getString("prefAccess_token", "")));
        // Only broadcasts with the profile action that are addressed to the android package are
        // counted.
        int toPlatform = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if ("android.perk.PERK_PROFILE_UPDATED".equals(sent.getAction()) && "android".equals(sent.getPackage()))
                toPlatform++;
        assertTrue(toPlatform >= 3);
    }
}
