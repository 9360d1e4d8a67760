/*
 * Carries one horoscope record as plain state in twenty-three package-private fields. Each field
 * has a getter that returns it and a setter that assigns it with no check or conversion. The class
 * declares no constructor, so a new instance starts with every String null and every int or long
 * zero until the setters run. No field is derived from another, so setting one never changes the
 * rest, and callers decide which ones to fill. Being Serializable, its whole field set forms the
 * serialized form.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change will
 * no longer deserialize.
 */
public class HoroGetSet implements Serializable {

    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * and bypass the accessors.
     */
    String Classification;
    String Content;
    String DC_Description;
    String DC_Subject;
    String DC_title;
    String ErrorMessage;
    /**
     * HoroscopeDate and HoroscopeDateLong hold the date in two forms, but their setters are
     * independent. A caller that changes one must also change the other to keep them agreeing.
     */
    String HoroscopeDate;
    long HoroscopeDateLong;
    String LuckyColor;
    /**
     * LuckyNumber is kept as text, not as a number, so it is stored exactly as supplied and any
     * arithmetic on it needs parsing first.
     */
    String LuckyNumber;
    String MetaDescription;
    String MetaKeyWords;
    String MetaTitle;
    /**
     * month and year accept any int; no setter limits them to a calendar range, and both read 0
     * until set.
     */
    int month;
    String OG_Description;
    String OG_Image_Url;
    String OG_Site_Name;
    String OG_Title;
    String RahuKaal;
    String SecurityKey;
    /**
     * TemplateId and ZodiacSign are int codes; this class does not define which values are valid
     * and stores whatever it is given.
     */
    int TemplateId;
    int year;
    int ZodiacSign;

    public String getClassification() {
        return Classification;
    }

    public String getContent() {
        return Content;
    }

    public String getDC_Description() {
        return DC_Description;
    }

    public String getDC_Subject() {
        return DC_Subject;
    }

    public String getDC_title() {
        return DC_title;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getHoroscopeDate() {
        return HoroscopeDate;
    }

    public long getHoroscopeDateLong() {
        return HoroscopeDateLong;
    }

    public String getLuckyColor() {
        return LuckyColor;
    }

    public String getLuckyNumber() {
        return LuckyNumber;
    }

    public String getMetaDescription() {
        return MetaDescription;
    }

    public String getMetaKeyWords() {
        return MetaKeyWords;
    }

    public String getMetaTitle() {
        return MetaTitle;
    }

    public int getMonth() {
        return month;
    }

    public String getOG_Description() {
        return OG_Description;
    }

    public String getOG_Image_Url() {
        return OG_Image_Url;
    }

    public String getOG_Site_Name() {
        return OG_Site_Name;
    }

    public String getOG_Title() {
        return OG_Title;
    }

    public String getRahuKaal() {
        return RahuKaal;
    }

    public String getSecurityKey() {
        return SecurityKey;
    }

    public int getTemplateId() {
        return TemplateId;
    }

    public int getYear() {
        return year;
    }

    public int getZodiacSign() {
        return ZodiacSign;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDC_Description(String DC_Description) {
        this.DC_Description = DC_Description;
    }

    public void setDC_Subject(String DC_Subject) {
        this.DC_Subject = DC_Subject;
    }

    public void setDC_title(String DC_title) {
        this.DC_title = DC_title;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setHoroscopeDate(String horoscopeDate) {
        HoroscopeDate = horoscopeDate;
    }

    public void setHoroscopeDateLong(long horoscopeDateLong) {
        HoroscopeDateLong = horoscopeDateLong;
    }

    public void setLuckyColor(String luckyColor) {
        LuckyColor = luckyColor;
    }

    public void setLuckyNumber(String luckyNumber) {
        LuckyNumber = luckyNumber;
    }

    public void setMetaDescription(String metaDescription) {
        MetaDescription = metaDescription;
    }

    public void setMetaKeyWords(String metaKeyWords) {
        MetaKeyWords = metaKeyWords;
    }

    public void setMetaTitle(String metaTitle) {
        MetaTitle = metaTitle;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOG_Description(String OG_Description) {
        this.OG_Description = OG_Description;
    }

    public void setOG_Image_Url(String OG_Image_Url) {
        this.OG_Image_Url = OG_Image_Url;
    }

    public void setOG_Site_Name(String OG_Site_Name) {
        this.OG_Site_Name = OG_Site_Name;
    }

    public void setOG_Title(String OG_Title) {
        this.OG_Title = OG_Title;
    }

    public void setRahuKaal(String rahuKaal) {
        RahuKaal = rahuKaal;
    }

    public void setSecurityKey(String securityKey) {
        SecurityKey = securityKey;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setZodiacSign(int zodiacSign) {
        ZodiacSign = zodiacSign;
    }
}
