/*
 * Wraps a single Announcements object, which Gson fills from the nested JSON object under the key
 * announcements.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class Announcement extends Data {

	private static final long serialVersionUID = -1814216798097824585L;

	/**
	 * Left null when the key is absent from the JSON.
	 */
	@Expose
	@SerializedName("announcements")
	private Announcements announcements;

	public Announcements getAnnouncements() {
		return announcements;
	}

	public void setAnnouncements(Announcements announcements) {
		this.announcements = announcements;
	}

}
