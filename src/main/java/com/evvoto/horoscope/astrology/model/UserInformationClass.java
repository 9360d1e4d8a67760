/*
 * Holds the current user's name, city, birth date and time as text, a geo id, two long birth
 * values and a screen number in one shared instance. getUserInformationInstance creates the
 * instance on demand. clearUserInformation and resetUserInformation both drop it, so the next get
 * starts from a fresh object with nulls and zeros.
 */
package com.evvoto.horoscope.astrology.model;

public class UserInformationClass {

    private String userCity;
    private String userName;
    private String userDOB;
    private String userDOBTime;
    private int userGeoId;
    /**
     * Both longs are stored exactly as given, with no conversion from userDOB or userDOBTime, so
     * callers must keep them consistent with the text fields.
     */
    private long userDobTicks;
    private long userDobTimeMillseconds;
    private int screenNo;

    private static UserInformationClass userInformationClass;

    public  static UserInformationClass getUserInformationInstance(){
        if (userInformationClass==null){
            userInformationClass = new UserInformationClass();
        }
        return userInformationClass;
    }

    /**
     * Drops the static reference rather than clearing the fields, so any caller still holding the
     * old instance keeps its old values.
     */
    public static void clearUserInformation(){
        userInformationClass=null;
    }
    public static void resetUserInformation(){
        userInformationClass=null;
    }
    public int getScreenNo() {
        return screenNo;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserDOB() {
        return userDOB;
    }

    public String getUserDOBTime() {
        return userDOBTime;
    }

    public long getUserDobTicks() {
        return userDobTicks;
    }

    public long getUserDobTimeMillseconds() {
        return userDobTimeMillseconds;
    }

    public int getUserGeoId() {
        return userGeoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setScreenNo(int screenNo) {
        this.screenNo = screenNo;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserDOB(String userDOB) {
        this.userDOB = userDOB;
    }

    public void setUserDOBTime(String userDOBTime) {
        this.userDOBTime = userDOBTime;
    }

    public void setUserDobTicks(long userDobTicks) {
        this.userDobTicks = userDobTicks;
    }

    public void setUserDobTimeMillseconds(long userDobTimeMillseconds) {
        this.userDobTimeMillseconds = userDobTimeMillseconds;
    }

    public void setUserGeoId(int userGeoId) {
        this.userGeoId = userGeoId;
    }
}
