/*
 * Shows a paged grid of featured gift cards in either brand order or price order, and keeps each
 * order in its own shared list held by Utils. On creation it either reuses the cached brand list,
 * when the home screen set a one-shot flag, or clears that list and fetches it again. If no reward
 * types are cached yet, it first loads types and brands and only then fetches cards. Scrolling to
 * the end requests the next page, using the size of the target list as the offset, and appends the
 * results to whichever list filterValue selects. The spinner swaps the grid between the two lists
 * and starts a fresh price fetch when the price list is empty.
 */
package com.obdarex.perkwallet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.activities.RewardDetail_Activity;
import com.obdarex.perkwallet.adapters.FeaturedGiftCardAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.custom.RewardScrollView;
import com.obdarex.perkwallet.custom.RewardsGridView;
import com.obdarex.perkwallet.models.Brand;
import com.obdarex.perkwallet.models.Brands;
import com.obdarex.perkwallet.models.Reward;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.models.RewardsGiftCardsModel;
import com.obdarex.perkwallet.models.Type;
import com.obdarex.perkwallet.utils.Utils;
import com.obdarex.perkwallet.widget.WalletApplication;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.util.PerkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeaturedFragment extends Fragment implements RewardScrollView.ScrollViewListener, AdapterView.OnItemSelectedListener
{

    View v;

    WalletApplication appUtils;
    private static GridView featuredRewardGrid;
    FeaturedGiftCardAdapter mAdapter;
    /**
     * Holds the spinner's label text. It is compared by exact string against the _sortBySpinner
     * entries, so those labels and these literals must stay identical.
     */
    String _spinnerSortBySelection = "By Brand";
    ProgressBar rewardPb;
    Spinner spinnerSortBy;
    String rewardTitleHomeFragment = "";

    private String[] _sortBySpinner = {"By Brand", "By Price"};
    private LinearLayout lnr_gridLoader_reward_giftcards;
    private RewardsGridView gv_reward_giftcards;
    private RewardScrollView sv_reward_giftcards;
    /**
     * Set once the server answers "no rewards to display" for the brand order, which stops its
     * further paging. _noMorePriceRewards does the same for the price order and is cleared again
     * when a fresh price load is started.
     */
    private boolean _noMoreRewards = false;
    private boolean _noMorePriceRewards = false;

    /**
     * Counts only the cards parsed from the latest response. It is reset on each successful fetch,
     * so it is not a running total.
     */
    private int countFeatured = 0;
    /**
     * Page size sent as "limit". Each scroll-end request asks for at most this many cards.
     */
    private int limit = 20;
    /**
     * Either "brand" or "price". It picks the request filter, the offset source, the list that
     * receives results and which no-more flag an empty answer sets. Any value other than "price"
     * is treated as brand.
     */
    private String filterValue = "";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.featured_fragment_layout, container, false);

        // The cast assumes the application object is a WalletApplication; any other type throws
        // ClassCastException.
        appUtils = (WalletApplication) getActivity().getApplicationContext();
        appUtils._AppEvents("Android-Featured-Gift-Card-Screen");
        Utils.fireEvent("Featured Gift Card Screen");

        rewardPb = (ProgressBar) v.findViewById(R.id.pb_rewards_giftcards);
        gv_reward_giftcards = (RewardsGridView) v.findViewById(R.id.gv_rewards_giftcards);
        sv_reward_giftcards = (RewardScrollView) v.findViewById(R.id.sv_rewards_giftcards);
        lnr_gridLoader_reward_giftcards = (LinearLayout) v.findViewById(R.id.lnr_gridLoader_rewards_giftcards);
        sv_reward_giftcards.setScrollViewListener(FeaturedFragment.this);

        spinnerSortBy = (Spinner) v.findViewById(R.id.spinnerSortBy);

        // The host must be a NavigationDrawer_Activity, or this cast throws.
        Utils.setToolbarStyle(((NavigationDrawer_Activity) getActivity()).getToolbar(), Utils.ToolbarStyle.NONE);
        ((NavigationDrawer_Activity) getActivity()).updateTitle("Featured Gift Cards");

        // A recreated view starts in brand order with brand paging enabled again.
        filterValue = "brand";
        _noMoreRewards = false;


        if (getArguments() != null) {
            rewardTitleHomeFragment = getArguments().getString("rewardTitle");
            System.out.println("rewardTitleHomeFragment = " + rewardTitleHomeFragment);
        }


        gv_reward_giftcards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                //check internet connection
                if (Utils.isNetworkAvailable()) {
                    Intent myIntent = new Intent(getActivity(), RewardDetail_Activity.class);
                    // Only the grid position and the sort label are sent with the intent; no card
                    // data goes with them.
                    myIntent.putExtra("INDEX", position);
                    myIntent.putExtra("_spinnerSelection", _spinnerSortBySelection);
                    myIntent.putExtra("rewardDetailTitle", "");

                    startActivity(myIntent);
                } else {
                    // A click arriving after the fragment has detached has no context for the
                    // toast, so it is dropped.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity().getApplicationContext(), "No active data connection available", Toast.LENGTH_LONG).show();
                }


            }
        });

        // An empty type map means the init call has not succeeded yet. In that case getInitRewards
        // fills the types and brands and then chains into the card fetch.
        if (Utils.rewardTypes.size() > 0) {
            // The flag is consumed below by writing false, so the cached brand list is reused for
            // one opening only.
            boolean isFeature_redeem_home = Utils.sharedPreferences.getBoolean("isFeature_redeem_home", false);
            if (isFeature_redeem_home) {

                if (Utils.getFeaturedRewardListByBrand().size() > 0) {
                    rewardPb.setVisibility(View.GONE);
                    // The old adapter is detached before a new one is built over the same shared
                    // list.
                    gv_reward_giftcards.setAdapter(null);
                    mAdapter = new FeaturedGiftCardAdapter(getActivity().getApplicationContext(), Utils.getFeaturedRewardListByBrand());
                    // This already runs on the UI thread, so runOnUiThread runs the block at once.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            gv_reward_giftcards.setAdapter(mAdapter);
                        }
                    });
                } else {
                    rewardPb.setVisibility(View.VISIBLE);
                    // The list is cleared so that the offset sent with the fetch is 0.
                    Utils.getFeaturedRewardListByBrand().clear();
                    getFeaturedRewardGiftCards();
                }

                Utils.editor.putBoolean("isFeature_redeem_home", false);
                Utils.editor.commit();

            } else {
                rewardPb.setVisibility(View.VISIBLE);
                Utils.getFeaturedRewardListByBrand().clear();
                getFeaturedRewardGiftCards();
            }

        } else {

            rewardPb.setVisibility(View.VISIBLE);
            getInitRewards();

        }

        // Android normally calls onItemSelected for the initial position once the spinner is laid
        // out. That runs sortArrayList with "By Brand" right after the view is created.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, _sortBySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSortBy.setAdapter(adapter);
        spinnerSortBy.setOnItemSelectedListener(FeaturedFragment.this);

        return v;
    }




    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v1, int i, long l)
    {
        spinnerSortBy.setSelection(i);
        // The selected label drives sorting, paging and the extra sent to the detail screen.
        _spinnerSortBySelection = (String) spinnerSortBy.getSelectedItem();

        sortArrayList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps fields such as the sort label and the no-more flags across
        // configuration changes, while onCreateView still runs again.
        this.setRetainInstance(true);
    }

    private void getInitRewards() {

        PerkWalletAPIController.INSTANCE.getInitRewards(getActivity().getApplicationContext(), new OnRequestFinishedListener<Brands>() {
            @Override
            public void onSuccess(@NonNull Brands initRewardsModel, @Nullable String successMessage) {
                List<Type> tempRewardsTypesList = initRewardsModel.getTypes();
                // Both maps are rebuilt from scratch. A duplicate title or brand name keeps the
                // last value read.
                Utils.rewardTypes.clear();
                Utils.rewardBrands.clear();
                for (int i = 0; i < tempRewardsTypesList.size(); i++) {
                    Type tempRewardsTypesListObj = tempRewardsTypesList.get(i);
                    Utils.rewardTypes.put(tempRewardsTypesListObj.getTitle(), tempRewardsTypesListObj.getUuid());
                }
                List<Brand> tempBrandArrayList = initRewardsModel.getBrands();
                for (int i = 0; i < tempBrandArrayList.size(); i++) {
                    Brand tempBrandArrayListObj = tempBrandArrayList.get(i);
                    Utils.rewardBrands.put(tempBrandArrayListObj.getBrandName(), tempBrandArrayListObj.getTerms());
                }
                // Both card lists are emptied so that paging restarts at offset 0 with fresh type
                // data, and the first page is then fetched for the current filterValue.
                Utils.getFeaturedRewardListByBrand().clear();
                Utils.getFeaturedRewardListByPrice().clear();
                getFeaturedRewardGiftCards();
            }


            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Brands> initRewardsModel) {
                rewardPb.setVisibility(View.GONE);
                // Falls back to a local string when the server sent no response body.
                String errorMsg = initRewardsModel != null ? initRewardsModel.getMessage() : WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                PerkLogger.e("FeaturedF", "Failure with getInitRewards: errorType: "
                        + errorType + " code: " + errorType.getResponseCode() + " errorMsg: " + errorMsg);

                Utils.handleAPIError(errorType, null);

            }

        });

    }


    /**
     * Fetches one page of featured cards for the current filterValue and appends them to the
     * matching shared list. For example, with 40 price cards cached, the request sends offset 40
     * and limit 20.
     */
    private void getFeaturedRewardGiftCards() {
        rewardPb.setVisibility(View.VISIBLE);

        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("limit", String.valueOf(limit));
        if (filterValue.equals("price")) {
            queryParams.put("offset", String.valueOf(Utils.featuredRewardsListByPrice.size()));
        } else {
            queryParams.put("offset", String.valueOf(Utils.featuredRewardsListByBrand.size()));
        }
        queryParams.put("filter", filterValue);
        queryParams.put("featured", String.valueOf(1));

        PerkWalletAPIController.INSTANCE.getFeaturedRewardGiftCards(getActivity().getApplicationContext(), queryParams, new OnRequestFinishedListener<RewardsGiftCardsModel>() {
            @Override
            public void onSuccess(@NonNull RewardsGiftCardsModel rewardsGiftCardsModel, @Nullable String successMessage) {
                // The spinner is hidden before the detach check, so a late response still leaves
                // the progress state cleared.
                rewardPb.setVisibility(View.GONE);
                // A screen left before its cards came has no activity to show them in.
                if (getActivity() == null) return;
                lnr_gridLoader_reward_giftcards.setVisibility(View.GONE);

                List<Reward> tempRewardsGiftCardsList = rewardsGiftCardsModel.getRewards();
                Reward tempItem;
                Gson gson = new Gson();
                countFeatured = 0;
                ArrayList<RewardGiftCardModel> mRewardToUse;
                if (filterValue.equals("price")) {
                    mRewardToUse = Utils.getFeaturedRewardListByPrice();
                } else {
                    mRewardToUse = Utils.getFeaturedRewardListByBrand();
                }

                for (int i = 0; i < tempRewardsGiftCardsList.size(); i++) {
                    try {
                        tempItem = tempRewardsGiftCardsList.get(i);
                        // The children array is read by serializing the Reward to JSON with Gson
                        // and parsing it back. A card whose JSON lacks "children" throws, is
                        // skipped and is not counted.
                        mRewardToUse.add(new RewardGiftCardModel(tempItem.getUuid(), tempItem.getType(),
                                tempItem.getTitle(), tempItem.getImageFilename(), tempItem.getDescription(),
                                tempItem.getTerms(), new JSONObject(gson.toJson(tempItem)).getJSONArray("children")));
                        countFeatured++;
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }


                // Stores the count for this page only.
                Utils.editor.putInt("countFeatured", countFeatured);
                Utils.editor.commit();

                gv_reward_giftcards.setAdapter(null);

                // The adapter is rebuilt over the whole list, so the grid shows every page loaded
                // so far and not just this one.
                if (mRewardToUse != null && mRewardToUse.size() > 0) {
                    mAdapter = new FeaturedGiftCardAdapter(getActivity().getApplicationContext(), mRewardToUse);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            gv_reward_giftcards.setAdapter(mAdapter);
                        }
                    });
                }


            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> rewardsGiftCardsModel) {
                rewardPb.setVisibility(View.GONE);
                // Hiding the loader on failure reopens scroll paging; the onScrollEnded guards
                // depend on this.
                lnr_gridLoader_reward_giftcards.setVisibility(View.GONE);
                String errorMsg = rewardsGiftCardsModel != null ? rewardsGiftCardsModel.getMessage() : WalletApplication.getAppContext().getResources().getString(R.string.activate_failure_text);
                PerkLogger.e("FeaturedF", "Failure with getFeaturedRewardGiftCards: errorType: "
                        + errorType + " code: " + errorType.getResponseCode() + " errorMsg: " + errorMsg);

                // Only this exact message, ignoring case, ends paging of the requested order. Any
                // other error lets the next scroll try again.
                if (errorMsg.equalsIgnoreCase("no rewards to display")) {
                    if (filterValue.equals("price")) _noMorePriceRewards = true;
                    else _noMoreRewards = true;
                }

                // The server message, or the fallback text, is passed on for the shared error
                // handling.
                Utils.handleAPIError(errorType, errorMsg);
            }
        });


    }


    /**
     * Loads the next page when the scroll view reaches its end, unless a request is already
     * running or the current order has been exhausted.
     */
    @Override
    public void onScrollEnded(RewardScrollView scrollView, int x, int y, int oldx, int oldy) {

        // A visible progress bar means a fetch is in flight. Returning here avoids requesting the
        // same offset twice.
        if (rewardPb.getVisibility() != View.GONE) {
            return;
        }
        if (lnr_gridLoader_reward_giftcards.getVisibility() != View.GONE) {
            return;
        }
        if (_spinnerSortBySelection.equals("By Price") ? _noMorePriceRewards : _noMoreRewards) return;

        {

            // The loader is shown before the request and hidden by either callback. That
            // visibility is what blocks repeat requests while one is pending.
            lnr_gridLoader_reward_giftcards.setVisibility(View.VISIBLE);
            if (_spinnerSortBySelection.equals("By Price")) {
                filterValue = "price";
                getFeaturedRewardGiftCards();
            } else {
                filterValue = "brand";
                getFeaturedRewardGiftCards();
            }

        }

    }

    public void sortArrayList() {

        // When both lists are empty nothing happens. Loading is then left to the fetch started in
        // onCreateView or getInitRewards.
        if (Utils.getFeaturedRewardListByBrand().size() > 0 || Utils.getFeaturedRewardListByPrice().size() > 0) {
            gv_reward_giftcards.setAdapter(null);
            if (_spinnerSortBySelection.equals("By Brand")) {
                // Brand order only rebinds the cached list and never fetches from here.
                mAdapter = new FeaturedGiftCardAdapter(getActivity(), Utils.getFeaturedRewardListByBrand());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gv_reward_giftcards.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }

            if (_spinnerSortBySelection.equals("By Price")) {
                if (Utils.getFeaturedRewardListByPrice() != null && Utils.getFeaturedRewardListByPrice().size() > 0) {
                    mAdapter = new FeaturedGiftCardAdapter(getActivity(), Utils.getFeaturedRewardListByPrice());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gv_reward_giftcards.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // The first switch to price with no price cards cached starts a fresh price
                    // fetch from offset 0 and turns price paging back on.
                    filterValue = "price";
                    _noMorePriceRewards = false;
                    Utils.getFeaturedRewardListByPrice().clear();
                    getFeaturedRewardGiftCards();
                }
            }
        }
    }
}
