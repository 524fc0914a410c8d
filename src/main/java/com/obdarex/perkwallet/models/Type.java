/*
 * Holds the two exposed JSON fields of a type, uuid and title, which Gson fills and only getters
 * read. It implements Serializable with a fixed version id, so a type can be stored or passed
 * whole.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reward type such as "Bitcoin" or "Giftcards"; rewards name their type by its uuid.
 */
public class Type implements Serializable {

    private static final long serialVersionUID = -5032311707626349128L;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("title")
    private String title;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }
}
