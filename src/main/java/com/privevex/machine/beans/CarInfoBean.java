/*
 * Holds one page of records: a total count, the page position and size, and a list of DataBean
 * rows, each a flat set of properties read and written through matching get/set pairs. Nothing is
 * computed or checked; every getter returns exactly what its setter last stored, or the Java
 * default when never set (0 for the int fields, null for the strings and the list). Callers fill
 * the outer bean and its rows independently, and no method keeps the two in step.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class CarInfoBean implements Serializable {

    /**
     * The int fields start at 0, so an unfilled instance reports a count, page index and page size
     * of 0; no method checks that count matches data.size() or that the index and size are
     * positive.
     */
    private int count;
    private int pageIndex;
    private int pageSize;
    /**
     * Null until setData is called; setData keeps the caller's list itself and getData hands that
     * same instance back, so adding to or clearing the returned list changes this bean's contents.
     */
    private List<DataBean> data;

    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes previously
     * serialized forms fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = -6809060380039847421L;

    public int getCount() {
        return count;
    }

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
     * A row record; being static, it can be created without an outer CarInfoBean and keeps no
     * reference to one.
     */
    public static class DataBean {

        /**
         * Apart from the two int status fields, every field here is a string, including the space
         * and mile amounts, so callers must parse them before doing arithmetic and handle null
         * when a value was never set.
         */
        private String applyAt;
        private String applyId;
        private String applyNumber;
        private String applyTime;
        private String areaDetail;
        private String areaSpace;
        private String confirmSpace;
        private String cropsTypeName;
        private String machineTypeName;
        private String plateNumber;
        private String tillLandOperName;
        private String totalSpace;

        /**
         * Set independently of the fields above; nothing forces qualifiedSpace, unQualifiedSpace
         * and repeatSpace to add up to totalSpace or any other figure, and taskBeginAt is not
         * checked against taskEndAt.
         */
        private String landOperName;
        private String mile;
        private String qualifiedSpace;
        private String repeatSpace;
        private String taskBeginAt;
        private String taskEndAt;
        private String unQualifiedSpace;

        private String applyCreatedAt;

        public String getApplyCreatedAt() {
            return applyCreatedAt;
        }

        public void setApplyCreatedAt(String applyCreatedAt) {
            this.applyCreatedAt = applyCreatedAt;
        }

        public String getLandOperName() {
            return landOperName;
        }

        public void setLandOperName(String landOperName) {
            this.landOperName = landOperName;
        }

        public String getMile() {
            return mile;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        public String getQualifiedSpace() {
            return qualifiedSpace;
        }

        public void setQualifiedSpace(String qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public String getRepeatSpace() {
            return repeatSpace;
        }

        public void setRepeatSpace(String repeatSpace) {
            this.repeatSpace = repeatSpace;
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

        public String getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public void setUnQualifiedSpace(String unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }

        public String getApplyAt() {
            return applyAt;
        }

        /**
         * The two status flags are ints, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0; any int passed to the setter is kept.
         */
        public int getFeedBackStatus() {
            return feedBackStatus;
        }

        public void setFeedBackStatus(int feedBackStatus) {
            this.feedBackStatus = feedBackStatus;
        }

        private int feedBackStatus;


        private int isFeedBack;

        public int getIsFeedBack() {
            return isFeedBack;
        }

        public void setIsFeedBack(int isFeedBack) {
            this.isFeedBack = isFeedBack;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyNumber() {
            return applyNumber;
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

        public String getConfirmSpace() {
            return confirmSpace;
        }

        public String getCropsTypeName() {
            return cropsTypeName;
        }

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getTillLandOperName() {
            return tillLandOperName;
        }

        public String getTotalSpace() {
            return totalSpace;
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

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public void setAreaSpace(String areaSpace) {
            this.areaSpace = areaSpace;
        }

        public void setConfirmSpace(String confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public void setCropsTypeName(String cropsTypeName) {
            this.cropsTypeName = cropsTypeName;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setTillLandOperName(String tillLandOperName) {
            this.tillLandOperName = tillLandOperName;
        }

        public void setTotalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
        }

    }
}
