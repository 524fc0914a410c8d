/*
 * Gson maps the JSON keys balance and delay_time onto the two long fields of this Data subclass.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class AdWatchAwardData extends Data {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive long fields read as 0 when their key is absent, so a missing value cannot be told
     * apart from a real zero.
     */
    @Expose
    @SerializedName("balance")
    private long balance;

    @Expose
    @SerializedName("delay_time")
    private long delayTime;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
