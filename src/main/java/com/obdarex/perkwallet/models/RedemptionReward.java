/*
 * Holds one reward entry that Gson decodes from JSON. Each exposed field is bound to the
 * snake_case key in its @SerializedName, and a nested RedemptionChild object sits under "child".
 * Every exposed field has a boxed or reference type, so a key missing from the JSON leaves that
 * field null rather than zero or false, and callers must check before unboxing. The class is
 * Serializable and has only plain getters and setters.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedemptionReward implements Serializable
{

    /**
     * Stored as a Long and passed through untouched, like fulfillmentType, perkOnly and
     * verificationRequired. Nothing here interprets its value, so any meaning comes from the code
     * that reads it.
     */
    @Expose
    @SerializedName("fulfillment_schedule")
    private Long fulfillmentSchedule;
    /**
     * Gson fills this from the nested JSON object under "child". It stays null when that key is
     * absent or null.
     */
    @Expose
    @SerializedName("child")
    private RedemptionChild child;
    @Expose
    @SerializedName("reward_type_uuid")
    private String rewardTypeUuid;
    @Expose
    @SerializedName("fulfillment_type")
    private Long fulfillmentType;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("brand_name")
    private String brandName;
    @Expose
    @SerializedName("brand_image")
    private String brandImage;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("perk_only")
    private Long perkOnly;
    @Expose
    @SerializedName("verification_required")
    private Long verificationRequired;
    /**
     * A fixed value, so Java serialization keeps matching streams written by this class while it
     * stays unchanged. Because it is static, it is never part of the Gson JSON.
     */
    private final static long serialVersionUID = -4016793492255216659L;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRewardTypeUuid() {
        return rewardTypeUuid;
    }

    public void setRewardTypeUuid(String rewardTypeUuid) {
        this.rewardTypeUuid = rewardTypeUuid;
    }

    public Long getFulfillmentType() {
        return fulfillmentType;
    }

    public void setFulfillmentType(Long fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getPerkOnly() {
        return perkOnly;
    }

    public void setPerkOnly(Long perkOnly) {
        this.perkOnly = perkOnly;
    }

    public Long getVerificationRequired() {
        return verificationRequired;
    }

    public void setVerificationRequired(Long verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

    public Long getFulfillmentSchedule() {
        return fulfillmentSchedule;
    }

    public void setFulfillmentSchedule(Long fulfillmentSchedule) {
        this.fulfillmentSchedule = fulfillmentSchedule;
    }

    /**
     * Returns the stored reference itself, so edits to the returned child also change this reward.
     */
    public RedemptionChild getChild() {
        return child;
    }

    public void setChild(RedemptionChild child) {
        this.child = child;
    }

}
