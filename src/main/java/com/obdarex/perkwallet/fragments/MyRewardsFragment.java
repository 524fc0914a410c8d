/*
 * Lists the user's redeemed rewards, filtered by a spinner choice of Active, Pending or Used, and
 * loaded from a redemptions request. Each spinner choice sets _giftCardSelection, either from the
 * spinner or from a preset in StringConstants, then calls getRedemptions. Its success callback
 * sorts redemptions into one of three per-status lists and binds the matching list to the ListView
 * through MyRewardsAdapter. A row tap looks its model up by position in the list for the current
 * selection, then opens a web view or a details screen, or shows dialogs. From the pending
 * dialogs, cancelGiftcard deletes the order and reloads the list once the user confirms.
 */
package com.obdarex.perkwallet.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.PerkWallet_Rewards_Webview_Activity;
import com.obdarex.perkwallet.activities.PerkWallet_Webview_Activity;
import com.obdarex.perkwallet.activities.RewardDetailsTangoActivity;
import com.obdarex.perkwallet.adapters.MyRewardsAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.constants.StringConstants;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.MyGiftCardModel;
import com.obdarex.perkwallet.models.Redemption;
import com.obdarex.perkwallet.models.RedemptionReward;
import com.obdarex.perkwallet.utils.UserInfoAsync;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Data;
import com.jalsafen.util.PerkLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment that is also the spinner's item-selected listener, so every spinner choice starts a
 * fresh load of redemptions.
 */
public class MyRewardsFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Progress dialog created in cancelGiftcard and dismissed by both of that request's callbacks.
     */
    ProgressDialog pdia;
    /**
     * Shown when getRedemptions starts and hidden by both its success and failure callbacks.
     */
    ProgressBar rewardPb;
    /**
     * Static, so it is shared across instances; each successful load replaces it with a new list
     * and appends Utils.getMyGiftCard() to it.
     */
    private static List<MyGiftCardModel> myGiftcardReward;
    /**
     * Static list view, reassigned in onCreateView to the view just inflated; the load callback
     * binds adapters to it.
     */
    private static ListView myGiftCardGrid;
    MyRewardsAdapter mAdapter;
    Context context;
    WalletApplication appUtils;
    Spinner spinnerGiftCard;
    /**
     * Empty-state section, hidden while a load runs and shown when no card matches the current
     * selection; tapping it switches the drawer item.
     */
    View myRewards_nothingSection;
    View v;
    /**
     * Passed to the web view as the giftCardStatus extra; set to "used" for Used cards and reset
     * to "unused" after each web view launch.
     */
    String _giftCardStatus = "unused";
    /**
     * Written from the tapped model just before cancelGiftcard runs, because that method reads the
     * UUID from this field and not from a parameter.
     */
    String redemptionUUID = "";
    /**
     * Holds one of the spinner labels; while it is empty, neither the load callback nor the row
     * click handler matches any branch.
     */
    String _giftCardSelection = "";
    /**
     * Reset to false on each spinner selection and before the reload after a cancel, and set to
     * true once any card matches. It decides whether the empty-state section is shown.
     */
    boolean noGiftcard = false;
    /**
     * Per-status lists, cleared at the start of every successful load. Row positions in the grid
     * index directly into whichever one is bound.
     */
    ArrayList<MyGiftCardModel> giftCardActive = new ArrayList<>();
    ArrayList<MyGiftCardModel> giftCardPending = new ArrayList<>();
    ArrayList<MyGiftCardModel> giftCardUsed = new ArrayList<>();
    /**
     * Spinner labels. Their order matches the setSelection indexes 0, 1 and 2 in onItemSelected,
     * and the same strings are compared throughout the class.
     */
    private String[] _sortByStatus = {"Active", "Pending", "Used"};

    private void getRedemptions() {
        // Brought to the front so the bar is drawn over the list while the request runs.
        this.rewardPb.bringToFront();
        this.rewardPb.setVisibility(View.VISIBLE);
        PerkWalletAPIController.INSTANCE.getRedemptions(getContext().getApplicationContext(), new OnRequestFinishedListener<GetRedemptionsData>() {
            public void onSuccess(@NonNull GetRedemptionsData responsePayload, @Nullable String message) {
                rewardPb.setVisibility(View.GONE);
                List<Redemption> myGiftCards = responsePayload.getRedemptions();
                // A fresh list for each load; the three status lists are cleared just below for
                // the same reason.
                myGiftcardReward = new ArrayList<>();
                giftCardActive.clear();
                giftCardPending.clear();
                giftCardUsed.clear();
                // A null or empty redemption list skips the loop and goes straight to the empty
                // state in the else branch.
                if (myGiftCards != null && !myGiftCards.isEmpty()) {
                    Gson gson = new Gson();
                    for (Redemption card : myGiftCards) {
                        // Redemptions without a reward skip all sorting, but they still reach the
                        // preset reset at the end of the loop body.
                        if (card.getReward() != null) {
                            try {
                                RedemptionReward reward = card.getReward();
                                // A null brand, or the literal text "null", becomes "", so the
                                // length check below drops that card.
                                String rBrandname = (reward.getBrandName() == null || reward.getBrandName().equalsIgnoreCase("null")) ? "" : reward.getBrandName();
                                // Drops brands that contain "Plastik" or "Tokens". The check is
                                // case-sensitive, so "Tokens Pack" is dropped but "tokens pack" is
                                // kept.
                                if (rBrandname.length() > 0 && !rBrandname.contains("Plastik") && !rBrandname.contains("Tokens")) {
                                    System.out.println(" _giftCardSelection =  " + _giftCardSelection);
                                    System.out.println("status = " + card.getStatus());
                                    System.out.println("gifty card link  = " + card.getGiftcardLink());
                                    // The Active tab keeps only cards whose status is "fulfilled",
                                    // ignoring case.
                                    if (_giftCardSelection.equals("Active")) {
                                        if ("fulfilled".equalsIgnoreCase(card.getStatus())) {
                                            noGiftcard = true;
                                            System.out.println("aaaaaaaa ");
                                            // The reward is turned into JSON by Gson and parsed
                                            // back into a JSONObject, so handleClick can read keys
                                            // such as reward_type_uuid and fulfillment_type. A
                                            // parse error lands in the catch below and skips this
                                            // card.
                                            MyGiftCardModel activeCard = new MyGiftCardModel(String.valueOf(card.getOrderID()), String.valueOf(card.getRewardID()), card.getRedemptionDT(), card.getStatus(), card.getFulfillmentDT(), card.getGiftcardLink(), card.getChallengeCode(), card.getRedemptionUuid(), card.getRewardUuid(), "", "", new JSONObject(gson.toJson(reward)));
                                            giftCardActive.add(activeCard);
                                        }
                                        // These steps run for every card that passes the brand
                                        // filter, matched or not, so the grid is rebound once per
                                        // card and ends up showing the full Active list after the
                                        // loop.
                                        MyRewardsFragment.myGiftcardReward.addAll(Utils.getMyGiftCard());
                                        // The adapter is cleared before rebinding, so an empty
                                        // Active list leaves the grid blank.
                                        MyRewardsFragment.myGiftCardGrid.setAdapter(null);
                                        if (!(giftCardActive == null || giftCardActive.size() <= 0)) {
                                            mAdapter = new MyRewardsAdapter(getActivity().getApplicationContext(), giftCardActive);
                                            mAdapter.notifyDataSetChanged();
                                            MyRewardsFragment.myGiftCardGrid.setAdapter(mAdapter);
                                        }
                                        // Once any card in this load has matched, noGiftcard stays
                                        // true, so later non-matching cards do not bring the empty
                                        // state back.
                                        if (noGiftcard) {
                                            myRewards_nothingSection.setVisibility(View.GONE);
                                        } else {
                                            myRewards_nothingSection.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (_giftCardSelection.equals("Pending")) {
                                        // The Pending tab takes both "pending" and "approved"
                                        // statuses; approved orders are later refused modification
                                        // in handleClick.
                                        if ("pending".equalsIgnoreCase(card.getStatus()) || "approved".equalsIgnoreCase(card.getStatus())) {
                                            noGiftcard = true;
                                            System.out.println("bbbbbbbbbb ");
                                            MyGiftCardModel pendingCard = new MyGiftCardModel(String.valueOf(card.getOrderID()), String.valueOf(card.getRewardID()), card.getRedemptionDT(), card.getStatus(), card.getFulfillmentDT(), card.getGiftcardLink(), card.getChallengeCode(), card.getRedemptionUuid(), card.getRewardUuid(), "", "", new JSONObject(gson.toJson(reward)));
                                            giftCardPending.add(pendingCard);
                                        }
                                        MyRewardsFragment.myGiftcardReward.addAll(Utils.getMyGiftCard());
                                        MyRewardsFragment.myGiftCardGrid.setAdapter(null);
                                        if (!(giftCardPending == null || giftCardPending.size() <= 0)) {
                                            mAdapter = new MyRewardsAdapter(getActivity().getApplicationContext(), giftCardPending);
                                            mAdapter.notifyDataSetChanged();
                                            MyRewardsFragment.myGiftCardGrid.setAdapter(mAdapter);
                                        }
                                        if (noGiftcard) {
                                            myRewards_nothingSection.setVisibility(View.GONE);
                                        } else {
                                            myRewards_nothingSection.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (_giftCardSelection.equals("Used")) {
                                        // The Used tab keeps "used" cards and also marks the
                                        // status passed on to the web view.
                                        if ("used".equalsIgnoreCase(card.getStatus())) {
                                            noGiftcard = true;
                                            System.out.println("ccccccccccccc ");
                                            MyGiftCardModel usedCard = new MyGiftCardModel(String.valueOf(card.getOrderID()), String.valueOf(card.getRewardID()), card.getRedemptionDT(), card.getStatus(), card.getFulfillmentDT(), card.getGiftcardLink(), card.getChallengeCode(), card.getRedemptionUuid(), card.getRewardUuid(), "", "", new JSONObject(gson.toJson(reward)));
                                            giftCardUsed.add(usedCard);
                                            // Stays "used" until a web view launch in handleClick
                                            // resets it to "unused".
                                            _giftCardStatus = "used";
                                        }
                                        MyRewardsFragment.myGiftcardReward.addAll(Utils.getMyGiftCard());
                                        MyRewardsFragment.myGiftCardGrid.setAdapter(null);
                                        if (!(giftCardUsed == null || giftCardUsed.size() <= 0)) {
                                            mAdapter = new MyRewardsAdapter(getActivity().getApplicationContext(), giftCardUsed);
                                            mAdapter.notifyDataSetChanged();
                                            MyRewardsFragment.myGiftCardGrid.setAdapter(mAdapter);
                                        }
                                        if (noGiftcard) {
                                            myRewards_nothingSection.setVisibility(View.GONE);
                                        } else {
                                            myRewards_nothingSection.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while building or binding one card is printed, and
                                // the loop moves on to the next redemption.
                                e.printStackTrace();
                            }
                        }
                        // Clears the shared preset on every pass of the loop; onItemSelected also
                        // clears it after starting the load, so a preset affects only one
                        // selection.
                        StringConstants._giftCardSelection = "";
                    }
                    // No card passed the brand filter: the grid and the empty state are set here.
                    if (!noGiftcard) {
                        MyRewardsFragment.myGiftCardGrid.setAdapter(null);
                        myRewards_nothingSection.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached when the payload's redemption list is null or empty.
                    Log.d("MyRewards", "No redemptions!");
                    myRewards_nothingSection.setVisibility(View.VISIBLE);
                }
            }

            public void onFailure(@NonNull ErrorType error, @Nullable PerkResponse<GetRedemptionsData> response) {
                // Uses the server message when a response exists, and otherwise a string resource,
                // for the log line and for Utils.handleAPIError.
                String errorMsg = response != null ? response.getMessage() : WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                PerkLogger.e("MyRewardsF", "Failure with getRedemptions: errorType: " + error + " code: " + error.getResponseCode() + " errorMsg: " + errorMsg);
                Utils.handleAPIError(error, errorMsg);
                Log.d("MyRewards", "No redemptions!!");
                rewardPb.setVisibility(View.GONE);
                // After a failed request the empty state is shown and the grid keeps whatever
                // adapter it had.
                myRewards_nothingSection.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inflates the layout through data binding, finds the views, styles the host's toolbar and
     * wires the spinner, the row clicks and the empty-state tap. The host must be a
     * NavigationDrawer_Activity, or the casts throw ClassCastException.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.v = DataBindingUtil.inflate(inflater, R.layout.my_rewards_fragment_layout, container, false)
                .getRoot();

        // The application context is cast to WalletApplication, which handleClick uses for its
        // _AppEvents call.
        appUtils = (WalletApplication) getActivity().getApplicationContext();
        Utils.fireEvent("My Rewards Screen");

        rewardPb = (ProgressBar) this.v.findViewById(R.id.pb_myRewards);
        myGiftCardGrid = (ListView) this.v.findViewById(R.id.myRewards_GridView);
        myRewards_nothingSection = this.v.findViewById(R.id.myRewards_nothingSection);
        spinnerGiftCard = (Spinner) this.v.findViewById(R.id.spinnerSortBy);
        Utils.setToolbarStyle(((NavigationDrawer_Activity) getActivity()).getToolbar(), Utils.ToolbarStyle.NONE);
        ((NavigationDrawer_Activity) getActivity()).updateTitle("My Rewards");
        // Spinner adapter over _sortByStatus. Attaching it and this listener lets the spinner
        // report its first item, which starts the first load.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, this._sortByStatus);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGiftCard.setAdapter(spinnerArrayAdapter);
        spinnerGiftCard.setOnItemSelectedListener(this);
        // Each tap picks the model from the list that matches the current selection. That list is
        // the same one the adapter was built from, so the positions line up.
        myGiftCardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (_giftCardSelection.equals("Active")) {
                    handleClick(giftCardActive.get(position));
                } else if (_giftCardSelection.equals("Pending")) {
                    handleClick(giftCardPending.get(position));
                } else if (_giftCardSelection.equals("Used")) {
                    // Marks the status as used before handleClick passes it on to the web view.
                    _giftCardStatus = "used";
                    handleClick(giftCardUsed.get(position));
                }
            }

            // Formats the fulfillment date and reads the reward type first, then branches on the
            // gift card link. With no link, it branches on the tab and fulfillment type; with a
            // link, it opens a web view.
            private void handleClick(final MyGiftCardModel cardModel) {
                Log.d("MyRewards", "handleClick: clicked:\n" + cardModel.toString());
                String strDate = "";
                try {
                    // Parses a year-month-day date and reformats it as abbreviated month, day,
                    // year. If parsing fails, strDate stays "" and _orderID is not set, because
                    // that line sits in the same try block.
                    strDate = new SimpleDateFormat("MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(cardModel.getfulfillmentDT()));
                    StringConstants._orderID = cardModel.getorderID();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String rewardTypeUuid = "";
                try {
                    // reward_type_uuid stays "" when the key is absent, or when the reward is
                    // null, since the resulting exception is caught.
                    JSONObject rewardObj = cardModel.getreward();
                    if (rewardObj.has("reward_type_uuid")) {
                        rewardTypeUuid = rewardObj.getString("reward_type_uuid");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty link, or the literal "null", means there is no gift card page to open.
                if (cardModel.getGiftcard_link().equals("") || cardModel.getGiftcard_link().equals("null")) {
                    if (_giftCardSelection.equals("Pending")) {
                        // Default pending text, replaced by the scheduled date only when the date
                        // was parsed.
                        String pText = "This reward is still pending and will only be available to view when fulfilled.";
                        if (!TextUtils.isEmpty(strDate)) {
                            pText = "This reward is scheduled to be available on " + strDate;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // "Modify" opens a second dialog, which either refuses the change or
                        // offers to cancel the order.
                        builder.setMessage(pText).setCancelable(false).setPositiveButton("Modify", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Approved orders are already processing. The notice returns
                                // before the cancel dialog is built; the status is compared with
                                // exact case here.
                                if (cardModel.getStatus().equals("approved")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage("This order is now processing and unable to be modified.").setCancelable(false).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Utils.dismissDialog(dialog);
                                        }
                                    });
                                    builder.create().show();
                                    return;
                                }
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                builder1.setMessage("To cancel this reward order, tap 'Cancel Order' below.").setCancelable(false).setPositiveButton("Cancel Order", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The UUID is stored in the field first, because
                                        // cancelGiftcard reads it from there.
                                        redemptionUUID = cardModel.getredemptionUUID();
                                        cancelGiftcard();
                                    }
                                }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Utils.dismissDialog(dialog);
                                    }
                                });
                                builder1.create().show();
                            }
                        }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Utils.dismissDialog(dialog);
                            }
                        });
                        builder.create().show();
                    } else if (cardModel.getreward() == null || cardModel.getreward().optInt("fulfillment_type") != 11) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                        builder2.setMessage("This reward is not viewable in Perk Wallet.").setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Utils.dismissDialog(dialog);
                            }
                        });
                        builder2.create().show();
                    } else {
                        // The details screen receives the redemption UUID and the reward JSON as a
                        // string; REORDER_TO_FRONT brings an existing instance forward instead of
                        // stacking a new one.
                        Intent intent1 = new Intent(getActivity(), RewardDetailsTangoActivity.class);
                        intent1.putExtra("redemption_uuid", cardModel.getredemptionUUID());
                        intent1.putExtra("reward", cardModel.getreward().toString());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        getActivity().startActivity(intent1);
                    }
                } else {
                    // A link is present, so the view is recorded as an analytics event before the
                    // page opens.
                    appUtils._AppEvents("Android-View-Gift-Card");
                    Utils.fireEvent("View Gift Card");
                    Intent intent;
                    // Only a reward_type_uuid equal to the "Bitcoin" entry in Utils.rewardTypes
                    // opens PerkWallet_Webview_Activity; an empty or any other type opens the
                    // rewards web view. Both intents carry the same extras.
                    if (rewardTypeUuid.equals("") || !rewardTypeUuid.equals(Utils.rewardTypes.get("Bitcoin"))) {
                        intent = new Intent(getActivity(), PerkWallet_Rewards_Webview_Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", cardModel.getGiftcard_link());
                        intent.putExtra("orderID", cardModel.getorderID());
                        intent.putExtra("giftCardStatus", _giftCardStatus);
                        intent.putExtra("challenge_code", cardModel.getChallenge_code());
                        intent.putExtra("redemptionUUID", cardModel.getredemptionUUID());
                        intent.putExtra("giftCard_status", cardModel.getStatus());
                        getActivity().startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), PerkWallet_Webview_Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", cardModel.getGiftcard_link());
                        intent.putExtra("orderID", cardModel.getorderID());
                        intent.putExtra("giftCardStatus", _giftCardStatus);
                        intent.putExtra("challenge_code", cardModel.getChallenge_code());
                        intent.putExtra("redemptionUUID", cardModel.getredemptionUUID());
                        intent.putExtra("giftCard_status", cardModel.getStatus());
                        getActivity().startActivity(intent);
                    }
                    // Reset after the launch, so a used flag set for one tap does not carry over
                    // to the next card opened.
                    _giftCardStatus = "unused";
                }
            }
        });
        // Tapping the empty state asks the host activity to select drawer item 5.
        myRewards_nothingSection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((NavigationDrawer_Activity) getActivity()).selectItem(5);
            }
        });
        return v;
    }

    /**
     * Resets noGiftcard and takes the selection from the preset when one is set, or from the
     * spinner otherwise. It then moves the spinner to match, hides the empty state and starts a
     * load.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        noGiftcard = false;
        // An empty preset means the user's spinner choice is used.
        if (StringConstants._giftCardSelection.equals("")) {
            _giftCardSelection = (String) spinnerGiftCard.getSelectedItem();
        } else {
            _giftCardSelection = StringConstants._giftCardSelection;
        }
        if (_giftCardSelection.equals("Active")) {
            // When the preset differs from the current position, setSelection moves the spinner
            // and can report a new selection. By then the preset is cleared, so that callback
            // reads the spinner item, which now matches.
            spinnerGiftCard.setSelection(0);
        }
        if (_giftCardSelection.equals("Pending")) {
            spinnerGiftCard.setSelection(1);
        }
        if (_giftCardSelection.equals("Used")) {
            spinnerGiftCard.setSelection(2);
        }
        System.out.println("111111 _giftCardSelection =  " + _giftCardSelection);
        System.out.println("111111 Utils.getMyGiftCard().size() =  " + Utils.getMyGiftCard().size());
        // Hidden while loading; the request callbacks decide whether to show it again.
        myRewards_nothingSection.setVisibility(View.GONE);
        getRedemptions();
        // Cleared after the load starts, so the preset applies only once.
        StringConstants._giftCardSelection = "";
    }

    /**
     * Nothing is done, so the list keeps whatever the last load bound.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Cancels the order whose redemption UUID is in redemptionUUID. A non-cancelable progress
     * dialog blocks input until the request finishes. The access token falls back to "" when it is
     * not stored.
     */
    private void cancelGiftcard() {
        // The progress dialog is built on a Holo Light themed wrapper of the host activity.
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light);
        LayoutInflater layoutInflater = (LayoutInflater) ctw.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pdia = new ProgressDialog(ctw);
        this.pdia.setMessage("Canceling Your Order");
        this.pdia.setCanceledOnTouchOutside(false);
        this.pdia.setCancelable(false);
        this.pdia.show();
        PerkWalletAPIController.INSTANCE.deleteRedemption(getActivity().getApplicationContext(), Utils.sharedPreferences.getString("prefAccess_token", ""), this.redemptionUUID, new OnRequestFinishedListener<Data>() {
            // On success, the progress dialog is closed and a confirmation is shown; the list
            // reloads only after the user taps OK.
            public void onSuccess(@NonNull Data responsePayload, @Nullable String message) {
                Utils.dismissDialog(pdia);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setMessage("Reward cancelled successfully.").setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Utils.dismissDialog(dialog);
                        // Reset so the reload recomputes the empty state from scratch.
                        noGiftcard = false;
                        getRedemptions();
                        // Also runs a UserInfoAsync task for the host activity after the reload
                        // starts.
                        new UserInfoAsync(getActivity()).executeOnExecutor(null);
                    }
                });
                builder1.create().show();
            }

            // On failure, the progress dialog is closed and the error goes to
            // Utils.handleAPIError; the list is not reloaded.
            public void onFailure(@NonNull ErrorType error, @Nullable PerkResponse<Data> response) {
                Utils.dismissDialog(pdia);
                String errorMsg = response != null ? response.getMessage() : WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                PerkLogger.e("MyRewFrag", "Failure with deleteRedemption: errorType: " + error + " code: " + error.getResponseCode() + " errorMsg: " + errorMsg);
                Utils.handleAPIError(error, errorMsg);
            }
        });
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the application context rather than the activity itself in the context field.
        this.context = activity.getApplicationContext();
    }
}
