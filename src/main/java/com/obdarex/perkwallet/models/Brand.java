/*
 * Gson reads brand_name and terms into the two fields, leaving either null when absent. The
 * getters return them unchanged.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A brand and the terms that apply to its rewards.
 */
public class Brand implements Serializable {

    /**
     * Set explicitly, so the serialized form does not depend on the computed default.
     */
    private static final long serialVersionUID = 8876014400736526631L;

    @Expose
    @SerializedName("brand_name")
    private String brandName;

    @Expose
    @SerializedName("terms")
    private String terms;

    public String getBrandName() {
        return brandName;
    }

    public String getTerms() {
        return terms;
    }
}
