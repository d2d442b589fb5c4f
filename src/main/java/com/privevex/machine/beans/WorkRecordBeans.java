/*
 * Holds one page of work records: count, pageSize and pageIndex as ints, and a list of nested
 * DataBean rows. Each row has thirty-five fields, thirty Strings, three ints and two booleans; no
 * method parses, computes or validates, so every measurement held as text must be parsed by the
 * caller. The outer bean is Serializable with a fixed serialVersionUID. Rows start with Java
 * defaults, so Strings are null, ints 0 and booleans false until set. The data field sits after
 * its accessors, which Java allows; its position does not affect behavior.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class WorkRecordBeans implements Serializable{

    /**
     * count : 7
     * pageSize : 15
     * pageIndex : 1
     * data : [{"applyId":4396480684285198,"plateNumber":"不漫漫","areaSpace":4490.7,"qualifiedSpace":0,"areaDetail":"北京 市朝阳区 长淀乡 ，ss","machineTypeName":"整秆式联合收获机","cropsTypeName":"其他玉米","taskBeginAt":"","taskEndAt":"","subsidyStatus":"待申请","subStatus":"待申请","endTime":"","totalDuration":0,"applyNumber":15347100288150011,"applyStatus":"处 理 中","landOperName":"string","confirmSpace":4490.7,"ptLandOperName":"string","taskAt":null,"applyTime":"2018/8/10 13:43:35","isfeedBack":1,"feedBackStatus":1,"beginTime":"","avgDepth":0,"unQualifiedSpace":0,"avgWidth":0,"avgSpeed":0,"isRead":false,"mile":0,"totalSpace":4490.7,"applyOwner":0,"repeatSpace":0,"macUserId":"","custId":""}]
     * extraData : null
     */

    private static final long serialVersionUID = -6809060380039847421L;
    /**
     * Paging ints default to 0; no code here checks them against each other or against the size of
     * data.
     */
    private int count;
    private int pageSize;
    private int pageIndex;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean; null until
     * setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's reference rather than copying the list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Declared below the methods that use it; field order does not change initialization, so it is
     * still null until set.
     */
    private List<DataBean> data;

    /**
     * One work record row; String fields hold both text and measurements, so sums, averages or
     * comparisons of areas and speeds need explicit parsing, with null meaning never set.
     */
    public static class DataBean {

        /**
         * applyAt, applyTime and the begin and end fields are separate unparsed strings; nothing
         * here converts or orders them, and an empty string is kept as given.
         */
        private String applyAt;
        private String applyId;
        private String plateNumber;
        /**
         * areaSpace, qualifiedSpace, unQualifiedSpace, confirmSpace, totalSpace and repeatSpace
         * are all text, and this class keeps none of them consistent with the others.
         */
        private String areaSpace;
        private String qualifiedSpace;
        private String areaDetail;
        private String machineTypeName;
        private String cropsTypeName;
        private String taskBeginAt;
        private String taskEndAt;
        private String subsidyStatus;
        private String endTime;
        /**
         * Text rather than a number, so code needing arithmetic must parse it and decide how to
         * treat null or an empty value.
         */
        private String totalDuration;
        private String applyNumber;
        private String applyStatus;
        private String landOperName;
        private String confirmSpace;
        private String ptLandOperName;
        private String applyTime;
        /**
         * isFeedBack and feedBackStatus are ints, not booleans; what their values mean is left to
         * callers, and an unset one reads as 0.
         */
        private int isFeedBack;
        private int feedBackStatus;
        private String beginTime;
        /**
         * avgDepth, avgWidth and avgSpeed are stored as text and never recomputed here.
         */
        private String avgDepth;
        private String unQualifiedSpace;
        private String avgWidth;
        private String avgSpeed;
        /**
         * Defaults to false; only setIsRead changes it.
         */
        private boolean isRead;
        private String auditStatus;
        /**
         * An int defaulting to 0; nothing here ties it to myself, macUserId or custId.
         */
        private int applyOwner;
        private String totalSpace;
        private String macUserId;
        private String repeatSpace;
        private String custId;
        /**
         * Text like the other measurements; defaults to null, not zero.
         */
        private String mile;
        /**
         * Has no entry in the sample above, so it stays false unless setMyself runs; its accessors
         * come first in the class.
         */
        private boolean myself;

        public boolean isMyself() {
            return myself;
        }

        public void setMyself(boolean myself) {
            this.myself = myself;
        }

        /**
         * Each getter below returns its field unchanged, null for a String never set.
         */
        public String getApplyAt() {
            return applyAt;
        }

        /**
         * Setters in this class store their argument as given, including null and empty strings.
         */
        public void setApplyAt(String applyAt) {
            this.applyAt = applyAt;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getAreaSpace() {
            return areaSpace;
        }

        public void setAreaSpace(String areaSpace) {
            this.areaSpace = areaSpace;
        }

        public String getQualifiedSpace() {
            return qualifiedSpace;
        }

        public void setQualifiedSpace(String qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public String getCropsTypeName() {
            return cropsTypeName;
        }

        public void setCropsTypeName(String cropsTypeName) {
            this.cropsTypeName = cropsTypeName;
        }

        public String getTaskBeginAt() {
            return taskBeginAt;
        }

        public void setTaskBeginAt(String taskBeginAt) {
            this.taskBeginAt = taskBeginAt;
        }

        public String getTaskEndAt() {
            return taskEndAt;
        }

        public void setTaskEndAt(String taskEndAt) {
            this.taskEndAt = taskEndAt;
        }

        public String getSubsidyStatus() {
            return subsidyStatus;
        }

        public void setSubsidyStatus(String subsidyStatus) {
            this.subsidyStatus = subsidyStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getApplyNumber() {
            return applyNumber;
        }

        public void setApplyNumber(String applyNumber) {
            this.applyNumber = applyNumber;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getLandOperName() {
            return landOperName;
        }

        public void setLandOperName(String landOperName) {
            this.landOperName = landOperName;
        }

        public String getConfirmSpace() {
            return confirmSpace;
        }

        public void setConfirmSpace(String confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public String getPtLandOperName() {
            return ptLandOperName;
        }

        public void setPtLandOperName(String ptLandOperName) {
            this.ptLandOperName = ptLandOperName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Returns the raw int; a caller treating it as a flag decides which values count as true.
         */
        public int getIsFeedBack() {
            return isFeedBack;
        }

        public void setIsFeedBack(int isFeedBack) {
            this.isFeedBack = isFeedBack;
        }

        public int getFeedBackStatus() {
            return feedBackStatus;
        }

        public void setFeedBackStatus(int feedBackStatus) {
            this.feedBackStatus = feedBackStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getAvgDepth() {
            return avgDepth;
        }

        public void setAvgDepth(String avgDepth) {
            this.avgDepth = avgDepth;
        }

        public String getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public void setUnQualifiedSpace(String unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }

        public String getAvgWidth() {
            return avgWidth;
        }

        public void setAvgWidth(String avgWidth) {
            this.avgWidth = avgWidth;
        }

        public String getAvgSpeed() {
            return avgSpeed;
        }

        public void setAvgSpeed(String avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        /**
         * Named isIsRead because the field itself starts with is; JavaBeans introspection derives
         * the property name isRead from it.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        /**
         * Raw int; an unset value reads as 0.
         */
        public int getApplyOwner() {
            return applyOwner;
        }

        public void setApplyOwner(int applyOwner) {
            this.applyOwner = applyOwner;
        }

        public String getTotalSpace() {
            return totalSpace;
        }

        public void setTotalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
        }

        public String getMacUserId() {
            return macUserId;
        }

        public void setMacUserId(String macUserId) {
            this.macUserId = macUserId;
        }

        public String getRepeatSpace() {
            return repeatSpace;
        }

        public void setRepeatSpace(String repeatSpace) {
            this.repeatSpace = repeatSpace;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        /**
         * Returns text; any distance arithmetic needs parsing first, with null for an unset value.
         */
        public String getMile() {
            return mile;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }
    }
}
