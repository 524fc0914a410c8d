/*
 * Carries one reward entry as seventeen String fields, all set at once through the only
 * constructor and then read or replaced through getters and setters. Prices, values, amounts and
 * points are kept as text. Any arithmetic or formatting needs the caller to parse them first, and
 * a non-numeric string fails only at that point. Flags such as featured and rewardUnlocked are
 * also strings and are not interpreted here. No field is validated, and no method depends on
 * another.
 */
package com.obdarex.perkwallet.models;

public class RewardPerkModel
{

    /**
     * These "" initialisers run before the constructor body, which then overwrites all seventeen
     * fields, so an object never keeps an empty default. Passing null stores null.
     */
    private String rewardId = "";
    private String rewardType = "";
    private String rewardTitle = "";
    private String rewardImage = "";
    private String rewardImage2 = "";
    private String rewardPrice = "";
    private String rewardValue = "";
    private String walletPrice = "";
    private String bitcoinAmount = "";
    private String bitcoinPoints = "";
    private String rewardDesc = "";
    private String rewardTerms = "";
    private String featured = "";
    private String rewardUnlocked = "";
    private String rewardUnlockedMessage = "";
    private String rewardsbrandsBrandName = "";
    private String rewardFeaturedImage = "";

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in the wrong
     * order. Each call site must follow this exact sequence of seventeen values.
     */
    public RewardPerkModel(String rewardId, String rewardType, String rewardTitle, String rewardImage, String rewardImage2,
                           String rewardPrice, String rewardValue, String walletPrice, String bitcoinAmount,
                           String bitcoinPoints, String rewardDesc, String rewardTerms, String featured, String rewardUnlocked,
                           String rewardUnlockedMessage, String rewardsbrandsBrandName, String rewardFeaturedImage)
    {
        // Only calls Object's no-argument constructor and has no effect on the fields.
        super();
        this.rewardId = rewardId;
        this.rewardType = rewardType;
        this.rewardTitle = rewardTitle;
        this.rewardImage = rewardImage;
        this.rewardImage2 = rewardImage2;
        this.rewardPrice = rewardPrice;
        this.rewardValue = rewardValue;
        this.walletPrice = walletPrice;
        this.bitcoinAmount = bitcoinAmount;
        this.bitcoinPoints = bitcoinPoints;
        this.rewardDesc = rewardDesc;
        this.rewardTerms = rewardTerms;
        this.featured = featured;
        this.rewardUnlocked = rewardUnlocked;
        this.rewardUnlockedMessage = rewardUnlockedMessage;
        this.rewardsbrandsBrandName = rewardsbrandsBrandName;
        this.rewardFeaturedImage = rewardFeaturedImage;
    }

    /**
     * @Getters and Setters
     */
    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public String getRewardImage2() {
        return rewardImage2;
    }

    public void setRewardImage2(String rewardImage2) {
        this.rewardImage2 = rewardImage2;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    /**
     * Named with a lower-case letter after "get", as are getbitcoinAmount, getbitcoinPoints and
     * their setters. Callers must use this exact spelling.
     */
    public String getwalletPrice() {
        return walletPrice;
    }

    public void setwalletPrice(String walletPrice) {
        this.walletPrice = walletPrice;
    }

    public String getbitcoinAmount() {
        return bitcoinAmount;
    }

    public void setbitcoinAmount(String bitcoinAmount) {
        this.bitcoinAmount = bitcoinAmount;
    }

    public String getbitcoinPoints() {
        return bitcoinPoints;
    }

    public void setbitcoinPoints(String bitcoinPoints) {
        this.bitcoinPoints = bitcoinPoints;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getRewardTerms() {
        return rewardTerms;
    }

    public void setRewardTerms(String rewardTerms) {
        this.rewardTerms = rewardTerms;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getRewardUnlocked() {
        return rewardUnlocked;
    }

    public void setRewardUnlocked(String rewardUnlocked) {
        this.rewardUnlocked = rewardUnlocked;
    }

    public String getRewardUnlockedMessage() {
        return rewardUnlockedMessage;
    }

    public void setRewardUnlockedMessage(String rewardUnlockedMessage) {
        this.rewardUnlockedMessage = rewardUnlockedMessage;
    }

    /**
     * Has its own field, separate from rewardTitle, unlike RewardGiftCardModel, where the
     * brand-name accessors alias the title.
     */
    public String getRewardsbrandsBrandName() {
        return rewardsbrandsBrandName;
    }

    public void setRewardsbrandsBrandName(String rewardsbrandsBrandName) {
        this.rewardsbrandsBrandName = rewardsbrandsBrandName;
    }

    /**
     * Separate from rewardImage and rewardImage2. The three image fields are independent, and none
     * falls back to another when empty.
     */
    public String getRewardFeaturedImage() {
        return rewardFeaturedImage;
    }

    public void setRewardFeaturedImage(String rewardFeaturedImage) {
        this.rewardFeaturedImage = rewardFeaturedImage;
    }

}
