/*
 * Gson target for a JSON object with "UserConcerns" and "AndroidScreen" keys, each parsed into its
 * nested model. There are no setters, so only Gson fills these fields, and a missing key leaves
 * its field null.
 */
package com.evvoto.horoscope.astrology.model.concerntags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserConcernTags {

    @Expose
    @SerializedName(value = "UserConcerns")
    private UserConcerns userConcerns;

    @Expose
    @SerializedName(value = "AndroidScreen")
    private AndroidScreen androidScreen;

    public AndroidScreen getAndroidScreen() {
        return androidScreen;
    }

    public UserConcerns getUserConcerns() {
        return userConcerns;
    }

}
