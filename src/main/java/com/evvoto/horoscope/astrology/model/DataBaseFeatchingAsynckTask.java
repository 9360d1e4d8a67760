/*
 * Looks up a stored string by key off the main thread. doInBackground asks the helper for the rows
 * of the given table and returns the data of the first row whose type matches the key, ignoring
 * case. onPostExecute then hands that result and the key to the listener.
 */
package com.evvoto.horoscope.astrology.model;

import android.content.Context;
import android.os.AsyncTask;

import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;

import java.util.ArrayList;

public class DataBaseFeatchingAsynckTask extends AsyncTask<String, String, String> {
	private DataBaseHelperActivity detailDatabaseHelper;
	private String key;
	private String table_name;
	/**
	 * Set this before calling execute; if it is still null when the task finishes, the result is
	 * dropped.
	 */
	public DataBaseFeatchingProcess dataBaseFeatchingProcess;
	private Context context;

	public DataBaseFeatchingAsynckTask(Context context, String getKey,String table_name ,DataBaseHelperActivity dbHelper) {
		this.detailDatabaseHelper = dbHelper;
		this.context = context;
		this.key = getKey;
		this.table_name = table_name;
	}

	@Override
	protected String doInBackground(String... params) {
		ArrayList<SQLData> pnachangData = null;
		// Any exception, including a null row list or a row with a null type, is caught and the
		// task reports null, the same as when no row matches.
		try {
			pnachangData = (ArrayList<SQLData>) detailDatabaseHelper.getPnachangData(key,table_name);
			if(pnachangData.size() > 0)
			{
				SQLData data;
				for (int i = 0; i < pnachangData.size(); i++) {
					data = pnachangData.get(i);
					if(data.getType().equalsIgnoreCase(key))
						return pnachangData.get(i).getData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (dataBaseFeatchingProcess != null) {
			dataBaseFeatchingProcess.databaseFeatingComplete(result, key);
		}
	}

}
