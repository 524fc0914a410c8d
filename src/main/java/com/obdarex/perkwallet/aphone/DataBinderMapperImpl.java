/*
 * Maps Android layout resources to their data-binding classes and back again. The framework passes
 * a layout resource id plus an inflated root view to getDataBinder. That id is turned into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag string is checked, and the
 * matching binding class is built. getLayoutId does the reverse, turning a tag string into a
 * resource id through InnerLayoutIdLookup. convertBrIdToString names binding-variable ids, and
 * collectDependencies adds the base adapters mapper to the chain. All three tables are static,
 * filled once when their class loads, and only read after that.
 */
package com.obdarex.perkwallet.aphone;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.obdarex.perkwallet.aphone.databinding.ActivityPromptOverlayBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.ActivityRewardDetailsBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.ActivitySignupBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.AppWebviewBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.AppsListItemBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.AppsListItemVerticalBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.CustomActionbarRefreshBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.CustomTabBarBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.DrawerListHeaderBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.DrawerListItemBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.EarnPerkPointsFragmentBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.FeaturedRewardListItemBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.HomeFragmentBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.InvalidAuthBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.LeftNavMenuBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.LoginActivityBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.LoginSignupEntryBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.LoginSignupMainBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.MenuListFooterBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.MyAccountAppWebviewBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.MyRewardsFragmentLayoutBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.NavigationDrawerActivityBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.OrderHistoryListItemBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.PhoneCodeVerificationActivityBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.PhoneVerificationActivityBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.PopupListviewItemLayoutBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.RedeemAccountInfoBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.RedeemCardOrderDetailsBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.RewardCalculateLessActivityBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.RewardCustomGridviewBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.RewardGiftcardDetailActivityBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.SettingsFragmentBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.TooltipLayoutBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.UserRewardsListItemBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.Walkthrough1BindingImpl;
import com.obdarex.perkwallet.aphone.databinding.Walkthrough2BindingImpl;
import com.obdarex.perkwallet.aphone.databinding.Walkthrough3BindingImpl;
import com.obdarex.perkwallet.aphone.databinding.Walkthrough4BindingImpl;
import com.obdarex.perkwallet.aphone.databinding.WalkthroughActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One mapper for the 39 layouts of this package. Each layout has a local constant, a switch case
 * in getDataBinder and an entry in each lookup table. Adding or removing a layout means touching
 * all four places together, or the two directions of lookup stop agreeing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 39 and serve as switch labels. None may be 0,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a
   * layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYPROMPTOVERLAY = 1;

  private static final int LAYOUT_ACTIVITYREWARDDETAILS = 2;

  private static final int LAYOUT_ACTIVITYSIGNUP = 3;

  private static final int LAYOUT_APPWEBVIEW = 4;

  private static final int LAYOUT_APPSLISTITEM = 5;

  private static final int LAYOUT_APPSLISTITEMVERTICAL = 6;

  private static final int LAYOUT_CUSTOMACTIONBARREFRESH = 7;

  private static final int LAYOUT_CUSTOMTABBAR = 8;

  private static final int LAYOUT_DRAWERLISTHEADER = 9;

  private static final int LAYOUT_DRAWERLISTITEM = 10;

  private static final int LAYOUT_EARNPERKPOINTSFRAGMENT = 11;

  private static final int LAYOUT_FEATUREDREWARDLISTITEM = 12;

  private static final int LAYOUT_HOMEFRAGMENT = 13;

  private static final int LAYOUT_INVALIDAUTH = 14;

  private static final int LAYOUT_LEFTNAVMENU = 15;

  private static final int LAYOUT_LOGINACTIVITY = 16;

  private static final int LAYOUT_LOGINSIGNUPENTRY = 17;

  private static final int LAYOUT_LOGINSIGNUPMAIN = 18;

  private static final int LAYOUT_MENULISTFOOTER = 19;

  private static final int LAYOUT_MYACCOUNTAPPWEBVIEW = 20;

  private static final int LAYOUT_MYREWARDSFRAGMENTLAYOUT = 21;

  private static final int LAYOUT_NAVIGATIONDRAWERACTIVITY = 22;

  private static final int LAYOUT_ORDERHISTORYLISTITEM = 23;

  private static final int LAYOUT_PHONECODEVERIFICATIONACTIVITY = 24;

  private static final int LAYOUT_PHONEVERIFICATIONACTIVITY = 25;

  private static final int LAYOUT_POPUPLISTVIEWITEMLAYOUT = 26;

  private static final int LAYOUT_REDEEMACCOUNTINFO = 27;

  private static final int LAYOUT_REDEEMCARDORDERDETAILS = 28;

  private static final int LAYOUT_REWARDCALCULATELESSACTIVITY = 29;

  private static final int LAYOUT_REWARDCUSTOMGRIDVIEW = 30;

  private static final int LAYOUT_REWARDGIFTCARDDETAILACTIVITY = 31;

  private static final int LAYOUT_SETTINGSFRAGMENT = 32;

  private static final int LAYOUT_TOOLTIPLAYOUT = 33;

  private static final int LAYOUT_USERREWARDSLISTITEM = 34;

  private static final int LAYOUT_WALKTHROUGH1 = 35;

  private static final int LAYOUT_WALKTHROUGH2 = 36;

  private static final int LAYOUT_WALKTHROUGH3 = 37;

  private static final int LAYOUT_WALKTHROUGH4 = 38;

  /**
   * This is the highest local number. It equals the count of layouts and the initial capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_WALKTHROUGHACTIVITY = 39;

  /**
   * Keys are the resource ids from R.layout and values are the local numbers above. The 39 is only
   * an initial capacity and puts no limit on the entries. Lookups of any other id yield 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Insertion order does not matter, since SparseIntArray keeps its keys sorted and searches
    // them by binary search. Every resource id here is distinct, so each put adds a new entry
    // rather than overwriting one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.activity_prompt_overlay, LAYOUT_ACTIVITYPROMPTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.activity_reward_details, LAYOUT_ACTIVITYREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.app_webview, LAYOUT_APPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.apps_list_item, LAYOUT_APPSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.apps_list_item_vertical, LAYOUT_APPSLISTITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.custom_actionbar_refresh, LAYOUT_CUSTOMACTIONBARREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.custom_tab_bar, LAYOUT_CUSTOMTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.drawer_list_header, LAYOUT_DRAWERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.drawer_list_item, LAYOUT_DRAWERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.earn_perk_points_fragment, LAYOUT_EARNPERKPOINTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.featured_reward_list_item, LAYOUT_FEATUREDREWARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.invalid_auth, LAYOUT_INVALIDAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.left_nav_menu, LAYOUT_LEFTNAVMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.login_signup_entry, LAYOUT_LOGINSIGNUPENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.login_signup_main, LAYOUT_LOGINSIGNUPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.menu_list_footer, LAYOUT_MENULISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.my_account_app_webview, LAYOUT_MYACCOUNTAPPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.my_rewards_fragment_layout, LAYOUT_MYREWARDSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.navigation_drawer_activity, LAYOUT_NAVIGATIONDRAWERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.order_history_list_item, LAYOUT_ORDERHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.phone_code_verification_activity, LAYOUT_PHONECODEVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.phone_verification_activity, LAYOUT_PHONEVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.popup_listview_item_layout, LAYOUT_POPUPLISTVIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.redeem_account_info, LAYOUT_REDEEMACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.redeem_card_order_details, LAYOUT_REDEEMCARDORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.reward_calculate_less_activity, LAYOUT_REWARDCALCULATELESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.reward_custom_gridview, LAYOUT_REWARDCUSTOMGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.reward_giftcard_detail_activity, LAYOUT_REWARDGIFTCARDDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.tooltip_layout, LAYOUT_TOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.user_rewards_list_item, LAYOUT_USERREWARDSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.walkthrough1, LAYOUT_WALKTHROUGH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.walkthrough2, LAYOUT_WALKTHROUGH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.walkthrough3, LAYOUT_WALKTHROUGH3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.walkthrough4, LAYOUT_WALKTHROUGH4);
    // This is the last of the 39 entries, one for each constant from 1 to 39.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obdarex.perkwallet.aphone.R.layout.walkthrough_activity, LAYOUT_WALKTHROUGHACTIVITY);
  }

  /**
   * Builds the binding for a single root view. First the resource id becomes a local number, and 0
   * means the layout belongs to no case here, giving null. Otherwise the view must carry a tag,
   * and that tag must equal the exact string for its layout. For example, R.layout.home_fragment
   * maps to 13, so the tag must be "layout/home_fragment_0", and then a HomeFragmentBindingImpl is
   * returned. A missing tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException. The view itself must be non-null, because getTag is called on it
   * straight away.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id from another package or library is absent from the table, so this yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Returning null for unknown ids, rather than throwing, leaves the layout free for another
    // mapper to handle.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours. A view from a foreign
      // layout with no tag therefore still gets null, not an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. A local number put into the lookup without a matching
      // case would fall through to the final return null without any error.
      switch(localizedLayoutId) {
        // In every case, equals is called on the string literal, so a tag of any type is safe to
        // test. A non-String tag, such as an Integer, never matches and ends in the
        // IllegalArgumentException below.
        case  LAYOUT_ACTIVITYPROMPTOVERLAY: {
          if ("layout/activity_prompt_overlay_0".equals(tag)) {
            return new ActivityPromptOverlayBindingImpl(bindingComponent, view);
          }
          // The received tag is put into the message, so a view inflated from the wrong layout
          // file can be spotted from the exception text.
          throw new IllegalArgumentException("The tag for activity_prompt_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDDETAILS: {
          if ("layout/activity_reward_details_0".equals(tag)) {
            return new ActivityRewardDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_APPWEBVIEW: {
          if ("layout/app_webview_0".equals(tag)) {
            return new AppWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSLISTITEM: {
          if ("layout/apps_list_item_0".equals(tag)) {
            return new AppsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apps_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSLISTITEMVERTICAL: {
          if ("layout/apps_list_item_vertical_0".equals(tag)) {
            return new AppsListItemVerticalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apps_list_item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMACTIONBARREFRESH: {
          if ("layout/custom_actionbar_refresh_0".equals(tag)) {
            return new CustomActionbarRefreshBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_actionbar_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABBAR: {
          if ("layout/custom_tab_bar_0".equals(tag)) {
            return new CustomTabBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLISTHEADER: {
          if ("layout/drawer_list_header_0".equals(tag)) {
            return new DrawerListHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drawer_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLISTITEM: {
          if ("layout/drawer_list_item_0".equals(tag)) {
            return new DrawerListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drawer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARNPERKPOINTSFRAGMENT: {
          if ("layout/earn_perk_points_fragment_0".equals(tag)) {
            return new EarnPerkPointsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for earn_perk_points_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDREWARDLISTITEM: {
          if ("layout/featured_reward_list_item_0".equals(tag)) {
            return new FeaturedRewardListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for featured_reward_list_item is invalid. Received: " + tag);
        }
        // For example, a home_fragment view tagged "layout/home_fragment_1" fails the exact match
        // and throws, even though the layout id was right.
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INVALIDAUTH: {
          if ("layout/invalid_auth_0".equals(tag)) {
            return new InvalidAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for invalid_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTNAVMENU: {
          if ("layout/left_nav_menu_0".equals(tag)) {
            return new LeftNavMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for left_nav_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSIGNUPENTRY: {
          if ("layout/login_signup_entry_0".equals(tag)) {
            return new LoginSignupEntryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_signup_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSIGNUPMAIN: {
          if ("layout/login_signup_main_0".equals(tag)) {
            return new LoginSignupMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_signup_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MENULISTFOOTER: {
          if ("layout/menu_list_footer_0".equals(tag)) {
            return new MenuListFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACCOUNTAPPWEBVIEW: {
          if ("layout/my_account_app_webview_0".equals(tag)) {
            return new MyAccountAppWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_account_app_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_MYREWARDSFRAGMENTLAYOUT: {
          if ("layout/my_rewards_fragment_layout_0".equals(tag)) {
            return new MyRewardsFragmentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_rewards_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONDRAWERACTIVITY: {
          if ("layout/navigation_drawer_activity_0".equals(tag)) {
            return new NavigationDrawerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_drawer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERHISTORYLISTITEM: {
          if ("layout/order_history_list_item_0".equals(tag)) {
            return new OrderHistoryListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONECODEVERIFICATIONACTIVITY: {
          if ("layout/phone_code_verification_activity_0".equals(tag)) {
            return new PhoneCodeVerificationActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for phone_code_verification_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEVERIFICATIONACTIVITY: {
          if ("layout/phone_verification_activity_0".equals(tag)) {
            return new PhoneVerificationActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for phone_verification_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLISTVIEWITEMLAYOUT: {
          if ("layout/popup_listview_item_layout_0".equals(tag)) {
            return new PopupListviewItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_listview_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REDEEMACCOUNTINFO: {
          if ("layout/redeem_account_info_0".equals(tag)) {
            return new RedeemAccountInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for redeem_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_REDEEMCARDORDERDETAILS: {
          if ("layout/redeem_card_order_details_0".equals(tag)) {
            return new RedeemCardOrderDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for redeem_card_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDCALCULATELESSACTIVITY: {
          if ("layout/reward_calculate_less_activity_0".equals(tag)) {
            return new RewardCalculateLessActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reward_calculate_less_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDCUSTOMGRIDVIEW: {
          if ("layout/reward_custom_gridview_0".equals(tag)) {
            return new RewardCustomGridviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reward_custom_gridview is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDGIFTCARDDETAILACTIVITY: {
          if ("layout/reward_giftcard_detail_activity_0".equals(tag)) {
            return new RewardGiftcardDetailActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reward_giftcard_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLTIPLAYOUT: {
          if ("layout/tooltip_layout_0".equals(tag)) {
            return new TooltipLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERREWARDSLISTITEM: {
          if ("layout/user_rewards_list_item_0".equals(tag)) {
            return new UserRewardsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_rewards_list_item is invalid. Received: " + tag);
        }
        // The four walkthrough layouts each have their own case and tag, so their bindings are
        // never swapped even though their names differ by one digit.
        case  LAYOUT_WALKTHROUGH1: {
          if ("layout/walkthrough1_0".equals(tag)) {
            return new Walkthrough1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGH2: {
          if ("layout/walkthrough2_0".equals(tag)) {
            return new Walkthrough2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGH3: {
          if ("layout/walkthrough3_0".equals(tag)) {
            return new Walkthrough3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough3 is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGH4: {
          if ("layout/walkthrough4_0".equals(tag)) {
            return new Walkthrough4BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough4 is invalid. Received: " + tag);
        }
        // This is the last case, for local number 39. Every number from 1 to 39 has exactly one
        // case.
        case  LAYOUT_WALKTHROUGHACTIVITY: {
          if ("layout/walkthrough_activity_0".equals(tag)) {
            return new WalkthroughActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_activity is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Each known id
    // either returns a binding or throws above.
    return null;
  }

  /**
   * The multi-view form never builds a binding and returns null on every path that does not throw.
   * It throws only when the layout is known and the first view has no tag. Other views in the
   * array are never looked at.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard comes before views[0] is read. It keeps a null or empty array from causing a
    // NullPointerException or ArrayIndexOutOfBoundsException, and returns null for both.
    if(views == null || views.length == 0) {
      return null;
    }
    // This lookup works the same way as in the single-view form, where 0 means the layout is
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is taken from the first view only. An array whose first element is null would fail
      // here with a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id, using InnerLayoutIdLookup. For
   * example, "layout/walkthrough2_0" gives R.layout.walkthrough2. A null tag returns 0 early,
   * before the map is touched. An unknown tag, such as "layout/walkthrough2_1", also gives 0,
   * because the map returns null for it.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here triggers static initialisation of InnerLayoutIdLookup, so its HashMap
    // is built on the first call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before the Integer is unboxed. Without it, an unknown tag would throw a
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id through InnerBrLookup. Only id 0 is present and gives "_all". Any
   * other id, for example 5, gives null, because SparseArray.get returns null for a missing key.
   * Callers must handle that null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here loads InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the framework must also consult. Layout ids that this mapper answers
   * with null can then be handled by the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependency is added. A fresh list is built on each
    // call, so callers may change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on each call, so instances are not shared between calls.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is a static nested class, so its table is filled only when
   * convertBrIdToString first reads sKeys. Code that never names binding variables never builds
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding-variable ids and values are their names. The 2 is only an initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP. Keys are the same tag strings
   * tested in getDataBinder's cases, and values are resource ids. The strings must match those
   * cases exactly, character for character. Otherwise a tag accepted here would be rejected there,
   * or the reverse. Like InnerBrLookup, it is built on first use through getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 39 becomes a table of 64
     * with a resize threshold of 48. The 39 entries therefore fit without any rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each tag has the form "layout/" + the layout name + "_0". For example,
      // activity_prompt_overlay becomes "layout/activity_prompt_overlay_0". All keys are distinct,
      // so no put replaces another.
      sKeys.put("layout/activity_prompt_overlay_0", com.obdarex.perkwallet.aphone.R.layout.activity_prompt_overlay);
      sKeys.put("layout/activity_reward_details_0", com.obdarex.perkwallet.aphone.R.layout.activity_reward_details);
      sKeys.put("layout/activity_signup_0", com.obdarex.perkwallet.aphone.R.layout.activity_signup);
      sKeys.put("layout/app_webview_0", com.obdarex.perkwallet.aphone.R.layout.app_webview);
      sKeys.put("layout/apps_list_item_0", com.obdarex.perkwallet.aphone.R.layout.apps_list_item);
      sKeys.put("layout/apps_list_item_vertical_0", com.obdarex.perkwallet.aphone.R.layout.apps_list_item_vertical);
      sKeys.put("layout/custom_actionbar_refresh_0", com.obdarex.perkwallet.aphone.R.layout.custom_actionbar_refresh);
      sKeys.put("layout/custom_tab_bar_0", com.obdarex.perkwallet.aphone.R.layout.custom_tab_bar);
      sKeys.put("layout/drawer_list_header_0", com.obdarex.perkwallet.aphone.R.layout.drawer_list_header);
      sKeys.put("layout/drawer_list_item_0", com.obdarex.perkwallet.aphone.R.layout.drawer_list_item);
      sKeys.put("layout/earn_perk_points_fragment_0", com.obdarex.perkwallet.aphone.R.layout.earn_perk_points_fragment);
      sKeys.put("layout/featured_reward_list_item_0", com.obdarex.perkwallet.aphone.R.layout.featured_reward_list_item);
      sKeys.put("layout/home_fragment_0", com.obdarex.perkwallet.aphone.R.layout.home_fragment);
      sKeys.put("layout/invalid_auth_0", com.obdarex.perkwallet.aphone.R.layout.invalid_auth);
      sKeys.put("layout/left_nav_menu_0", com.obdarex.perkwallet.aphone.R.layout.left_nav_menu);
      sKeys.put("layout/login_activity_0", com.obdarex.perkwallet.aphone.R.layout.login_activity);
      sKeys.put("layout/login_signup_entry_0", com.obdarex.perkwallet.aphone.R.layout.login_signup_entry);
      sKeys.put("layout/login_signup_main_0", com.obdarex.perkwallet.aphone.R.layout.login_signup_main);
      sKeys.put("layout/menu_list_footer_0", com.obdarex.perkwallet.aphone.R.layout.menu_list_footer);
      sKeys.put("layout/my_account_app_webview_0", com.obdarex.perkwallet.aphone.R.layout.my_account_app_webview);
      sKeys.put("layout/my_rewards_fragment_layout_0", com.obdarex.perkwallet.aphone.R.layout.my_rewards_fragment_layout);
      sKeys.put("layout/navigation_drawer_activity_0", com.obdarex.perkwallet.aphone.R.layout.navigation_drawer_activity);
      sKeys.put("layout/order_history_list_item_0", com.obdarex.perkwallet.aphone.R.layout.order_history_list_item);
      sKeys.put("layout/phone_code_verification_activity_0", com.obdarex.perkwallet.aphone.R.layout.phone_code_verification_activity);
      sKeys.put("layout/phone_verification_activity_0", com.obdarex.perkwallet.aphone.R.layout.phone_verification_activity);
      sKeys.put("layout/popup_listview_item_layout_0", com.obdarex.perkwallet.aphone.R.layout.popup_listview_item_layout);
      sKeys.put("layout/redeem_account_info_0", com.obdarex.perkwallet.aphone.R.layout.redeem_account_info);
      sKeys.put("layout/redeem_card_order_details_0", com.obdarex.perkwallet.aphone.R.layout.redeem_card_order_details);
      sKeys.put("layout/reward_calculate_less_activity_0", com.obdarex.perkwallet.aphone.R.layout.reward_calculate_less_activity);
      sKeys.put("layout/reward_custom_gridview_0", com.obdarex.perkwallet.aphone.R.layout.reward_custom_gridview);
      sKeys.put("layout/reward_giftcard_detail_activity_0", com.obdarex.perkwallet.aphone.R.layout.reward_giftcard_detail_activity);
      sKeys.put("layout/settings_fragment_0", com.obdarex.perkwallet.aphone.R.layout.settings_fragment);
      sKeys.put("layout/tooltip_layout_0", com.obdarex.perkwallet.aphone.R.layout.tooltip_layout);
      sKeys.put("layout/user_rewards_list_item_0", com.obdarex.perkwallet.aphone.R.layout.user_rewards_list_item);
      sKeys.put("layout/walkthrough1_0", com.obdarex.perkwallet.aphone.R.layout.walkthrough1);
      sKeys.put("layout/walkthrough2_0", com.obdarex.perkwallet.aphone.R.layout.walkthrough2);
      sKeys.put("layout/walkthrough3_0", com.obdarex.perkwallet.aphone.R.layout.walkthrough3);
      sKeys.put("layout/walkthrough4_0", com.obdarex.perkwallet.aphone.R.layout.walkthrough4);
      // This is the last of the 39 entries, matching the local number 39 and the final switch
      // case.
      sKeys.put("layout/walkthrough_activity_0", com.obdarex.perkwallet.aphone.R.layout.walkthrough_activity);
    }
  }
}
