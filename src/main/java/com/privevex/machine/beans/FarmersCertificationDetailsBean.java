/*
 * Holds one identity and address record as a plain mutable bean in which every field is a String
 * with a public getter and setter that read and write it directly, without checks. The implicit
 * no-argument constructor leaves every field null until set. Code and name pairs such as
 * proCode/proName, cityCode/cityName and distCode/distName are separate fields, so callers must
 * set both halves to keep them consistent.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * 农友详情bean
 */
public class FarmersCertificationDetailsBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes such as adding a field; change it only to deliberately reject older serialized data.
     */
    private static final long serialVersionUID = 7792347639635890621L;

    private String address;
    private String cityCode;
    private String cityName;
    /**
     * custManager and custManagerTel are independent strings; clearing one leaves the other as it
     * was.
     */
    private String custManager;
    private String custManagerTel;
    private String custName;
    private String distCode;
    private String distName;
    /**
     * Stored as text with no format check; equals is not overridden, so two beans with the same id
     * are still different objects to collections.
     */
    private String id;
    private String idCardNo;
    private String idCardPic1;
    private String idCardPic2;
    private String proCode;
    private String proName;
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCustManager() {
        return custManager;
    }

    public String getCustManagerTel() {
        return custManagerTel;
    }

    public String getCustName() {
        return custName;
    }

    public String getDistCode() {
        return distCode;
    }

    public String getDistName() {
        return distName;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPic1() {
        return idCardPic1;
    }

    public String getIdCardPic2() {
        return idCardPic2;
    }

    public String getProCode() {
        return proCode;
    }

    public String getProName() {
        return proName;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCustManager(String custManager) {
        this.custManager = custManager;
    }

    public void setCustManagerTel(String custManagerTel) {
        this.custManagerTel = custManagerTel;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPic1(String idCardPic1) {
        this.idCardPic1 = idCardPic1;
    }

    public void setIdCardPic2(String idCardPic2) {
        this.idCardPic2 = idCardPic2;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
