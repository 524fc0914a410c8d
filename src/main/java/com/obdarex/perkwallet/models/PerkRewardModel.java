/*
 * Holds one reward as ten Strings, including prices, amounts and a discount flag, all set at once
 * through the constructor. The getters that read them do not always share the field names. No
 * parsing or checking happens here, so callers must convert any numeric text themselves.
 */
package com.obdarex.perkwallet.models;

public class PerkRewardModel {
	/**
	 * The constructor replaces each "" initializer, so a null argument leaves the field null, not
	 * empty.
	 */
	private String perk_reward_uuid = "";
	private String perk_reward_title = "";
	private String perk_reward_image_filename = "";
	/**
	 * Price, value and wallet price are text, and Long.parseLong throws NumberFormatException on
	 * "" or on anything that is not digits.
	 */
	private String perk_reward_price = "";
	private String perk_reward_value = "";
	private String perk_wallet_price = "";
	private String perk_bitcoin_amount = "";
	private String perk_bitcoin_points = "";
	private String perk_discount_flag = "";
	private String perk_bitcoin_value = "";

	/**
	 * This parameter order puts the discount flag before the bitcoin value, while Child declares
	 * bitcoinValue before discountFlag; check the order when filling one from the other.
	 */
	public PerkRewardModel(String perk_reward_uuid, String perk_reward_title,
			String perk_reward_image_filename, String perk_reward_price,
			String perk_reward_value, String perk_wallet_price, String perk_bitcoin_amt,
			String perk_bitcoin_points, String perk_discount_flag, String perk_bitcoin_value) {
		this.perk_reward_uuid = perk_reward_uuid;
		this.perk_reward_title = perk_reward_title;
		this.perk_reward_image_filename = perk_reward_image_filename;
		this.perk_reward_price = perk_reward_price;
		this.perk_reward_value = perk_reward_value;
		this.perk_wallet_price = perk_wallet_price;
		this.perk_bitcoin_amount = perk_bitcoin_amt;
		this.perk_bitcoin_points = perk_bitcoin_points;
		this.perk_discount_flag = perk_discount_flag;
		this.perk_bitcoin_value = perk_bitcoin_value;

	}

	public String getRewardUUID() {
		return perk_reward_uuid;
	}

	public void setRewardUUID(String perk_reward_uuid) {
		this.perk_reward_uuid = perk_reward_uuid;
	}

	public String getRewardTitle() {
		return perk_reward_title;
	}

	public void setRewardTitle(String perk_reward_title) {
		this.perk_reward_title = perk_reward_title;
	}

	/**
	 * Getter and field names differ: this reads perk_reward_image_filename, and
	 * getRewardWalletPrice reads perk_wallet_price.
	 */
	public String getRewardImageName() {
		return perk_reward_image_filename;
	}

	public void setRewardImageName(String perk_reward_image_filename) {
		this.perk_reward_image_filename = perk_reward_image_filename;
	}

	public String getRewardPrice() {
		return perk_reward_price;
	}

	public void setRewardPrice(String perk_reward_price) {
		this.perk_reward_price = perk_reward_price;
	}

	public String getRewardValue() {
		return perk_reward_value;
	}

	public void setRewardValue(String perk_reward_value) {
		this.perk_reward_value = perk_reward_value;
	}

	public String getRewardWalletPrice() {
		return perk_wallet_price;
	}

	public void setRewardWalletPrice(String perk_wallet_price) {
		this.perk_wallet_price = perk_wallet_price;
	}

	public String getRewardBitcoinAmount() {
		return perk_bitcoin_amount;
	}

	public void setRewardBitcoinAmount(String perk_bitcoin_amt) {
		this.perk_bitcoin_amount = perk_bitcoin_amt;
	}

	/**
	 * The name is singular, but it reads perk_bitcoin_points.
	 */
	public String getRewardBitcoinPoint() {
		return perk_bitcoin_points;
	}

	public void setRewardBitcoinPoint(String perk_bitcoin_points) {
		this.perk_bitcoin_points = perk_bitcoin_points;
	}

	/**
	 * The flag is a String, not a boolean, so compare its text rather than testing it directly.
	 */
	public String getRewardDiscountFlag() {
		return perk_discount_flag;
	}

	public void setRewardDiscountFlag(String perk_discount_flag) {
		this.perk_discount_flag = perk_discount_flag;
	}

	public String getRewardBitcoinValue() {
		return perk_bitcoin_value;
	}

	public void setRewardBitcoinValue(String perk_bitcoin_value) {
		this.perk_bitcoin_value = perk_bitcoin_value;
	}

}
