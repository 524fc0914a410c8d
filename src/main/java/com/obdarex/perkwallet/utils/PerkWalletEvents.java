/*
 * Holds the event name strings for taps and screen views, grouped by the screen or menu they come
 * from. Every value starts with "Android-" and all values are distinct, so each constant maps to
 * exactly one name; refer to the constants rather than the field wording, because several field
 * names differ from the text they hold.
 */
package com.obdarex.perkwallet.utils;

public class PerkWalletEvents {

    /**
     * Home screen names join screen and element with an underscore and have no Tap suffix, unlike
     * the hyphenated menu names below.
     */
    public static final String EVENT_HOME_SCREEN_HERO_TAP = "Android-HomeScreen_Hero";
    public static final String EVENT_HOME_SCREEN_POINTS_TAP = "Android-HomeScreen_PointsBalance";
    public static final String EVENT_HOME_SCREEN_PLASTIK_BALANCE_TAP = "Android-HomeScreen_PlastikBalance";
    public static final String EVENT_HOME_SCREEN_PLASTIK_PROMO_TAP = "Android-HomeScreen_PlastikPromo";

    /**
     * Menu names follow Android-Menu-<item>-Tap, with the item spelled out word by word between
     * hyphens.
     */
    public static final String EVENT_BROWSE_GIFT_CARDS_MENU_TAP = "Android-Menu-Browse-Gift-Cards-Tap";

    public static final String EVENT_FEATURED_GIFT_CARDS_MENU_TAP = "Android-Menu-Featured-Gift-Cards-Tap";
    public static final String EVENT_MY_REWARDS_MENU_TAP = "Android-Menu-My-Rewards-Tap";
    public static final String EVENT_INVITE_FRIENDS_MENU_TAP = "Android-Menu-Invite-Friends-Tap";
    public static final String EVENT_SETTINGS_MENU_TAP = "Android-Menu-Settings-Tap";
    /**
     * The value says Account, not My-Account, so the field name does not spell its text.
     */
    public static final String EVENT_MY_ACCOUNT_MENU_TAP = "Android-Menu-Account-Tap";
    public static final String EVENT_GET_PERK_APPS_MENU_TAP = "Android-Menu-Get-Perk-Apps-Tap";
    public static final String EVENT_MY_WALLET_MENU_TAP = "Android-Menu-My-Wallet-Tap";
    public static final String EVENT_ADD_MONEY_MENU_TAP = "Android-Menu-Add-Money-Tap";
    public static final String EVENT_GET_CARD_MENU_TAP = "Android-Menu-Get-Card-Tap";
    /**
     * Activate-Card and Reorder-Card also appear under Settings; the Menu and Settings prefixes
     * keep the two sources apart.
     */
    public static final String EVENT_ACTIVATE_CARD_MENU_TAP = "Android-Menu-Activate-Card-Tap";
    public static final String EVENT_MANAGE_CARD_MENU_TAP = "Android-Menu-Manage-Card-Tap";
    public static final String EVENT_ORDER_HISTORY_MENU_TAP = "Android-Menu-Order-History-Tap";
    public static final String EVENT_REORDER_CARD_MENU_TAP = "Android-Menu-Reorder-Card-Tap";
    public static final String EVENT_MY_REFERRAL_TEAM_MENU_TAP = "Android-Menu-My-Referral-Team-Tap";
    public static final String EVENT_EARN_PERK_POINTS_MENU_TAP = "Android-Menu-Earn-Perk-Points-Tap";
    public static final String EVENT_SPEND_POINTS_MENU_TAP = "Android-Menu-Spend-Points-Tap";
    public static final String EVENT_SPEND_TOKENS_MENU_TAP = "Android-Menu-Spend-Tokens-Tap";
    public static final String EVENT_GET_BITCOIN_MENU_TAP = "Android-Menu-Get-Bitcoin-Tap";


    /**
     * <h1>My Wallet tab</h1>
     */
    public static final String EVENT_MY_WALLET_ADD_MONEY_TAP = "Android-My-Wallet-Add-Money-Tap";


    /**
     * <h1>Add Money tab</h1>
     */
    public static final String EVENT_ADD_MONEY_CONFIRM_TAP = "Android-Add-Money-Confirmation-Tap";

    /**
     * <h1>Settings tab</h1>
     */
    public static final String EVENT_SETTINGS_FEEDBACK_TAP = "Android-Settings-Feedback-Tap";
    /**
     * The value names the app in full instead of saying App, so the text does not follow the field
     * name.
     */
    public static final String EVENT_SETTINGS_RATE_APP_TAP = "Android-Settings-Rate-Perk-Wallet-Tap";
    public static final String EVENT_SETTINGS_TERMS_TAP = "Android-Settings-Terms-Tap";
    public static final String EVENT_SETTINGS_PRIVACY_POLICY_TAP = "Android-Settings-Privacy-Policy-Tap";
    /**
     * The field says UPDATE but the value says Change-PIN.
     */
    public static final String EVENT_SETTINGS_UPDATE_PIN_TAP = "Android-Settings-Change-PIN-Tap";
    public static final String EVENT_SETTINGS_ACTIVATE_CARD_TAP = "Android-Settings-Activate-Card-Tap";
    public static final String EVENT_SETTINGS_REORDER_CARD_TAP = "Android-Settings-Reorder-Card-Tap";
    public static final String EVENT_SETTINGS_LOG_OUT_TAP = "Android-Settings-Log-Out-Tap";
    public static final String EVENT_SETTINGS_CANCEL_CARD_TAP = "Android-Settings-Cancel-Card-Tap";


    /**
     * <h1>Manage Card tab</h1>
     */
    public static final String EVENT_MANAGE_CARD_ADD_MONEY_TAP = "Android-Manage-Card-Add-Money-Tap";

    /**
     * <h1>Order Card tab</h1>
     */
    public static final String EVENT_ORDER_CARD_CONFIRM_TAP = "Android-Order-Card-Confirm-Tap";

    /**
     * <h1>Invite Friends tab</h1>
     */
    public static final String EVENT_INVITE_FRIENDS_SCREEN = "Android-Invite-Friends-Screen";
    /**
     * Invite names end in Tap except the screen event above, which marks the screen itself.
     */
    public static final String EVENT_INVITE_FRIENDS_COPY_CODE_TAP = "Android-Invite-Friends-Copy-Code-Tap";
    public static final String EVENT_INVITE_FRIENDS_EMAIL_TAP = "Android-Invite-Friends-Email-Tap";
    public static final String EVENT_INVITE_FRIENDS_SMS_TAP = "Android-Invite-Friends-SMS-Tap";
    public static final String EVENT_INVITE_FRIENDS_FB_TAP = "Android-Invite-Friends-FB-Tap";
    public static final String EVENT_INVITE_FRIENDS_TWITTER_TAP = "Android-Invite-Friends-Twitter-Tap";


    /**
     * <h1>My Rewards tab</h1>
     */
    public static final String EVENT_REWARDS_ACCOUNT_DETAILS = "Android-Rewards-Account-Details";
    /**
     * Only the redeem entry ends in Tap; verification and confirmation name steps, not taps, as
     * does the account details entry.
     */
    public static final String EVENT_REWARDS_REDEEM_TAP = "Android-Rewards-Redeem-Tap";
    public static final String EVENT_REWARDS_VERIFICATION = "Android-Rewards-Verification";
    public static final String EVENT_REWARDS_CONFIRMATION = "Android-Rewards-Confirmation";


    /**
     * <h1>Get Bitcoin Gift Card screen</h1>
     */
    public static final String EVENT_BITCOIN_REDEEM_TAP = "Android-Bitcoin-Redeem-Tap";
    /**
     * The value adds Get- before Bitcoin-Gift-Card-Screen, which the field name leaves out.
     */
    public static final String EVENT_BITCOIN_GIFT_CARD_SCREEN = "Android-Get-Bitcoin-Gift-Card-Screen";


    /**
     * <h1>Gift Card screen</h1>
     */
    public static final String EVENT_GIFT_CARD_SCREEN = "Android-Gift-Card-Screen";

    /**
     * The gift card actions here drop both the screen prefix and the Tap suffix.
     */
    public  static final String EVENT_VIEW_GIFT_CARD = "Android-View-Gift-Card";

    public static final String EVENT_UNMARK_AS_USED = "Android-Unmark-As-Used";

    public static final String EVENT_MARK_AS_USED = "Android-Mark-As-Used";

    /**
     * PlayButton is written as one word in the value.
     */
    public static final String EVENT_PLAY_BUTTON_WATCH_VIDEO = "Android-PlayButton-Watch-Video";

    /**
     * <h1>Featured Gift Cards screen</h1>
     */
    public static final String EVENT_FEATURED_GIFT_CARD_SCREEN = "Android-Featured-Gift-Card-Screen";


    /**
     * <h1>Plastik Campaign</h1>
     */
    public static final String EVENT_FULLSSN_INFO_SCREEN = "Android-Plastik-FullSSN";

    /**
     * Unlike the full-SSN entry above, this value carries no campaign word after Android-.
     */
    public static final String EVENT_RETRY_SSNERROR_SCREEN = "Android-Retry-SSNError-Screen";

    /**
     * This entry sits in the campaign group but concerns copying a gift card security code; its
     * value writes Giftcard as one word.
     */
    public static final String EVENT_GIFTCARD_SECURITY_CODE_COPY = "Android-Giftcard-Security-Code-Copy";
}
