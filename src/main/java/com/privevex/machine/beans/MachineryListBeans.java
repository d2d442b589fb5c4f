/*
 * Holds five String fields for one machine entry, each reachable through a plain getter and setter
 * with no checks. It is not Serializable, so it cannot be written to a Java object stream.
 */
package com.privevex.machine.beans;

public class MachineryListBeans {

    private String machineName;
    private String plateNumber;
    private String machinePciUrl;
    private String machineId;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getMachinePciUrl() {
        return machinePciUrl;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setMachinePciUrl(String machinePciUrl) {
        this.machinePciUrl = machinePciUrl;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Declared after the accessors; where a field sits in the source does not affect
     * getDeviceNumber and setDeviceNumber, which reach it like any other field.
     */
    private String deviceNumber;
}
