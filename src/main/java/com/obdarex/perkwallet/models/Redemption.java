package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson key matching is case-sensitive, and these keys mix styles ("OrderID", "RedemptionDT",
 * "fulfillmentDT", "redemption_uuid"). Each must match the response exactly.
 */
public class Redemption implements Serializable {

	private static final long serialVersionUID = 2798495628339514588L;

	/**
	 * Here the order and reward ids are Longs, while MyGiftCardModel keeps the same ids as
	 * Strings.
	 */
	@Expose
	@SerializedName("OrderID")
	private Long orderID;

	@Expose
	@SerializedName("redemption_uuid")
	private String redemptionUuid;

	@Expose
	@SerializedName("reward_uuid")
	private String rewardUuid;

	@Expose
	@SerializedName("RewardID")
	private Long rewardID;

	@Expose
	@SerializedName("RedemptionDT")
	private String redemptionDT;

	@Expose
	@SerializedName("status")
	private String status;

	@Expose
	@SerializedName("fulfillmentDT")
	private String fulfillmentDT;

	@Expose
	@SerializedName("giftcard_link")
	private String giftcardLink;

	@Expose
	@SerializedName("challenge_code")
	private String challengeCode;

	/**
	 * RedemptionReward must itself be Serializable, or serializing a Redemption throws
	 * NotSerializableException.
	 */
	@Expose
	@SerializedName("reward")
	private RedemptionReward reward;

	/**
	 * 
	 * @return The orderID
	 */
	public Long getOrderID() {
		return orderID;
	}

	/**
	 * 
	 * @param orderID
	 *            The OrderID
	 */
	public void setOrderID(Long orderID) {
		this.orderID = orderID;
	}

	/**
	 * 
	 * @return The redemptionUuid
	 */
	public String getRedemptionUuid() {
		return redemptionUuid;
	}

	/**
	 * 
	 * @param redemptionUuid
	 *            The redemption_uuid
	 */
	public void setRedemptionUuid(String redemptionUuid) {
		this.redemptionUuid = redemptionUuid;
	}

	/**
	 * 
	 * @return The rewardUuid
	 */
	public String getRewardUuid() {
		return rewardUuid;
	}

	/**
	 * 
	 * @param rewardUuid
	 *            The reward_uuid
	 */
	public void setRewardUuid(String rewardUuid) {
		this.rewardUuid = rewardUuid;
	}

	/**
	 * 
	 * @return The rewardID
	 */
	public Long getRewardID() {
		return rewardID;
	}

	/**
	 * 
	 * @param rewardID
	 *            The RewardID
	 */
	public void setRewardID(Long rewardID) {
		this.rewardID = rewardID;
	}

	/**
	 * 
	 * @return The redemptionDT
	 */
	public String getRedemptionDT() {
		return redemptionDT;
	}

	/**
	 * 
	 * @param redemptionDT
	 *            The RedemptionDT
	 */
	public void setRedemptionDT(String redemptionDT) {
		this.redemptionDT = redemptionDT;
	}

	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 
	 * @return The fulfillmentDT
	 */
	public String getFulfillmentDT() {
		return fulfillmentDT;
	}

	/**
	 * 
	 * @param fulfillmentDT
	 *            The fulfillmentDT
	 */
	public void setFulfillmentDT(String fulfillmentDT) {
		this.fulfillmentDT = fulfillmentDT;
	}

	/**
	 * 
	 * @return The giftcardLink
	 */
	public String getGiftcardLink() {
		return giftcardLink;
	}

	/**
	 * 
	 * @param giftcardLink
	 *            The giftcard_link
	 */
	public void setGiftcardLink(String giftcardLink) {
		this.giftcardLink = giftcardLink;
	}

	/**
	 * 
	 * @return The challengeCode
	 */
	public String getChallengeCode() {
		return challengeCode;
	}

	/**
	 * 
	 * @param challengeCode
	 *            The challenge_code
	 */
	public void setChallengeCode(String challengeCode) {
		this.challengeCode = challengeCode;
	}

	/**
	 * @return the reward
	 */
	public RedemptionReward getReward() {
		return reward;
	}

	/**
	 * @param reward
	 *            the reward to set
	 */
	public void setReward(RedemptionReward reward) {
		this.reward = reward;
	}

}
