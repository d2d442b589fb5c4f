/*
 * Holds six String fields, each set and returned unchanged with no validation, under an explicit
 * stream version for Java serialization.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class RoleStateBean implements Serializable{

    private static final long serialVersionUID = 4920724439792531723L;

    private String userId;
    private String userTel;
    /**
     * Kept as text even though named as a percent, so any arithmetic needs parsing first, and
     * nothing limits it to 0 to 100.
     */
    private String userInfoPercent;
    /**
     * userStatus and peasantStatus are free text; this class defines no allowed values.
     */
    private String userStatus;
    private String peasantStatus;
    private String custId;

    public String getCustId() {
        return custId;
    }

    public String getPeasantStatus() {
        return peasantStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInfoPercent() {
        return userInfoPercent;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setPeasantStatus(String peasantStatus) {
        this.peasantStatus = peasantStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfoPercent(String userInfoPercent) {
        this.userInfoPercent = userInfoPercent;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
