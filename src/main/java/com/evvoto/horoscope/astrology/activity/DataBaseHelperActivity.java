package com.evvoto.horoscope.astrology.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvoto.horoscope.astrology.model.SQLData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The app's SQLite store. Every table holds key/value pairs: a key column (unique) and a data
 * column. Callers name the table and, for most tables, its columns; rows come back in the order
 * they were saved.
 */
public class DataBaseHelperActivity extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "astrology.db";
    private static final int DATABASE_VERSION = 1;

    // Tables whose columns the callers name themselves.
    private static final String[][] NAMED_TABLES = {
            {"kundali", "kundalitype", "kundalidata"},
            {"navratri", "types", "caldata"},
            {"chaitraNavratri", "types", "caldata"},
            {"diwali", "types", "caldata"},
            {"englyrics", "englyricstype", "englyricsdata"},
            {"hindilyrics", "hinlyricstype", "hinlyricsdata"},
    };

    // Caches whose columns are not named by callers: key in "type", value in "data".
    private static final String[] PLAIN_TABLES = {
            "calenderdata", "festdescription",
            "purtable", "amvtable", "ekadashitable", "pradoshtable",
            "sankashtitable", "vinayaktable", "sakrantitable", "satnarayntable",
    };

    private static final String TYPE = "type";
    private static final String DATA = "data";

    public DataBaseHelperActivity(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] t : NAMED_TABLES) {
            createTable(db, t[0], t[1], t[2]);
        }
        for (String t : PLAIN_TABLES) {
            createTable(db, t, TYPE, DATA);
            createTable(db, t + "Hindi", TYPE, DATA);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createTable(SQLiteDatabase db, String table, String typeCol, String dataCol) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + typeCol + " TEXT UNIQUE, "
                + dataCol + " TEXT)");
    }

    /** Saves value under key, replacing any row already saved under that key. */
    private long put(String table, String typeCol, String dataCol, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(typeCol, key);
        values.put(dataCol, value);
        return getWritableDatabase().insertWithOnConflict(table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Value saved under key in the table's data column, or null when none is saved. */
    private String get(String table, String typeCol, String key) {
        if (key == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().query(table, null, typeCol + " = ?",
                new String[]{key}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(1);
            }
        }
        return null;
    }

    /** One SQLData per row, with its key and data set by fill. */
    private static List<SQLData> toData(List<String[]> rows, BiConsumer<SQLData, String[]> fill) {
        List<SQLData> list = new ArrayList<>();
        for (String[] row : rows) {
            SQLData data = new SQLData();
            fill.accept(data, row);
            list.add(data);
        }
        return list;
    }

    /** Every row of the table as key/value pairs, in the order they were saved. */
    private List<String[]> rows(String table, String typeCol, String key) {
        List<String[]> list = new ArrayList<>();
        String selection = key == null ? null : typeCol + " = ?";
        String[] args = key == null ? null : new String[]{key};
        try (Cursor cursor = getReadableDatabase().query(table, null, selection, args, null, null,
                "rowid")) {
            while (cursor.moveToNext()) {
                list.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return list;
    }

    // ---- saved kundalis and matches ----

    /** All saved persons; each row's key and data are in kundalitype/kundaliData. */
    public List<SQLData> getAllList(String table) {
        return toData(rows(table, "kundalitype", null), (data, row) -> {
            data.setKundalitype(row[0]);
            data.setKundaliData(row[1]);
        });
    }

    /** Returns the new row id (&gt; 0) or -1 when nothing was saved. */
    public int insertKundaliMatchSingleRecord(String table, String typeCol, String dataCol,
                                              String key, String value) {
        return (int) put(table, typeCol, dataCol, key, value);
    }

    /** Moves the row saved under oldKey to newKey with value; returns the rows changed. */
    public int updateKundaliRecord(String table, String typeCol, String dataCol, String newKey,
                                   String oldKey, String value) {
        ContentValues values = new ContentValues();
        values.put(typeCol, newKey);
        values.put(dataCol, value);
        return getWritableDatabase().updateWithOnConflict(table, values, typeCol + " = ?",
                new String[]{oldKey}, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Whether a row is saved under key (never for a null key). */
    public boolean Exists(String key, String table, String typeCol) {
        if (key == null) {
            return false;
        }
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{typeCol},
                typeCol + " = ?", new String[]{key}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public int deleteKundali(String table, String typeCol, String key) {
        return getWritableDatabase().delete(table, typeCol + " = ?", new String[]{key});
    }

    /**
     * Saves both partners of a match, each under its own key (a partner saved before is
     * overwritten with the new data). Returns the boy's saved data.
     */
    public String getKundaliByKeyListmatch(String table, String typeCol, String dataCol,
                                           String boyKey, String boyData, String girlKey,
                                           String girlData, int gbflag) {
        put(table, typeCol, dataCol, boyKey, boyData);
        put(table, typeCol, dataCol, girlKey, girlData);
        return get(table, typeCol, boyKey);
    }

    // ---- month panchang caches ----

    public void addContact(String json, String key) {
        put("calenderdata", TYPE, DATA, key, json);
    }

    public void addContactHindi(String json, String key) {
        put("calenderdataHindi", TYPE, DATA, key, json);
    }

    /** Rows saved under key, with type/data set. */
    public List<SQLData> getPnachangData(String key, String table) {
        return toData(rows(table, TYPE, key), (data, row) -> {
            data.setType(row[0]);
            data.setData(row[1]);
        });
    }

    // ---- festival list caches (navratri, chaitraNavratri, diwali) ----

    public void saveToSqlite(String table, String typeCol, String dataCol, String key, String json) {
        put(table, typeCol, dataCol, key, json);
    }

    // ---- vrat and upvas caches ----

    /** Rows saved under key, with purType/purData set whatever the table. */
    public List<SQLData> getVartUpvasData(String table, String key) {
        return toData(rows(table, TYPE, key), (data, row) -> {
            data.setPurType(row[0]);
            data.setPurData(row[1]);
        });
    }

    public void saveVartUpvasData(String table, String key, String json) {
        put(table, TYPE, DATA, key, json);
    }

    // ---- lyrics (and any other key/value read by table and key column) ----

    /** The data saved under name, or null when it is not saved. */
    public String getLyricsData(String name, String table, String typeCol) {
        return get(table, typeCol, name);
    }

    public void saveLyricsData(String name, String text, String table, String typeCol,
                               String dataCol) {
        put(table, typeCol, dataCol, name, text);
    }

    // ---- festival descriptions ----

    public boolean getfestDescRow(String key, String table) {
        return Exists(key, table, TYPE);
    }

    public String getFestDescByKey(String table, String key) {
        return get(table, TYPE, key);
    }

    public void addFestDecriptionData(String table, String html, String key) {
        put(table, TYPE, DATA, key, html);
    }

    /** Rows saved under key, with festDesctype/festDescdata set. */
    public List<SQLData> getAllFestDesc(String key, String table) {
        return toData(rows(table, TYPE, key), (data, row) -> {
            data.setFestDesctype(row[0]);
            data.setFestDescdata(row[1]);
        });
    }
}
