/*
 * Maps one day's panchang entry from compact JSON keys onto named fields through Gson's
 * @SerializedName, and exposes each field through a plain getter and setter with no checks or
 * conversions. Many values come in groups: a numeric code, an end time and a display name for the
 * same element, plus a parallel "Skipped" group for tithi, nakshatra, karan and yoga. The Rahu,
 * Gulika, Yama Gandam and Abhijit intervals are single nested objects, while the Amrit,
 * Durmuhurtham, Varjyam and festival entries are lists. RV collects these day objects under its
 * "CAL" key in the order of the JSON array.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

// model class representing a single day of a month

public class CAL implements Serializable {

    /**
     * Month data comes as a number plus a name ("AM"/"AMN" here, "PM"/"PMN" below). Primitive
     * fields like this int read as 0 when the key is missing, so a real 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName(value = "AM")
    @Expose
    private int AmantaMonth;
    @SerializedName(value = "AMN")
    @Expose
    private String AmantaMonthName;
    /**
     * List fields stay null when the key is absent, and otherwise hold a list built by Gson, which
     * may be empty; callers must check for null before iterating.
     */
    @SerializedName(value = "AMG")
    @Expose
    private List<AmritKalam> AmritGadiya;
    @SerializedName(value = "DW")
    @Expose
    private int DayOfWeek;
    /**
     * The field shares its name with its type. In expressions the name means the field and in type
     * positions it means the class, which is why the setter can assign to it by that name.
     */
    @SerializedName(value = "DK")
    @Expose
    private List<DurmuhurthamsKalam> DurmuhurthamsKalam;
    /**
     * Each entry is a Festival. A day without festivals may arrive as an empty list or with no
     * "FN" key, and the missing key leaves null.
     */
    @SerializedName(value = "FN")
    @Expose
    private List<Festival> FestivalNames;
    /**
     * First karan group: "FK" code, "FKET" end time, "FKN" name. The three are independent fields,
     * so nothing keeps them consistent when only one is set.
     */
    @SerializedName(value = "FK")
    @Expose
    private int FirstKaran;
    @SerializedName(value = "FKET")
    @Expose
    private double FirstKaranEndTime;
    @SerializedName(value = "FKN")
    @Expose
    private String FirstKaranName;
    @SerializedName(value = "GK")
    @Expose
    private GulikaKalam GuliKalam;
    @SerializedName(value = "HD")
    @Expose
    private int HinduDay;
    /**
     * The rise and set times ("MR", "MS", "SR", "SS") are primitive doubles, so a missing key
     * reads as 0.0 rather than null.
     */
    @SerializedName(value = "MR")
    @Expose
    private double HinduMoonRise;
    @SerializedName(value = "MS")
    @Expose
    private double HinduMoonSet;
    @SerializedName(value = "SR")
    @Expose
    private double HinduSunRise;
    @SerializedName(value = "SS")
    @Expose
    private double HinduSunSet;
    /**
     * Keys are close between groups: "MSN" is this int and "MSNN" its name, while "MS" maps to
     * HinduMoonSet. When adding fields, check the key, not the field name.
     */
    @SerializedName(value = "MSN")
    @Expose
    private int MoonSign;
    @SerializedName(value = "MSET")
    @Expose
    private double MoonSignEndTime;
    @SerializedName(value = "MSNN")
    @Expose
    private String MoonSignName;
    @SerializedName(value = "NET")
    @Expose
    private double NakshatraEndTime;
    /**
     * The spelling "Nakshtra" differs from NakshatraEndTime above; the JSON mapping depends only
     * on the keys "NK", "NKS" and "NET".
     */
    @SerializedName(value = "NK")
    @Expose
    private int Nakshtra;
    @SerializedName(value = "NKS")
    @Expose
    private String NakshtraName;
    /**
     * Kept as a single text value, unlike tithi, yoga and karan, which each come as an int code
     * plus a name.
     */
    @SerializedName(value = "PK")
    @Expose
    private String Paksha;
    @SerializedName(value = "PM")
    @Expose
    private int PurnimantaMonth;
    @SerializedName(value = "PMN")
    @Expose
    private String PurnimantaMonthName;
    @SerializedName(value = "RK")
    @Expose
    private RahuKalam RahuKalam;
    /**
     * Second karan uses "SK", "SKET" and "SKAN". Note that "SKN" below is the skipped karan code,
     * not this name.
     */
    @SerializedName(value = "SK")
    @Expose
    private int SecondKaran;
    @SerializedName(value = "SKET")
    @Expose
    private double SecondKaranEndTime;
    @SerializedName(value = "SKAN")
    @Expose
    private String SecondKaranName;
    /**
     * Three values share the "SSV" prefix: "SSV" is this int, "SSVN" the name and "SSVY" the year.
     * "SSN" further down is the sun sign.
     */
    @SerializedName(value = "SSV")
    @Expose
    private int ShakaSamvat;
    @SerializedName(value = "SSVN")
    @Expose
    private String ShakaSamvatName;
    @SerializedName(value = "SSVY")
    @Expose
    private int ShakaSamvatYear;
    /**
     * Skipped groups mirror the main ones for karan, nakshatra, tithi and yoga, each as code, end
     * time and name. When the JSON omits them, the ints and doubles read as 0 and the names as
     * null.
     */
    @SerializedName(value = "SKN")
    @Expose
    private int SkippedKaran;
    /**
     * "SSKET" is the skipped karan end time, separate from "SKET" for the second karan.
     */
    @SerializedName(value = "SSKET")
    @Expose
    private double SkippedKaranEndTime;
    @SerializedName(value = "SKNN")
    @Expose
    private String SkippedKaranName;
    @SerializedName(value = "SNK")
    @Expose
    private int SkippedNakshtra;
    @SerializedName(value = "SNET")
    @Expose
    private double SkippedNakshtraEndTime;
    @SerializedName(value = "SNKN")
    @Expose
    private String SkippedNakshtraName;
    /**
     * "STH" is unrelated to the "ST" start-time key of the interval classes. Gson resolves names
     * per class, so a key may be reused in another class.
     */
    @SerializedName(value = "STH")
    @Expose
    private int SkippedTithi;
    @SerializedName(value = "STET")
    @Expose
    private double SkippedTithiEndTime;
    @SerializedName(value = "STHN")
    @Expose
    private String SkippedTithiName;
    @SerializedName(value = "SYG")
    @Expose
    private int SkippedYoga;
    @SerializedName(value = "SYET")
    @Expose
    private double SkippedYogaEndTime;
    @SerializedName(value = "SYGN")
    @Expose
    private String SkippedYogaName;
    @SerializedName(value = "SSN")
    @Expose
    private int SunSign;
    @SerializedName(value = "SSNN")
    @Expose
    private String SunSignName;
    /**
     * The tithi end time is read from "THON" into TithiEndsOn, the only end-time field not named
     * with an EndTime suffix.
     */
    @SerializedName(value = "TH")
    @Expose
    private int Tithi;
    @SerializedName(value = "THON")
    @Expose
    private double TithiEndsOn;
    @SerializedName(value = "THN")
    @Expose
    private String TithiName;
    /**
     * Varjyam spans arrive as a list, so a day may have several of them or none.
     */
    @SerializedName(value = "VK")
    @Expose
    private List<Varjyam> VarjyamKalam;
    @SerializedName(value = "YGK")
    @Expose
    private YamaGandamKalam YamaGandamKalam;
    @SerializedName(value = "YG")
    @Expose
    private int Yoga;
    @SerializedName(value = "YET")
    @Expose
    private double YogaEndTime;
    @SerializedName(value = "YGN")
    @Expose
    private String YogaName;
    /**
     * Held as a long, so whole numbers beyond the int range fit. Gson fails the parse if the JSON
     * value has a fraction or does not fit in a long.
     */
    @SerializedName(value = "GD")
    @Expose
    private long GregDate;
    /**
     * Every serialized name in this class must stay unique; Gson rejects a class that declares two
     * fields with the same JSON name.
     */
    @SerializedName(value = "AMT")
    @Expose
    private AbhijitMahurat AbhijitMahurat;

    /**
     * Gson reads and writes the fields by reflection and ignores these accessors, so they can
     * change without affecting JSON mapping.
     */
    public int getAmantaMonth() {
        return AmantaMonth;
    }

    public void setAmantaMonth(int amantaMonth) {
        AmantaMonth = amantaMonth;
    }

    public String getAmantaMonthName() {
        return AmantaMonthName;
    }

    public void setAmantaMonthName(String amantaMonthName) {
        AmantaMonthName = amantaMonthName;
    }

    /**
     * List getters return the stored list itself, not a copy, so a caller's changes to it show up
     * in this day object.
     */
    public List<AmritKalam> getAmritGadiya() {
        return AmritGadiya;
    }

    public void setAmritGadiya(List<AmritKalam> amritGadiya) {
        AmritGadiya = amritGadiya;
    }

    public int getDayOfWeek() {
        return DayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        DayOfWeek = dayOfWeek;
    }

    public List<DurmuhurthamsKalam> getDurmuhurthamsKalam() {
        return DurmuhurthamsKalam;
    }

    public void setDurmuhurthamsKalam(List<DurmuhurthamsKalam> durmuhurthamsKalam) {
        DurmuhurthamsKalam = durmuhurthamsKalam;
    }

    public List<Festival> getFestivalNames() {
        return FestivalNames;
    }

    public void setFestivalNames(List<Festival> festivalNames) {
        FestivalNames = festivalNames;
    }

    public int getFirstKaran() {
        return FirstKaran;
    }

    public void setFirstKaran(int firstKaran) {
        FirstKaran = firstKaran;
    }

    public double getFirstKaranEndTime() {
        return FirstKaranEndTime;
    }

    public void setFirstKaranEndTime(double firstKaranEndTime) {
        FirstKaranEndTime = firstKaranEndTime;
    }

    public String getFirstKaranName() {
        return FirstKaranName;
    }

    public void setFirstKaranName(String firstKaranName) {
        FirstKaranName = firstKaranName;
    }

    public GulikaKalam getGuliKalam() {
        return GuliKalam;
    }

    public void setGuliKalam(GulikaKalam guliKalam) {
        GuliKalam = guliKalam;
    }

    public int getHinduDay() {
        return HinduDay;
    }

    public void setHinduDay(int hinduDay) {
        HinduDay = hinduDay;
    }

    public double getHinduMoonRise() {
        return HinduMoonRise;
    }

    public void setHinduMoonRise(double hinduMoonRise) {
        HinduMoonRise = hinduMoonRise;
    }

    public double getHinduMoonSet() {
        return HinduMoonSet;
    }

    public void setHinduMoonSet(double hinduMoonSet) {
        HinduMoonSet = hinduMoonSet;
    }

    public double getHinduSunRise() {
        return HinduSunRise;
    }

    public void setHinduSunRise(double hinduSunRise) {
        HinduSunRise = hinduSunRise;
    }

    public double getHinduSunSet() {
        return HinduSunSet;
    }

    public void setHinduSunSet(double hinduSunSet) {
        HinduSunSet = hinduSunSet;
    }

    public int getMoonSign() {
        return MoonSign;
    }

    public void setMoonSign(int moonSign) {
        MoonSign = moonSign;
    }

    public double getMoonSignEndTime() {
        return MoonSignEndTime;
    }

    public void setMoonSignEndTime(double moonSignEndTime) {
        MoonSignEndTime = moonSignEndTime;
    }

    public String getMoonSignName() {
        return MoonSignName;
    }

    public void setMoonSignName(String moonSignName) {
        MoonSignName = moonSignName;
    }

    public double getNakshatraEndTime() {
        return NakshatraEndTime;
    }

    public void setNakshatraEndTime(double nakshatraEndTime) {
        NakshatraEndTime = nakshatraEndTime;
    }

    public int getNakshtra() {
        return Nakshtra;
    }

    public void setNakshtra(int nakshtra) {
        Nakshtra = nakshtra;
    }

    public String getNakshtraName() {
        return NakshtraName;
    }

    public void setNakshtraName(String nakshtraName) {
        NakshtraName = nakshtraName;
    }

    public String getPaksha() {
        return Paksha;
    }

    public void setPaksha(String paksha) {
        Paksha = paksha;
    }

    public int getPurnimantaMonth() {
        return PurnimantaMonth;
    }

    public void setPurnimantaMonth(int purnimantaMonth) {
        PurnimantaMonth = purnimantaMonth;
    }

    public String getPurnimantaMonthName() {
        return PurnimantaMonthName;
    }

    public void setPurnimantaMonthName(String purnimantaMonthName) {
        PurnimantaMonthName = purnimantaMonthName;
    }

    public RahuKalam getRahuKalam() {
        return RahuKalam;
    }

    public void setRahuKalam(RahuKalam rahuKalam) {
        RahuKalam = rahuKalam;
    }

    public int getSecondKaran() {
        return SecondKaran;
    }

    public void setSecondKaran(int secondKaran) {
        SecondKaran = secondKaran;
    }

    public double getSecondKaranEndTime() {
        return SecondKaranEndTime;
    }

    public void setSecondKaranEndTime(double secondKaranEndTime) {
        SecondKaranEndTime = secondKaranEndTime;
    }

    public String getSecondKaranName() {
        return SecondKaranName;
    }

    public void setSecondKaranName(String secondKaranName) {
        SecondKaranName = secondKaranName;
    }

    public int getShakaSamvat() {
        return ShakaSamvat;
    }

    public void setShakaSamvat(int shakaSamvat) {
        ShakaSamvat = shakaSamvat;
    }

    public String getShakaSamvatName() {
        return ShakaSamvatName;
    }

    public void setShakaSamvatName(String shakaSamvatName) {
        ShakaSamvatName = shakaSamvatName;
    }

    public int getShakaSamvatYear() {
        return ShakaSamvatYear;
    }

    public void setShakaSamvatYear(int shakaSamvatYear) {
        ShakaSamvatYear = shakaSamvatYear;
    }

    public int getSkippedKaran() {
        return SkippedKaran;
    }

    public void setSkippedKaran(int skippedKaran) {
        SkippedKaran = skippedKaran;
    }

    public double getSkippedKaranEndTime() {
        return SkippedKaranEndTime;
    }

    public void setSkippedKaranEndTime(double skippedKaranEndTime) {
        SkippedKaranEndTime = skippedKaranEndTime;
    }

    public String getSkippedKaranName() {
        return SkippedKaranName;
    }

    public void setSkippedKaranName(String skippedKaranName) {
        SkippedKaranName = skippedKaranName;
    }

    public int getSkippedNakshtra() {
        return SkippedNakshtra;
    }

    public void setSkippedNakshtra(int skippedNakshtra) {
        SkippedNakshtra = skippedNakshtra;
    }

    public double getSkippedNakshtraEndTime() {
        return SkippedNakshtraEndTime;
    }

    public void setSkippedNakshtraEndTime(double skippedNakshtraEndTime) {
        SkippedNakshtraEndTime = skippedNakshtraEndTime;
    }

    public String getSkippedNakshtraName() {
        return SkippedNakshtraName;
    }

    public void setSkippedNakshtraName(String skippedNakshtraName) {
        SkippedNakshtraName = skippedNakshtraName;
    }

    public int getSkippedTithi() {
        return SkippedTithi;
    }

    public void setSkippedTithi(int skippedTithi) {
        SkippedTithi = skippedTithi;
    }

    public double getSkippedTithiEndTime() {
        return SkippedTithiEndTime;
    }

    public void setSkippedTithiEndTime(double skippedTithiEndTime) {
        SkippedTithiEndTime = skippedTithiEndTime;
    }

    public String getSkippedTithiName() {
        return SkippedTithiName;
    }

    public void setSkippedTithiName(String skippedTithiName) {
        SkippedTithiName = skippedTithiName;
    }

    public int getSkippedYoga() {
        return SkippedYoga;
    }

    public void setSkippedYoga(int skippedYoga) {
        SkippedYoga = skippedYoga;
    }

    public double getSkippedYogaEndTime() {
        return SkippedYogaEndTime;
    }

    public void setSkippedYogaEndTime(double skippedYogaEndTime) {
        SkippedYogaEndTime = skippedYogaEndTime;
    }

    public String getSkippedYogaName() {
        return SkippedYogaName;
    }

    public void setSkippedYogaName(String skippedYogaName) {
        SkippedYogaName = skippedYogaName;
    }

    public int getSunSign() {
        return SunSign;
    }

    public void setSunSign(int sunSign) {
        SunSign = sunSign;
    }

    public String getSunSignName() {
        return SunSignName;
    }

    public void setSunSignName(String sunSignName) {
        SunSignName = sunSignName;
    }

    public int getTithi() {
        return Tithi;
    }

    public void setTithi(int tithi) {
        Tithi = tithi;
    }

    public double getTithiEndsOn() {
        return TithiEndsOn;
    }

    public void setTithiEndsOn(double tithiEndsOn) {
        TithiEndsOn = tithiEndsOn;
    }

    public String getTithiName() {
        return TithiName;
    }

    public void setTithiName(String tithiName) {
        TithiName = tithiName;
    }

    public List<Varjyam> getVarjyamKalam() {
        return VarjyamKalam;
    }

    public void setVarjyamKalam(List<Varjyam> varjyamKalam) {
        VarjyamKalam = varjyamKalam;
    }

    public YamaGandamKalam getYamaGandamKalam() {
        return YamaGandamKalam;
    }

    public void setYamaGandamKalam(YamaGandamKalam yamaGandamKalam) {
        YamaGandamKalam = yamaGandamKalam;
    }

    public int getYoga() {
        return Yoga;
    }

    public void setYoga(int yoga) {
        Yoga = yoga;
    }

    public double getYogaEndTime() {
        return YogaEndTime;
    }

    public void setYogaEndTime(double yogaEndTime) {
        YogaEndTime = yogaEndTime;
    }

    public String getYogaName() {
        return YogaName;
    }

    public void setYogaName(String yogaName) {
        YogaName = yogaName;
    }


    public AbhijitMahurat getAbhijitMahurat() {
        return AbhijitMahurat;
    }

    public void setAbhijitMahurat(AbhijitMahurat abhijitMahurat) {
        AbhijitMahurat = abhijitMahurat;
    }


    public long getGregDate() {
        return GregDate;
    }

    public void setGregDate(long gregDate) {
        GregDate = gregDate;
    }
}
