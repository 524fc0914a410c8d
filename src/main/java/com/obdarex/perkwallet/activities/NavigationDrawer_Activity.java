/*
 * Hosts the signed-in screens: a toolbar, a drawer ListView, a RadioGroup tab bar and a content
 * frame, all found through the data-binding layout. Every route ends in selectItem: drawer rows
 * through menuIndices, tab buttons, intent extras and fragments calling it by menu index.
 * selectItem replaces the fragment and then syncs the tab bar through checkTab. The drawer menu is
 * rebuilt when the Bitcoin list changes between empty and not, checked whenever the drawer starts
 * to move. Two broadcast receivers live from onCreate to onDestroy: one logs out on an invalid
 * session, the other reacts once to the member being read.
 */
package com.obdarex.perkwallet.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.obdarex.perkwallet.adapters.MenuListAdapter;
import com.obdarex.perkwallet.adapters.SeparateListAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.NavigationDrawerActivityBinding;
import com.obdarex.perkwallet.fragments.BrowseGiftCardsFragment;
import com.obdarex.perkwallet.fragments.EarnPerkPointsFragment;
import com.obdarex.perkwallet.fragments.FeaturedFragment;
import com.obdarex.perkwallet.fragments.GetBitcoinFragment;
import com.obdarex.perkwallet.fragments.HomeFragment;
import com.obdarex.perkwallet.fragments.MyAccount;
import com.obdarex.perkwallet.fragments.MyRewardsFragment;
import com.obdarex.perkwallet.fragments.OrderHistoryFragment;
import com.obdarex.perkwallet.fragments.SettingsFragment;
import com.obdarex.perkwallet.utils.UserInfoAsync;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in app: a toolbar, a drawer menu, a tab bar and the screen (fragment) in between.
 * <p>
 * Screens are chosen with {@link #selectItem(int)} by menu index, the numbers the fragments pass:
 * 1 Home, 3 Earn Perk Points, 5 Browse Gift Cards, 6 Featured Gift Cards, 12 My Rewards,
 * 13 Order History, 14 My Account (the points balance leads there), 15 Settings. While the Bitcoin
 * list is not empty, a Get Bitcoin entry takes index 7 and every index after it moves up by one
 * (My Rewards 13, ..., Settings 16). Indices without a screen here (8/9 invite friends) open nothing.
 */
public class NavigationDrawer_Activity extends AppCompatActivity {

    /**
     * The constant names are matched against the "tab" extra with Tabs.valueOf, so renaming one
     * breaks intents that name it.
     */
    public enum Tabs {
        EARN_MORE, MY_ACCOUNT
    }

    /**
     * Numbered as if no Bitcoin entry were shown. HOME to FEATURED_GIFT_CARDS lie below
     * GET_BITCOIN and never shift; the others must pass through menuIndex before selectItem.
     */
    static final int HOME = 1, EARN_PERK_POINTS = 3, BROWSE_GIFT_CARDS = 5, FEATURED_GIFT_CARDS = 6,
            GET_BITCOIN = 7, MY_REWARDS = 12, ORDER_HISTORY = 13, MY_ACCOUNT = 14, SETTINGS = 15;

    /**
     * Created in onCreate; the invalid-session receiver uses it to clear the stored user data.
     */
    public UserLoginLogout userInfo;

    private NavigationDrawerActivityBinding binding;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ListView menuList;
    private RadioGroup tabBar;
    private ActionBarDrawerToggle drawerToggle;
    /** The menu index of each drawer row; -1 for the section headers. */
    private final List<Integer> menuIndices = new ArrayList<>();
    /**
     * The Bitcoin state the current menu was built with; the drawer listener compares it with
     * showsBitcoin to decide on a rebuild.
     */
    private boolean menuShowsBitcoin;
    /**
     * True only inside checkTab, so the tab bar's listener ignores the checks checkTab makes
     * instead of calling selectItem again.
     */
    private boolean checkingTab;
    /** Whether this wallet start has decided on the birthday/gender prompt. */
    private boolean detailsChecked;

    private final BroadcastReceiver invalidSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The login screen is started before finish, so the user lands there and Back cannot
            // return to this activity.
            Toast.makeText(NavigationDrawer_Activity.this, "Your Perk session has expired. Please log in to continue.", Toast.LENGTH_LONG).show();
            userInfo.logoutClearAllSP();
            startActivity(new Intent(NavigationDrawer_Activity.this, Walkthrough_LoginActivity.class));
            finish();
        }
    };

    /** The member was read and stored (UserInfoAsync): the first time, decide on the birthday/gender prompt. */
    private final BroadcastReceiver memberReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts once per activity instance; later broadcasts of the same action are ignored.
            if (detailsChecked) return;
            detailsChecked = true;
            // When the details are not needed, the birthday and gender already in
            // Utils.sharedPreferences are passed on through Utils; otherwise this receiver does
            // nothing more.
            if (!Utils.needsUserDobAndGenderInfo(NavigationDrawer_Activity.this)) {
                Utils.passUserDataToCombre(NavigationDrawer_Activity.this, Utils.sharedPreferences.getString("birthday", null),
                        Utils.sharedPreferences.getString("gender", null));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.navigation_drawer_activity);
        userInfo = new UserLoginLogout(this);

        // The toolbar and the menu list sit inside included layouts, so they are found through the
        // roots of those bindings.
        toolbar = (Toolbar) binding.appbarlayout.getRoot().findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title stays hidden; screens set their title through updateTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = binding.drawerLayout;
        // Ties the toolbar's drawer button to the drawer; syncState below makes the icon match the
        // drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // The Bitcoin list fills after sign-in, so the menu follows it when the drawer opens.
                if (newState != DrawerLayout.STATE_IDLE && menuShowsBitcoin != showsBitcoin()) {
                    buildMenu();
                }
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        menuList = (ListView) binding.leftMenuWrapper.getRoot().findViewById(R.id.left_drawer_list);
        // Inflated against menuList without attaching, so the list's layout params apply. The
        // footer is added before buildMenu sets the adapter, which older ListView versions
        // require. The false flag makes it not selectable.
        View footer = getLayoutInflater().inflate(R.layout.menu_list_footer, menuList, false);
        ((TextView) footer.findViewById(R.id.menu_footer_version)).setText("Version " + Utils.appVersion(this));
        menuList.addFooterView(footer, null, false);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows hold -1 and positions past the recorded rows do nothing. Without
                // Bitcoin, menuIndices is [-1, 1, 3, -1, 5, 6, -1, 12, 13, 14, 15], so position 7
                // calls selectItem(12), My Rewards.
                if (position < menuIndices.size() && menuIndices.get(position) >= 0) {
                    selectItem(menuIndices.get(position));
                }
            }
        });
        // Needs menuList and its click listener set up first; it fills menuIndices and sets the
        // adapter.
        buildMenu();

        // Must be found before any selectItem call, because checkTab uses tabBar.
        tabBar = (RadioGroup) findViewById(R.id.tab_bar);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkingTab) return;
                if (checkedId == R.id.tab_earn_more) {
                    onRadioButtonClick(Tabs.EARN_MORE);
                } else if (checkedId == R.id.tab_my_account) {
                    onRadioButtonClick(Tabs.MY_ACCOUNT);
                }
            }
        });

        registerReceiver(invalidSessionReceiver, new IntentFilter("PERKWALLET.ACTION_INVALID"));
        // Both receivers stay registered until onDestroy.
        registerReceiver(memberReadReceiver, new IntentFilter("PERKWALLET.ACTION_CURRENCY_UPDATE"));

        // On recreation the fragment manager restores the previous screen, so none is chosen.
        // Otherwise the extras decide, with Home as the fallback, including after notification
        // type "6", which opens a web page and returns false.
        if (savedInstanceState == null && !openScreenNamedBy(getIntent())) {
            selectItem(HOME);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points may have changed outside the app: read the member again (the toolbar follows its
        // broadcast). An expired session is left to HomeFragment.onResume, which refreshes it.
        AuthenticatedSession session = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(this);
        // A missing session (null) still goes on to read the member; only a stored, expired one
        // stops here.
        if (session != null && session.isTokenExpired()) return;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only a HomeFragment whose view exists refreshes itself. In every other case, including
        // no fragment yet, a UserInfoAsync reads the member.
        if (current instanceof HomeFragment && current.getView() != null) {
            ((HomeFragment) current).getCurrency();
        } else {
            new UserInfoAsync(this).executeOnExecutor(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest extras. The return value is ignored here:
        // extras that name no screen leave the current one in place.
        setIntent(intent);
        openScreenNamedBy(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date-of-birth and gender prompt stored new details: read the user again.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            new UserInfoAsync(this).executeOnExecutor(null);
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered; the catch keeps
        // super.onDestroy running.
        try {
            unregisterReceiver(invalidSessionReceiver);
            unregisterReceiver(memberReadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close the drawer, then let MyAccount step back inside itself,
        // and only then leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof MyAccount && ((MyAccount) current).canGoBack()) {
            ((MyAccount) current).goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens the screen that the extras name: "tab" (a Tabs name), a push's "notificationType" and
     * "notification", or the widget's "URL". Returns false when they name none.
     */
    private boolean openScreenNamedBy(Intent intent) {
        if (intent == null) return false;
        String tab = intent.getStringExtra("tab");
        // An unknown tab name makes valueOf throw; it is logged and the notification and widget
        // extras are tried next.
        if (tab != null) {
            try {
                onRadioButtonClick(Tabs.valueOf(tab));
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        String notificationType = intent.getStringExtra("notificationType");
        if (notificationType != null) {
            switch (notificationType) {
                case "1": selectItem(HOME); return true;
                case "2": selectItem(BROWSE_GIFT_CARDS); return true;
                case "3": selectItem(FEATURED_GIFT_CARDS); return true;
                // My Rewards is past GET_BITCOIN, so menuIndex shifts it: with Bitcoin shown this
                // calls selectItem(13), which selectItem maps back to 12.
                case "4": selectItem(menuIndex(MY_REWARDS)); return true;
                case "5": selectItem(EARN_PERK_POINTS); return true;
                // Opens the given page in the web view but returns false, so from onCreate Home
                // also loads underneath. A missing or empty URL opens nothing.
                case "6":
                    String url = intent.getStringExtra("notification");
                    if (url != null && url.length() > 0) {
                        Intent web = new Intent(this, PerkWallet_Webview_Activity.class);
                        web.putExtra("url", url);
                        web.putExtra("title", "Perk Wallet");
                        startActivity(web);
                    }
                    return false;
                default:
                    // An unknown notification type returns at once; the widget extra is not
                    // checked then.
                    return false;
            }
        }
        String widgetUrl = intent.getStringExtra("URL");
        if (widgetUrl != null) {
            // Only the exact gift-card URL opens Browse Gift Cards; any other widget URL opens
            // Home.
            selectItem(widgetUrl.equals("perkwallet://page:giftcards") ? BROWSE_GIFT_CARDS : HOME);
            return true;
        }
        return false;
    }

    private static boolean showsBitcoin() {
        // A null or empty list both hide the Bitcoin entry; the list is read again on each call,
        // so the answer follows its current contents.
        return Utils.getBitcoinRewardList() != null && Utils.getBitcoinRewardList().size() > 0;
    }

    /** The menu index that the screen at the given index (as numbered without Bitcoin) has now. */
    private static int menuIndex(int index) {
        // The inverse of the shift in selectItem: with Bitcoin shown, menuIndex(14) is 15 and
        // menuIndex(3) stays 3; without it, indices are returned unchanged.
        return showsBitcoin() && index >= GET_BITCOIN ? index + 1 : index;
    }

    private void buildMenu() {
        // Recorded first, so the drawer listener sees the state this build used. menuIndices is
        // cleared because addSection appends to it and would otherwise double the rows.
        menuShowsBitcoin = showsBitcoin();
        menuIndices.clear();
        SeparateListAdapter adapter = new SeparateListAdapter(this);

        addSection(adapter, "Perk Wallet", new String[]{"Home", "Earn Perk Points"},
                new int[]{R.drawable.perk_star, R.drawable.perk_app_icon}, new int[]{HOME, EARN_PERK_POINTS});
        if (menuShowsBitcoin) {
            addSection(adapter, "Spend Points", new String[]{"Browse Gift Cards", "Featured Gift Cards", "Get Bitcoin"},
                    new int[]{R.drawable.widget_browse_giftcard, R.drawable.starbucks, R.drawable.perk_star},
                    new int[]{BROWSE_GIFT_CARDS, FEATURED_GIFT_CARDS, GET_BITCOIN});
        } else {
            addSection(adapter, "Spend Points", new String[]{"Browse Gift Cards", "Featured Gift Cards"},
                    new int[]{R.drawable.widget_browse_giftcard, R.drawable.starbucks},
                    new int[]{BROWSE_GIFT_CARDS, FEATURED_GIFT_CARDS});
        }
        // Passed through menuIndex so the stored row values match selectItem's numbering: with
        // Bitcoin shown they are 13, 14, 15 and 16.
        addSection(adapter, "Account", new String[]{"My Rewards", "Order History", "My Account", "Settings"},
                new int[]{R.drawable.correct, R.drawable.rounded_grey, R.drawable.perk_app_icon, R.drawable.rounded_white_bg_btn},
                new int[]{menuIndex(MY_REWARDS), menuIndex(ORDER_HISTORY), menuIndex(MY_ACCOUNT), menuIndex(SETTINGS)});
        // A new adapter replaces the old one on every build.
        menuList.setAdapter(adapter);
    }

    private void addSection(SeparateListAdapter adapter, String header, String[] titles, int[] icons, int[] indices) {
        // Every row gets the empty badge.
        int[] noBadges = new int[titles.length];
        java.util.Arrays.fill(noBadges, R.drawable.badge_empty);
        adapter.addSection(header, new MenuListAdapter(this, titles, icons, noBadges));
        // One -1 for the header row, then the indices in row order, so titles, icons and indices
        // must have equal length and order.
        menuIndices.add(-1);
        for (int index : indices) menuIndices.add(index);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void updateTitle(String title) {
        Utils.setToolbarTitle(toolbar, title);
    }

    /** Shows the screen of a menu index (see the class comment); an index without a screen does nothing. */
    public void selectItem(int position) {
        // Read once, so the GET_BITCOIN test and the shift below agree even if the list changes
        // meanwhile.
        boolean bitcoin = showsBitcoin();
        Fragment fragment;
        Tabs tab = null;
        // Index 7 opens Bitcoin only while the list is shown. Without it, 7 falls through to the
        // switch's default and does nothing.
        if (bitcoin && position == GET_BITCOIN) {
            fragment = new GetBitcoinFragment();
        } else {
            // With Bitcoin shown, indices after 7 move down by one before matching: selectItem(16)
            // matches SETTINGS (15). Without Bitcoin, 16 matches nothing.
            switch (bitcoin && position > GET_BITCOIN ? position - 1 : position) {
                case HOME: fragment = new HomeFragment(); break;
                case EARN_PERK_POINTS: fragment = new EarnPerkPointsFragment(); tab = Tabs.EARN_MORE; break;
                case BROWSE_GIFT_CARDS: fragment = new BrowseGiftCardsFragment(); break;
                case FEATURED_GIFT_CARDS: fragment = new FeaturedFragment(); break;
                case MY_REWARDS: fragment = new MyRewardsFragment(); break;
                case ORDER_HISTORY: fragment = new OrderHistoryFragment(); break;
                case MY_ACCOUNT: fragment = new MyAccount(); tab = Tabs.MY_ACCOUNT; break;
                case SETTINGS: fragment = new SettingsFragment(); break;
                // Returns before the toolbar, the tab bar or the drawer is touched, so an index
                // without a screen leaves everything as it was.
                default: return;
            }
        }
        // A screen that sets no style of its own shows none, not the previous screen's.
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.NONE);
        // A new fragment replaces the current one on every call, even for the same screen.
        // commitAllowingStateLoss lets this run after the state was saved, as from a broadcast or
        // onNewIntent, without throwing; such a change may not be kept in the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        // Screens that are not tabs pass null, which clears the tab bar.
        checkTab(tab);
        // Closes the drawer when it is open, as after a row tap; calls from tabs or extras usually
        // find it closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void onRadioButtonClick(Tabs tab) {
        switch (tab) {
            case EARN_MORE: selectItem(EARN_PERK_POINTS); break;
            // My Account (14) lies past GET_BITCOIN and needs menuIndex; Earn Perk Points (3) does
            // not.
            case MY_ACCOUNT: selectItem(menuIndex(MY_ACCOUNT)); break;
        }
    }

    private void checkTab(Tabs tab) {
        // The flag covers clearCheck too, which also notifies the listener, with -1.
        checkingTab = true;
        if (tab == Tabs.EARN_MORE) tabBar.check(R.id.tab_earn_more);
        else if (tab == Tabs.MY_ACCOUNT) tabBar.check(R.id.tab_my_account);
        else tabBar.clearCheck();
        checkingTab = false;
    }
}
