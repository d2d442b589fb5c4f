/*
 * Holds one fence entry as five String fields, each with a plain getter and setter; it implements
 * Serializable but declares no serialVersionUID, so the JVM derives one from the class shape.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class FenceListBean implements Serializable {

    private String createdAt;
    private String fenceName;
    /**
     * Kept as raw text; no parsing or validation of the polygon happens here.
     */
    private String fencePolygon;
    private String fenceSpace;
    private String id;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getFencePolygon() {
        return fencePolygon;
    }

    public String getFenceSpace() {
        return fenceSpace;
    }

    public String getId() {
        return id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setFencePolygon(String fencePolygon) {
        this.fencePolygon = fencePolygon;
    }

    public void setFenceSpace(String fenceSpace) {
        this.fenceSpace = fenceSpace;
    }

    public void setId(String id) {
        this.id = id;
    }

}
