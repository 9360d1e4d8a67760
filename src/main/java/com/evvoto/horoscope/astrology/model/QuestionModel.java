/*
 * Carries one question order: the asker's birth details, contact data, the question text and its
 * area, an uploaded image reference, and order, package, payment and status values. The fields are
 * mutable and can be filled all at once through the twenty-argument constructor or one by one
 * through setters. The getters and setters do no checks or conversion, so any field left unset
 * keeps Java's default of null, zero or false.
 */
package com.evvoto.horoscope.astrology.model;

public class QuestionModel {
    String AreaOfInterest;


    /**
     * Leaves every field at its default, for code that fills the object through setters
     * afterwards.
     */
    public QuestionModel() {
    }

    /**
     * Copies each argument straight into its field. Callers must match this order exactly, because
     * neighbouring parameters often share a type: gender, geoId and languageCode are ints; name
     * and question are strings; orderType, packageType and id are ints; questionStatus, orderId
     * and paymentStatus are strings. A swap among them compiles without error.
     */
    public QuestionModel(String areaOfInterest, String uploadedImageUrl, long birthDate, String birthPlace, double birthTime, String email, int gender, int geoId, int languageCode, String name, String question, int userId, String phoneNo, int orderType, int packageType, int id, boolean isFreeQuestion, String questionStatus, String orderId, String paymentStatus) {
        AreaOfInterest = areaOfInterest;
        UploadedImageUrl = uploadedImageUrl;
        BirthDate = birthDate;
        BirthPlace = birthPlace;
        BirthTime = birthTime;
        Email = email;
        Gender = gender;
        GeoId = geoId;
        LanguageCode = languageCode;
        Name = name;
        Question = question;
        UserId = userId;
        PhoneNo = phoneNo;
        OrderType = orderType;
        PackageType = packageType;
        Id = id;
        IsFreeQuestion = isFreeQuestion;
        QuestionStatus = questionStatus;
        OrderId = orderId;
        PaymentStatus = paymentStatus;
    }

    String UploadedImageUrl;
    /**
     * BirthDate is a long and BirthTime a double, both stored exactly as given; no unit or epoch
     * is fixed here, so writers and readers must agree on them.
     */
    long BirthDate;


    String BirthPlace;
    double BirthTime;
    String Email;
    int Gender;
    int GeoId;
    int LanguageCode;
    String Name;
    String Question;
    int UserId;
    String PhoneNo;
    int OrderType;
    int PackageType;
    /**
     * Id is the only public field, so it can be read or written directly as well as through getId
     * and setId.
     */
    public int Id;
    boolean IsFreeQuestion;
    String QuestionStatus;
    String OrderId;
    String PaymentStatus;

    public String getAreaOfInterest() {
        return AreaOfInterest;
    }

    public long getBirthDate() {
        return BirthDate;
    }

    public String getBirthPlace() {
        return BirthPlace;
    }

    public double getBirthTime() {
        return BirthTime;
    }

    public String getEmail() {
        return Email;
    }

    public int getGender() {
        return Gender;
    }

    public int getGeoId() {
        return GeoId;
    }

    public int getId() {
        return Id;
    }

    public int getLanguageCode() {
        return LanguageCode;
    }

    public String getName() {
        return Name;
    }

    public String getOrderId() {
        return OrderId;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getPackageType() {
        return PackageType;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public String getQuestion() {
        return Question;
    }

    public String getQuestionStatus() {
        return QuestionStatus;
    }

    public String getUploadedImageUrl() {
        return UploadedImageUrl;
    }

    public int getUserId() {
        return UserId;
    }

    /**
     * The is-prefix getter follows the JavaBeans boolean rule, so bean tools see the property as
     * freeQuestion, which pairs with setFreeQuestion.
     */
    public boolean isFreeQuestion() {
        return IsFreeQuestion;
    }

    public void setAreaOfInterest(String areaOfInterest) {
        AreaOfInterest = areaOfInterest;
    }

    public void setBirthDate(long birthDate) {
        BirthDate = birthDate;
    }

    public void setBirthPlace(String birthPlace) {
        BirthPlace = birthPlace;
    }

    public void setBirthTime(double birthTime) {
        BirthTime = birthTime;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFreeQuestion(boolean freeQuestion) {
        IsFreeQuestion = freeQuestion;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setGeoId(int geoId) {
        GeoId = geoId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLanguageCode(int languageCode) {
        LanguageCode = languageCode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setPackageType(int packageType) {
        PackageType = packageType;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setQuestionStatus(String questionStatus) {
        QuestionStatus = questionStatus;
    }

    public void setUploadedImageUrl(String uploadedImageUrl) {
        UploadedImageUrl = uploadedImageUrl;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
