/*
 * Holds one start/end pair from "ST" and "ET"; a day lists these under "VK", and a missing key
 * leaves the boxed Double null.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Varjyam implements Serializable {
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
