/*
 * Carries the details of one purchase as a serializable bean. It holds a user name and email,
 * ccode, hash, IP address, purchase token, affiliate id, the tracking strings source, content,
 * term, campaign and medium, order, transaction and tracking ids, raw JSON text and three int ids.
 * Every field is public and also has a getter and setter, so code may fill it either way and both
 * routes reach the same storage.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

/**
 * Relies on default Java serialization, so every field, including purchaseToken, hash and
 * jsonData, is part of the serialized form.
 */
public class TransactionDetails implements Serializable {
    /**
     * These sixteen strings are declared in one statement and all start as null. transactionid is
     * a string apart from the int txnid below; nothing here keeps the two in step.
     */
    public String uname,emailid,ccode,hash,ipaddress,purchaseToken,affiliateid,source,content,term,campaign,medium,orderid,transactionid,trackingid,jsonData;
    /**
     * The int ids default to 0, which looks the same as an explicit 0 set by a caller.
     */
    public int pid,txnid,planid;

    public String getAffiliateid() {
        return affiliateid;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCcode() {
        return ccode;
    }

    public String getContent() {
        return content;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getHash() {
        return hash;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getMedium() {
        return medium;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getPid() {
        return pid;
    }

    public int getPlanid() {
        return planid;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSource() {
        return source;
    }

    public String getTerm() {
        return term;
    }

    public String getTrackingid() {
        return trackingid;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public int getTxnid() {
        return txnid;
    }

    public String getUname() {
        return uname;
    }

    public void setAffiliateid(String affiliateid) {
        this.affiliateid = affiliateid;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTrackingid(String trackingid) {
        this.trackingid = trackingid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public void setTxnid(int txnid) {
        this.txnid = txnid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
