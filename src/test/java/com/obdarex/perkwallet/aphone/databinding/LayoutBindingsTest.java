/*
 * Inflates each data-binding layout under an AppCompat light theme and checks the bindings that
 * come back. One test walks every layout name and looks up its resource id by reflection. It
 * checks that the binding class name follows from the layout name, that the root view maps back to
 * its binding, and that the root keeps no tag. The second test follows the included action-bar
 * binding through six screens and checks the drawer's other includes. The third checks that the
 * tagged text views get their typefaces only once pending bindings run.
 */
package com.obdarex.perkwallet.aphone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.WalletToolbar;
import com.obdarex.perkwallet.utils.FontCache;
import com.obdarex.perkwallet.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    /** The layouts of com.obdarex.perkwallet.aphone.DataBinderMapperImpl. */
    private static final String[] LAYOUTS = {
        "activity_prompt_overlay", "activity_reward_details", "activity_signup", "app_webview", "apps_list_item",
        "apps_list_item_vertical", "custom_actionbar_refresh", "custom_tab_bar", "drawer_list_header",
        "drawer_list_item", "earn_perk_points_fragment", "featured_reward_list_item", "home_fragment",
        "invalid_auth", "left_nav_menu", "login_activity", "login_signup_entry", "login_signup_main",
        "menu_list_footer", "my_account_app_webview", "my_rewards_fragment_layout", "navigation_drawer_activity",
        "order_history_list_item", "phone_code_verification_activity", "phone_verification_activity",
        "popup_listview_item_layout", "redeem_account_info", "redeem_card_order_details",
        "reward_calculate_less_activity", "reward_custom_gridview", "reward_giftcard_detail_activity",
        "settings_fragment", "tooltip_layout", "user_rewards_list_item", "walkthrough1", "walkthrough2",
        "walkthrough3", "walkthrough4", "walkthrough_activity"};

    /**
     * AppCompat widgets such as the Toolbar inside the included action bar need an AppCompat
     * theme, so inflation goes through this themed wrapper rather than the bare application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    @SuppressWarnings("unchecked")
    private <T extends ViewDataBinding> T inflate(int layout) {
        // With a null parent and attachToParent false, the root stands alone. The unchecked cast
        // lets the caller's variable pick T, so asking for the wrong binding type fails with a
        // ClassCastException at the call site.
        return (T) DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
    }

    @Test
    public void everyMapperLayoutInflatesIntoItsOwnBinding() throws Exception {
        for (String name : LAYOUTS) {
            // getInt(null) reads the static R.layout field of that name. A name with no matching
            // layout throws NoSuchFieldException, which fails the test.
            ViewDataBinding binding = inflate(R.layout.class.getField(name).getInt(null));
            assertNotNull(name, binding);
            StringBuilder className = new StringBuilder();
            // Turns the snake-case name into a class name, e.g. "activity_reward_details" gives
            // "ActivityRewardDetails" and then "ActivityRewardDetailsBindingImpl", and
            // "walkthrough1" gives "Walkthrough1". Each part needs at least one character, so a
            // name with "__" would throw.
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, className + "BindingImpl", binding.getClass().getSimpleName());
            // The binding must be the one registered for its root, not a new or different
            // instance.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Expects the root's tag to be cleared once the binding has taken over its views.
            assertNull(name, binding.getRoot().getTag());
        }
    }

    @Test
    public void includedToolbarIsBoundInsideEveryScreenThatIncludesIt() {
        NavigationDrawerActivityBinding drawer = inflate(R.layout.navigation_drawer_activity);
        // Every screen here includes the action bar under the id appbarlayout, so each binding
        // exposes it as a field of that name.
        CustomActionbarRefreshBinding[] bars = {
            drawer.appbarlayout,
            this.<PhoneCodeVerificationActivityBinding>inflate(R.layout.phone_code_verification_activity).appbarlayout,
            this.<PhoneVerificationActivityBinding>inflate(R.layout.phone_verification_activity).appbarlayout,
            this.<RedeemAccountInfoBinding>inflate(R.layout.redeem_account_info).appbarlayout,
            this.<RedeemCardOrderDetailsBinding>inflate(R.layout.redeem_card_order_details).appbarlayout,
            this.<RewardCalculateLessActivityBinding>inflate(R.layout.reward_calculate_less_activity).appbarlayout};
        for (CustomActionbarRefreshBinding bar : bars) {
            assertTrue(bar instanceof CustomActionbarRefreshBindingImpl);
            View appBar = bar.getRoot();
            // The include's id replaces the id of the included layout's root.
            assertEquals(R.id.appbarlayout, appBar.getId());
            // The toolbar of the include carries the four views Utils.setToolbarStyle switches.
            Toolbar toolbar = (WalletToolbar) appBar.findViewById(R.id.toolbar);
            // With the REFRESH style, the returned view must be the shown ImageButton and the
            // points container must be hidden.
            View refresh = Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.REFRESH);
            assertTrue(refresh instanceof ImageButton);
            assertEquals(View.VISIBLE, refresh.getVisibility());
            assertEquals(View.GONE, toolbar.findViewById(R.id.points_container).getVisibility());
        }
        // The drawer's other includes: the menu inside the navigation view, and the tab bar without id.
        assertTrue(drawer.leftMenuWrapper instanceof LeftNavMenuBindingImpl);
        // The left menu's root must sit directly inside the navigation view.
        assertSame(drawer.navView, drawer.leftMenuWrapper.getRoot().getParent());
        assertEquals(R.id.left_menu_wrapper, drawer.leftMenuWrapper.getRoot().getId());
        // This include has no id, so the binding has no field for it. It is found by its view id
        // and its binding is fetched from the view.
        View tabBar = drawer.getRoot().findViewById(R.id.tab_bar);
        assertTrue(DataBindingUtil.getBinding(tabBar) instanceof CustomTabBarBindingImpl);
        // The tab bar and the app bar are siblings under one parent.
        assertSame(drawer.appbarlayout.getRoot().getParent(), tabBar.getParent());
        // Running the drawer's bindings once must leave nothing pending in it.
        drawer.executePendingBindings();
        assertFalse(drawer.hasPendingBindings());
    }

    @Test
    public void executeBindingsGivesTheTaggedViewsTheirFonts() {
        // The bindings must take their typefaces from this same cache, since later checks compare
        // object identity with assertSame. Different names must give different faces.
        FontCache fonts = FontCache.getInstance();
        Typeface book = fonts.get("StagSansRound-Book");
        Typeface semiBold = fonts.get("StagSansRound-SemiBold");
        Typeface light = fonts.get("StagSansRound-Light");
        assertNotNull(book);
        assertNotSame(book, semiBold);

        ActivityRewardDetailsBinding details = inflate(R.layout.activity_reward_details);
        // Before executePendingBindings runs, the title has not yet got its face.
        assertNotSame(semiBold, details.idTitle.getTypeface());
        details.executePendingBindings();
        assertSame(semiBold, details.idTitle.getTypeface());
        assertSame(book, details.idCode.getTypeface());
        assertSame(light, details.copyMsg.getTypeface());

        ActivitySignupBinding signup = inflate(R.layout.activity_signup);
        signup.executePendingBindings();
        assertSame(book, signup.signupUsername.getTypeface());
        assertSame(book, signup.signupCreateAccount.getTypeface());
        assertSame(book, signup.signupAboutPerk.getTypeface());

        RewardCalculateLessActivityBinding less = inflate(R.layout.reward_calculate_less_activity);
        less.executePendingBindings();
        assertSame(book, less.earnMoreButton.getTypeface());
    }
}
