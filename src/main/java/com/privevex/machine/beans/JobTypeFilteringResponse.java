/*
 * Represents one node of a tree: each node holds an id, a parentId, an operationName and a custId,
 * plus an ArrayList of child nodes of the same type, reached by walking children recursively.
 * Nothing here checks that a child's parentId matches its parent's id, and a leaf has either a
 * null or an empty children list.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class JobTypeFilteringResponse implements Serializable {
    private static final long serialVersionUID = 137656751969131860L;

    private String id;
    private String parentId;
    private String operationName;
    private String custId;
    private ArrayList<JobTypeFilteringResponse> children;

    public ArrayList<JobTypeFilteringResponse> getChildren() {
        return children;
    }

    public String getCustId() {
        return custId;
    }

    public String getId() {
        return id;
    }

    public String getOperationName() {
        return operationName;
    }

    /**
     * The field and setter use String, but this getter returns it typed as Object, so callers cast
     * it back to String.
     */
    public Object getParentId() {
        return parentId;
    }

    public void setChildren(ArrayList<JobTypeFilteringResponse> children) {
        this.children = children;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
