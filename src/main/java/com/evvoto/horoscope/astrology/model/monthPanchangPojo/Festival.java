/*
 * Describes one festival entry from a day's "FN" list: numeric ids for the festival and its tithi,
 * plus several text fields. Each field is bound to a short JSON key through @SerializedName and
 * read through an accessor named after that key.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Festival implements Serializable {
	/**
	 * Integer rather than int, so an entry without "FID" or "TID" yields null, and unboxing that
	 * value throws NullPointerException.
	 */
	@SerializedName(value = "FID")
	@Expose
	private Integer festivalId;
	@SerializedName(value = "FSD")
	@Expose
	private String festivalDescription;
	@SerializedName(value = "FSN")
	@Expose
	private String festivalName;
	@SerializedName(value = "FSND")
	@Expose
	private String festivalNameDescription;
	@SerializedName(value = "HMN")
	@Expose
	private String hinduMonthName;
	@SerializedName(value = "TID")
	@Expose
	private Integer tithiId;

	/**
	 * All getters come before all setters here; each one only returns or stores its field.
	 */
	public Integer getFID() {
		return festivalId;
	}

	public String getFSD() {
		return festivalDescription;
	}

	public String getFSN() {
		return festivalName;
	}

	public String getFSND() {
		return festivalNameDescription;
	}

	public String getHMN() {
		return hinduMonthName;
	}

	public Integer getTID() {
		return tithiId;
	}

	public void setFID(Integer festivalId) {
		this.festivalId = festivalId;
	}

	public void setFSD(String festivalDescription) {
		this.festivalDescription = festivalDescription;
	}

	public void setFSN(String festivalName) {
		this.festivalName = festivalName;
	}

	public void setFSND(String festivalNameDescription) {
		this.festivalNameDescription = festivalNameDescription;
	}

	public void setHMN(String hinduMonthName) {
		this.hinduMonthName = hinduMonthName;
	}

	public void setTID(Integer tithiId) {
		this.tithiId = tithiId;
	}
}
