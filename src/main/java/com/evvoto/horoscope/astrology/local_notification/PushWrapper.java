/*
 * Copies the known string fields of a push data map into public fields. A missing key leaves its
 * field null, and the map key "picture_url" fills img_url. The map itself must not be null.
 */
package com.evvoto.horoscope.astrology.local_notification;

import java.util.Map;

public class PushWrapper {

    public String body;
    public String title;
    public String type;
    public String sid;
    public String action;
    public String img_url;
    public String offer_url;

    public PushWrapper(
            Map<String, String> mapData
    ) {
        this.body = mapData.get("body");
        this.title = mapData.get("title");
        this.type = mapData.get("type");
        this.sid = mapData.get("sid");
        this.action = mapData.get("action");
        this.img_url = mapData.get("picture_url");
        this.offer_url = mapData.get("offer_url");
    }
}
