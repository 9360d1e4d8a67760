package com.evvoto.horoscope.astrology.util;

import com.onesignal.OneSignal;

import org.json.JSONObject;

/** Sends the user's concern tags (e.g. {"Love":1}) to OneSignal. */
public class OneSignalTagsToServer {

    public void tagsToOneSignal(JSONObject tags) {
        if (tags != null && tags.length() > 0) {
            OneSignal.sendTags(tags);
        }
    }
}
