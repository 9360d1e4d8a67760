/*
 * Top-level wrapper: Gson parses the JSON member "GetMonthPanchangFromEphemeriesResult" into its
 * one field, then descends to RV and CAL. That field has no @Expose, so a Gson that excludes
 * unannotated fields leaves it null.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.SerializedName;

public class MonthPanchangPojo{


	@SerializedName(value = "GetMonthPanchangFromEphemeriesResult")
	private com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult getMonthPanchangResult;

	public com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult getGetMonthPanchangResult() {
		return getMonthPanchangResult;
	}

	public void setGetMonthPanchangResult(com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult getMonthPanchangResult) {
		this.getMonthPanchangResult = getMonthPanchangResult;
	}

	/**
	 * The nested result does not override toString, so this prints its class name and hash code,
	 * or null when unset.
	 */
	@Override
	public String toString(){
		return "ClassPojo [getMonthPanchangResult = "+getMonthPanchangResult+"]";
	}
}
