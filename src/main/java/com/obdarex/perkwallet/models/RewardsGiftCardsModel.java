/*
 * Gson model of the "rewards" array in a Data response. getRewards returns the list field itself,
 * so a change made through it changes this model.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of rewards as the rewards requests answer it (not the UI holder RewardGiftCardModel).
 */
public class RewardsGiftCardsModel extends Data {

    private static final long serialVersionUID = -1298415737468093547L;

    @Expose
    @SerializedName("rewards")
    private List<Reward> rewards = new ArrayList<>();

    public List<Reward> getRewards() {
        return rewards;
    }
}
