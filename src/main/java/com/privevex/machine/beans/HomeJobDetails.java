/*
 * Groups three parts of one record, an ApplyInfoBean, an ApplyTaskBean and a list of HistoriesBean
 * entries, into one Serializable object whose parts are read and replaced through plain getters
 * and setters. The parts are independent: nothing here fills, links or checks them, and any of
 * them stays null until set. The three nested classes are static, so each can be created and
 * serialized on its own without an outer instance, and each is a mutable bean built the same way.
 * The int, double and boolean fields are primitives, which default to 0, 0.0 or false rather than
 * null.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class HomeJobDetails implements Serializable {

    /**
     * This fixed ID covers only the outer class; the nested classes declare none, so their
     * serialized form depends on their exact field layout.
     */
    private static final long serialVersionUID = 8067627712115657210L;

    /**
     * Held by reference and replaced wholesale by setApplyInfo; it is null when no info was set.
     */
    private ApplyInfoBean applyInfo;
    private ApplyTaskBean applyTask;
    /**
     * A List held by reference; the setter does not copy it, so edits to the caller's list after
     * setHistories are visible here, and null means no list was set rather than an empty one.
     */
    private List<HistoriesBean> histories;

    public ApplyInfoBean getApplyInfo() {
        return applyInfo;
    }

    public ApplyTaskBean getApplyTask() {
        return applyTask;
    }

    /**
     * Returns the stored list itself; callers that add to or remove from it change this object's
     * history entries.
     */
    public List<HistoriesBean> getHistories() {
        return histories;
    }

    public void setApplyInfo(ApplyInfoBean applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setApplyTask(ApplyTaskBean applyTask) {
        this.applyTask = applyTask;
    }

    public void setHistories(List<HistoriesBean> histories) {
        this.histories = histories;
    }

    /**
     * Static nested bean for the info part; being static it has no hidden reference to a
     * HomeJobDetails instance, so serializing it writes only its own fields.
     */
    public static class ApplyInfoBean implements Serializable {

        private String applyNumber;
        private String applyRemark;
        /**
         * Primitive int, so an unset status reads as 0; the bean does not restrict which values
         * are allowed.
         */
        private int applyStatus;
        /**
         * 1 starts the job for the first time, 2 resumes a paused one.
         */
        private int applyType;
        private String areaDetail;
        private String areaId;
        /**
         * areaLat and areaLng are primitive doubles, so an unset position reads as 0.0, 0.0, which
         * is indistinguishable from a real point at those coordinates.
         */
        private double areaLat;
        private double areaLng;
        private String areaName;
        private String areaPic;
        /**
         * Polygon kept as raw text; this class never parses it or relates it to areaLat, areaLng
         * or areaSpace.
         */
        private String areaPolygon;
        /**
         * Held as a double here, whereas ApplyTaskBean keeps its other space figures as Strings,
         * so comparing them means parsing those strings first.
         */
        private double areaSpace;
        private String auditRemark;
        /**
         * beginTime and endTime are plain Strings; no parsing or ordering check is done, so an
         * endTime earlier than beginTime is kept as given.
         */
        private String beginTime;
        private String cropsTypeName;
        private String custName;
        private String demandDepth;
        private String endTime;
        /**
         * The field is named isPlanArea and its accessors are isIsPlanArea and setIsPlanArea;
         * under JavaBeans naming this yields the property name isPlanArea, so renaming either
         * accessor changes the property name that reflection-based tools see.
         */
        private boolean isPlanArea;
        private String landOperName;
        private String macUserId;
        private String macUserName;
        private String macUserTel;
        private String machineId;
        /**
         * Plain boolean that defaults to false; nothing here derives it from macUserId or any
         * other field.
         */
        private boolean myself;
        /**
         * List of strings held by reference and never copied; null and empty both pass through
         * unchanged.
         */
        private List<String> pics;
        private String plateNumber;
        /**
         * ptLandOperName, tillLandOperName and landOperName are three separate strings; none is
         * filled from another.
         */
        private String ptLandOperName;
        private String tillLandOperName;

        public String getApplyNumber() {
            return applyNumber;
        }

        public String getApplyRemark() {
            return applyRemark;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public int getApplyType() {
            return applyType;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public String getAreaId() {
            return areaId;
        }

        public double getAreaLat() {
            return areaLat;
        }

        public double getAreaLng() {
            return areaLng;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaPic() {
            return areaPic;
        }

        public String getAreaPolygon() {
            return areaPolygon;
        }

        public double getAreaSpace() {
            return areaSpace;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCropsTypeName() {
            return cropsTypeName;
        }

        public String getCustName() {
            return custName;
        }

        public String getDemandDepth() {
            return demandDepth;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLandOperName() {
            return landOperName;
        }

        public String getMacUserId() {
            return macUserId;
        }

        public String getMacUserName() {
            return macUserName;
        }

        public String getMacUserTel() {
            return macUserTel;
        }

        public String getMachineId() {
            return machineId;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getPlateNumber() {
            return plateNumber;
        }
        public String getPtLandOperName() {
            return ptLandOperName;
        }

        public String getTillLandOperName() {
            return tillLandOperName;
        }

        public boolean isIsPlanArea() {
            return isPlanArea;
        }

        public boolean isMyself() {
            return myself;
        }

        public void setApplyNumber(String applyNumber) {
            this.applyNumber = applyNumber;
        }

        public void setApplyRemark(String applyRemark) {
            this.applyRemark = applyRemark;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaLat(double areaLat) {
            this.areaLat = areaLat;
        }

        public void setAreaLng(double areaLng) {
            this.areaLng = areaLng;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaPic(String areaPic) {
            this.areaPic = areaPic;
        }

        public void setAreaPolygon(String areaPolygon) {
            this.areaPolygon = areaPolygon;
        }

        public void setAreaSpace(double areaSpace) {
            this.areaSpace = areaSpace;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCropsTypeName(String cropsTypeName) {
            this.cropsTypeName = cropsTypeName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setDemandDepth(String demandDepth) {
            this.demandDepth = demandDepth;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsPlanArea(boolean isPlanArea) {
            this.isPlanArea = isPlanArea;
        }

        public void setLandOperName(String landOperName) {
            this.landOperName = landOperName;
        }

        public void setMacUserId(String macUserId) {
            this.macUserId = macUserId;
        }

        public void setMacUserName(String macUserName) {
            this.macUserName = macUserName;
        }

        public void setMacUserTel(String macUserTel) {
            this.macUserTel = macUserTel;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setMyself(boolean myself) {
            this.myself = myself;
        }

        /**
         * Replaces the stored list with the caller's own instance; a later clear or add on that
         * instance changes what getPics returns.
         */
        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setPtLandOperName(String ptLandOperName) {
            this.ptLandOperName = ptLandOperName;
        }

        public void setTillLandOperName(String tillLandOperName) {
            this.tillLandOperName = tillLandOperName;
        }
    }

    /**
     * Static nested bean for the task part: areaSpace is a double while confirmSpace,
     * qualifiedSpace, repeatSpace, totalSpace, unQualifiedSpace and mile are Strings, so
     * arithmetic across them needs parsing and null handling by the caller; for example, adding a
     * qualifiedSpace of "1.5" to an unQualifiedSpace of "2" gives 3.5 only after both are parsed,
     * whereas string concatenation gives "1.52".
     */
    public static class ApplyTaskBean implements Serializable {

        private double areaSpace;
        private String auditRemark;
        /**
         * Primitive int defaulting to 0; it is separate from the String auditRemark here and from
         * ApplyInfoBean's own auditRemark, and nothing keeps them consistent.
         */
        private int auditStatus;
        private String confirmSpace;
        private String mile;
        private String qualifiedSpace;
        private String repeatSpace;
        private String totalSpace;
        private String unQualifiedSpace;

        public double getAreaSpace() {
            return areaSpace;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getConfirmSpace() {
            return confirmSpace;
        }

        public String getMile() {
            return mile;
        }

        public String getQualifiedSpace() {
            return qualifiedSpace;
        }

        public String getRepeatSpace() {
            return repeatSpace;
        }

        public String getTotalSpace() {
            return totalSpace;
        }

        public String getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public void setAreaSpace(double areaSpace) {
            this.areaSpace = areaSpace;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setConfirmSpace(String confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        public void setQualifiedSpace(String qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public void setRepeatSpace(String repeatSpace) {
            this.repeatSpace = repeatSpace;
        }

        public void setTotalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
        }

        public void setUnQualifiedSpace(String unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }
    }

    /**
     * Static nested bean for one history entry; the histories list keeps these in whatever order
     * it was given, since nothing here sorts them.
     */
    public static class HistoriesBean implements Serializable {

        private String businessId;
        private int businessType;
        /**
         * columnName and columnDisPlayName are independent strings; setting one leaves the other
         * unchanged.
         */
        private String columnDisPlayName;
        private String columnName;
        private String createdAt;
        private String createdById;
        /**
         * The deleted flag, deletedAt and deletedById are independent fields, so a true flag with
         * a null deletedAt, or the reverse, is possible and must be handled by readers.
         */
        private boolean deleted;
        private String deletedAt;
        private String deletedById;
        private String haveName;
        private String id;
        /**
         * modifyBefore and modifyAfter are both Strings, so a numeric change such as 5 to 7 must
         * be stored as "5" and "7" and parsed back by readers.
         */
        private String modifyAfter;
        private String modifyBefore;
        private int operateType;
        private String remark;
        /**
         * Primitive int, like businessType and operateType, so each defaults to 0 and accepts any
         * int.
         */
        private int stateChange;
        private String updatedAt;
        private String updatedById;
        private String userName;


        public String getBusinessId() {
            return businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getColumnDisPlayName() {
            return columnDisPlayName;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedById() {
            return createdById;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public String getDeletedById() {
            return deletedById;
        }

        public String getHaveName() {
            return haveName;
        }

        public String getId() {
            return id;
        }

        public String getModifyAfter() {
            return modifyAfter;
        }

        public String getModifyBefore() {
            return modifyBefore;
        }

        public int getOperateType() {
            return operateType;
        }

        public String getRemark() {
            return remark;
        }

        public int getStateChange() {
            return stateChange;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUpdatedById() {
            return updatedById;
        }

        public String getUserName() {
            return userName;
        }


        /**
         * Boolean getter named with the is prefix, so JavaBeans-style tools expose this as the
         * property deleted.
         */
        public boolean isDeleted() {
            return deleted;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setColumnDisPlayName(String columnDisPlayName) {
            this.columnDisPlayName = columnDisPlayName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedById(String createdById) {
            this.createdById = createdById;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setDeletedById(String deletedById) {
            this.deletedById = deletedById;
        }

        public void setHaveName(String haveName) {
            this.haveName = haveName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModifyAfter(String modifyAfter) {
            this.modifyAfter = modifyAfter;
        }

        public void setModifyBefore(String modifyBefore) {
            this.modifyBefore = modifyBefore;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStateChange(int stateChange) {
            this.stateChange = stateChange;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUpdatedById(String updatedById) {
            this.updatedById = updatedById;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
}
