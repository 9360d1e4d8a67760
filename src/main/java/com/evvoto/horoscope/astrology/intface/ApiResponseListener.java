package com.evvoto.horoscope.astrology.intface;

/** Told by ApiResponseCheckAsyncTask whether the data it waited for is ready. */
public interface ApiResponseListener {
    void isResponseDone(Boolean isDone);
}
