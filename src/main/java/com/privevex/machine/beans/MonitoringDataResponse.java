/*
 * Groups one response of three parts: a list of name and value pairs, a small machine record and a
 * position with an acc value. The three part types are inner, not static, classes, so each
 * instance is tied to an enclosing MonitoringDataResponse and must be created as outer.new
 * CaninfoBean() or similar. For the same reason, Java serialization of a part also writes that
 * enclosing object.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class MonitoringDataResponse implements Serializable {

    /**
     * Only the outer class has an explicit stream version; the inner types get one computed from
     * their class shape, so editing their members changes it.
     */
    private static final long serialVersionUID = -4004978707737728453L;

    private List<CaninfoBean> caninfo;
    private MachineInfoBean machineInfo;
    private WiredLocBean wiredLoc;

    public List<CaninfoBean> getCaninfo() {
        return caninfo;
    }

    public MachineInfoBean getMachineInfo() {
        return machineInfo;
    }

    public WiredLocBean getWiredLoc() {
        return wiredLoc;
    }

    public void setCaninfo(List<CaninfoBean> caninfo) {
        this.caninfo = caninfo;
    }

    public void setMachineInfo(MachineInfoBean machineInfo) {
        this.machineInfo = machineInfo;
    }

    public void setWiredLoc(WiredLocBean wiredLoc) {
        this.wiredLoc = wiredLoc;
    }

    /**
     * Both members are Strings, so a caller that needs a number must parse value itself.
     */
    public class CaninfoBean implements Serializable{

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public class MachineInfoBean implements Serializable{

        private String plateNumber;
        private String machineTypeName;
        private String tboxDeviceNumber;

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getTboxDeviceNumber() {
            return tboxDeviceNumber;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setTboxDeviceNumber(String tboxDeviceNumber) {
            this.tboxDeviceNumber = tboxDeviceNumber;
        }
    }

    public class WiredLocBean implements Serializable{

        /**
         * Coordinates are doubles that default to 0.0, so an unset position reads as 0.0, 0.0;
         * nothing checks their range.
         */
        private double lat;
        private double lng;
        /**
         * Primitive int, 0 until setAcc is called.
         */
        private int acc;

        public int getAcc() {
            return acc;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setAcc(int acc) {
            this.acc = acc;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
