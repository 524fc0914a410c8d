/*
 * Carries one reward entry as Gson reads it from JSON: identifiers, a title, two image strings,
 * two prices, a discount flag and several amounts kept as text. Each field has a plain getter and
 * setter, and nothing is computed or checked, so every value is exactly what the JSON held.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Child implements Serializable {

	/**
	 * Java serialization checks this number when it reads a stored Child back, so changing it
	 * makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 6910516231081210855L;

	@Expose
	@SerializedName("uuid")
	private String uuid;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("featured_image")
	private String featuredImage;

	@Expose
	@SerializedName("reward_image")
	private String rewardImage;

	/**
	 * A boxed Long stays null when reward_price is missing, so unboxing it, as in long p =
	 * child.getRewardPrice(), throws a NullPointerException.
	 */
	@Expose
	@SerializedName("reward_price")
	private Long rewardPrice;

	/**
	 * Kept as a String rather than a number, so callers must parse it before any arithmetic.
	 */
	@Expose
	@SerializedName("reward_value")
	private String rewardValue;

	@Expose
	@SerializedName("wallet_price")
	private Long walletPrice;

	/**
	 * All three bitcoin values are Strings, unlike the two Long prices.
	 */
	@Expose
	@SerializedName("bitcoin_amount")
	private String bitcoinAmount;

	@Expose
	@SerializedName("bitcoin_points")
	private String bitcoinPoints;

	@Expose
	@SerializedName("bitcoin_value")
	private String bitcoinValue;

	/**
	 * The Boolean is boxed, so an absent discount_flag gives null rather than false, and an if
	 * statement that unboxes it would throw.
	 */
	@Expose
	@SerializedName("discount_flag")
	private Boolean discountFlag;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFeaturedImage() {
		return featuredImage;
	}

	public void setFeaturedImage(String featuredImage) {
		this.featuredImage = featuredImage;
	}

	public String getRewardImage() {
		return rewardImage;
	}

	public void setRewardImage(String rewardImage) {
		this.rewardImage = rewardImage;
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

	public String getBitcoinAmount() {
		return bitcoinAmount;
	}

	public void setBitcoinAmount(String bitcoinAmount) {
		this.bitcoinAmount = bitcoinAmount;
	}

	public String getBitcoinPoints() {
		return bitcoinPoints;
	}

	public void setBitcoinPoints(String bitcoinPoints) {
		this.bitcoinPoints = bitcoinPoints;
	}

	public String getBitcoinValue() {
		return bitcoinValue;
	}

	public void setBitcoinValue(String bitcoinValue) {
		this.bitcoinValue = bitcoinValue;
	}

	public Boolean getDiscountFlag() {
		return discountFlag;
	}

	public void setDiscountFlag(Boolean discountFlag) {
		this.discountFlag = discountFlag;
	}

}
