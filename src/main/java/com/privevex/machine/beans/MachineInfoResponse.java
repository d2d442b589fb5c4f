/*
 * Holds five string fields describing a machine: id, type name, model, plate number and a count
 * kept as text. Unlike the other beans in this package it does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.privevex.machine.beans;

public class MachineInfoResponse {
    private String machineId;
    private String machineTypeName;
    private String model;
    private String plateNumber;
    /**
     * The count is a String, so it is neither parsed nor range-checked here.
     */
    private String toolsNum;

    public String getMachineId() {
        return machineId;
    }

    public String getMachineTypeName() {
        return machineTypeName;
    }

    public String getModel() {
        return model;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getToolsNum() {
        return toolsNum;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setToolsNum(String toolsNum) {
        this.toolsNum = toolsNum;
    }
}
