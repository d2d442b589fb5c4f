/*
 * Carries one task-audit record as eighteen String fields with plain getters and setters, and is
 * Serializable so an instance can be serialized inside TaskAuditPointEvent, which holds one. Its
 * field names match SubsidyApplyBean.DataBean one for one, though neither type refers to the
 * other, so moving a row between them means copying each field by hand. No method computes or
 * checks anything, and an unset field reads as null.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class TaskAuditBean implements Serializable{

    /**
     * Kept separate from applyId and applyNumber; nothing here enforces that any of them is set or
     * unique.
     */
    private String id;
    /**
     * The area values are held as text, so totals or comparisons need parsing first and must treat
     * null as unset rather than zero.
     */
    private String totalSpace;
    private String confirmSpace;
    private String areaSpace;
    private String areaDetail;
    private String applyCreatedAt;
    private String taskEndAt;
    private String taskBeginAt;
    private String plateNumber;
    private String machineTypeName;
    /**
     * Both status fields keep the raw text, so any branching on them must compare whole strings.
     */
    private String subsidyStatus;
    private String auditStatus;
    private String cropsTypeName;
    private String applyId;
    private String applyNumber;
    private String landOperName;
    private String auditRemark;
    private String ptLandOperName;

    /**
     * Getters hand back the stored String references; Strings are immutable, so callers cannot
     * change the bean through them.
     */
    public String getApplyCreatedAt() {
        return applyCreatedAt;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public String getAreaSpace() {
        return areaSpace;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getConfirmSpace() {
        return confirmSpace;
    }

    public String getCropsTypeName() {
        return cropsTypeName;
    }

    public String getId() {
        return id;
    }

    public String getLandOperName() {
        return landOperName;
    }

    public String getMachineTypeName() {
        return machineTypeName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPtLandOperName() {
        return ptLandOperName;
    }

    public String getSubsidyStatus() {
        return subsidyStatus;
    }

    public String getTaskBeginAt() {
        return taskBeginAt;
    }

    public String getTaskEndAt() {
        return taskEndAt;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    /**
     * Setters overwrite without checks; passing null returns a field to its initial unset state.
     */
    public void setApplyCreatedAt(String applyCreatedAt) {
        this.applyCreatedAt = applyCreatedAt;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public void setAreaSpace(String areaSpace) {
        this.areaSpace = areaSpace;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setConfirmSpace(String confirmSpace) {
        this.confirmSpace = confirmSpace;
    }

    public void setCropsTypeName(String cropsTypeName) {
        this.cropsTypeName = cropsTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandOperName(String landOperName) {
        this.landOperName = landOperName;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPtLandOperName(String ptLandOperName) {
        this.ptLandOperName = ptLandOperName;
    }

    public void setSubsidyStatus(String subsidyStatus) {
        this.subsidyStatus = subsidyStatus;
    }

    public void setTaskBeginAt(String taskBeginAt) {
        this.taskBeginAt = taskBeginAt;
    }

    public void setTaskEndAt(String taskEndAt) {
        this.taskEndAt = taskEndAt;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }
}
