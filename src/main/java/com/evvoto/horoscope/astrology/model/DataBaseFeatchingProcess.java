/*
 * Callback that receives a database lookup result, possibly null, together with its key.
 */
package com.evvoto.horoscope.astrology.model;

public interface DataBaseFeatchingProcess {
	public void databaseFeatingComplete(String result, String key);
}
