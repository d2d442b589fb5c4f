/*
 * Holds two groups of four counters, one under apply and one under receive, as nested ApplyBean
 * and ReceiveBean objects that the Serializable outer bean holds by reference. Nothing relates the
 * counters to each other, so each total is whatever value was set, not a sum computed here. Both
 * nested fields are null until their setters run, so readers must check before reading counters.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class WorkOrderStatisticsBean implements Serializable{

    /**
     * apply : {"toalNum":4,"finishedNum":1,"workingNum":0,"unStartNum":2}
     * receive : {"toalNum":0,"finishedNum":0,"workingNum":0,"unStartNum":0}
     */

    private static final long serialVersionUID = -7053081329248246485L;
    private ApplyBean apply;
    private ReceiveBean receive;

    public ApplyBean getApply() {
        return apply;
    }

    public ReceiveBean getReceive() {
        return receive;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

    public void setReceive(ReceiveBean receive) {
        this.receive = receive;
    }

    /**
     * ApplyBean and ReceiveBean have identical fields but are separate classes, so one cannot
     * stand in where the other is expected, and shared handling needs code for each.
     */
    public static class ApplyBean {
        /**
         * toalNum : 4
         * finishedNum : 1
         * workingNum : 0
         * unStartNum : 2
         */

        private int toalNum;
        /**
         * No invariant ties the parts to toalNum: in the sample above finished 1, working 0 and
         * unstarted 2 sum to 3 while toalNum is 4.
         */
        private int finishedNum;
        private int workingNum;
        private int unStartNum;

        public int getFinishedNum() {
            return finishedNum;
        }

        public int getToalNum() {
            return toalNum;
        }

        public int getUnStartNum() {
            return unStartNum;
        }

        public int getWorkingNum() {
            return workingNum;
        }

        public void setFinishedNum(int finishedNum) {
            this.finishedNum = finishedNum;
        }

        public void setToalNum(int toalNum) {
            this.toalNum = toalNum;
        }

        public void setUnStartNum(int unStartNum) {
            this.unStartNum = unStartNum;
        }

        public void setWorkingNum(int workingNum) {
            this.workingNum = workingNum;
        }
    }

    public static class ReceiveBean {
        /**
         * toalNum : 0
         * finishedNum : 0
         * workingNum : 0
         * unStartNum : 0
         */

        private int toalNum;
        /**
         * Counters are ints defaulting to 0, so a group that was never filled reads the same as an
         * empty one.
         */
        private int finishedNum;
        private int workingNum;
        private int unStartNum;

        public int getFinishedNum() {
            return finishedNum;
        }

        public int getToalNum() {
            return toalNum;
        }

        public int getUnStartNum() {
            return unStartNum;
        }

        public int getWorkingNum() {
            return workingNum;
        }

        public void setFinishedNum(int finishedNum) {
            this.finishedNum = finishedNum;
        }

        public void setToalNum(int toalNum) {
            this.toalNum = toalNum;
        }

        public void setUnStartNum(int unStartNum) {
            this.unStartNum = unStartNum;
        }

        public void setWorkingNum(int workingNum) {
            this.workingNum = workingNum;
        }
    }
}
