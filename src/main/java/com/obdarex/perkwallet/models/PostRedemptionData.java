/*
 * Holds a Long point count and three strings that Gson reads from JSON, as a subclass of Data.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class PostRedemptionData extends Data {

	/**
	 * Java serialization checks this number on reading, so keep it fixed for stored instances to
	 * stay readable.
	 */
	private static final long serialVersionUID = 1169594388706825733L;
	/**
	 * This is null when updated_points is absent, so unbox it only after a null check.
	 */
	@Expose
	@SerializedName("updated_points")
	private Long updatedPoints;

	@Expose
	@SerializedName("reward_title")
	private String rewardTitle;

	@Expose
	@SerializedName("redemption_uuid")
	private String redemptionUuid;

	/**
	 * The date is kept as the raw String from the JSON; nothing here parses it.
	 */
	@Expose
	@SerializedName("fulfillment_dt")
	private String fulfillmentDt;

	public String getRewardTitle() {
		return rewardTitle;
	}

	public void setRewardTitle(String rewardTitle) {
		this.rewardTitle = rewardTitle;
	}

	public String getRedemptionUuid() {
		return redemptionUuid;
	}

	public void setRedemptionUuid(String redemptionUuid) {
		this.redemptionUuid = redemptionUuid;
	}

	public String getFulfillmentDt() {
		return fulfillmentDt;
	}

	public void setFulfillmentDt(String fulfillmentDt) {
		this.fulfillmentDt = fulfillmentDt;
	}

	public Long getUpdatedPoints() {
		return updatedPoints;
	}

	public void setUpdatedPoints(Long updatedPoints) {
		this.updatedPoints = updatedPoints;
	}

}
