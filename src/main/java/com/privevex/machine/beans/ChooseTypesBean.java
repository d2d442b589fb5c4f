/*
 * A mutable holder of two id-and-name pairs: the parent is the job type and the child is its
 * subtype. Every field is null until its setter runs, and the setters keep no link between the two
 * pairs.
 */
package com.privevex.machine.beans;

/**
 * The job type and subtype picked in JobTypeDialog, posted to the dispatch wizard.
 */
public class ChooseTypesBean {

    private String parentId;
    private String parentName;
    private String childId;
    private String childName;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
}
