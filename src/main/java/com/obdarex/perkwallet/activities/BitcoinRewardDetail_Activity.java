/*
 * Shows one bitcoin reward at a time from Utils.getBitcoinRewardList(), lets the user page through
 * the list with buttons or horizontal flings, and starts the redemption flow for the shown entry.
 * The position is held in the static _index, and rewardDataSettings() copies that entry into
 * static string fields and onto the views. onClick() and the swipe handlers change _index and then
 * call rewardDataSettings() again. Redeeming compares the entry's point price with the balance
 * stored in shared preferences, then either opens the not-enough-points screen or asks the server
 * for the user's redeem info and routes by verification state. A broadcast receiver registered in
 * onCreate() and removed in onDestroy() closes the screen.
 */
package com.obdarex.perkwallet.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.RedeemUserInfo;
import com.obdarex.perkwallet.models.UserInfo;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.loopj.android.image.SmartImageView;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.util.PerkLogger;

/**
 * Acts as its own click listener for the redeem, close, prev and next buttons, telling them apart
 * by object identity in onClick().
 */
public class BitcoinRewardDetail_Activity extends Activity implements View.OnClickListener {
    SmartImageView redeemImageView;
    TextView btcValue;
    TextView redeemPoints;
    TextView redeemTitle;
    TextView redeemText;
    TextView rewardTerms;
    Button redeemButton, close_rewardDetails, prev_rewardDetails, next_rewardDetails;

    WalletApplication appUtils;
    ProgressDialog pdia;


    ImageView iv_redeemDetailsLocked, iv_redeemButtonTransLayer, iv_pointsIcon_rewards;
    LinearLayout lnr_rewardsDetails_locked;
    TextView pw_rewardsDetails_locked, termsAndConditionsHeader;
    /**
     * Fling limits in pixels and pixels per second: a fling turns the page only if it travels more
     * than SWIPE_MIN_DISTANCE horizontally, drifts no more than SWIPE_MAX_OFF_PATH vertically, and
     * moves faster than SWIPE_THRESHOLD_VELOCITY horizontally.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector gestureDetector;
    /**
     * Set by rewardDataSettings() to true when an entry exists after (nextSwipe) or before
     * (prevSwipe) _index; next() and previous() do nothing while the matching flag is false, which
     * keeps swipes inside the list.
     */
    boolean nextSwipe = false;
    boolean prevSwipe = false;
    /**
     * Static, so the position is shared by every instance of this activity and outlives one;
     * onCreate() overwrites it from the "INDEX" extra, defaulting to 0.
     */
    private static int _index = 0;

    /**
     * Values of the shown entry, written by rewardDataSettings() and read by onClick() at redeem
     * time; being static, they are shared across instances as well.
     */
    private static String _redeemLocked = "";
    private static String _redeemTitleStr = "";
    private static String _redeemPointsStr = "";
    private static String _redeemBTCValue = "";
    private static String _redeemID = "";
    private static String _redeemDescStr = "";
    private static String _redeemURLStr = "";
    private static String _redeemRewardsBrandName = "";
    private static String _rewardTerms = "";
    private static String _redeemType = "";
    private static String _redeemUnlockedMessage = "";
    String rewardDetailTitle = "";
    String _pnRewardID = "";
    /**
     * Created and registered in onCreate(); onDestroy() unregisters it when it is non-null.
     */
    private InvalidAccessReceiver invalidAccessReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reward_detail_activity);

        appUtils = (WalletApplication) getApplicationContext();

        redeemImageView = (SmartImageView) findViewById(R.id.redeemImage);

        iv_redeemDetailsLocked = (ImageView) findViewById(R.id.iv_redeemDetailsLocked);
        iv_redeemButtonTransLayer = (ImageView) findViewById(R.id.iv_redeemButtonTransLayer);
        lnr_rewardsDetails_locked = (LinearLayout) findViewById(R.id.lnr_rewardsDetails_locked);
        pw_rewardsDetails_locked = (TextView) findViewById(R.id.pw_rewardsDetails_locked);
        iv_pointsIcon_rewards = (ImageView) findViewById(R.id.iv_pointsIcon_rewards);
        redeemTitle = (TextView) findViewById(R.id.redeemTitle);
        redeemPoints = (TextView) findViewById(R.id.redeemPoints);
        redeemText = (TextView) findViewById(R.id.redeemText);
        rewardTerms = (TextView) findViewById(R.id.rewardTerms);
        termsAndConditionsHeader = (TextView) findViewById(R.id.termsAndConditionsHeader);
        btcValue = (TextView) findViewById(R.id.btcValue);
        redeemButton = (Button) findViewById(R.id.redeemButton);
        close_rewardDetails = (Button) findViewById(R.id.close_rewardsDetails);
        prev_rewardDetails = (Button) findViewById(R.id.prev_rewardsDetails);
        next_rewardDetails = (Button) findViewById(R.id.next_rewardsDetails);

        // Fed from dispatchTouchEvent() and onTouchEvent(); its SwipeDetector calls next() or
        // previous().
        gestureDetector = new GestureDetector(new SwipeDetector());

        redeemButton.setOnClickListener(this);
        close_rewardDetails.setOnClickListener(this);
        prev_rewardDetails.setOnClickListener(this);
        next_rewardDetails.setOnClickListener(this);

        Intent intent = getIntent();
        _index = intent.getIntExtra("INDEX", 0);
        rewardDetailTitle = intent.getStringExtra("rewardDetailTitle");
        _pnRewardID = intent.getStringExtra("pnRewardID");
        // Runs after the extras are read because it uses _index to pick the entry and to show or
        // hide the arrow buttons.
        rewardDataSettings();

        redeemText.setMovementMethod(new ScrollingMovementMethod());

        invalidAccessReceiver = new InvalidAccessReceiver();
        // Any broadcast with this action finishes the screen through InvalidAccessReceiver.
        registerReceiver(invalidAccessReceiver, new IntentFilter("PERKWALLET.ACTION_INVALID"));

    }

    /**
     * Each branch compares against a view field, so only the branch for the tapped button runs;
     * the redeem branch does nothing beyond logging events when Utils.isNetworkAvailable() is
     * false.
     */
    public void onClick(View v) {
        if (v == redeemButton) {
            appUtils._AppEvents("Android-Bitcoin-Redeem-Tap");
            Utils.fireEvent("Bitcoin - Redeem Tap");
            if (Utils.isNetworkAvailable()) {

                int intRedeemPoints, intPerkCurrency;
                try {
                    // Both values are parsed as whole numbers, with a missing balance read as "0";
                    // a non-numeric price or stored balance lands in the catch, which shows an
                    // error dialog and returns before any navigation.
                    intRedeemPoints = Integer.parseInt(_redeemPointsStr);
                    intPerkCurrency = Integer.parseInt(Utils.sharedPreferences.getString("perkAvailableCurrency", "0"));

                } catch (Exception e) {
                    intRedeemPoints = 0;
                    intPerkCurrency = 0;
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            BitcoinRewardDetail_Activity.this);
                    builder.setMessage("Error while getting your points, please try again later")
                            .setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.dismissDialog(dialog);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                }
                // The two tests are complementary, so exactly one path runs. Example: price "1500"
                // and balance "1200" gives 1500 > 1200 and opens RewardCalculateLess_Activity with
                // the price; a balance of "1500" or more takes the second branch instead.
                if (intRedeemPoints > intPerkCurrency) {
                    Intent rewardCalculate = new Intent(BitcoinRewardDetail_Activity.this, RewardCalculateLess_Activity.class);
                    rewardCalculate.putExtra("redeemPoints", _redeemPointsStr);
                    startActivity(rewardCalculate);
                }

                if (intPerkCurrency >= intRedeemPoints) {
                    // Copies the selected reward's ID and image URL into static StringConstants
                    // fields and commits "card_add_money" as false before the request starts.
                    StringConstants.redeemID = _redeemID;
                    StringConstants._redeemImageUrl = _redeemURLStr;
                    System.out.println("StringConstants.redeemID = " + StringConstants.redeemID);
                    System.out.println("StringConstants._redeemImageUrl = " + StringConstants._redeemImageUrl);
                    Utils.editor.putBoolean("card_add_money", false);
                    Utils.editor.commit();

                    // Shows a blocking progress dialog and navigates from the server's answer.
                    getRedeemUserInfo();

                }
            }
        }
        if (v == close_rewardDetails) {
            finish();
        }
        if (v == prev_rewardDetails) {
            // Relies on rewardDataSettings() hiding this button at index 0 and the next button at
            // the last entry, so taps on the arrows stay within the list.
            _index--;
            rewardDataSettings();
        }
        if (v == next_rewardDetails) {
            _index++;
            rewardDataSettings();
        }
    }

    /**
     * Reads the entry at _index, stores its values in the static fields, fills the views, and
     * toggles the arrows and the terms header.
     */
    void rewardDataSettings() {

        // The loop body never uses i, so each pass repeats the same update from the entry at
        // _index; with an empty list the views and swipe flags are left unchanged.
        for (int i = 0; i < Utils.getBitcoinRewardList().size(); i++) {
            try {

                // Example with three entries: _index 2 hides next and clears nextSwipe, _index 0
                // hides prev and clears prevSwipe, and _index 1 shows both.
                if (_index == Utils.getBitcoinRewardList().size() - 1) {
                    nextSwipe = false;
                    next_rewardDetails.setVisibility(View.GONE);
                } else {
                    nextSwipe = true;
                    next_rewardDetails.setVisibility(View.VISIBLE);
                }
                if (_index == 0) {
                    prevSwipe = false;
                    prev_rewardDetails.setVisibility(View.GONE);
                } else {
                    prevSwipe = true;
                    prev_rewardDetails.setVisibility(View.VISIBLE);
                }

                // Image URL and description come from StringConstants and are the same for every
                // entry; only title, price, BTC value and UUID vary with _index.
                _redeemURLStr = StringConstants._bitcoinImageUrl;
                _redeemTitleStr = Utils.getBitcoinRewardList().get(_index).getRewardTitle();
                _redeemPointsStr = Utils.getBitcoinRewardList().get(_index).getRewardWalletPrice();
                _redeemBTCValue = Utils.getBitcoinRewardList().get(_index).getRewardBitcoinValue();
                _redeemID = Utils.getBitcoinRewardList().get(_index).getRewardUUID();
                // Terms are looked up in Utils.rewardBrands by the bitcoin title; null or empty
                // terms hide the terms header, while rewardTerms still receives the value.
                _rewardTerms = Utils.rewardBrands.get(StringConstants._bitcoinTitle);
                _redeemDescStr = StringConstants._bitcoinDescription;
                if ((_rewardTerms == null || _rewardTerms.equals(""))) {
                    termsAndConditionsHeader.setVisibility(View.GONE);
                } else {
                    termsAndConditionsHeader.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Any exception above, such as an _index outside the list, is printed, and the
                // views below are then filled from whatever the static fields last held.
                e.printStackTrace();
            }

            redeemTitle.setText(_redeemTitleStr);
            redeemPoints.setText(_redeemPointsStr);
            // The BTC amount is wrapped in parentheses, so "0.001" is shown as "(0.001 BTC)".
            btcValue.setText("(" + _redeemBTCValue + " BTC)");
            redeemText.setText(_redeemDescStr);
            rewardTerms.setText(_rewardTerms);
            redeemImageView.setImageUrl(_redeemURLStr);
            redeemPoints.setTextColor(Color.BLACK);
            btcValue.setTextColor(Color.BLACK);
            iv_pointsIcon_rewards.setBackgroundResource(R.drawable.perk_star);
            // Re-enables the redeem button and re-attaches this activity as its listener on every
            // refresh.
            redeemButton.setClickable(true);
            redeemButton.setOnClickListener(this);

        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        } else return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives touches no child consumed; unlike dispatchTouchEvent() it does not check
     * gestureDetector for null, since onCreate() always sets it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Swipe counterpart of the prev button, guarded by prevSwipe so a fling at the first entry
     * does nothing.
     */
    protected void previous() {
        if (prevSwipe == true) {
            _index--;
            rewardDataSettings();
        }
    }

    /**
     * Swipe counterpart of the next button; nextSwipe is false at the last entry, so a fling there
     * is ignored.
     */
    protected void next() {

        if (nextSwipe == true) {
            _index++;
            rewardDataSettings();
        }
    }

    /**
     * Recognises horizontal flings, where e1 is the down event and e2 the event that ended the
     * fling.
     */
    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Rejects mostly vertical gestures: more than 250 px of vertical travel means no page
            // turn.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }

            // A finger moving right to left turns to the next entry. Example: down at x=500, up at
            // x=300 with velocityX -800 gives 200 > 120 and 800 > 200, so next() runs; a 100 px
            // move or a 150 px/s fling falls through to false.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // next
                next();
                return true;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // previous
                previous();
                return true;
            }
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (invalidAccessReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered; the catch keeps
                // that from escaping onDestroy().
                unregisterReceiver(invalidAccessReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // For Redeeming
    private void getRedeemUserInfo() {

        final Context context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
        LayoutInflater li = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The dialog cannot be dismissed by back or an outside tap, so the user waits until one of
        // the two callbacks dismisses it.
        pdia = new ProgressDialog(context);
        pdia.setMessage("Loading...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();

        PerkWalletAPIController.INSTANCE.getRedeemUserInfo(getApplicationContext(), new OnRequestFinishedListener<RedeemUserInfo>() {
            @Override
            public void onSuccess(@NonNull RedeemUserInfo redeemUserInfo, @Nullable String message) {
                Utils.dismissDialog(pdia);
                // Unverified users go to PhoneVerification_Activity; verified users go to
                // RedeemAccountInfo_Activity, prefilled with contact and address extras only when
                // the response carries user info.
                if (redeemUserInfo.getIsVerified()) {
                    if (redeemUserInfo.getUserInfo() != null) {
                        UserInfo userInfo = redeemUserInfo.getUserInfo();

                        Intent redeemReward = new Intent(BitcoinRewardDetail_Activity.this, RedeemAccountInfo_Activity.class);
                        redeemReward.putExtra("firstName", userInfo.getFirstName());
                        redeemReward.putExtra("lastName", userInfo.getLastName());
                        redeemReward.putExtra("address", userInfo.getAddress());
                        redeemReward.putExtra("address2", userInfo.getAddress2());
                        redeemReward.putExtra("city", userInfo.getCity());
                        redeemReward.putExtra("state", userInfo.getState());
                        redeemReward.putExtra("zip", userInfo.getZip());
                        redeemReward.putExtra("country", userInfo.getCountry());
                        redeemReward.putExtra("phone", userInfo.getPhone());
                        redeemReward.putExtra("email", userInfo.getEmail());
                        startActivity(redeemReward);

                    } else {
                        Intent redeemReward = new Intent(BitcoinRewardDetail_Activity.this, RedeemAccountInfo_Activity.class);
                        startActivity(redeemReward);
                    }
                } else {
                    Intent redeemReward = new Intent(BitcoinRewardDetail_Activity.this, PhoneVerification_Activity.class);
                    startActivity(redeemReward);
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RedeemUserInfo> response) {
                Utils.dismissDialog(pdia);
                // Falls back to the activate_failure_text string when no response came back, then
                // logs and hands the error type and message to Utils.handleAPIError.
                String errorMsg = response != null ?
                        response.getMessage() : getResources().getString(R.string.activate_failure_text);
                PerkLogger.e("BitcoinRwDtl", "Failure with getRedeemUserInfo: errorType: " + errorType + " code: "
                        + errorType.getResponseCode() + " errorMsg: " + errorMsg);
                Utils.handleAPIError(errorType, errorMsg);
            }
        });
    }

    private final class InvalidAccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the registration filter's action check before finishing the activity.
            if (intent.getAction().equals("PERKWALLET.ACTION_INVALID")) {
                finish();
            }
        }
    }
}
