/*
 * Gson model whose only field is the nested user object; getUser returns null if the answer has no
 * user key.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

/**
 * The signed-in member, as the user requests answer it.
 */
public class PerkUser extends Data {

    private static final long serialVersionUID = 5512470873400385622L;

    @Expose
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
