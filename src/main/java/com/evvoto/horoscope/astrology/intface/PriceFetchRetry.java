package com.evvoto.horoscope.astrology.intface;

/** Told by BaseActivity whether the store prices could be fetched. */
public interface PriceFetchRetry {
    void onSucess();

    void onFailed();
}
