/*
 * Gson target for one daily horoscope record: the sign number, lucky number and color, the date,
 * the content, the rahu kaal text, and page metadata such as meta, OG and DC titles and
 * descriptions. All fields are public, so callers read them directly without getters.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyHoroscope implements Serializable{

    /**
     * The Integer fields zodiacSign, templateId and languageCode read null, not 0, when their key
     * is missing.
     */
    @Expose
    @SerializedName("ZodiacSign")
    public Integer zodiacSign;

    @Expose
    @SerializedName("LuckyNumber")
    public String luckyNumber;

    @Expose
    @SerializedName("HoroscopeDate")
    public String horoscopeDate;

    @Expose
    @SerializedName("MetaKeyWords")
    public String metaKeyWords;

    @Expose
    @SerializedName("Classification")
    public String classification;

    @Expose
    @SerializedName("MetaDescription")
    public String metaDescription;

    @Expose
    @SerializedName("OG_Title")
    public String oGTitle;

    @Expose
    @SerializedName("OG_Description")
    public String oGDescription;

    @Expose
    @SerializedName("TemplateId")
    public Integer templateId;

    @Expose
    @SerializedName("MetaTitle")
    public String metaTitle;

    @Expose
    @SerializedName("Content")
    public String content;

    @Expose
    @SerializedName("LuckyColor")
    public String luckyColor;

    @Expose
    @SerializedName("RahuKaal")
    public String rahuKaal;

    @Expose
    @SerializedName("DC_title")
    public String dCTitle;

    @Expose
    @SerializedName("DC_Subject")
    public String dCSubject;

    @Expose
    @SerializedName("DC_Description")
    public String dCDescription;

    @Expose
    @SerializedName("OG_Site_Name")
    public String oGSiteName;

    @Expose
    @SerializedName("OG_Image_Url")
    public String oGImageUrl;

    @Expose
    @SerializedName("LanguageCode")
    public Integer languageCode;

    /**
     * These fields are typed Object, so Gson fills them with whatever JSON type arrives: a String,
     * a Double for any number, a Boolean, a map, a list, or null.
     */
    @Expose
    @SerializedName("SecurityKey")
    public Object securityKey;

    @Expose
    @SerializedName("ErrorMessage")
    public Object errorMessage;


}
