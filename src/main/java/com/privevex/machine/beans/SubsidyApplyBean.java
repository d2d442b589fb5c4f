/*
 * Holds one page of subsidy application records as plain mutable data: the outer bean carries
 * three paging integers and a list of nested DataBean rows, and each row is a flat set of String
 * values. Nothing here parses, checks or computes; each getter returns its field as last set and
 * each setter overwrites it. Until a setter runs, count, pageSize and pageIndex are 0 and data is
 * null. Because DataBean is a static nested class, rows can be built without an outer instance and
 * handed over together in one list through setData.
 */
package com.privevex.machine.beans;

import java.util.List;

public class SubsidyApplyBean {


    /**
     * count : 0
     * data : [{"cropsTypeName":"string","machineTypeName":"string","subsidyStatus":"待申请","auditStatus":"已通过","plateNumber":"string","taskBeginAt":"2017-10-20 - 2017-11-01","taskEndAt":"2017-10-20 - 2017-11-01","auditRemark":"string","applyCreatedAt":"2017-10-20 - 2017-11-01","landOperName":"string","ptLandOperName":"string","areaDetail":"string","applyNumber":"string","areaSpace":"string","applyId":"string","id":"string","confirmSpace":"string","totalSpace":"string"}]
     * pageSize : 0
     * pageIndex : 1
     */

    private int count;
    /**
     * Paging values are stored as given; nothing here checks them against count or against the
     * size of data, so they can disagree.
     */
    private int pageSize;
    private int pageIndex;
    /**
     * Null until setData runs, so readers must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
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
     * Keeps the caller's reference; later edits the caller makes to that list show through
     * getData, and passing null leaves the bean with no list at all.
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
     * One application row; all eighteen fields are Strings, including those whose sample values
     * are dates or areas, so any date or numeric work needs parsing by the caller. An unset field
     * reads as null.
     */
    public static class DataBean {
        /**
         * cropsTypeName : string
         * machineTypeName : string
         * subsidyStatus : 待申请
         * auditStatus : 已通过
         * plateNumber : string
         * taskBeginAt : 2017-10-20 - 2017-11-01
         * taskEndAt : 2017-10-20 - 2017-11-01
         * auditRemark : string
         * applyCreatedAt : 2017-10-20 - 2017-11-01
         * landOperName : string
         * ptLandOperName : string
         * areaDetail : string
         * applyNumber : string
         * areaSpace : string
         * applyId : string
         * id : string
         * confirmSpace : string
         * totalSpace : string
         */

        private String cropsTypeName;
        private String machineTypeName;
        /**
         * Both status fields keep the raw text received, so any branching on them must compare
         * whole strings exactly.
         */
        private String subsidyStatus;
        private String auditStatus;
        private String plateNumber;
        private String taskBeginAt;
        private String taskEndAt;
        private String auditRemark;
        private String applyCreatedAt;
        private String landOperName;
        private String ptLandOperName;
        private String areaDetail;
        private String applyNumber;
        /**
         * areaSpace, confirmSpace and totalSpace are text too; summing them needs parsing first,
         * and an unset one is null rather than zero.
         */
        private String areaSpace;
        private String applyId;
        private String id;
        private String confirmSpace;
        private String totalSpace;

        /**
         * Getters return the stored String references; Strings are immutable, so callers cannot
         * alter the bean through them.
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
         * Setters store their argument without trimming or checks, so empty strings and null are
         * kept as given.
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

}
