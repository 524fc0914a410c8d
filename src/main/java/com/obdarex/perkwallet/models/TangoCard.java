/*
 * Holds one card record that Gson decodes from JSON, extending Data. Its eight String fields are
 * named after their snake_case keys, and a toString prints them all. A missing key leaves its
 * field null, and nothing here checks or formats the values.
 */
package com.obdarex.perkwallet.models;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class TangoCard extends Data
{

    @Expose
    @SerializedName("pin")
    private String pin;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("card_label")
    private String card_label;
    @Expose
    @SerializedName("reward_title")
    private String reward_title;
    @Expose
    @SerializedName("redemption_url")
    private String redemption_url;

    /**
     * Fixed at 1. Because the field is static, Gson never writes it to JSON.
     */
    private final static long serialVersionUID = 1L;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCard_label() {
        return card_label;
    }

    public void setCard_label(String card_label) {
        this.card_label = card_label;
    }

    public String getReward_title() {
        return reward_title;
    }

    public void setReward_title(String reward_title) {
        this.reward_title = reward_title;
    }

    public String getRedemption_url() {
        return redemption_url;
    }

    public void setRedemption_url(String redemption_url) {
        this.redemption_url = redemption_url;
    }


    @Override
    @NonNull
    public String toString() {
        return "pin: " + pin + " number: " + number + " uuid: " + uuid + " email: " + email + " status: " + status + " card_label: " + card_label + " reward_title: " + reward_title + " redemption_url: " + redemption_url;
    }
}
