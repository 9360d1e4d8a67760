/*
 * Holds a flat set of 57 string values, each reachable through a getter and setter pair. It
 * implements Serializable, so a whole instance can be written to an object stream or passed
 * wherever a Serializable is expected. No method derives, validates or links one field to another;
 * every value is stored and returned exactly as set.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize with InvalidClassException.
 */
public class CalDataModel implements Serializable
{

    /**
     * Fields have package-private access, so other classes in this package can read or assign them
     * directly and bypass the setters; any logic later added to a setter would not see those
     * writes.
     */
    String AM;
    String AMG;
    String AMGET;
    String AMGST;
    /**
     * AMTET and AMTST, like the other pairs that share a stem and end in ET and ST (AMGET/AMGST,
     * DKET/DKST, GKET/GKST, RKET/RKST, VKET/VKST, YGKET/YGKST), are independent strings. Nothing
     * keeps a pair consistent or checks its order, so each member must be set on its own.
     */
    String AMTET;
    String AMTST;
    String DK;
    String DKET;
    String DKST;
    String DW;
    String FK;
    String FN;
    String FSN;
    String GD;
    String GKET;
    String GKST;
    String HD;
    String HMN;
    String ID;
    String MR;
    String MS;
    String MSN;
    String NK;
    /**
     * NOFSN, NOHMN, NOID and NOTID share a NO prefix with FSN, HMN, ID and TID, but each is a
     * separate field with its own accessors; setting one never changes the other.
     */
    String NOFSN;
    String NOHMN;
    String NOID;
    String NOTID;
    String PK;
    String PM;
    String RKET;
    String RKST;
    /**
     * The fields with an RV prefix (RVAM, RVFN, RVGD, RVHD, RVPK, RVPM, RVTH, RVTID) likewise
     * stand apart from AM, FN, GD, HD, PK, PM, TH and TID.
     */
    String RVAM;
    String RVFN;
    String RVGD;
    String RVHD;
    String RVPK;
    String RVPM;
    String RVTH;
    String RVTID;
    String SK;
    String SKN;
    String SNK;
    String SR;
    String SS;
    String SSN;
    String SSV;
    String STH;
    String SYG;
    String TH;
    String THON;
    String TID;
    String VK;
    String VKET;
    String VKST;
    String YG;
    String YGKET;
    String YGKST;

    /**
     * Each getter returns the stored reference, which stays null until its setter runs or the
     * field is assigned directly, so callers that display or compare these values need a null
     * check.
     */
    public String getAM() {
        return AM;
    }

    public String getAMG() {
        return AMG;
    }

    public String getAMGET() {
        return AMGET;
    }

    public String getAMGST() {
        return AMGST;
    }

    public String getAMTET() {
        return AMTET;
    }

    public String getAMTST() {
        return AMTST;
    }

    public String getDK() {
        return DK;
    }

    public String getDKET() {
        return DKET;
    }

    public String getDKST() {
        return DKST;
    }

    public String getDW() {
        return DW;
    }

    public String getFK() {
        return FK;
    }

    public String getFN() {
        return FN;
    }

    public String getFSN() {
        return FSN;
    }

    public String getGD() {
        return GD;
    }

    public String getGKET() {
        return GKET;
    }

    public String getGKST() {
        return GKST;
    }

    public String getHD() {
        return HD;
    }

    public String getHMN() {
        return HMN;
    }

    /**
     * ID is just one more string field: equals and hashCode are not overridden, so two instances
     * with the same values still compare by reference.
     */
    public String getID() {
        return ID;
    }

    public String getMR() {
        return MR;
    }

    public String getMS() {
        return MS;
    }

    public String getMSN() {
        return MSN;
    }

    public String getNK() {
        return NK;
    }

    public String getNOFSN() {
        return NOFSN;
    }

    public String getNOHMN() {
        return NOHMN;
    }

    public String getNOID() {
        return NOID;
    }

    public String getNOTID() {
        return NOTID;
    }

    public String getPK() {
        return PK;
    }

    public String getPM() {
        return PM;
    }

    public String getRKET() {
        return RKET;
    }

    public String getRKST() {
        return RKST;
    }

    public String getRVAM() {
        return RVAM;
    }

    public String getRVFN() {
        return RVFN;
    }

    public String getRVGD() {
        return RVGD;
    }

    public String getRVHD() {
        return RVHD;
    }

    public String getRVPK() {
        return RVPK;
    }

    public String getRVPM() {
        return RVPM;
    }

    public String getRVTH() {
        return RVTH;
    }

    public String getRVTID() {
        return RVTID;
    }

    public String getSK() {
        return SK;
    }

    public String getSKN() {
        return SKN;
    }

    public String getSNK() {
        return SNK;
    }

    public String getSR() {
        return SR;
    }

    public String getSS() {
        return SS;
    }

    public String getSSN() {
        return SSN;
    }

    public String getSSV() {
        return SSV;
    }

    public String getSTH() {
        return STH;
    }

    public String getSYG() {
        return SYG;
    }

    public String getTH() {
        return TH;
    }

    public String getTHON() {
        return THON;
    }

    public String getTID() {
        return TID;
    }

    public String getVK() {
        return VK;
    }

    public String getVKET() {
        return VKET;
    }

    public String getVKST() {
        return VKST;
    }

    public String getYG() {
        return YG;
    }

    public String getYGKET() {
        return YGKET;
    }

    public String getYGKST() {
        return YGKST;
    }

    /**
     * Setters accept any string, including null or empty, with no trimming or format check.
     */
    public void setAM(String AM) {
        this.AM = AM;
    }

    public void setAMG(String AMG) {
        this.AMG = AMG;
    }

    public void setAMGET(String AMGET) {
        this.AMGET = AMGET;
    }

    public void setAMGST(String AMGST) {
        this.AMGST = AMGST;
    }

    public void setAMTET(String AMTET) {
        this.AMTET = AMTET;
    }

    public void setAMTST(String AMTST) {
        this.AMTST = AMTST;
    }

    public void setDK(String DK) {
        this.DK = DK;
    }

    public void setDKET(String DKET) {
        this.DKET = DKET;
    }

    public void setDKST(String DKST) {
        this.DKST = DKST;
    }

    public void setDW(String DW) {
        this.DW = DW;
    }

    public void setFK(String FK) {
        this.FK = FK;
    }

    public void setFN(String FN) {
        this.FN = FN;
    }

    public void setFSN(String FSN) {
        this.FSN = FSN;
    }

    public void setGD(String GD) {
        this.GD = GD;
    }

    public void setGKET(String GKET) {
        this.GKET = GKET;
    }

    public void setGKST(String GKST) {
        this.GKST = GKST;
    }

    public void setHD(String HD) {
        this.HD = HD;
    }

    public void setHMN(String HMN) {
        this.HMN = HMN;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMR(String MR) {
        this.MR = MR;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public void setMSN(String MSN) {
        this.MSN = MSN;
    }

    public void setNK(String NK) {
        this.NK = NK;
    }

    public void setNOFSN(String NOFSN) {
        this.NOFSN = NOFSN;
    }

    public void setNOHMN(String NOHMN) {
        this.NOHMN = NOHMN;
    }

    public void setNOID(String NOID) {
        this.NOID = NOID;
    }

    public void setNOTID(String NOTID) {
        this.NOTID = NOTID;
    }

    public void setPK(String PK) {
        this.PK = PK;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    public void setRKET(String RKET) {
        this.RKET = RKET;
    }

    public void setRKST(String RKST) {
        this.RKST = RKST;
    }

    public void setRVAM(String RVAM) {
        this.RVAM = RVAM;
    }

    public void setRVFN(String RVFN) {
        this.RVFN = RVFN;
    }

    public void setRVGD(String RVGD) {
        this.RVGD = RVGD;
    }

    public void setRVHD(String RVHD) {
        this.RVHD = RVHD;
    }

    public void setRVPK(String RVPK) {
        this.RVPK = RVPK;
    }

    public void setRVPM(String RVPM) {
        this.RVPM = RVPM;
    }

    public void setRVTH(String RVTH) {
        this.RVTH = RVTH;
    }

    public void setRVTID(String RVTID) {
        this.RVTID = RVTID;
    }

    public void setSK(String SK) {
        this.SK = SK;
    }

    public void setSKN(String SKN) {
        this.SKN = SKN;
    }

    public void setSNK(String SNK) {
        this.SNK = SNK;
    }

    public void setSR(String SR) {
        this.SR = SR;
    }

    public void setSS(String SS) {
        this.SS = SS;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public void setSSV(String SSV) {
        this.SSV = SSV;
    }

    public void setSTH(String STH) {
        this.STH = STH;
    }

    public void setSYG(String SYG) {
        this.SYG = SYG;
    }

    public void setTH(String TH) {
        this.TH = TH;
    }

    public void setTHON(String THON) {
        this.THON = THON;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public void setVK(String VK) {
        this.VK = VK;
    }

    public void setVKET(String VKET) {
        this.VKET = VKET;
    }

    public void setVKST(String VKST) {
        this.VKST = VKST;
    }

    public void setYG(String YG) {
        this.YG = YG;
    }

    public void setYGKET(String YGKET) {
        this.YGKET = YGKET;
    }

    public void setYGKST(String YGKST) {
        this.YGKST = YGKST;
    }
}
