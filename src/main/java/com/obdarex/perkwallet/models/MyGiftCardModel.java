/*
 * Describes one redeemed gift-card order, built by hand from a constructor that takes eleven
 * strings and a JSONObject, unlike the Gson models beside it. Several getters turn null or empty
 * values into "" through TextUtils.isEmpty, while the others return the stored value untouched, so
 * callers must know which ones may give null. toString prints every field on its own line, label
 * first.
 */
package com.obdarex.perkwallet.models;

import android.text.TextUtils;

import org.json.JSONObject;

public class MyGiftCardModel {

	/**
	 * These fields are package-private, so classes in the same package can read or write them
	 * directly and bypass the getters' empty-string handling.
	 */
	String orderID, rewardID, redemptionDT, status, fulfillmentDT,
			giftcard_link, challenge_code, redemptionUUID, rewardUUID,
			bitcoinRedeemAmount, bitcoinFulfillAmount;
	JSONObject reward;

	/**
	 * Arguments are stored in declared order; since all eleven strings share one type, passing
	 * them in the wrong order swaps values without any error.
	 */
	public MyGiftCardModel(String orderID, String rewardID,
			String redemptionDT, String status, String fulfillmentDT,
			String giftcard_link, String challenge_code, String redemptionUUID,
			String rewardUUID, String bitcoinRedeemAmount,
			String bitcoinFulfillAmount, JSONObject reward) {
		this.orderID = orderID;
		this.rewardID = rewardID;
		this.redemptionDT = redemptionDT;
		this.status = status;
		this.fulfillmentDT = fulfillmentDT;
		this.giftcard_link = giftcard_link;
		this.challenge_code = challenge_code;
		this.redemptionUUID = redemptionUUID;
		this.rewardUUID = rewardUUID;
		this.bitcoinRedeemAmount = bitcoinRedeemAmount;
		this.bitcoinFulfillAmount = bitcoinFulfillAmount;
		this.reward = reward;

	}

	public void setorderID(String orderID) {
		this.orderID = orderID;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so this never returns null; the same holds
	 * for status, fulfillmentDT, giftcard_link, challenge_code and redemptionUUID.
	 */
	public String getorderID() {
		if (TextUtils.isEmpty(orderID)) {
			return "";
		} else
			return orderID;
	};

	public void setrewardID(String rewardID) {
		this.rewardID = rewardID;
	}

	/**
	 * Returns the raw field, which may be null; the same goes for redemptionDT, rewardUUID, both
	 * bitcoin amounts and reward.
	 */
	public String getrewardID() {
		return rewardID;
	};

	public void setredemptionDT(String redemptionDT) {
		this.redemptionDT = redemptionDT;
	}

	public String getredemptionDT() {
		return redemptionDT;
	};

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		if (TextUtils.isEmpty(status)) {
			return "";
		} else
			return status;
	};

	public void setfulfillmentDT(String fulfillmentDT) {
		this.fulfillmentDT = fulfillmentDT;
	}

	public String getfulfillmentDT() {
		if (TextUtils.isEmpty(fulfillmentDT)) {
			return "";
		} else
			return fulfillmentDT;
	};

	public void setGiftcard_link(String giftcard_link) {
		this.giftcard_link = giftcard_link;
	}

	public String getGiftcard_link() {
		if (TextUtils.isEmpty(giftcard_link)) {
			return "";
		} else
			return giftcard_link;
	};

	public void setChallenge_code(String challenge_code) {
		this.challenge_code = challenge_code;
	}

	public String getChallenge_code() {
		if (TextUtils.isEmpty(challenge_code)) {
			return "";
		} else
			return challenge_code;
	};

	public void setredemptionUUID(String redemptionUUID) {
		this.redemptionUUID = redemptionUUID;
	}

	public String getredemptionUUID() {
		if (TextUtils.isEmpty(redemptionUUID)) {
			return "";
		} else
			return redemptionUUID;
	};

	public void setrewardUUID(String rewardUUID) {
		this.rewardUUID = rewardUUID;
	}

	public String getrewardUUID() {
		return rewardUUID;
	};

	public void setbitcoinRedeemAmount(String bitcoinRedeemAmount) {
		this.bitcoinRedeemAmount = bitcoinRedeemAmount;
	}

	public String getbitcoinRedeemAmount() {
		return bitcoinRedeemAmount;
	};

	public void setbitcoinFulfillAmount(String bitcoinFulfillAmount) {
		this.bitcoinFulfillAmount = bitcoinFulfillAmount;
	}

	public String getbitcoinFulfillAmount() {
		return bitcoinFulfillAmount;
	};

	public void setreward(JSONObject reward) {
		this.reward = reward;
	}

	public JSONObject getreward() {
		return reward;
	};

	/**
	 * Raw fields are printed, so a null one shows as null rather than the empty string its getter
	 * would return, and reward prints as its JSON text.
	 */
	@Override
	public String toString() {
		return 		  "orderID: " + orderID 
				+ "\nrewardID: " + rewardID 
				+ "\nredemptionDT: " + redemptionDT
				+ "\nstatus: " + status 
				+ "\nfulfillmentDT: " + fulfillmentDT
				+ "\ngiftcard_link: " + giftcard_link 
				+ "\nchallenge_code: " + challenge_code 
				+ "\nredemptionUUID: " + redemptionUUID 
				+ "\nrewardUUID: " + rewardUUID 
				+ "\nbitcoinRedeemAmount: " + bitcoinRedeemAmount 
				+ "\nbitcoinFulfillAmount: " + bitcoinFulfillAmount 
				+ "\nreward: " + ((reward != null) ? reward.toString() : "null");
	}
}
