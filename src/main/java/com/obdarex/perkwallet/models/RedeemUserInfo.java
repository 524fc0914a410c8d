/*
 * Gson model of the redeem user info answer, read through two getters.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

/**
 * Whether the member's phone is verified for redeeming, and the delivery details kept from the
 * last redemption (null before the first).
 */
public class RedeemUserInfo extends Data {

    private static final long serialVersionUID = -2086512270934455823L;

    /**
     * A missing is_verified key leaves this false, the Java default.
     */
    @Expose
    @SerializedName("is_verified")
    private boolean isVerified;

    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;

    /**
     * Returns the flag as parsed, so false can mean either unverified or absent.
     */
    public boolean getIsVerified() {
        return isVerified;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
