/*
 * Keeps one UserConcerns and one AndroidScreen on a shared, lazily created instance, so values
 * stored through the setters are seen by any later getter call in the process.
 */
package com.evvoto.horoscope.astrology.model.concerntags;

public class ConcernTagsFatory {
    private static ConcernTagsFatory concernTagsFatory;
    private UserConcerns userConcerns;
    private AndroidScreen androidScreen;

    /**
     * The first call creates the instance with both fields null.
     */
    public static ConcernTagsFatory getConcernTagsFatory() {
        if (concernTagsFatory == null)
        {
            concernTagsFatory = new ConcernTagsFatory();
        }
        return concernTagsFatory;
    }

    public AndroidScreen getAndroidScreen() {
        return androidScreen;
    }

    public UserConcerns getUserConcerns() {
        return userConcerns;
    }

    public void setAndroidScreen(AndroidScreen androidScreen) {
        this.androidScreen = androidScreen;
    }

    public void setUserConcerns(UserConcerns userConcerns) {
        this.userConcerns = userConcerns;
    }

}
