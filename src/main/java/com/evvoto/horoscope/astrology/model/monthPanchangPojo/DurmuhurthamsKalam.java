/*
 * Holds one start/end time pair that Gson reads from "ST" and "ET"; a CAL day lists these under
 * "DK", and a missing key leaves the boxed Double null.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DurmuhurthamsKalam implements Serializable {
	@SerializedName(value = "ST")
	@Expose
	private Double startTime;
	@SerializedName(value = "ET")
	@Expose
	private Double endTime;

	public Double getST() {
		return startTime;
	}

	public void setST(Double startTime) {
		this.startTime = startTime;
	}

	public Double getET() {
		return endTime;
	}

	public void setET(Double endTime) {
		this.endTime = endTime;
	}
}
