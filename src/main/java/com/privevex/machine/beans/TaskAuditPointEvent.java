/*
 * Bundles an integer type code, a count, a position, two flags and an optional TaskAuditBean into
 * one Serializable object; the class itself only stores these values and never reads them.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class TaskAuditPointEvent implements Serializable{

    /**
     * Fixed here so serialized forms stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = -3456837418606128162L;

    /**
     * Starts true, unlike the other flag, so both constructors give a passing event unless
     * setPass(false) is called.
     */
    private boolean isPass = true;

    private int type;

    private int count;

    private int position;

    private boolean isShowRedPoint;

    private TaskAuditBean taskAuditBean;

    public TaskAuditPointEvent() {

    }

    /**
     * Leaves position at 0 and taskAuditBean null; set them afterwards when needed.
     */
    public TaskAuditPointEvent(int type, int count, boolean isShowRedPoint) {
        this.type = type;
        this.count = count;
        this.isShowRedPoint = isShowRedPoint;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    public TaskAuditBean getTaskAuditBean() {
        return taskAuditBean;
    }

    public int getType() {
        return type;
    }

    public boolean isPass() {
        return isPass;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }

    public void setTaskAuditBean(TaskAuditBean taskAuditBean) {
        this.taskAuditBean = taskAuditBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
