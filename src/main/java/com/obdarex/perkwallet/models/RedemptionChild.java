/*
 * Holds one reward entry that Gson reads from JSON whose keys are camelCase, apart from perk_only,
 * unlike the snake_case keys of Child. The two prices are Long and the rest are Strings, and each
 * field is reached only through a plain getter and setter.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedemptionChild implements Serializable {

	/**
	 * Java serialization compares this number on reading, so changing it rejects earlier
	 * serialized copies.
	 */
	private static final long serialVersionUID = -2350962540720034315L;

	/**
	 * Keys must match the JSON exactly, case included, so changing rewardUUID here to reward_uuid,
	 * as other models spell it, would leave the field null.
	 */
	@Expose
	@SerializedName("rewardUUID")
	private String rewardUUID;

	@Expose
	@SerializedName("brandUUID")
	private String brandUUID;

	@Expose
	@SerializedName("rewardTitle")
	private String rewardTitle;

	@Expose
	@SerializedName("rewardFeaturedImage")
	private String rewardFeaturedImage;

	/**
	 * A boxed Long is null when its key is absent, and unboxing that null throws a
	 * NullPointerException.
	 */
	@Expose
	@SerializedName("rewardPrice")
	private Long rewardPrice;

	@Expose
	@SerializedName("rewardValue")
	private String rewardValue;

	@Expose
	@SerializedName("walletPrice")
	private Long walletPrice;

	/**
	 * perk_only is a String, not a boolean, so its text must be compared.
	 */
	@Expose
	@SerializedName("perk_only")
	private String perkOnly;

	public String getRewardUUID() {
		return rewardUUID;
	}

	public void setRewardUUID(String rewardUUID) {
		this.rewardUUID = rewardUUID;
	}

	public String getBrandUUID() {
		return brandUUID;
	}

	public void setBrandUUID(String brandUUID) {
		this.brandUUID = brandUUID;
	}

	public String getRewardTitle() {
		return rewardTitle;
	}

	public void setRewardTitle(String rewardTitle) {
		this.rewardTitle = rewardTitle;
	}

	public String getRewardFeaturedImage() {
		return rewardFeaturedImage;
	}

	public void setRewardFeaturedImage(String rewardFeaturedImage) {
		this.rewardFeaturedImage = rewardFeaturedImage;
	}

	public Long getRewardPrice() {
		return rewardPrice;
	}

	public void setRewardPrice(Long rewardPrice) {
		this.rewardPrice = rewardPrice;
	}

	public String getRewardValue() {
		return rewardValue;
	}

	public void setRewardValue(String rewardValue) {
		this.rewardValue = rewardValue;
	}

	public Long getWalletPrice() {
		return walletPrice;
	}

	public void setWalletPrice(Long walletPrice) {
		this.walletPrice = walletPrice;
	}

	public String getPerkOnly() {
		return perkOnly;
	}

	public void setPerkOnly(String perkOnly) {
		this.perkOnly = perkOnly;
	}

}
