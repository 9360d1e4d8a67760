package com.evvoto.horoscope.astrology.intface;

import org.json.JSONObject;

/** Told by CommonResponseHandler how a server call ended. */
public interface AsyncCompleteListener {
    void onTaskComplete(JSONObject response, String key);

    void onLoadAgain();

    void onError();
}
