/*
 * Stores twelve independently set fields about a machine and its macUser values, all Strings
 * except installType, and returns each exactly as stored, null included. Nothing here validates,
 * trims or derives a value.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * 机手的机械状况
 * */
public class MachinistBean implements Serializable {

    /**
     * Explicit stream version: while it stays unchanged, adding fields keeps earlier serialized
     * instances readable, with the new fields left at null or 0.
     */
    private static final long serialVersionUID = 4601826204404394556L;

    /**
     * deviceNumber and tboxDeviceNumber below are separate fields; neither setter touches the
     * other.
     */
    private String deviceNumber;
    private String infMess;
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int installType;
    private String macUserId;
    private String macUserName;
    private String macUserTel;
    private String machineId;
    private String machineTypeName;
    private String manufacturer;
    private String model;
    private String plateNumber;
    private String tboxDeviceNumber;


    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getInfMess() {
        return infMess;
    }

    public int getInstallType() {
        return installType;
    }

    public String getMacUserId() {
        return macUserId;
    }

    public String getMacUserName() {
        return macUserName;
    }

    public String getMacUserTel() {
        return macUserTel;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getMachineTypeName() {
        return machineTypeName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTboxDeviceNumber() {
        return tboxDeviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    /**
     * Stores the text as given, with no length limit or null check.
     */
    public void setInfMess(String infMess) {
        this.infMess = infMess;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public void setMacUserId(String macUserId) {
        this.macUserId = macUserId;
    }

    public void setMacUserName(String macUserName) {
        this.macUserName = macUserName;
    }

    public void setMacUserTel(String macUserTel) {
        this.macUserTel = macUserTel;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTboxDeviceNumber(String tboxDeviceNumber) {
        this.tboxDeviceNumber = tboxDeviceNumber;
    }
}
