/*
 * Shows gift cards in a list. The adapter gets the shared list from Utils, fetched rows are
 * appended to that same list, and notifyDataSetChanged is then called. It loads only when the list
 * is empty: one page of 20, preceded by the reward types request when the Giftcards uuid is not
 * yet known. A non-empty list is shown as it stands, with no further paging from this screen.
 */
package com.obdarex.perkwallet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obdarex.perkwallet.activities.NavigationDrawer_Activity;
import com.obdarex.perkwallet.adapters.RewardAllGiftCardAdapter;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.Brands;
import com.obdarex.perkwallet.models.Reward;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.models.RewardsGiftCardsModel;
import com.obdarex.perkwallet.models.Type;
import com.obdarex.perkwallet.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Spend points: every gift card, by price, from the list that sign-in fills
 * (Utils.rewardAllGiftCardsListByPrice). When that list is empty, its first page is fetched here the
 * way sign-in does.
 */
public class BrowseGiftCardsFragment extends Fragment {

    private RewardAllGiftCardAdapter adapter;
    private ProgressBar progress;
    /**
     * The requests get the application context, which outlives this fragment.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.browse_gift_cards_fragment, container, false);
        ((NavigationDrawer_Activity) getActivity()).updateTitle("Browse Gift Cards");
        Utils.fireEvent("Browse Gift Cards Screen");

        context = getActivity().getApplicationContext();
        progress = (ProgressBar) v.findViewById(R.id.browse_giftcards_progress);
        adapter = new RewardAllGiftCardAdapter(getActivity(), R.layout.reward_all_giftcard_item, Utils.getAllRewardGiftCardListByPrice());
        ((ListView) v.findViewById(R.id.browse_giftcards_list)).setAdapter(adapter);

        if (Utils.getAllRewardGiftCardListByPrice().isEmpty()) {
            progress.setVisibility(View.VISIBLE);
            // rewardTypes maps a type title to its uuid. Without a Giftcards entry the types are
            // fetched first, and the page request follows only from their success.
            if (Utils.rewardTypes.get("Giftcards") != null) {
                getAllRewardGiftCards();
            } else {
                getInitRewards();
            }
        }
        return v;
    }

    /**
     * Fills rewardTypes from the init answer and then requests the first page. On failure no page
     * request is made and the progress bar is hidden.
     */
    private void getInitRewards() {
        PerkWalletAPIController.INSTANCE.getInitRewards(context, new OnRequestFinishedListener<Brands>() {
            @Override
            public void onSuccess(@NonNull Brands brands, @Nullable String message) {
                for (Type type : brands.getTypes()) {
                    // A duplicate title keeps the uuid of the last type with that title.
                    Utils.rewardTypes.put(type.getTitle(), type.getUuid());
                }
                getAllRewardGiftCards();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Brands> response) {
                progress.setVisibility(View.GONE);
                // Passes the answer's message when there is an answer, otherwise null.
                Utils.handleAPIError(errorType, response != null ? response.getMessage() : null);
            }
        });
    }

    private void getAllRewardGiftCards() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "20");
        params.put("filter", "price");
        // The offset is the list's current size. It is 0 on this screen's first load; a list
        // already holding 20 cards would ask from 20.
        params.put("offset", String.valueOf(Utils.getAllRewardGiftCardListByPrice().size()));
        params.put("reward_type", Utils.rewardTypes.get("Giftcards"));
        PerkWalletAPIController.INSTANCE.getFeaturedRewardGiftCards(context, params, new OnRequestFinishedListener<RewardsGiftCardsModel>() {
            @Override
            public void onSuccess(@NonNull RewardsGiftCardsModel model, @Nullable String message) {
                progress.setVisibility(View.GONE);
                // Each reward is turned back into JSON so that its children array can be read as a
                // JSONArray.
                Gson gson = new Gson();
                for (Reward reward : model.getRewards()) {
                    try {
                        // A reward whose JSON has no children array throws here. It is printed and
                        // skipped, and the rest of the page is still added.
                        Utils.getAllRewardGiftCardListByPrice().add(new RewardGiftCardModel(reward.getUuid(), reward.getType(),
                                reward.getTitle(), reward.getImageFilename(), reward.getDescription(), reward.getTerms(),
                                new JSONObject(gson.toJson(reward)).getJSONArray("children")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called once, after the whole page is appended.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RewardsGiftCardsModel> response) {
                progress.setVisibility(View.GONE);
                Utils.handleAPIError(errorType, response != null ? response.getMessage() : null);
            }
        });
    }
}
