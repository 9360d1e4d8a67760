package com.evvoto.horoscope.astrology.util;

/** The five days of Diwali by English festival name; the id picks the day's picture. */
public enum FestivalEnum {
    DHANTERAS("Dhanteras", 1),
    NARAK_CHATURDASHI("Naraka Chaturdashi", 2),
    LAKSHMI_PUJA("Lakshmi Puja", 3),
    GOVARDHAN_PUJA("Govardhan Puja", 4),
    BHAI_DOOJ("Bhai Dooj", 5);

    private final String englishName;
    private final int id;

    FestivalEnum(String englishName, int id) {
        this.englishName = englishName;
        this.id = id;
    }

    /** The day with this English name (case ignored), or null. */
    public static FestivalEnum forName(String name) {
        for (FestivalEnum festival : values()) {
            if (festival.englishName.equalsIgnoreCase(name == null ? "" : name.trim())) {
                return festival;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }
}
