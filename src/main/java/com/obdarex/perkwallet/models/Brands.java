/*
 * Gson model for the init rewards answer. BrowseGiftCardsFragment maps each type's title to its
 * uuid from it.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward types and brands the rewards lists are built from. Both lists are empty, never null,
 * when the response leaves them out.
 */
public class Brands extends Data {

    private static final long serialVersionUID = 3412988710455632130L;

    @Expose
    @SerializedName("types")
    private List<Type> types = new ArrayList<>();

    @Expose
    @SerializedName("brands")
    private List<Brand> brands = new ArrayList<>();

    /**
     * Both getters return the lists themselves, so a caller's changes alter this object.
     */
    public List<Type> getTypes() {
        return types;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
