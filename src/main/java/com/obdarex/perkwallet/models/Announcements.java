/*
 * Gson maps the two JSON keys to fields, and either field is null when its key is missing.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The announcement banner: its image and the page it opens.
 */
public class Announcements implements Serializable {

    /**
     * Fixes the serialized form's version, so it does not depend on the computed default.
     */
    private static final long serialVersionUID = 6236014739961834716L;

    @Expose
    @SerializedName("default_image")
    private String defaultImage;

    @Expose
    @SerializedName("default_url")
    private String defaultUrl;

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }
}
