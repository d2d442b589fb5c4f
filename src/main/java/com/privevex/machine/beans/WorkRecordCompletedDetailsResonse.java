/*
 * Holds the details of one completed work record in three parts: a MachineAuditBean of audit and
 * task values, an apply-info object, and a list of history entries. The apply-info object and the
 * history entries are typed by nested classes of HomeJobDetails. Every accessor only reads or
 * writes its field, so nothing is validated, copied or computed. Unset object fields read as null,
 * unset ints as 0 and booleans as false. The HistoriesBean declared below is a separate type from
 * HomeJobDetails.HistoriesBean, which is what the histories list holds.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class WorkRecordCompletedDetailsResonse implements Serializable {

    /**
     * Fixed serial version id; keeping it the same lets Java serialization read back objects
     * written under this value after compatible changes to the class.
     */
    private static final long serialVersionUID = 484242522534850772L;

    /**
     * Audit and task values for the record, typed by the nested class below, so adding or renaming
     * a field there changes what this record carries.
     */
    private MachineAuditBean machineAudit;
    /**
     * Application information reuses the nested type from HomeJobDetails rather than one declared
     * in this class.
     */
    private HomeJobDetails.ApplyInfoBean applyInfo;
    /**
     * The list reference is stored as given and handed back unchanged, so edits made through
     * either the setter's argument or the getter's result show up in this object.
     */
    private List<HomeJobDetails.HistoriesBean> histories;

    public HomeJobDetails.ApplyInfoBean getApplyInfo() {
        return applyInfo;
    }

    /**
     * Returns null until setHistories has been called, so callers that iterate need a null check.
     */
    public List<HomeJobDetails.HistoriesBean> getHistories() {
        return histories;
    }

    public MachineAuditBean getMachineAudit() {
        return machineAudit;
    }

    public void setApplyInfo(HomeJobDetails.ApplyInfoBean applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setHistories(List<HomeJobDetails.HistoriesBean> histories) {
        this.histories = histories;
    }

    public void setMachineAudit(MachineAuditBean machineAudit) {
        this.machineAudit = machineAudit;
    }

    /**
     * Every value, including the spaces, the mile and the begin, end and apply times, is kept as a
     * String exactly as set. Any number or time parsing therefore happens in the code that reads
     * these getters, and an unset field reads as null.
     */
    public static class MachineAuditBean {

        private String applyNumber;
        private String areaDetail;
        private String totalSpace;
        private String machineTypeName;
        private String qualifiedSpace;
        private String landOperName;
        private String applyId;
        private String mile;
        private String plateNumber;
        private String taskBeginAt;
        private String confirmSpace;
        private String repeatSpace;
        private String unQualifiedSpace;
        private String taskEndAt;
        private String cropsTypeName;
        /**
         * applyTime and applyAt are separate fields with their own accessors; setting one leaves
         * the other unchanged.
         */
        private String applyTime;
        private String areaSpace;
        private String tillLandOperName;
        private String applyAt;

        /**
         * The applyAt accessor pair sits ahead of the other getters but behaves the same way, as a
         * plain field read and write.
         */
        public String getApplyAt() {
            return applyAt;
        }

        public void setApplyAt(String applyAt) {
            this.applyAt = applyAt;
        }

        public String getApplyNumber() {
            return applyNumber;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public String getTotalSpace() {
            return totalSpace;
        }

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public String getQualifiedSpace() {
            return qualifiedSpace;
        }

        public String getLandOperName() {
            return landOperName;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getMile() {
            return mile;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getTaskBeginAt() {
            return taskBeginAt;
        }

        public String getConfirmSpace() {
            return confirmSpace;
        }

        public String getRepeatSpace() {
            return repeatSpace;
        }

        public String getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public String getTaskEndAt() {
            return taskEndAt;
        }

        public String getCropsTypeName() {
            return cropsTypeName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAreaSpace() {
            return areaSpace;
        }

        public String getTillLandOperName() {
            return tillLandOperName;
        }

        public void setApplyNumber(String applyNumber) {
            this.applyNumber = applyNumber;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public void setTotalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setQualifiedSpace(String qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public void setLandOperName(String landOperName) {
            this.landOperName = landOperName;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setTaskBeginAt(String taskBeginAt) {
            this.taskBeginAt = taskBeginAt;
        }

        public void setConfirmSpace(String confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public void setRepeatSpace(String repeatSpace) {
            this.repeatSpace = repeatSpace;
        }

        public void setUnQualifiedSpace(String unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }

        public void setTaskEndAt(String taskEndAt) {
            this.taskEndAt = taskEndAt;
        }

        public void setCropsTypeName(String cropsTypeName) {
            this.cropsTypeName = cropsTypeName;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAreaSpace(String areaSpace) {
            this.areaSpace = areaSpace;
        }

        public void setTillLandOperName(String tillLandOperName) {
            this.tillLandOperName = tillLandOperName;
        }
    }

    /**
     * One history entry: a column given by its name and display name, its value before and after
     * the change as text, the user, and created, updated and deleted stamps. The codes
     * businessType, operateType and stateChange are ints that read as 0 until set; nothing here
     * defines what their values mean.
     */
    public static class HistoriesBean {

        private String modifyAfter;
        private String businessId;
        private String columnDisPlayName;
        private String columnName;
        private int businessType;
        private String remark;
        private int operateType;
        /**
         * modifyBefore and modifyAfter are independent Strings; nothing here checks that either is
         * set or that they differ.
         */
        private String modifyBefore;
        private String createdAt;
        private String updatedAt;
        private String deletedAt;
        private String deletedById;
        private String createdById;
        private String updatedById;
        /**
         * deleted is a primitive, so an entry that was never set reads as false; its getter is
         * isDeleted, following the JavaBeans naming for boolean properties.
         */
        private boolean deleted;
        private String id;
        private String userName;
        private String haveName;
        private int stateChange;

        public String getModifyAfter() {
            return modifyAfter;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getColumnDisPlayName() {
            return columnDisPlayName;
        }

        public String getColumnName() {
            return columnName;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getRemark() {
            return remark;
        }

        public int getOperateType() {
            return operateType;
        }

        public String getModifyBefore() {
            return modifyBefore;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public String getDeletedById() {
            return deletedById;
        }

        public String getCreatedById() {
            return createdById;
        }

        public String getUpdatedById() {
            return updatedById;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHaveName() {
            return haveName;
        }

        public void setModifyAfter(String modifyAfter) {
            this.modifyAfter = modifyAfter;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setColumnDisPlayName(String columnDisPlayName) {
            this.columnDisPlayName = columnDisPlayName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public void setModifyBefore(String modifyBefore) {
            this.modifyBefore = modifyBefore;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setDeletedById(String deletedById) {
            this.deletedById = deletedById;
        }

        public void setCreatedById(String createdById) {
            this.createdById = createdById;
        }

        public void setUpdatedById(String updatedById) {
            this.updatedById = updatedById;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setHaveName(String haveName) {
            this.haveName = haveName;
        }

        /**
         * The stateChange accessors sit after the setters but work like the others, as a plain
         * field read and write.
         */
        public int getStateChange() {
            return stateChange;
        }

        public void setStateChange(int stateChange) {
            this.stateChange = stateChange;
        }
    }
}
