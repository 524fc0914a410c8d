/*
 * Gson model that wraps the redemptions array of the list answer.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.List;

/**
 * The member's redemptions; null when the response has none.
 */
public class GetRedemptionsData extends Data {

    private static final long serialVersionUID = -7455009561234520719L;

    @Expose
    @SerializedName("redemptions")
    private List<Redemption> redemptions;

    /**
     * Returns the field as is, so a caller iterating it must check for null first.
     */
    public List<Redemption> getRedemptions() {
        return redemptions;
    }
}
