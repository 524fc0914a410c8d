/*
 * Wraps a single nested object that Gson reads from the JSON key "com.obdarex.perkwallet.aphone".
 * It extends Data, so it can be passed wherever a Data is expected.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class SettingsInfoData extends Data
{

    /**
     * Gson treats the dotted name as one literal key, not as a path into nested objects.
     */
    @Expose
    @SerializedName("com.obdarex.perkwallet.aphone")
    private ComObdarexPerkwalletAphone comObdarexPerkwalletAphone;
    private final static long serialVersionUID = -2508381315516546071L;

    public ComObdarexPerkwalletAphone getComObdarexPerkwalletAphone() {
        return comObdarexPerkwalletAphone;
    }

    public void setComObdarexPerkwalletAphone(ComObdarexPerkwalletAphone comObdarexPerkwalletAphone) {
        this.comObdarexPerkwalletAphone = comObdarexPerkwalletAphone;
    }

}
