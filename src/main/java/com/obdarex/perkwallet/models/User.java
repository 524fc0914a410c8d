/*
 * Models a user record that Gson decodes from JSON. Each exposed field is bound to the key in its
 * @SerializedName, and a nested Viggle object sits under "viggle". Counts are Long and flags are
 * Boolean, while dates such as signed_up and birthday stay as unparsed Strings, so the caller
 * handles any date format. Every exposed field is a boxed or reference type with no initialiser,
 * so a key absent from the JSON leaves null. Unboxing getAvailablePerks() or getEmailConfirmed()
 * without a check then throws NullPointerException. The class implements Serializable and has only
 * plain accessors.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable
{

    /**
     * Kept distinct from uuid below: u_id is a numeric Long while uuid is a String, and each has
     * its own accessor pair.
     */
    @Expose
    @SerializedName("u_id")
    private Long uId;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("u_email")
    private String uEmail;
    /**
     * Boolean rather than boolean, so a missing key reads as null, which is different from an
     * explicit false. The other flag fields follow the same rule.
     */
    @Expose
    @SerializedName("email_confirmed")
    private Boolean emailConfirmed;
    @Expose
    @SerializedName("u_country")
    private String uCountry;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    /**
     * Held as a Long, so the JSON value must fit in the signed 64-bit range. Gson rejects a larger
     * number instead of truncating it.
     */
    @Expose
    @SerializedName("facebook_user_id")
    private Long facebookUserId;
    @Expose
    @SerializedName("fb_email")
    private String fbEmail;
    @Expose
    @SerializedName("fb_like")
    private Boolean fbLike;
    @Expose
    @SerializedName("fb_connect")
    private Boolean fbConnect;
    @Expose
    @SerializedName("last_login_ua")
    private String lastLoginUa;
    @Expose
    @SerializedName("referral_id")
    private String referralId;
    /**
     * The totals from here down to cancelled_perks are stored as given, and nothing in this class
     * derives one from another. For example, lifetimePerks is not recomputed from the search,
     * shopping and misc counts.
     */
    @Expose
    @SerializedName("available_perks")
    private Long availablePerks;
    @Expose
    @SerializedName("available_tokens")
    private Long availableTokens;
    @Expose
    @SerializedName("pending_perks")
    private Long pendingPerks;
    @Expose
    @SerializedName("lifetime_perks")
    private Long lifetimePerks;
    @Expose
    @SerializedName("search_perks")
    private Long searchPerks;
    @Expose
    @SerializedName("shopping_perks")
    private Long shoppingPerks;
    @Expose
    @SerializedName("misc_perks")
    private Long miscPerks;
    @Expose
    @SerializedName("redeemed_perks")
    private Long redeemedPerks;
    @Expose
    @SerializedName("cancelled_perks")
    private Long cancelledPerks;
    @Expose
    @SerializedName("21_and_over")
    private Boolean _21AndOver;
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("profile_image")
    private String profileImage;
    @Expose
    @SerializedName("signed_up")
    private String signedUp;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("winback_awarded")
    private Boolean winbackAwarded;
    @Expose
    @SerializedName("plastik")
    private String plastik;
    /**
     * Gson fills this from the nested JSON object under "viggle". It is null when that key is
     * absent.
     */
    @Expose
    @SerializedName("viggle")
    private Viggle viggle;

    /**
     * A fixed value, so serialized User streams stay readable while it is unchanged. As a static
     * field, it is ignored by Gson.
     */
    private final static long serialVersionUID = -8637865420197079543L;

    /**
     * Returns the numeric u_id, not the string uuid. A caller that needs a primitive long must
     * handle null first.
     */
    public Long getUId() {
        return uId;
    }

    public void setUId(Long uId) {
        this.uId = uId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUEmail() {
        return uEmail;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(Boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public String getUCountry() {
        return uCountry;
    }

    public void setUCountry(String uCountry) {
        this.uCountry = uCountry;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Long getFacebookUserId() {
        return facebookUserId;
    }

    public void setFacebookUserId(Long facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public String getFbEmail() {
        return fbEmail;
    }

    public void setFbEmail(String fbEmail) {
        this.fbEmail = fbEmail;
    }

    public Boolean getFbLike() {
        return fbLike;
    }

    public void setFbLike(Boolean fbLike) {
        this.fbLike = fbLike;
    }

    public Boolean getFbConnect() {
        return fbConnect;
    }

    public void setFbConnect(Boolean fbConnect) {
        this.fbConnect = fbConnect;
    }

    public String getLastLoginUa() {
        return lastLoginUa;
    }

    public void setLastLoginUa(String lastLoginUa) {
        this.lastLoginUa = lastLoginUa;
    }

    public String getReferralId() {
        return referralId;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    public Long getAvailablePerks() {
        return availablePerks;
    }

    public void setAvailablePerks(Long availablePerks) {
        this.availablePerks = availablePerks;
    }

    public Long getAvailableTokens() {
        return availableTokens;
    }

    public void setAvailableTokens(Long availableTokens) {
        this.availableTokens = availableTokens;
    }

    public Long getPendingPerks() {
        return pendingPerks;
    }

    public void setPendingPerks(Long pendingPerks) {
        this.pendingPerks = pendingPerks;
    }

    public Long getLifetimePerks() {
        return lifetimePerks;
    }

    public void setLifetimePerks(Long lifetimePerks) {
        this.lifetimePerks = lifetimePerks;
    }

    public Long getSearchPerks() {
        return searchPerks;
    }

    public void setSearchPerks(Long searchPerks) {
        this.searchPerks = searchPerks;
    }

    public Long getShoppingPerks() {
        return shoppingPerks;
    }

    public void setShoppingPerks(Long shoppingPerks) {
        this.shoppingPerks = shoppingPerks;
    }

    public Long getMiscPerks() {
        return miscPerks;
    }

    public void setMiscPerks(Long miscPerks) {
        this.miscPerks = miscPerks;
    }

    public Long getRedeemedPerks() {
        return redeemedPerks;
    }

    public void setRedeemedPerks(Long redeemedPerks) {
        this.redeemedPerks = redeemedPerks;
    }

    public Long getCancelledPerks() {
        return cancelledPerks;
    }

    public void setCancelledPerks(Long cancelledPerks) {
        this.cancelledPerks = cancelledPerks;
    }

    /**
     * Returns the Boolean as stored, so a record without "21_and_over" yields null here. Test it
     * with Boolean.TRUE.equals(...) rather than unboxing.
     */
    public Boolean get21AndOver() {
        return _21AndOver;
    }

    /**
     * The parameter name spells the number out in words, but it writes the same _21AndOver field
     * that Gson fills.
     */
    public void set21AndOver(Boolean twentyOneAndOver) {
        this._21AndOver = twentyOneAndOver;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getSignedUp() {
        return signedUp;
    }

    public void setSignedUp(String signedUp) {
        this.signedUp = signedUp;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Boolean getWinbackAwarded() {
        return winbackAwarded;
    }

    public void setWinbackAwarded(Boolean winbackAwarded) {
        this.winbackAwarded = winbackAwarded;
    }

    public String getPlastik() {
        return plastik;
    }

    public void setPlastik(String plastik) {
        this.plastik = plastik;
    }

    public Viggle getViggle() {
        return viggle;
    }

    public void setViggle(Viggle viggle) {
        this.viggle = viggle;
    }

}
