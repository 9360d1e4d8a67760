package com.evvoto.horoscope.astrology.intface;

/** Told by SqliteOperation what the cache holds for a key (null when nothing). */
public interface SqliteTaskComplete {
    void onSqliteData(String response);
}
