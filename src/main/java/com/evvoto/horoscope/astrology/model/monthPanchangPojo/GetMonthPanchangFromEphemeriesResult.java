/*
 * Carries a location's calendar under "RV", together with an "ISEX" flag and an "EC" code. It does
 * not implement Serializable, so Java serialization of it fails.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMonthPanchangFromEphemeriesResult{
	@SerializedName(value = "RV")
	@Expose
	private RV LocationCalendarResult;
	/**
	 * Boxed Boolean: a missing "ISEX" leaves null, and using the getter directly in a condition
	 * would then throw NullPointerException.
	 */
	@SerializedName(value = "ISEX")
	@Expose
	private Boolean isExtended;
	@SerializedName(value = "EC")
	@Expose
	private Integer ephemerisCode;


	public Integer getEC() {
		return ephemerisCode;
	}

	public Boolean getISEX() {
		return isExtended;
	}

	public RV getRV() {
		return LocationCalendarResult;
	}

	public void setEC(Integer ephemerisCode) {
		this.ephemerisCode = ephemerisCode;
	}

	public void setISEX(Boolean isExtended) {
		this.isExtended = isExtended;
	}

	public void setRV(RV locationCalendarResult) {
		LocationCalendarResult = locationCalendarResult;
	}
}
