/*
 * Root Gson object that holds the value of the GetMangaldoshResponseResult key.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MangalDosh implements Serializable{

    public GetMangaldoshResponseResult getGetMangaldoshResponseResult() {
        return GetMangaldoshResponseResult;
    }

    @SerializedName("GetMangaldoshResponseResult")
    private GetMangaldoshResponseResult GetMangaldoshResponseResult;



    @Override
    public String toString() {
        // Here the name resolves to the field, because a variable obscures a type of the same
        // name. A null field prints as "null".
        return "ClassPojo [GetMangaldoshResponseResult = " + GetMangaldoshResponseResult + "]";
    }

}
