/*
 * Shared tracking constants; saveParams uses DEFAULT_PIXEL when the medium does not end in "runt"
 * and SOURCE_INSTALL for a "null" term.
 */
package com.evvoto.horoscope.astrology.tracking;

public class GlobalData {

    public static String DEFAULT_PIXEL = "DHA4263_DHA4165_DHA2052";

    public static final String IP_URL = "http://ins.tracker-host.example/getip";
    public static final String TRACKING_URL = "http://ins.tracker-host.example/install/dha/";
    public static final String SOURCE_INSTALL = "dha_app_android";
}
