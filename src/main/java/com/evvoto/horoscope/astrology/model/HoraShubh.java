/*
 * Groups hora periods into a day list and a night list of HoraShubhModelClass rows. The fields
 * have package access, so classes in this package can read or replace the lists without the
 * setters; both lists start null.
 */
package com.evvoto.horoscope.astrology.model;

import java.util.ArrayList;

public class HoraShubh {
    ArrayList<HoraShubhModelClass> day_hora_class_list;
    ArrayList<HoraShubhModelClass> night_hora_class_list;

    public ArrayList<HoraShubhModelClass> getDay_hora_class_list() {
        return this.day_hora_class_list;
    }

    public ArrayList<HoraShubhModelClass> getNight_hora_class_list() {
        return this.night_hora_class_list;
    }

    public void setDay_hora_class_list(ArrayList<HoraShubhModelClass> day_hora_class_list) {
        this.day_hora_class_list = day_hora_class_list;
    }

    public void setNight_hora_class_list(ArrayList<HoraShubhModelClass> night_hora_class_list) {
        this.night_hora_class_list = night_hora_class_list;
    }
}
