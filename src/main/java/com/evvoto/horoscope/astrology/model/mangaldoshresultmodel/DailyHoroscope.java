package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * All fields are public and mutable, so any holder can change them. Integer fields are boxed and
 * may be null.
 */
public class DailyHoroscope implements Serializable{

    @a_2
    @c_2(a = "ZodiacSign")
    public Integer zodiacSign;

    /**
     * Held as text, not a number; parse it before any arithmetic.
     */
    @a_2
    @c_2(a = "LuckyNumber")
    public String luckyNumber;

    @a_2
    @c_2(a = "HoroscopeDate")
    public String horoscopeDate;

    @a_2
    @c_2(a = "MetaKeyWords")
    public String metaKeyWords;

    @a_2
    @c_2(a = "Classification")
    public String classification;

    @a_2
    @c_2(a = "MetaDescription")
    public String metaDescription;

    @a_2
    @c_2(a = "OG_Title")
    public String oGTitle;

    @a_2
    @c_2(a = "OG_Description")
    public String oGDescription;

    @a_2
    @c_2(a = "TemplateId")
    public Integer templateId;

    @a_2
    @c_2(a = "MetaTitle")
    public String metaTitle;

    @a_2
    @c_2(a = "Content")
    public String content;

    @a_2
    @c_2(a = "LuckyColor")
    public String luckyColor;

    @a_2
    @c_2(a = "RahuKaal")
    public String rahuKaal;

    @a_2
    @c_2(a = "DC_title")
    public String dCTitle;

    @a_2
    @c_2(a = "DC_Subject")
    public String dCSubject;

    @a_2
    @c_2(a = "DC_Description")
    public String dCDescription;

    @a_2
    @c_2(a = "OG_Site_Name")
    public String oGSiteName;

    @a_2
    @c_2(a = "OG_Image_Url")
    public String oGImageUrl;

    @a_2
    @c_2(a = "LanguageCode")
    public Integer languageCode;

    /**
     * Typed as Object, so callers must check the runtime type before casting; the same holds for
     * errorMessage.
     */
    @a_2
    @c_2(a = "SecurityKey")
    public Object securityKey;

    @a_2
    @c_2(a = "ErrorMessage")
    public Object errorMessage;


}
