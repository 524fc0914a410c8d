/*
 * Gathers six Long point counters that Gson reads from JSON by their snake_case keys. Any key
 * missing from the JSON leaves its field null, so each getter may return null.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointStats implements Serializable {

	/**
	 * Java serialization compares this number when it reads a stored PointStats, so changing it
	 * makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 4124790269708097983L;

	/**
	 * A boxed Long lets a missing key show as null instead of 0; unboxing it, for instance in a
	 * sum of two getters, throws a NullPointerException when either one is null.
	 */
	@Expose
	@SerializedName("original_viggle_points")
	private Long originalVigglePoints;

	@Expose
	@SerializedName("total_points_converted")
	private Long totalPointsConverted;

	/**
	 * The key names carry the month scope; nothing here resets or compares these counters, so any
	 * relation between them depends on the JSON that was sent.
	 */
	@Expose
	@SerializedName("points_converted_this_month")
	private Long pointsConvertedThisMonth;

	@Expose
	@SerializedName("remaining_points_this_month")
	private Long remainingPointsThisMonth;

	@Expose
	@SerializedName("total_remaining_viggle_points")
	private Long totalRemainingVigglePoints;

	@Expose
	@SerializedName("total_perk_points")
	private Long totalPerkPoints;

	public Long getOriginalVigglePoints() {
		return originalVigglePoints;
	}

	public void setOriginalVigglePoints(Long originalVigglePoints) {
		this.originalVigglePoints = originalVigglePoints;
	}

	public Long getTotalPointsConverted() {
		return totalPointsConverted;
	}

	public void setTotalPointsConverted(Long totalPointsConverted) {
		this.totalPointsConverted = totalPointsConverted;
	}

	public Long getPointsConvertedThisMonth() {
		return pointsConvertedThisMonth;
	}

	public void setPointsConvertedThisMonth(Long pointsConvertedThisMonth) {
		this.pointsConvertedThisMonth = pointsConvertedThisMonth;
	}

	public Long getRemainingPointsThisMonth() {
		return remainingPointsThisMonth;
	}

	public void setRemainingPointsThisMonth(Long remainingPointsThisMonth) {
		this.remainingPointsThisMonth = remainingPointsThisMonth;
	}

	public Long getTotalRemainingVigglePoints() {
		return totalRemainingVigglePoints;
	}

	public void setTotalRemainingVigglePoints(Long totalRemainingVigglePoints) {
		this.totalRemainingVigglePoints = totalRemainingVigglePoints;
	}

	public Long getTotalPerkPoints() {
		return totalPerkPoints;
	}

	public void setTotalPerkPoints(Long totalPerkPoints) {
		this.totalPerkPoints = totalPerkPoints;
	}

}
