/*
 * Groups work-task totals into two parts, apply and receive, each a nested bean of the same six
 * measures: total duration, total space, mile, and qualified, confirmed and unqualified space.
 * Accessors only read or write fields, so unset parts read as null, unset measures as 0, and
 * nothing is summed or checked here.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class WorkTaskStatistics implements Serializable {

    /**
     * Serial version id for Java serialization of the outer object; changing it stops objects
     * written under the old value from being read back.
     */
    private static final long serialVersionUID = 8936778851336498453L;

    /**
     * Either part stays null until its setter runs; getApply and getReceive return whatever was
     * last set.
     */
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
     * All six measures here are ints, so only whole values fit; a fractional value has to be
     * rounded or cut off before it reaches these setters.
     */
    public static class ApplyBean {

        private int totalDuration;
        private int totalSpace;
        private int mile;
        private int qualifiedSpace;
        private int confirmSpace;
        private int unQualifiedSpace;

        public int getTotalDuration() {
            return totalDuration;
        }

        public int getTotalSpace() {
            return totalSpace;
        }

        public int getMile() {
            return mile;
        }

        public int getQualifiedSpace() {
            return qualifiedSpace;
        }

        public int getConfirmSpace() {
            return confirmSpace;
        }

        public int getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setTotalSpace(int totalSpace) {
            this.totalSpace = totalSpace;
        }

        public void setMile(int mile) {
            this.mile = mile;
        }

        public void setQualifiedSpace(int qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public void setConfirmSpace(int confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public void setUnQualifiedSpace(int unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }
    }

    /**
     * Holds the same measures as ApplyBean but as doubles, except unQualifiedSpace, which stays an
     * int. Code copying values between the two beans must convert types, and a double headed for
     * this int field needs an explicit cast.
     */
    public static class ReceiveBean {

        private double totalDuration;
        private double totalSpace;
        private double mile;
        private double qualifiedSpace;
        private double confirmSpace;
        private int unQualifiedSpace;

        public double getTotalDuration() {
            return totalDuration;
        }

        public double getTotalSpace() {
            return totalSpace;
        }

        public double getMile() {
            return mile;
        }

        public double getQualifiedSpace() {
            return qualifiedSpace;
        }

        public double getConfirmSpace() {
            return confirmSpace;
        }

        public int getUnQualifiedSpace() {
            return unQualifiedSpace;
        }

        public void setTotalDuration(double totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setTotalSpace(double totalSpace) {
            this.totalSpace = totalSpace;
        }

        public void setMile(double mile) {
            this.mile = mile;
        }

        public void setQualifiedSpace(double qualifiedSpace) {
            this.qualifiedSpace = qualifiedSpace;
        }

        public void setConfirmSpace(double confirmSpace) {
            this.confirmSpace = confirmSpace;
        }

        public void setUnQualifiedSpace(int unQualifiedSpace) {
            this.unQualifiedSpace = unQualifiedSpace;
        }
    }
}
