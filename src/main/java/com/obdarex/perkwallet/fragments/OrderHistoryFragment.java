/*
 * Fetches the user's redemption records from the wallet API and shows them as a list of orders, or
 * a "no redemptions" message when there are none or the request fails. onCreateView builds the
 * view, turns the toolbar's refresh button into a trigger, and starts the first load.
 * getRedemptionsHistory shows a blocking progress dialog, sends the request, and turns each
 * Redemption into an OrderHistoryModel for OrderHistoryListAdapter. The dialog and refresh
 * animation are fields because both callbacks stop them after the request ends.
 */
package com.obdarex.perkwallet.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.adapters.OrderHistoryListAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.OrderHistoryModel;
import com.obdarex.perkwallet.models.Redemption;
import com.obdarex.perkwallet.models.RedemptionChild;
import com.obdarex.perkwallet.models.RedemptionReward;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.util.PerkLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderHistoryFragment extends Fragment {

    ListView orderHistoryListView;
    /**
     * Built anew on each successful response, so a refresh replaces the previous rows instead of
     * adding to them.
     */
    ArrayList<OrderHistoryModel> orderHistoryArrayList;
    TextView noRedeemptionMsg;
    ProgressDialog pdia;
    View v;
    TextView orderHeader;
    ImageView horizontalLine;
    ImageButton customActionBarrefresh;
    /**
     * Stays null until the refresh button is first pressed, so a load started from onCreateView
     * has no animation to stop.
     */
    public AnimationDrawable refreshAnimation;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.order_history_fragment, container, false);
        Utils.fireEvent("Order History Screen");
        orderHistoryListView = (ListView) v.findViewById(R.id.orderHistoryListView);
        noRedeemptionMsg = (TextView) v.findViewById(R.id.noRedeemMsg);

        // The cast assumes the REFRESH toolbar style hands back an ImageButton.
        customActionBarrefresh = (ImageButton) Utils.setToolbarStyle(((NavigationDrawer_Activity) getActivity())
                .getToolbar(), Utils.ToolbarStyle.REFRESH);

        customActionBarrefresh.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View view, MotionEvent motionEvent) {
                 // Reloading on ACTION_DOWN starts it as the finger touches; returning true
                 // consumes that press, and every later event of the gesture returns false.
                 if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                     // The background is replaced with the rotation drawable and read back as an
                     // AnimationDrawable, because start() is only available on that type.
                     customActionBarrefresh.setBackgroundResource(R.drawable.rotation_anim);
                     refreshAnimation = (AnimationDrawable) customActionBarrefresh.getBackground();
                     refreshAnimation.start();
                     getRedemptionsHistory();
                     return true;
                 }
                 return false;
             }
         });
        ((NavigationDrawer_Activity)  getActivity()).updateTitle("Order History");
        getRedemptionsHistory();
        return v;
    }

    private void getRedemptionsHistory() {
        // The dialog uses the Holo Light theme whatever the hosting activity's theme is.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light);
        final LayoutInflater dialogInflater = (LayoutInflater) contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pdia = new ProgressDialog(contextThemeWrapper);
        pdia.setMessage("Getting your order history!");
        // The user cannot dismiss the dialog by touch or back, so only the success and failure
        // callbacks close it.
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);
        pdia.show();
        PerkWalletAPIController.INSTANCE.getRedemptions(getContext().getApplicationContext(), new OnRequestFinishedListener<GetRedemptionsData>() {
            @Override
            public void onSuccess(@NonNull GetRedemptionsData getRedemptionsData, @Nullable String response) {
                // Dismissing happens before the activity check, so the dialog closes even when the
                // screen has already been left.
                Utils.dismissDialog(pdia);
                try {
                    if (refreshAnimation != null) {
                        refreshAnimation.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A screen left before its orders came has no activity to show them in.
                if (getActivity() == null) return;

                // A null list shows the empty message; an empty list builds no models and reaches
                // the same message through the size check below.
                if (getRedemptionsData.getRedemptions() != null) {
                    List<Redemption> redemptions = getRedemptionsData.getRedemptions();
                    orderHistoryArrayList = new ArrayList<OrderHistoryModel>();
                    for (Redemption redemption : redemptions) {
                        // Any exception while converting one redemption skips only that order, and
                        // the loop goes on with the rest.
                        try {
                            String rewardValue = "";
                            String redeemDate = redemption.getRedemptionDT();
                            String status = redemption.getStatus();
                            String rewardTitle = "";
                            String walletPrice = "";

                            String _redemptionUUID = "";
                            String _trackingID = "";
                            // A null uuid leaves the tracking ID empty, and the order ID is not
                            // tried in that case.
                            if (redemption.getRedemptionUuid() != null) {
                                _redemptionUUID = redemption.getRedemptionUuid();
                                System.out.println("_redemptionUUID = "+ _redemptionUUID);
                                // A usable uuid is shortened to its first eight characters, e.g.
                                // "abcdef12-3456-..." gives "abcdef12"; an id shorter than eight
                                // makes substring throw, and the catch drops that order.
                                if (_redemptionUUID.length() > 0 && (!_redemptionUUID.equalsIgnoreCase("null"))) {
                                    _trackingID = _redemptionUUID.substring(0, 8);
                                } else if (redemption.getOrderID() != null) {
                                    _trackingID = String.valueOf(redemption.getOrderID());
                                }
                            }
                            System.out.println("_redemptionUUID = "+ _redemptionUUID + "_trackingID = "+ _trackingID);

                            // Turns "yyyy-MM-dd" text into a full month name, two-digit day and
                            // year; a null or differently shaped date makes parse throw, so the
                            // order is skipped.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate = simpleDateFormat.parse(redeemDate);
                            DateFormat datePattern = new SimpleDateFormat("MMMM dd, yyyy");
                            String date = datePattern.format(parsedDate);

                            RedemptionReward rewards = redemption.getReward();
                            // A redemption with no reward object produces no row at all.
                            if (rewards != null) {
                                // Store values of first inner value
                                if (rewards.getChild() != null) {
                                    RedemptionChild firstObject = rewards.getChild();
                                    walletPrice = String.valueOf(firstObject.getWalletPrice());
                                    rewardTitle = firstObject.getRewardTitle();
                                    rewardValue = firstObject.getRewardValue();
                                }

                                // Append Dollar symbol to reward value
                                if (!TextUtils.isEmpty(rewardValue) && !rewardValue.startsWith("$")) {
                                    rewardValue = "$" + rewardValue;
                                }
                                // Data to be populated
                                orderHistoryArrayList.add(new OrderHistoryModel(date, rewardTitle, walletPrice, status, _trackingID, rewardValue));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Shows the list only if at least one redemption converted into a row.
                    if (orderHistoryArrayList != null && orderHistoryArrayList.size() > 0) {
                        OrderHistoryListAdapter orderHistoryListAdapter = new OrderHistoryListAdapter(getActivity().getApplicationContext(), orderHistoryArrayList);
                        orderHistoryListView.setAdapter(orderHistoryListAdapter);
                        orderHistoryListView.setVisibility(View.VISIBLE);
                        noRedeemptionMsg.setVisibility(View.GONE);
                    } else {
                        noRedeemptionMsg.setVisibility(View.VISIBLE);
                        orderHistoryListView.setVisibility(View.GONE);
                    }
                } else {
                    noRedeemptionMsg.setVisibility(View.VISIBLE);
                    orderHistoryListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<GetRedemptionsData> errorResponse) {
                // On failure the dialog and animation stop just as they do on success.
                Utils.dismissDialog(pdia);
                try {
                    if (refreshAnimation != null) {
                        refreshAnimation.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any list shown by an earlier load is hidden, and the empty message takes its
                // place.
                noRedeemptionMsg.setVisibility(View.VISIBLE);
                orderHistoryListView.setVisibility(View.GONE);
                String errorMsg;
                // The server's own message is preferred; without a response body a fixed string
                // resource is used.
                if (errorResponse != null) {
                    errorMsg = errorResponse.getMessage();
                } else {
                   errorMsg =  WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                }
                final String TAG = "OrderHistF";
                PerkLogger.e(TAG, "Failure with getRedemptions: errorType: " + errorType + " code: " + errorType.getResponseCode() + " errorMsg: " + errorMsg );
                // Reporting the error to the user is handed to Utils.handleAPIError with the type
                // and chosen message.
                Utils.handleAPIError(errorType, errorMsg);
            }
        });
    }
}
