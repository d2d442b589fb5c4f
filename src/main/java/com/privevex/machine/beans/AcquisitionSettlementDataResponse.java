/*
 * Holds one response as a status code, a message and a body of job details, all plain values moved
 * in and out through getters and setters with no logic of their own. BodyBean is a non-static
 * inner class, so every body belongs to an instance of this outer class. The body keeps twenty-six
 * text fields and a list of history entries whose element type comes from HomeJobDetails. Nothing
 * is checked or converted, so a field that was never set reads back as null, and code reads back
 * as 0.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class AcquisitionSettlementDataResponse implements Serializable {

    /**
     * Fixes the serialization version of the outer class. If it changes, data serialized under the
     * old value fails to load with an InvalidClassException, even when the fields still match.
     */
    private static final long serialVersionUID = -2984053970532339983L;

    /**
     * Stays null until setBody is called, so callers must check it before reading any body field.
     */
    private BodyBean body;
    /**
     * A primitive int, so a response that never had a code set reads back as 0 and cannot be told
     * apart from a real 0.
     */
    private int code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Because the class is not static, each instance holds a hidden reference to an enclosing
     * AcquisitionSettlementDataResponse. It can only be built through an outer instance, as in
     * outer.new BodyBean(), and Java serialization of a body also writes that outer object.
     */
    public class BodyBean implements Serializable{

        /**
         * Fixes the body's own serialization version, separately from the outer class, so the two
         * can change independently.
         */
        private static final long serialVersionUID = 6550031850459114789L;

        /**
         * Each of the twenty-six scalar fields from here down is a String. No parsing, trimming or
         * validation happens in this class, so any arithmetic or date handling on these values is
         * up to the caller, who must also handle null.
         */
        private String applyId;
        private String applyNumber;
        private String applyStatus;
        private String confirmSpace;
        private String repeatSpace;
        private String unQualifiedSpace;
        private String qualifiedSpace;
        private String totalDuration;
        private String totalSpace;
        private String areaSpace;
        private String avgSpeed;
        private String avgDepth;
        private String mile;
        private String avgWidth;
        private String cropsTypeName;
        private String areaDetail;
        private String machineTypeName;
        private String plateNumber;
        private String applyAt;
        private String applyTime;
        private String tillLandOperName;
        private String landOperName;
        private String beginTime;
        private String endTime;
        private String taskBeginAt;
        private String taskEndAt;
        /**
         * The element type is shared with HomeJobDetails, so a change to
         * HomeJobDetails.HistoriesBean changes what this list holds.
         */
        private List<HomeJobDetails.HistoriesBean> histories;

        public String getApplyAt() {
            return applyAt;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyNumber() {
            return applyNumber;
        }

        public Object getApplyStatus() {
            return applyStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public String getAreaSpace() {
            return areaSpace;
        }

        public Object getAvgDepth() {
            return avgDepth;
        }

        public String getAvgSpeed() {
            return avgSpeed;
        }

        public String getAvgWidth() {
            return avgWidth;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getConfirmSpace() {
            return confirmSpace;
        }

        public String getCropsTypeName() {
            return cropsTypeName;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
         * through this body.
         */
        public List<HomeJobDetails.HistoriesBean> getHistories() {
            return histories;
        }

        public String getLandOperName() {
            return landOperName;
        }

        public Object getMachineTypeName() {
            return machineTypeName;
        }

        public String getMile() {
            return mile;
        }

        public Object getPlateNumber() {
            return plateNumber;
        }

        public String getQualifiedSpace() {
            return qualifiedSpace;
        }

        public String getRepeatSpace() {
            return repeatSpace;
        }

        public String getTaskBeginAt() {
            return taskBeginAt;
        }

        public String getTaskEndAt() {
            return taskEndAt;
        }

        public String getTillLandOperName() {
            return tillLandOperName;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public String getTotalSpace() {
            return totalSpace;
        }

        public String getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public void setApplyAt(String applyAt) {
            this.applyAt = applyAt;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyNumber(String applyNumber) {
            this.applyNumber = applyNumber;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public void setAreaSpace(String areaSpace) {
            this.areaSpace = areaSpace;
        }

        public void setAvgDepth(String avgDepth) {
            this.avgDepth = avgDepth;
        }

        public void setAvgSpeed(String avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public void setAvgWidth(String avgWidth) {
            this.avgWidth = avgWidth;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setConfirmSpace(String confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public void setCropsTypeName(String cropsTypeName) {
            this.cropsTypeName = cropsTypeName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Stores the reference it is given, so later changes to the caller's list show up here. A
         * null argument leaves the field null.
         */
        public void setHistories(List<HomeJobDetails.HistoriesBean> histories) {
            this.histories = histories;
        }

        public void setLandOperName(String landOperName) {
            this.landOperName = landOperName;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setQualifiedSpace(String qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public void setRepeatSpace(String repeatSpace) {
            this.repeatSpace = repeatSpace;
        }

        public void setTaskBeginAt(String taskBeginAt) {
            this.taskBeginAt = taskBeginAt;
        }

        public void setTaskEndAt(String taskEndAt) {
            this.taskEndAt = taskEndAt;
        }

        public void setTillLandOperName(String tillLandOperName) {
            this.tillLandOperName = tillLandOperName;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setTotalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
        }

        public void setUnQualifiedSpace(String unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }

    }

    /**
     * Returns the value set through setCode, or 0 if it was never set.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stored as given, so null is allowed.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
