/*
 * Gson model of one reward, whose exposed fields are filled from the JSON keys their
 * @SerializedName gives and read back only through getters, since there are no setters. It
 * implements Serializable with a fixed version id, so a reward can be stored or passed whole,
 * children included.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A reward with its denominations (children). children starts empty, so that Gson writes a
 * "children" array for it even when the response left it out.
 */
public class Reward implements Serializable {

    /**
     * A fixed id keeps rewards written before a compatible change to the class readable
     * afterwards.
     */
    private static final long serialVersionUID = 2356703963711240419L;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /** The uuid of the reward's type. */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    /** A full URL. */
    @Expose
    @SerializedName("image_filename")
    private String imageFilename;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("terms")
    private String terms;

    @Expose
    @SerializedName("children")
    private List<Child> children = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public String getDescription() {
        return description;
    }

    public String getTerms() {
        return terms;
    }

    public List<Child> getChildren() {
        return children;
    }
}
