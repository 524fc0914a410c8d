/*
 * Holds five values that Gson reads from JSON, all as Strings, including the point counts and the
 * conversion pair. It has no behaviour beyond its getters and setters.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComObdarexPerkwalletAphone implements Serializable {

	/**
	 * Java serialization compares this number when it reads a stored instance, so changing it
	 * stops earlier ones from loading.
	 */
	private static final long serialVersionUID = 7738624763765363847L;

	/**
	 * Values that look numeric arrive as text, so parse them before comparing or adding them; a
	 * missing key leaves the field null.
	 */
	@Expose
	@SerializedName("points")
	private String points;

	@Expose
	@SerializedName("reorder_points")
	private String reorderPoints;

	@Expose
	@SerializedName("preload")
	private String preload;

	@Expose
	@SerializedName("conversion_points")
	private String conversionPoints;

	@Expose
	@SerializedName("conversion_dollars")
	private String conversionDollars;

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getReorderPoints() {
		return reorderPoints;
	}

	public void setReorderPoints(String reorderPoints) {
		this.reorderPoints = reorderPoints;
	}

	public String getPreload() {
		return preload;
	}

	public void setPreload(String preload) {
		this.preload = preload;
	}

	public String getConversionPoints() {
		return conversionPoints;
	}

	public void setConversionPoints(String conversionPoints) {
		this.conversionPoints = conversionPoints;
	}

	public String getConversionDollars() {
		return conversionDollars;
	}

	public void setConversionDollars(String conversionDollars) {
		this.conversionDollars = conversionDollars;
	}

}
