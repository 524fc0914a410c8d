/*
 * Drives the wallet home screen: it shows the stored point balances, a remote announcement banner,
 * a horizontal strip of reward cards, and up to three of the user's own gift-card redemptions
 * filtered by a spinner. Balances are read from shared preferences and are also pushed to the
 * home-screen widget. The card strip depends on the balance: below 5000 points it uses the
 * featured list, and at 5000 or more it uses the recommended list. Both lists are cached in static
 * lists on Utils, so a recreated view can rebuild the strip without a request. Results arrive
 * through request-listener callbacks that write into the view fields bound in onCreateView, so
 * those views must exist before any request is issued.
 */
package com.obdarex.perkwallet.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.PerkWallet_Rewards_Webview_Activity;
import com.obdarex.perkwallet.activities.RewardDetailsTangoActivity;
import com.obdarex.perkwallet.activities.Walkthrough_LoginActivity;
import com.obdarex.perkwallet.adapters.RecommendationsAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.Announcement;
import com.obdarex.perkwallet.models.Brand;
import com.obdarex.perkwallet.models.Brands;
import com.obdarex.perkwallet.models.Child;
import com.obdarex.perkwallet.models.FeaturedCardUiData;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.models.Redemption;
import com.obdarex.perkwallet.models.RedemptionChild;
import com.obdarex.perkwallet.models.RedemptionReward;
import com.obdarex.perkwallet.models.Reward;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.models.RewardsGiftCardsModel;
import com.obdarex.perkwallet.models.Type;
import com.obdarex.perkwallet.utils.UserInfoAsync;
import com.obdarex.perkwallet.utils.UserLoginLogout;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.MyAppWidgetProvider;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Data;
import com.jalsafen.util.PerkLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the spinner listener itself, so selecting Active, Pending or Used calls
 * onItemSelected here, which reloads the redemption rows for that status.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG = "HomeFragment";
    /**
     * Holds the blocking progress dialog shown while a cancellation request runs. cancelGiftcard
     * creates it and both of that request's callbacks dismiss it.
     */
    ProgressDialog pdia;

    TextView m_availablePoints, m_pendingPoints, m_TotalPoints, customActionBarTitle;
    LinearLayout viewGiftCardSection;
    Spinner typeGiftCard;
    LayoutInflater layoutInfalter;
    View perkRewardsNothingSection, m_seeAllFeatured, m_seeAllYourRewards, b_spendBtn;
    ProgressBar pb, progressFeatured, headerProgress;
    /**
     * _giftCardSelection mirrors the spinner text and drives both the status filter in
     * getRedemptions and the click behaviour of each row. _giftCardStatus is set to "used" while
     * Used rows are built and is put back to "unused" after a gift link is opened. redemptionUUID
     * carries the chosen redemption from the cancel dialog into cancelGiftcard.
     */
    String _giftCardSelection = "", _giftCardStatus = "unused", formattedDate, _availablePoints, _pendingPoints, redemptionUUID = "";
    Context context;
    View v;
    /**
     * These labels are compared with equals() in getRedemptions and giftCardRow, so renaming one
     * here without changing those comparisons leaves that spinner choice showing no rows.
     */
    private String[] _typeGiftCardArray = new String[]{
            "Active", "Pending", "Used"
    };
    RecyclerView featuredRewardsSection;
    ImageButton customActionBarrefresh;
    WalletApplication appUtils;
    /**
     * Stopped in both getRedemptions callbacks whenever it is non-null, so a refresh animation
     * started elsewhere ends once the redemption list answers.
     */
    public AnimationDrawable refreshAnimation;
    ImageView mAnnouncementImageView, im_pointsRibbonClose, im_earnPointsRibbon;
    RelativeLayout pointRibbonLayout;
    boolean isRefreshTokenRunning = false;
    UserLoginLogout user;
    /**
     * Holds the result of a named system-service lookup. The profile broadcasts in onResume are
     * sent only when it is non-null.
     */
    Object perk_svc;
    /**
     * Count the rows added for each status during one getRedemptions pass, so the loop can stop at
     * three. They are fields, so they must be reset after every pass (getRedemptions and onResume
     * both do this), or the next pass would start from the old count.
     */
    int activeCount = 0, pendingCount = 0, usedCount = 0;
    /**
     * One flag per in-flight strip request. The shared progressFeatured bar is hidden only when
     * both are false, so whichever request finishes last hides it.
     */
    private boolean mFetchingRewards = false;
    private boolean mFetchingRecommendations = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate your layout and setup the views
        v = inflater.inflate(R.layout.home_fragment, container, false);

        // Casts the host activity without a check, so this fragment must be attached to
        // NavigationDrawer_Activity. Any other host throws ClassCastException here.
        Utils.setToolbarStyle(((NavigationDrawer_Activity) getActivity()).getToolbar(), Utils.ToolbarStyle.POINTS);
        ((NavigationDrawer_Activity) getActivity()).updateTitle("Perk Wallet");

        appUtils = (WalletApplication) getActivity().getApplicationContext();
        user = new UserLoginLogout(getActivity());

        // Android returns null for a service name it does not know, which leaves perk_svc null and
        // skips both profile broadcasts in onResume.
        perk_svc = getActivity().getSystemService("perk");

        mAnnouncementImageView = (ImageView) v.findViewById(R.id.announcement_image);
        headerProgress = (ProgressBar) v.findViewById(R.id.header_progress);
        pb = (ProgressBar) v.findViewById(R.id.progressReward);
        progressFeatured = (ProgressBar) v.findViewById(R.id.progressFeatured);
        m_availablePoints = (TextView) v.findViewById(R.id.totalPoints);
        m_pendingPoints = (TextView) v.findViewById(R.id.pending_points_bal);
        perkRewardsNothingSection = v.findViewById(R.id.nothingSection);
        viewGiftCardSection = (LinearLayout) v.findViewById(R.id.viewGiftCardSection);
        featuredRewardsSection = (RecyclerView) v.findViewById(R.id.featuredRewardsSection);
        // The strip's size does not depend on its adapter contents, so RecyclerView can skip a
        // relayout each time setAdapter swaps in a new RecommendationsAdapter.
        featuredRewardsSection.setHasFixedSize(true);
        LinearLayoutManager featuredRewardsSectionLinearLayoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        featuredRewardsSection.setLayoutManager(featuredRewardsSectionLinearLayoutManager);
        typeGiftCard = (Spinner) v.findViewById(R.id.spinnerGiftType);
        m_seeAllYourRewards = v.findViewById(R.id.seeAllYourRewards);

        b_spendBtn = v.findViewById(R.id.tv_spendBtn);
        im_pointsRibbonClose = (ImageView) v.findViewById(R.id.pointsRibbonClose_btn);
        im_earnPointsRibbon = (ImageView) v.findViewById(R.id.iv_earnPointsRibbon);
        pointRibbonLayout = (RelativeLayout) v.findViewById(R.id.pointRibbon_layout);

        layoutInfalter = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInfalter = LayoutInflater.from(getActivity());

        // Starts the redemption container empty. Rows are added only by giftCardRow during a
        // getRedemptions pass.
        viewGiftCardSection.removeAllViews();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, _typeGiftCardArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeGiftCard.setAdapter(dataAdapter);
        // Registering the listener lets the spinner's reported selection call onItemSelected,
        // which is what starts getRedemptions and fills the rows.
        typeGiftCard.setOnItemSelectedListener(this);

        // The info icon and the pending balance share one listener, so either tap opens the same
        // pending-points dialog.
        v.findViewById(R.id.pending_tooltip).setOnClickListener(tooltipListener);
        m_pendingPoints.setOnClickListener(tooltipListener);

        m_seeAllYourRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between two drawer entries depending on whether the static bitcoin
                // reward list has items. A null list and an empty list both take the second index.
                if (Utils.getBitcoinRewardList() != null && Utils.getBitcoinRewardList().size() > 0)
                    ((NavigationDrawer_Activity) getActivity()).selectItem(13);
                else
                    ((NavigationDrawer_Activity) getActivity()).selectItem(12);
            }
        });


        // An empty redemption list shows this section, and tapping it opens the same drawer entry
        // as the spend button.
        perkRewardsNothingSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NavigationDrawer_Activity) getActivity()).selectItem(5);
            }
        });


        b_spendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == b_spendBtn) {
                    ((NavigationDrawer_Activity) getActivity()).selectItem(5);
                }
            }
        });

        v.findViewById(R.id.earnMoreLayout).setOnClickListener(mEarnMoreListener);
        im_earnPointsRibbon.setOnClickListener(mEarnMoreListener);

        // Clearing the static flag, and not just hiding the layout, keeps the ribbon hidden when
        // onResume runs again. onResume shows the ribbon only while the flag is true.
        im_pointsRibbonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointRibbonLayout.setVisibility(View.GONE);
                StringConstants.isEarnPointsRibbonShow = false;
            }
        });
        m_availablePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before switching. The index choice follows the same
                // bitcoin-list rule as the see-all link.
                appUtils._AppEvents("Android-HomeScreen_PointsBalance");

                if (Utils.getBitcoinRewardList() != null && Utils.getBitcoinRewardList().size() > 0)
                    ((NavigationDrawer_Activity) getActivity()).selectItem(15);
                else
                    ((NavigationDrawer_Activity) getActivity()).selectItem(14);
            }
        });

        // Copies the saved session and balances from shared preferences into the static fields
        // before anything reads them. Both text updaters and the widget depend on these values
        // being current. Missing keys become empty strings, not null.
        StringConstants._loginUserID = Utils.sharedPreferences.getString("prefUserId", "");
        StringConstants._loginAccessToken = Utils.sharedPreferences.getString("prefAccess_token", "");
        StringConstants._availablePoints = Utils.sharedPreferences.getString("perkAvailableCurrency", "");
        StringConstants._pendingPoints = Utils.sharedPreferences.getString("perkPendingCurrency", "");
        StringConstants._emailID = Utils.sharedPreferences.getString("prefEmailId", "");


        // Fills both balance labels from the stored values straight away, so the screen shows the
        // last known balances before any request returns.
        updateAvailablePointsText();
        updatePendingPointsText();

        // The widget is refreshed only when a user id is stored. A logged-out state leaves the
        // widget as it was.
        if (StringConstants._loginUserID.length() > 0) {
            updateWidgetLoggedIn();
        }


        // A non-empty reward-type map means getInitRewards has already succeeded in this process,
        // so the strip is rebuilt from the cached lists. Otherwise the types and brands are loaded
        // first, and that call then starts the two list fetches.
        if (Utils.rewardTypes.size() > 0) {
            setRecommendationsAdapter();
        } else {
            getInitRewards();
        }

        // The banner loads on every view creation, independently of the reward strip and the
        // redemption list.
        fetchAnnouncements();

        return v;
    }


    /**
     * Formats the stored available balance into the large points label. It does nothing until
     * onCreateView has bound m_availablePoints.
     */
    public void updateAvailablePointsText() {
        try {
            if (m_availablePoints != null) {
                if (!StringConstants._availablePoints.equals("") || !StringConstants._availablePoints.isEmpty() ||
                        !StringConstants._pendingPoints.equals("") || !StringConstants._pendingPoints.isEmpty()) {

                    int putPoints = getCurrentPoints();

                    // Grouping with commas and no decimals. For example, a stored "1234567" parses
                    // to 1234567 and is shown as "1,234,567", and an empty stored value shows "0".
                    DecimalFormat myFormatter = new DecimalFormat("###,###,###");
                    String output = myFormatter.format(putPoints);

                    m_availablePoints.setText(output);

                }
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the hero banner for the "Wallet_Hero" placement. headerProgress is shown until the
     * response arrives, and the image view stays hidden until Glide has actually loaded a
     * drawable. The try blocks around view calls let a callback that arrives after the views are
     * gone continue without throwing.
     */
    private void fetchAnnouncements() {

        try {
            headerProgress.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        PerkWalletAPIController.INSTANCE.getAnnouncement(getContext(), "Wallet_Hero", new OnRequestFinishedListener<Announcement>() {
            @Override
            public void onSuccess(@NonNull Announcement announcement, @Nullable String message) {

                try {
                    headerProgress.setVisibility(View.GONE);
                    // Hides the image before loading, so a failed or slow download never shows an
                    // old or broken banner. onResourceReady makes it visible again.
                    mAnnouncementImageView.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

                try {

                    final String image_url = announcement.getAnnouncements().getDefaultImage();
                    final String url = announcement.getAnnouncements().getDefaultUrl();

                    Log.d(TAG, "Announcements image: " + image_url + " URL: " + url);

                    // The listener only toggles visibility. Returning false from both methods
                    // leaves Glide's normal handling in place, so the drawable is still set into
                    // mAnnouncementImageView with a 999 ms cross-fade.
                    Glide.with(HomeFragment.this.getContext()).load(image_url).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                mAnnouncementImageView.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return false;
                        }
                    }).transition(new DrawableTransitionOptions().crossFade(999)).into(mAnnouncementImageView);

                    // A banner without a link URL is shown but not clickable. With a URL, a tap
                    // records an event and opens it through an ACTION_VIEW intent.
                    if (!TextUtils.isEmpty(url)) {
                        mAnnouncementImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                appUtils._AppEvents("Android-HomeScreen_Hero");

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                v.getContext().startActivity(browserIntent);
                            }
                        });

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Announcement> response) {
                try {
                    String errorMsg;
                    if (response != null) {
                        errorMsg = response.getMessage();
                    } else {
                        errorMsg = WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                    }

                    PerkLogger.e(getClass().getSimpleName(), "Failure with getAnnouncement: errorType: " + errorType + " errorMsg: " + errorMsg);
                    Utils.handleAPIError(errorType, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    headerProgress.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Re-reads the available balance from shared preferences on every call, and writes it to the
     * static field as a side effect, so callbacks see the latest saved value. An empty value gives
     * 0, and a value that is not an integer is caught and also gives 0. For example, "12500"
     * returns 12500 and "abc" returns 0.
     */
    private int getCurrentPoints(){

        StringConstants._availablePoints = Utils.sharedPreferences.getString("perkAvailableCurrency", "");

        int putPoints = 0;
        try {

            if (!TextUtils.isEmpty(StringConstants._availablePoints))
                putPoints = Integer.parseInt(StringConstants._availablePoints);

        } catch (Exception ex){ex.printStackTrace();}

        return putPoints;
    }

    /**
     * Fills the reward strip from the cached lists and chooses by balance: the featured cache
     * below 5000 points, the recommended cache at 5000 or more. When the matching cache is empty
     * it clears the featured cache and requests both lists again.
     */
    public void setRecommendationsAdapter() {

        int putPoints = getCurrentPoints();

        // Skips rebuilding when the current adapter already comes from the right source for this
        // balance. For example, at 3000 points an adapter built with isFromPurchasableAPI false is
        // kept, while one built with true is replaced. At 6000 points the opposite holds.
        if (featuredRewardsSection != null && featuredRewardsSection.getAdapter() != null && featuredRewardsSection.getAdapter().getItemCount() > 0) {
            RecommendationsAdapter adapter = (RecommendationsAdapter) featuredRewardsSection.getAdapter();
            if (putPoints < 5000) {
                if (!adapter.isFromPurchasableAPI()) return;
            } else {
                if (adapter.isFromPurchasableAPI()) return;
            }
        }

        // The featured branch needs both a non-empty cache and a balance under 5000. If either
        // fails, control falls to the recommended test or, failing that, to a fresh fetch.
        if (Utils.getFeaturedRewardListByPrice().size() > 0 && putPoints < 5000) {

            System.out.println("H 11111111");

            try {

                List<FeaturedCardUiData> data = new ArrayList<>();

                for (int i = 0; i < Utils.getFeaturedRewardListByPrice().size(); i++) {
                    // Each cached parent keeps its children as the JSON array written in
                    // getFeaturedRewardGiftCards, so one card is made per child, not per parent.
                    JSONArray CHILD = Utils.getFeaturedRewardListByPrice().get(i).getParentCHILD();

                    for (int j = 0; j < CHILD.length(); j++) {

                        // getString throws when "uuid", "title" or "wallet_price" is absent, which
                        // jumps to the catch and leaves the strip unchanged for the whole list.
                        // optString returns an empty string for a missing image, which the
                        // fallback below handles.
                        JSONObject jo_inside = CHILD.getJSONObject(j);
                        String child_uuid = jo_inside.getString("uuid");
                        String child_title = jo_inside.getString("title");
                        String child_wallet_price = jo_inside.getString("wallet_price");
                        String child_featured_image = jo_inside.optString("featured_image");

                        // A child without its own image takes the parent's image.
                        if (TextUtils.isEmpty(child_featured_image)) {
                            child_featured_image = Utils.getFeaturedRewardListByPrice().get(i).getParentIMAGE();
                        }

                        // A title that is empty or the literal text "null" is replaced by the
                        // parent description, or by an empty string when that is empty too.
                        if (TextUtils.isEmpty(child_title) || child_title.equalsIgnoreCase("null")){
                            child_title = Utils.getFeaturedRewardListByPrice().get(i).getParentDESC();
                            if (TextUtils.isEmpty(child_title)) child_title = "";
                        }

                        data.add(new FeaturedCardUiData(
                                Utils.getFeaturedRewardListByPrice().get(i).getParentTITLE(), child_featured_image,
                                child_title, child_wallet_price
                        ));

                    }

                }//Parent for end


                // The bar is hidden only when neither fetch is still running, so a rebuild from
                // the cache cannot hide a bar that a live request still needs.
                if (featuredRewardsSection != null) {
                    if (!mFetchingRewards && !mFetchingRecommendations) {
                        progressFeatured.setVisibility(View.GONE);
                    }

                    // The false flag marks this adapter as built from the featured list. The
                    // early-return check at the top of this method reads it back.
                    RecommendationsAdapter adapter = new RecommendationsAdapter(data, false);
                    featuredRewardsSection.setAdapter(adapter);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (Utils.recommendedRewardsList.size() > 0 && putPoints >= 5000) {

            System.out.println("H 11111111");

            try {

                // Same card-building steps as the featured branch, but over the recommended cache
                // and only at 5000 points or more.
                List<FeaturedCardUiData> data = new ArrayList<>();

                for (int i = 0; i < Utils.recommendedRewardsList.size(); i++) {
                    JSONArray CHILD = Utils.recommendedRewardsList.get(i).getParentCHILD();

                    for (int j = 0; j < CHILD.length(); j++) {

                        JSONObject jo_inside = CHILD.getJSONObject(j);
                        String child_uuid = jo_inside.getString("uuid");
                        String child_title = jo_inside.getString("title");
                        String child_wallet_price = jo_inside.getString("wallet_price");
                        String child_featured_image = jo_inside.optString("featured_image");

                        if (TextUtils.isEmpty(child_featured_image)) {
                            child_featured_image = Utils.recommendedRewardsList.get(i).getParentIMAGE();
                        }

                        if (TextUtils.isEmpty(child_title) || child_title.equalsIgnoreCase("null")){
                            child_title = Utils.recommendedRewardsList.get(i).getParentDESC();
                            if (TextUtils.isEmpty(child_title)) child_title = "";
                        }

                        data.add(new FeaturedCardUiData(
                                Utils.recommendedRewardsList.get(i).getParentTITLE(), child_featured_image,
                                child_title, child_wallet_price
                        ));
                    }

                }//Parent for end


                if (featuredRewardsSection != null) {
                    if (!mFetchingRewards && !mFetchingRecommendations) {
                        progressFeatured.setVisibility(View.GONE);
                    }

                    // The true flag marks the adapter as coming from the recommended list,
                    // matching the early-return check for balances of 5000 or more.
                    RecommendationsAdapter adapter = new RecommendationsAdapter(data, true);
                    featuredRewardsSection.setAdapter(adapter);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //Default adapter

            Utils.getFeaturedRewardListByPrice().clear();
            // Both fetches are started, and each one decides by balance whether to update the
            // strip. The recommended fetch returns at once below 5000 points, so only the featured
            // request runs in that case.
            getFeaturedRewardGiftCards();     //Featured API
            getRecommendedRewardGiftCards();    //Recommended API
        }
    }


    /**
     * Shows the stored pending balance with comma grouping. An empty stored value is treated as
     * "0", and "1500" is shown as "1,500".
     */
    public void updatePendingPointsText() {
        if (m_pendingPoints != null) {

            String putPendingPoints = Utils.sharedPreferences.getString("perkPendingCurrency", "");
            int PendingPoints = Integer.parseInt(TextUtils.isEmpty(putPendingPoints) ? "0" : putPendingPoints);

            DecimalFormat myFormatterPending = new DecimalFormat("###,###,###");
            String outputPending = myFormatterPending.format(PendingPoints);

            m_pendingPoints.setText(outputPending);
        }
    }

    /**
     * Shared by the earn-more layout and the ribbon image. Besides switching to the earn tab, it
     * hides the ribbon and clears the static flag, just as the close button does.
     */
    private View.OnClickListener mEarnMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((NavigationDrawer_Activity) getActivity()).onRadioButtonClick(NavigationDrawer_Activity.Tabs.EARN_MORE);
            pointRibbonLayout.setVisibility(View.GONE);
            StringConstants.isEarnPointsRibbonShow = false;
        }
    };

    /**
     * Shows a non-cancelable explanation of pending points. Tapping the message text, not only the
     * OK button, dismisses the dialog and switches to the account tab.
     */
    private View.OnClickListener tooltipListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(Html.fromHtml("To learn more about your pending Perk Points visit <u>My Account</u>"))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Utils.dismissDialog(dialog);
                        }
                    });

            final AlertDialog alertDialog = builder.create();

            // The dialog's message TextView exists only once the dialog is shown, so the click
            // handler is attached in the show callback and not right after create().
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    try {
                        TextView alertMessage = (TextView) alertDialog.findViewById(android.R.id.message);
                        alertMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Utils.dismissDialog(alertDialog);

                                    if (getActivity() != null) {
                                        // getActivity() is checked before posting, and again
                                        // inside the runnable, because the fragment can be
                                        // detached between the tap and the tab switch.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((NavigationDrawer_Activity) getActivity()).onRadioButtonClick(NavigationDrawer_Activity.Tabs.MY_ACCOUNT);
                                            }
                                        });
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {

                    }

                }
            });


            alertDialog.show();

        }
    };

    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }

    };

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so the receiver is tied to the resumed state and
        // each resume gets its own registration.
        getActivity().registerReceiver(this.internetReceiver,
                new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        // An expired stored session is refreshed before the profile broadcast, so the broadcast
        // carries the new access token. A missing session (null) or one still valid goes straight
        // to the broadcast branch.
        AuthenticatedSession authenticatedSession = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(getActivity());
        Log.d("abc", "onResume: -2 == " + authenticatedSession);
        if (authenticatedSession != null && authenticatedSession.isTokenExpired()) {

            AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(getActivity(), new AuthAPIRequestController.OnAuthenticatedSessionRefreshedListener() {
                @Override
                public void onAuthenticationSessionRefreshed(@Nullable AuthenticatedSession authenticatedSession) {
                    Log.d("abc", "onResume: -3 == " + authenticatedSession);
                    if (authenticatedSession != null) {

                        Log.d("abc", "onResume: -4 == " + authenticatedSession);
                        // Saves the refreshed token before the broadcast, because the broadcast
                        // extras below are read back from shared preferences and not from the
                        // session object.
                        Utils.editor.putString("prefAccess_token", authenticatedSession.getAccessToken());
                        Utils.editor.commit();

                        if (perk_svc != null) {

                            final Intent intent = new Intent("android.perk.PERK_PROFILE_UPDATED");
                            intent.putExtra("email", Utils.sharedPreferences.getString("prefEmailId", ""));
                            intent.putExtra("access_token", Utils.sharedPreferences.getString("prefAccess_token", ""));
                            intent.putExtra("refresh_token", Utils.sharedPreferences.getString("prefRefreshAccess_token", ""));
                            intent.putExtra("apoints", Utils.sharedPreferences.getString("perkAvailableCurrency", ""));
                            intent.putExtra("ppoints", Utils.sharedPreferences.getString("perkPendingCurrency", ""));
                            intent.putExtra("uid", Utils.sharedPreferences.getString("prefUserId", ""));
                            intent.putExtra("expires_in", Long.toString(Utils.sharedPreferences.getLong("prefExpiresIn", 0)));
                            intent.putExtra("sysmills", Long.toString(Utils.sharedPreferences.getLong("prefSystemMillis", 0)));
                            intent.putExtra("availabletokens", Utils.sharedPreferences.getString("perkavailabletokens", ""));
                            // Restricting the intent to the "android" package means only
                            // components in that package can receive this profile broadcast.
                            intent.setPackage("android");

                            // Uses the application context saved in onAttach, so the broadcast can
                            // still be sent when this callback runs after the fragment has left
                            // its activity.
                            context.sendBroadcast(intent);
                        }

                    } else {

                        Log.d("abc", "onResume: -5 == ");
                        // A failed refresh arriving after the fragment has detached is dropped,
                        // because the expiry dialog needs an activity to attach to.
                        if (getActivity() == null) return;

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        builder.setMessage("Your Perk session has expired. Please log in to continue.")
                                .setCancelable(false)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Clears every stored preference before returning to the
                                        // login walkthrough. The current activity is finished, so
                                        // Back cannot return to this screen with the old session.
                                        user.logoutClearAllSP();

                                        if (dialog != null){
                                            Utils.dismissDialog(dialog);

                                            Intent global = new Intent(getActivity(), Walkthrough_LoginActivity.class);
                                            startActivity(global);
                                            getActivity().finish();
                                        }

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                }
            });

        } else {

            // A valid session is broadcast as it stands. The extras have the same content as after
            // a refresh, and the long values are sent as strings.
            if (perk_svc != null) {

                final Intent intent = new Intent("android.perk.PERK_PROFILE_UPDATED");
                intent.putExtra("email", Utils.sharedPreferences.getString("prefEmailId", ""));
                intent.putExtra("access_token", Utils.sharedPreferences.getString("prefAccess_token", ""));
                intent.putExtra("refresh_token", Utils.sharedPreferences.getString("prefRefreshAccess_token", ""));
                intent.putExtra("apoints", Utils.sharedPreferences.getString("perkAvailableCurrency", ""));
                intent.putExtra("ppoints", Utils.sharedPreferences.getString("perkPendingCurrency", ""));
                intent.putExtra("uid", Utils.sharedPreferences.getString("prefUserId", ""));
                intent.putExtra("expires_in", Long.toString(Utils.sharedPreferences.getLong("prefExpiresIn", 0)));
                intent.putExtra("sysmills", Long.toString(Utils.sharedPreferences.getLong("prefSystemMillis", 0)));
                intent.putExtra("availabletokens", Utils.sharedPreferences.getString("perkavailabletokens", ""));
                intent.setPackage("android");

                getActivity().sendBroadcast(intent);
            }

        }

        // Records the current spinner label so the row-click logic and the shared static copy
        // agree with what is on screen after returning to this fragment.
        _giftCardSelection = (String) typeGiftCard.getSelectedItem();

        // When the static gift-card list has items, the visible rows are cleared, the empty-state
        // section is shown, and the per-status counters are reset. The rows appear again only
        // after the next getRedemptions pass.
        if (Utils.getMyGiftCard().size() > 0) {

            viewGiftCardSection.removeAllViews();
            pb.setVisibility(View.GONE);
            perkRewardsNothingSection.setVisibility(View.VISIBLE);

            pb.setVisibility(View.GONE);
            perkRewardsNothingSection.setVisibility(View.VISIBLE);

            pb.setVisibility(View.GONE);
            perkRewardsNothingSection.setVisibility(View.VISIBLE);

            viewGiftCardSection.setVisibility(View.GONE);

            activeCount = 0;
            pendingCount = 0;
            usedCount = 0;

            StringConstants._giftCardSelection = _giftCardSelection;

        } else {
            StringConstants._giftCardSelection = _giftCardSelection;
        }


        // A one-shot static flag: it is cleared before navigating, so the redirect to the invite
        // entry happens once and not on every later resume.
        if (Utils.inviteFriends) {
            Utils.inviteFriends = false;

            if (Utils.getBitcoinRewardList() != null && Utils.getBitcoinRewardList().size() > 0)
                ((NavigationDrawer_Activity) getActivity()).selectItem(9);
            else
                ((NavigationDrawer_Activity) getActivity()).selectItem(8);

        }
        // A saved flag makes the next resume clear a cached card list once. The flag is reset and
        // committed immediately, so later resumes leave the list alone.
        boolean card_add_money = Utils.sharedPreferences.getBoolean("card_add_money", false);

        if (card_add_money) {
            Utils.getPerkPlastikList().clear();

            Utils.editor.putBoolean("card_add_money", false);
            Utils.editor.commit();
        }

        // The ribbon is only ever made visible here. Both close paths clear the flag, so once
        // dismissed it stays hidden.
        if (StringConstants.isEarnPointsRibbonShow) {
            pointRibbonLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {

        // Unregistering a receiver that is not registered makes Android throw
        // IllegalArgumentException. The try block keeps onPause from crashing if onResume did not
        // complete its registration.
        if (internetReceiver != null) {
            try {
                System.out.println("on onPause is called 22");
                getActivity().unregisterReceiver(this.internetReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onPause();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("inside onItemSelected");
        // On selecting a spinner item
        typeGiftCard.setSelection(position);
        // The label is read back from the spinner because getRedemptions filters on this field,
        // and it must be set before that call.
        _giftCardSelection = (String) typeGiftCard.getSelectedItem();

        getRedemptions();

        // Stored in the shared static field, which getRedemptions copies back into
        // _giftCardSelection at the end of a successful pass.
        StringConstants._giftCardSelection = _giftCardSelection;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Reloads the user's profile. On success it refreshes the widget and the large balance label.
     * It is called after a cancellation, so the returned points show up.
     */
    public void getCurrency() {

        UserInfoAsync userInfoAsync = new UserInfoAsync(getContext().getApplicationContext());
        userInfoAsync.executeOnExecutor(new OnRequestFinishedListener<PerkUser>() {
            @Override
            public void onSuccess(@NonNull PerkUser perkUser, @Nullable String message) {

                try {
                    // A null user or missing user data skips all updates. A balance that does not
                    // parse as an integer is caught by the outer catch, leaving the label
                    // unchanged.
                    if (perkUser != null && perkUser.getUser() != null) {

                        //Update Widget with new value
                        updateWidgetLoggedIn();

                        //Update current points to text view
                        int putPoints = Integer.parseInt(StringConstants._availablePoints);
                        DecimalFormat myFormatter = new DecimalFormat("###,###,###");
                        String output = myFormatter.format(putPoints);
                        m_availablePoints.setText(output);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PerkUser> response) {
            }
        });
    }

    //update widget points
    public void updateWidgetLoggedIn() {

        // Rebuilds the widget's remote views from the stored balances and pushes them for every
        // instance of MyAppWidgetProvider. Missing balances count as 0, and any error is caught so
        // a widget problem cannot break the screen.
        try {
            _availablePoints = Utils.sharedPreferences.getString("perkAvailableCurrency", "");
            _pendingPoints = Utils.sharedPreferences.getString("perkPendingCurrency", "");

            // Empty stored values stay 0. For example, "2500" available and "300" pending become
            // "2,500" and "300" after formatting.
            int intputPoints = 0, intinputPending = 0;
            if (!TextUtils.isEmpty(_availablePoints)) {
                intputPoints = Integer.parseInt(_availablePoints);
            }
            if (!TextUtils.isEmpty(_pendingPoints)) {
                intinputPending = Integer.parseInt(_pendingPoints);
            }
            final DecimalFormat myFormatter = new DecimalFormat("###,###,###");
            String putUserPoints = myFormatter.format(intputPoints);
            String putPendingUserPoints = myFormatter.format(intinputPending);

            final ComponentName thisWidget = new ComponentName(getActivity(), MyAppWidgetProvider.class);
            RemoteViews remoteViews = new RemoteViews(getActivity().getPackageName(), R.layout.widget_layout);

            Intent intentWidget = new Intent(getActivity(), NavigationDrawer_Activity.class);
            intentWidget.putExtra("URL", "perkwallet://page:giftcards");
            intentWidget.putExtra("caller", "widget");

            // Android treats two pending intents for the same activity as one if only their extras
            // differ. The distinct request codes 0 and 1 keep the two tap targets apart, and
            // FLAG_UPDATE_CURRENT refreshes each one's extras in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intentWidget, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent intentSpendTab = new Intent(getActivity(), NavigationDrawer_Activity.class);
            intentSpendTab.putExtra("URL", "perkwallet://");
            intentSpendTab.putExtra("caller", "widget");

            PendingIntent pendingIntentSpendTab = PendingIntent.getActivity(getActivity(), 1, intentSpendTab, PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setTextViewText(R.id.userPoints, putUserPoints);
            // A launcher reapplies an update onto the views it shows, so an old pending text is cleared.
            remoteViews.setTextViewText(R.id.pendingPoints, "");
            // Pending text is added only when the stored pending value is not the string "0". For
            // example, "0" leaves the line blank, while "300" shows "(+ 300 Pending)".
            if (!_pendingPoints.equals("0")) {
                remoteViews.setTextViewText(R.id.pendingPoints, "(+ " + putPendingUserPoints + " Pending)");
            }
            remoteViews.setImageViewResource(R.id.browseGiftcardImage, R.drawable.widget_browse_giftcard);
            remoteViews.setOnClickPendingIntent(R.id.widget_browseGiftcard, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.widgetPointsLayout, pendingIntentSpendTab);
            // Push update for this widget to the home screen
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
            // Updating by ComponentName replaces the views of every placed widget from this
            // provider, not just one instance.
            appWidgetManager.updateAppWidget(thisWidget, remoteViews);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Keeps the application context, not the activity, so the broadcast in the session-refresh
     * callback does not need the fragment to still be attached.
     */
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }

    /**
     * Loads the reward types and brands into static maps, and on success starts the featured and
     * recommended fetches. On failure the type map stays empty, so the next onCreateView tries
     * this again.
     */
    private void getInitRewards() {

        PerkWalletAPIController.INSTANCE.getInitRewards(getContext().getApplicationContext(), new OnRequestFinishedListener<Brands>() {
            @Override
            public void onSuccess(@NonNull Brands brands, @Nullable String message) {
                // Both static maps are cleared before they are filled, so values from an earlier
                // response cannot remain.
                List<Type> type_list = brands.getTypes();
                Utils.rewardTypes.clear();
                Utils.rewardBrands.clear();

                for (int i = 0; i < type_list.size(); i++) {
                    Type type = type_list.get(i);
                    // Keyed by type title with the uuid as value. Brands below are keyed by brand
                    // name with their terms as value.
                    Utils.rewardTypes.put(type.getTitle(), type.getUuid());
                }

                List<Brand> brand_list = brands.getBrands();
                for (int i = 0; i < brand_list.size(); i++) {
                    Brand brand = brand_list.get(i);
                    Utils.rewardBrands.put(brand.getBrandName(), brand.getTerms());

                }

                // Clears the featured cache before requesting it again, so
                // setRecommendationsAdapter cannot rebuild from stale entries while the request is
                // running.
                Utils.getFeaturedRewardListByPrice().clear();
                getFeaturedRewardGiftCards();     //Featured API
                getRecommendedRewardGiftCards();    //Recommended API

            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Brands> response) {
                String errorMsg;
                if (response != null) {
                    errorMsg = response.getMessage();
                } else {
                    errorMsg = WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                }

                // Logs the generic failure text when the response is null, and passes only the
                // error type to the shared handler.
                PerkLogger.e("HomeFrag", "Failure with getInitRewards: errorType: " + errorType + " code: " + errorType.getResponseCode() + " errorMsg: " + errorMsg);
                Utils.handleAPIError(errorType, null);
            }
        });


    }

    /**
     * Requests up to 20 featured rewards filtered by price, fills the featured cache, and sets the
     * strip only when the balance is below 5000 points. It raises mFetchingRewards first, so a
     * rebuild from the cache meanwhile leaves the progress bar visible.
     */
    private void getFeaturedRewardGiftCards() {

        Utils.getFeaturedRewardListByPrice().clear();
        mFetchingRewards = true;

        try {
            progressFeatured.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Query parameters sent with the request: a limit of 20, a price filter, and the featured
        // switch set to 1.
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(20));
        params.put("filter", "price");
        params.put("featured", String.valueOf(1));

        PerkWalletAPIController.INSTANCE.getFeaturedRewardGiftCards(getContext(), params, new OnRequestFinishedListener<RewardsGiftCardsModel>() {
            @Override
            public void onSuccess(@NonNull RewardsGiftCardsModel rewardsGiftCardsModel, @Nullable String message) {
                // The cache is cleared again on success, so entries added between the request and
                // its answer are replaced by this response only.
                Utils.getFeaturedRewardListByPrice().clear();

                try {
                    // The flag is lowered before the visibility check, so this request hides the
                    // bar unless the recommended fetch is still running.
                    mFetchingRewards = false;

                    if (!mFetchingRewards && !mFetchingRecommendations) {
                        progressFeatured.setVisibility(View.GONE);
                    }

                    List<FeaturedCardUiData> data = new ArrayList<>();

                    List<Reward> rewards = rewardsGiftCardsModel.getRewards();
                    // Reads the balance at response time, not request time, so a balance change
                    // during the request decides whether cards are built.
                    int putPoints = getCurrentPoints();

                    Gson gson = new Gson();

                    for (int i = 0; i < rewards.size(); i++) {
                        Reward reward = rewards.get(i);
                        List<Child> CHILD = reward.getChildren();

                        // With a balance of 5000 or more the loop body never runs, so no cards are
                        // built. The parent is still added to the cache below.
                        for (int j = 0; j < CHILD.size() && putPoints < 5000; j++) {

                            Child child = CHILD.get(j);
                            String child_uuid = child.getUuid();
                            String child_title = child.getTitle();
                            String child_WALLET_PRICE = String.valueOf(child.getWalletPrice());

                            if (TextUtils.isEmpty(child_WALLET_PRICE)) {
                                child_WALLET_PRICE = "";
                            }

                            String child_featured_image = child.getFeaturedImage();

                            if (TextUtils.isEmpty(child_featured_image)) {
                                child_featured_image = reward.getImageFilename();
                            }

                            // Same title fallback as the cache rebuild: an empty or literal "null"
                            // title takes the reward description, then an empty string.
                            if (TextUtils.isEmpty(child_title) || child_title.equalsIgnoreCase("null")) {
                                child_title = reward.getDescription();
                                if (TextUtils.isEmpty(child_title)) {
                                    child_title = "";
                                }
                            }

                            FeaturedCardUiData featuredCardUiData = new FeaturedCardUiData(
                                    reward.getTitle(), child_featured_image,
                                    child_title, child_WALLET_PRICE
                            );
                            data.add(featuredCardUiData);

                        }

                        // Gson turns the reward into JSON and its "children" array is stored in
                        // the cache. setRecommendationsAdapter later reads uuid, title,
                        // wallet_price and featured_image from that array, so Gson's output for
                        // Child must use those keys.
                        RewardGiftCardModel rewardModel = new RewardGiftCardModel(
                                reward.getUuid(),
                                reward.getType(),
                                reward.getTitle(),
                                reward.getImageFilename(),
                                reward.getDescription(),
                                reward.getTerms(),
                                new JSONObject(gson.toJson(reward)).getJSONArray("children")
                        );

                        Utils.getFeaturedRewardListByPrice().add(rewardModel);
                    }

                    // The strip is replaced only in the featured tier. At 5000 points or more this
                    // response only fills the cache.
                    if (featuredRewardsSection != null) {
                        if (putPoints < 5000) {
                            RecommendationsAdapter adapter = new RecommendationsAdapter(data, false);
                            featuredRewardsSection.setAdapter(adapter);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> response) {
                try {

                    // A failed request leaves the featured cache empty and lowers its flag, so the
                    // progress bar can still be hidden and a later rebuild falls through to a
                    // fresh fetch.
                    Utils.getFeaturedRewardListByPrice().clear();

                    mFetchingRewards = false;

                    if (!mFetchingRewards && !mFetchingRecommendations) {
                        progressFeatured.setVisibility(View.GONE);
                    }

                    String errorMsg;
                    if (response != null) {
                        errorMsg = response.getMessage();
                    } else {
                        errorMsg = WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                    }

                    PerkLogger.e(getClass().getSimpleName(), "Failure with getFeaturedRewardGiftCards: errorType: " + errorType + " errorMsg: " + errorMsg);
                    Utils.handleAPIError(errorType, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests recommended rewards only when the balance is at least 5000 points, caches them, and
     * sets the strip in that tier. The cache is cleared first, so below 5000 it is always left
     * empty.
     */
    private void getRecommendedRewardGiftCards() {

        Utils.recommendedRewardsList.clear();
        int current_points = getCurrentPoints();
        // Returning before the flag is raised keeps mFetchingRecommendations false, so a running
        // featured fetch can still hide the progress bar alone.
        if (current_points < 5000) {

            Log.d(TAG, "Ignoring request to getRecommendedRewardGiftCards from purchasable API since current-points="+current_points);
            return;
        }

        mFetchingRecommendations = true;

        try {
            progressFeatured.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PerkWalletAPIController.INSTANCE.getRecommendedRewardGiftCards(getContext(), 1, 20, new OnRequestFinishedListener<RewardsGiftCardsModel>() {
            @Override
            public void onSuccess(@NonNull RewardsGiftCardsModel rewardsGiftCardsModel, @Nullable String message) {
                Utils.recommendedRewardsList.clear();

                try {

                    mFetchingRecommendations = false;

                    if (!mFetchingRewards && !mFetchingRecommendations) {
                        progressFeatured.setVisibility(View.GONE);
                    }

                    List<FeaturedCardUiData> data = new ArrayList<>();
                    int putPoints = getCurrentPoints();

                    List<Reward> rewards = rewardsGiftCardsModel.getRewards();

                    Gson gson = new Gson();

                    for (int i = 0; i < rewards.size(); i++) {
                        Reward reward = rewards.get(i);
                        List<Child> CHILD = reward.getChildren();

                        // Cards are built only while the balance read at response time is 5000 or
                        // more. Below that the rewards are cached but no cards are made.
                        for (int j = 0; j < CHILD.size() && putPoints >= 5000; j++) {

                            Child child = CHILD.get(j);
                            String child_uuid = child.getUuid();
                            String child_title = child.getTitle();
                            String child_WALLET_PRICE = String.valueOf(child.getWalletPrice());

                            if (TextUtils.isEmpty(child_WALLET_PRICE)) {
                                child_WALLET_PRICE = "";
                            }

                            String child_featured_image = child.getFeaturedImage();

                            if (TextUtils.isEmpty(child_featured_image)) {
                                child_featured_image = reward.getImageFilename();
                            }

                            if (TextUtils.isEmpty(child_title) || child_title.equalsIgnoreCase("null")) {
                                child_title = reward.getDescription();
                                if (TextUtils.isEmpty(child_title)) {
                                    child_title = "";
                                }
                            }

                            FeaturedCardUiData featuredCardUiData = new FeaturedCardUiData(
                                    reward.getTitle(), child_featured_image,
                                    child_title, child_WALLET_PRICE
                            );
                            data.add(featuredCardUiData);

                        }

                        // Cached the same way as featured rewards, so the recommended branch of
                        // setRecommendationsAdapter can read the same JSON child keys.
                        RewardGiftCardModel rewardModel = new RewardGiftCardModel(
                                reward.getUuid(),
                                reward.getType(),
                                reward.getTitle(),
                                reward.getImageFilename(),
                                reward.getDescription(),
                                reward.getTerms(),
                                new JSONObject(gson.toJson(reward)).getJSONArray("children")
                        );

                        Utils.recommendedRewardsList.add(rewardModel);
                    }

                    if (featuredRewardsSection != null) {

                        // Sets an adapter marked true, matching the check at the top of
                        // setRecommendationsAdapter for balances of 5000 or more.
                        if (putPoints >= 5000) {
                            RecommendationsAdapter adapter = new RecommendationsAdapter(data, true);
                            featuredRewardsSection.setAdapter(adapter);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> response) {

                try {

                    Utils.recommendedRewardsList.clear();

                    // Lowering the flag on failure as well keeps the shared progress bar from
                    // staying visible after this request ends.
                    mFetchingRecommendations = false;

                    if (!mFetchingRewards && !mFetchingRecommendations) {
                        progressFeatured.setVisibility(View.GONE);
                    }

                    String errorMsg;
                    if (response != null) {
                        errorMsg = response.getMessage();
                    } else {
                        errorMsg = WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                    }

                    PerkLogger.e(getClass().getSimpleName(), "Failure with getRecommendedRewardGiftCards: errorType: " + errorType + " errorMsg: " + errorMsg);
                    Utils.handleAPIError(errorType, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Turns null or empty into an empty string and returns anything else unchanged. String.valueOf
     * on a null object gives the text "null", which is not empty and so passes through as is.
     */
    private String getSafeString(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return value;
    }


    /**
     * Fetches every redemption and rebuilds the row list from the statuses that match the spinner
     * selection, showing at most three rows. It is called from onItemSelected and after a
     * successful cancellation.
     */
    private void getRedemptions() {

        if (pb != null)
            pb.setVisibility(View.VISIBLE);

        PerkWalletAPIController.INSTANCE.getRedemptions(getContext().getApplicationContext(), new OnRequestFinishedListener<GetRedemptionsData>() {
            @Override
            public void onSuccess(@NonNull GetRedemptionsData response, @Nullable String message) {

                try {

                    if (refreshAnimation != null) {
                        refreshAnimation.stop();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A missing list skips the row-building block and goes to the empty-state lines at
                // the end of this callback.
                List<Redemption> availableRedemptions = null;
                if (response.getRedemptions() != null) {
                    availableRedemptions = response.getRedemptions();
                }

                if (availableRedemptions != null) {
                    String activeViewFlag = "no";
                    String pendingViewFlag = "no";
                    String usedViewFlag = "no";

                    // Clears the old rows before adding any, so switching between statuses never
                    // mixes rows from two passes.
                    viewGiftCardSection.removeAllViews();

                    for (Redemption redemption : availableRedemptions) {

                        String challenge_code = "";
                        String orderID = "";
                        String reward_uuid = "";
                        String redemption_uuid = "";

                        // Redemptions without a reward object are skipped, because the brand check
                        // and giftCardRow both need it.
                        if (redemption.getReward() == null) continue;

                        RedemptionReward reward = redemption.getReward();

                        String brandName = "";

                        if (reward.getBrandName() != null && !reward.getBrandName().equalsIgnoreCase("null"))
                            brandName = reward.getBrandName();

                        // Skips rewards with no brand, or with the text "null" as brand, and those
                        // whose brand contains either of the two excluded words, so those
                        // redemptions never appear as rows.
                        if (brandName.length() <=0 || brandName.contains("Plastik") || brandName.contains("Tokens"))
                            continue;


                        // Active shows only redemptions whose status is "fulfilled", compared
                        // without case. Every other status is skipped for this selection.
                        if (_giftCardSelection.equals("Active")) {

                            if (!"fulfilled".equalsIgnoreCase(redemption.getStatus())) {
                                continue;
                            }

                            // Every field is passed through getSafeString, so giftCardRow always
                            // gets non-null strings. Ids that were null arrive as the text "null"
                            // because of String.valueOf.
                            orderID = getSafeString(String.valueOf(redemption.getOrderID()));
                            String rewardId = getSafeString(String.valueOf(redemption.getRewardID()));
                            String redemptionDt = getSafeString(redemption.getRedemptionDT());
                            String status = getSafeString(redemption.getStatus());
                            String fulfillmentDt = getSafeString(redemption.getFulfillmentDT());
                            String gift_card_link = getSafeString(redemption.getGiftcardLink());
                            challenge_code = getSafeString(redemption.getChallengeCode());
                            redemption_uuid = getSafeString(redemption.getRedemptionUuid());
                            reward_uuid = getSafeString(redemption.getRewardUuid());

                            giftCardRow(
                                    orderID,
                                    rewardId,
                                    redemptionDt,
                                    status,
                                    fulfillmentDt,
                                    gift_card_link,
                                    challenge_code,
                                    redemption_uuid,
                                    reward_uuid,
                                    reward
                            );

                            // Adding a row sets all three flags, so the visibility checks after
                            // the loop treat any added row the same way, whichever status is
                            // selected.
                            viewGiftCardSection.setVisibility(View.VISIBLE);
                            activeCount++;
                            // At most three rows are shown on the home screen
                            if (activeCount == 3) {
                                activeViewFlag = "yes";
                                pendingViewFlag = "yes";
                                usedViewFlag = "yes";
                                break;
                            }else {
                                activeViewFlag = "yes";
                                pendingViewFlag = "yes";
                                usedViewFlag = "yes";
                            }

                        } else if (_giftCardSelection.equals("Pending")) {

                            // Pending covers both "pending" and "approved" (case-insensitive).
                            // giftCardRow then uses the exact text "approved" to refuse changes to
                            // an order.
                            if (!("pending".equalsIgnoreCase(redemption.getStatus()) || "approved".equalsIgnoreCase(redemption.getStatus())))
                                continue;

                            orderID = getSafeString(String.valueOf(redemption.getOrderID()));
                            String rewardId = getSafeString(String.valueOf(redemption.getRewardID()));
                            String redemptionDt = getSafeString(redemption.getRedemptionDT());
                            String status = getSafeString(redemption.getStatus());
                            String fulfillmentDt = getSafeString(redemption.getFulfillmentDT());
                            String gift_card_link = getSafeString(redemption.getGiftcardLink());
                            challenge_code = getSafeString(redemption.getChallengeCode());
                            redemption_uuid = getSafeString(redemption.getRedemptionUuid());
                            reward_uuid = getSafeString(redemption.getRewardUuid());

                            giftCardRow(
                                    orderID,
                                    rewardId,
                                    redemptionDt,
                                    status,
                                    fulfillmentDt,
                                    gift_card_link,
                                    challenge_code,
                                    redemption_uuid,
                                    reward_uuid,
                                    reward
                            );

                            viewGiftCardSection.setVisibility(View.VISIBLE);
                            pendingCount++;
                            if (pendingCount == 3) {
                                activeViewFlag = "yes";
                                pendingViewFlag = "yes";
                                usedViewFlag = "yes";
                                break;
                            }else {
                                activeViewFlag = "yes";
                                pendingViewFlag = "yes";
                                usedViewFlag = "yes";
                            }

                        } else if (_giftCardSelection.equals("Used")) {

                            // Used shows only the "used" status. It also sets _giftCardStatus,
                            // which the row click passes on to the web view.
                            if (!"used".equalsIgnoreCase(redemption.getStatus()))
                                continue;

                            orderID = getSafeString(String.valueOf(redemption.getOrderID()));
                            String rewardId = getSafeString(String.valueOf(redemption.getRewardID()));
                            String redemptionDt = getSafeString(redemption.getRedemptionDT());
                            String status = getSafeString(redemption.getStatus());
                            String fulfillmentDt = getSafeString(redemption.getFulfillmentDT());
                            String gift_card_link = getSafeString(redemption.getGiftcardLink());
                            challenge_code = getSafeString(redemption.getChallengeCode());
                            redemption_uuid = getSafeString(redemption.getRedemptionUuid());
                            reward_uuid = getSafeString(redemption.getRewardUuid());

                            giftCardRow(
                                    orderID,
                                    rewardId,
                                    redemptionDt,
                                    status,
                                    fulfillmentDt,
                                    gift_card_link,
                                    challenge_code,
                                    redemption_uuid,
                                    reward_uuid,
                                    reward
                            );

                            viewGiftCardSection.setVisibility(View.VISIBLE);
                            _giftCardStatus = "used";
                            usedCount++;
                            if (usedCount == 3) {
                                activeViewFlag = "yes";
                                pendingViewFlag = "yes";
                                usedViewFlag = "yes";
                                break;
                            }else {
                                activeViewFlag = "yes";
                                pendingViewFlag = "yes";
                                usedViewFlag = "yes";
                            }

                        }

                    }


                    // The three flags always hold the same value, so the net result is: with at
                    // least one row the empty-state section and progress bar are hidden; with none
                    // the empty state shows and the row container is hidden as well.
                    if (activeViewFlag.equals("yes")) {
                        perkRewardsNothingSection.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                    } else {
                        pb.setVisibility(View.GONE);
                        perkRewardsNothingSection.setVisibility(View.VISIBLE);

                    }
                    if (pendingViewFlag.equals("yes")) {
                        perkRewardsNothingSection.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                    } else {
                        pb.setVisibility(View.GONE);
                        perkRewardsNothingSection.setVisibility(View.VISIBLE);

                    }

                    if (usedViewFlag.equals("yes")) {
                        perkRewardsNothingSection.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                    } else {
                        pb.setVisibility(View.GONE);
                        perkRewardsNothingSection.setVisibility(View.VISIBLE);
                        viewGiftCardSection.setVisibility(View.GONE);


                    }

                    // Counters reset for the next pass. Otherwise a second pass would begin at the
                    // old count and could skip the three-row cut-off.
                    activeCount = 0;
                    pendingCount = 0;
                    usedCount = 0;

                    // Copies back the label from the shared static field, which onItemSelected and
                    // onResume keep in step with the spinner.
                    _giftCardSelection = StringConstants._giftCardSelection;

                    return;

                }

                // Reached only when the response had no redemption list: the progress bar is
                // hidden and the empty-state section is shown.
                pb.setVisibility(View.GONE);
                perkRewardsNothingSection.setVisibility(View.VISIBLE);


            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<GetRedemptionsData> response) {
                try {

                    if (refreshAnimation != null) {
                        refreshAnimation.stop();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // On failure the list area always falls back to the empty-state section. The
                // response message, or the generic text, is passed to the shared error handler.
                try {
                    pb.setVisibility(View.GONE);
                    perkRewardsNothingSection.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                String errorMsg;
                if (response != null) {
                    errorMsg = response.getMessage();
                } else {
                    errorMsg = WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                }

                PerkLogger.e("HomeFrag", "Failure with getRedemptions: errorType: " + errorType + " code: " + errorType.getResponseCode() + " errorMsg: " + errorMsg);

                Utils.handleAPIError(errorType, errorMsg);
            }
        });
    }


    /**
     * Inflates one redemption row, fills the brand, the dollar value and the status with the
     * fulfilment date, and adds it to the container. A tap either opens the gift link or shows a
     * dialog that depends on the selection, status and fulfilment type. If any step throws, the
     * row is not added.
     */
    @SuppressLint("InflateParams")
    private void giftCardRow(
            final String orderID,
            String reward_id,
            String created,
            final String status,
            final String fulfillment_date,
            final String gift_link,
            final String challenge_code,
            final String redemption_uuid,
            final String reward_uuid,
            final RedemptionReward reward
    ) {

        // Fulfilment dates are parsed as year-month-day. The display format defaults to
        // month-day-year unless the device has its own date format set.
        DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateformat = "MM-dd-yyyy";

        // Inflated with no parent, so the row takes default layout parameters when addView
        // attaches it at the end of this method.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInfalter,
                R.layout.user_rewards_list_item, null, false);
        View rowView = binding.getRoot();

        TextView txtTitle = (TextView) rowView.findViewById(R.id.rewardTitle);
        TextView txtDesc = (TextView) rowView.findViewById(R.id.rewardValue);
        TextView txtOrderID = (TextView) rowView.findViewById(R.id.rewardStatus);

        try {

            String brand_name = "";
            String rewardValue = "";

            if (reward.getBrandName() != null)
                brand_name = reward.getBrandName();

            if (reward.getChild() != null) {

                RedemptionChild child = reward.getChild();

                rewardValue = child.getRewardValue();

            }

            // A brand equal to the text "null" leaves the layout's default title in place.
            if (!brand_name.equalsIgnoreCase("null"))
                txtTitle.setText(brand_name);

            if (!rewardValue.equals("") || !rewardValue.isEmpty()) {

                // Values are shown with a leading dollar sign and two decimals, HALF_UP. For
                // example, "$25" becomes "$25.00" and "7.125" becomes "$7.13". A value that is not
                // a number makes BigDecimal throw, and the row is then not added.
                if (rewardValue.contains("$")) {
                    String actualValue = rewardValue.replace("$", "");
                    txtDesc.setText("$" + new BigDecimal(actualValue).setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    txtDesc.setText("$" + new BigDecimal(rewardValue).setScale(2, RoundingMode.HALF_UP).toString());
                }
            }

            // The status line is filled only when a fulfilment date exists. A date that does not
            // parse throws here and drops the whole row.
            if (txtOrderID != null && !TextUtils.isEmpty(fulfillment_date)) {
                Date fulfilledDate = dateTimeFormat.parse(fulfillment_date);
                try {
                    // The device's date-format setting can be null, in which case the
                    // month-day-year default stays.
                    String systemDateFormat = Settings.System.getString(getContext().getContentResolver(), Settings.System.DATE_FORMAT);
                    if (systemDateFormat != null) {
                        dateformat = systemDateFormat;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DateFormat displayFormat = new SimpleDateFormat(dateformat);
                // The status line is the raw status followed by the formatted date, separated by a
                // space.
                txtOrderID.setText(status + " " + displayFormat.format(fulfilledDate));

            }

            // The static order id is overwritten by every row built, so it holds the last row's id
            // until a row is tapped, and the tap sets it again.
            StringConstants._orderID = orderID;
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The date is parsed again at click time. If that fails, formattedDate stays
                    // empty and the pending dialog falls back to its general message.
                    formattedDate = "";
                    try {
                        Date fulfilledDate = dateTimeFormat.parse(fulfillment_date);
                        DateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy");
                        formattedDate = displayFormat.format(fulfilledDate);

                        System.out.println("click orderID = " + orderID);

                        StringConstants._orderID = orderID;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // With no gift link, either empty or the text "null", the tap shows a dialog
                    // or a detail screen in place of the web view.
                    if (gift_link.equals("") || gift_link.equals("null")) {
                        // Tests the selection at tap time, not at build time. The rows are rebuilt
                        // whenever the selection changes, so the two normally agree.
                        if (_giftCardSelection.equals("Pending")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                            String alertMessage = "This reward is still pending and will only be available to view when fulfilled.";
                            if (!TextUtils.isEmpty(formattedDate)) {
                                alertMessage = "This reward is scheduled to be available on " + formattedDate;
                            }

                            builder.setMessage(alertMessage)
                                    .setCancelable(false)
                                    .setPositiveButton("Modify", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // An exact "approved" status means the order is
                                            // already processing, so only a closing notice is
                                            // shown. Any other pending status offers cancellation.
                                            if (status.equals("approved")) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                                builder.setMessage("This order is now processing and unable to be modified.")
                                                        .setCancelable(false)
                                                        .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                Utils.dismissDialog(dialog);
                                                            }
                                                        });
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            } else {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                                builder.setMessage("To cancel this reward order, tap 'Cancel Order' below.")
                                                        .setCancelable(false)
                                                        .setPositiveButton("Cancel Order", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // The redemption id is stored in the field before
                                                                // cancelGiftcard runs, because that method reads
                                                                // redemptionUUID and takes no arguments.
                                                                redemptionUUID = redemption_uuid;
                                                                cancelGiftcard();
                                                            }
                                                        }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        Utils.dismissDialog(dialog);
                                                    }
                                                });
                                                AlertDialog alert = builder.create();
                                                alert.show();
                                            }
                                        }
                                    }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Utils.dismissDialog(dialog);
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else if (reward != null && reward.getFulfillmentType() != null && reward.getFulfillmentType() == 11) {

                            // The reward is passed to the detail screen as a JSON string built by
                            // Gson. A JSONException leaves it null, and the extra is still sent.
                            String tangoRedeemInfo = null; //Need to pass reward info as json
                            try {
                                tangoRedeemInfo = new JSONObject(new Gson().toJson(reward)).toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Intent intent = new Intent(getActivity(), RewardDetailsTangoActivity.class);
                            intent.putExtra("reward", tangoRedeemInfo);
                            intent.putExtra("redemption_uuid", redemption_uuid);
                            // Brings an existing instance of the detail activity to the front
                            // instead of starting a second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            getActivity().startActivity(intent);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("This reward is not viewable in Perk Wallet.")
                                    .setCancelable(false)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Utils.dismissDialog(dialog);
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {

                        // A row with a gift link records two analytics events, then opens the link
                        // in the rewards web view with the order, challenge code, ids and both
                        // status values as extras.
                        appUtils._AppEvents("Android-View-Gift-Card");

                        Utils.fireEvent("View Gift Card");

                        System.out.println("giftcard_link = " + gift_link + " orderID = " + orderID +
                                " _giftCardStatus = " + _giftCardStatus + " challenge_code = " +
                                challenge_code + "giftCard_status = " + status + "redemption_uuid = " + redemption_uuid);

                        // The activity is started with FLAG_ACTIVITY_NEW_TASK.
                        Intent rewardWeb = new Intent(getActivity(), PerkWallet_Rewards_Webview_Activity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        rewardWeb.putExtra("url", gift_link);
                        rewardWeb.putExtra("orderID", orderID);
                        rewardWeb.putExtra("giftCardStatus", _giftCardStatus);
                        rewardWeb.putExtra("challenge_code", challenge_code);
                        rewardWeb.putExtra("redemptionUUID", redemption_uuid);
                        rewardWeb.putExtra("reward_uuid", reward_uuid);
                        rewardWeb.putExtra("giftCard_status", status);
                        getActivity().startActivity(rewardWeb);

                        // Reset after launch, so a "used" value from the Used pass is sent only
                        // with this one tap.
                        _giftCardStatus = "unused";
                    }
                }
            });

            // Reached only when every step above succeeded. Any exception before this skips
            // addView, so a bad record leaves no half-filled row.
            viewGiftCardSection.addView(rowView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Cancels the redemption stored in redemptionUUID behind a non-cancelable progress dialog. On
     * success the user confirms, and then the list and the balance are reloaded.
     */
    private void cancelGiftcard() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light);
        LayoutInflater li = (LayoutInflater) ctw.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Built on a Holo Light themed context. Turning off cancel-on-touch and back-cancel keeps
        // the dialog up until a callback dismisses it.
        pdia = new ProgressDialog(ctw);
        pdia.setMessage("Canceling Your Order");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        // Sends the saved access token and the chosen redemption id. A missing token is sent as an
        // empty string.
        PerkWalletAPIController.INSTANCE.deleteRedemption(getActivity().getApplicationContext(), Utils.sharedPreferences.getString("prefAccess_token", ""), redemptionUUID, new OnRequestFinishedListener<Data>() {
            @Override
            public void onSuccess(@NonNull Data deleteRedemptionResponse, @Nullable String message) {
                Utils.dismissDialog(pdia);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setMessage("Reward cancelled successfully.")
                        .setCancelable(false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            // The reloads run only after OK is tapped, so the cancelled row and
                            // the returned points appear once the dialog closes.
                            public void onClick(DialogInterface dialog, int id) {
                                Utils.dismissDialog(dialog);
                                getRedemptions();
                                getCurrency();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Data> response) {
                // The progress dialog is dismissed first, so the error report does not appear
                // behind it. The response message, or the generic text, goes to the shared
                // handler.
                Utils.dismissDialog(pdia);

                String errorMsg;
                if (response != null) {
                    errorMsg = response.getMessage();
                } else {
                    errorMsg = WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                }

                PerkLogger.e("HomeFrag", "Failure with deleteRedemption: errorType: " + errorType + " code: " + errorType.getResponseCode() + " errorMsg: " + errorMsg);

                Utils.handleAPIError(errorType, errorMsg);

            }
        });
    }

}
