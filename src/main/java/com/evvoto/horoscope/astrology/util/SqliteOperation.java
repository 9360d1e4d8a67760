package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.os.AsyncTask;

import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.intface.SqliteTaskComplete;

/**
 * Reads a cached festival list off the main thread and hands it to sqliteTaskComplete: the text
 * saved under key in table (key column typeCol), or null when nothing is saved.
 */
public class SqliteOperation extends AsyncTask<Void, Void, String> {
    public SqliteTaskComplete sqliteTaskComplete;

    private final String key;
    private final String table;
    private final String typeCol;
    private final DataBaseHelperActivity helper;

    public SqliteOperation(Context context, String key, String table, String typeCol,
                           DataBaseHelperActivity helper) {
        this.key = key;
        this.table = table;
        this.typeCol = typeCol;
        this.helper = helper != null ? helper : new DataBaseHelperActivity(context);
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return helper.getLyricsData(key, table, typeCol);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (sqliteTaskComplete != null) {
            sqliteTaskComplete.onSqliteData(result);
        }
    }
}
