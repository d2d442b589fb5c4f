/*
 * Holds the detail record of one machine as plain mutable fields, with two static nested types for
 * a second descriptive record and for each attached device. Every accessor only reads or writes
 * its own field, so nothing is validated, defaulted or converted, and whatever a caller sets, null
 * included, comes back unchanged. Java serialization covers the whole object graph and succeeds
 * only while DtoBean, ListBean and the concrete List stored in list remain serializable.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class MachineryDetailsBean implements Serializable{

    /**
     * Explicit stream version for Java serialization: while it stays the same, streams written
     * before fields were added still load, with the new fields left at their defaults, whereas
     * without it the JVM would compute a value from the class shape.
     */
    private static final long serialVersionUID = 2877182668463643610L;

    /**
     * Stays null until setDto is called, so readers must check it before reaching its fields.
     */
    private DtoBean dto;
    private String workWidth;
    private String powerType;
    private String airIntakeMode;
    private String drivingMode;
    private String vinNumber;
    private String emissionStandard;
    private String model;
    private String machineName;
    private String manufacturer;
    private String plateNumber;
    private String machineTypeName;
    private String userTel;
    private String userName;
    /**
     * Kept as text, so any price arithmetic has to parse it first; nothing here checks that it is
     * numeric.
     */
    private String guidancePrice;
    private String produceModel;
    /**
     * Primitive int, so an instance that was never given a value reports 0, which cannot be told
     * apart from an explicit 0.
     */
    private int online;
    /**
     * Holds whatever List reference setList received and is null until then; serializing this bean
     * fails with NotSerializableException if that list implementation is not serializable.
     */
    private List<ListBean> list;
    private String brand;
    private String facadePicName;
    private String namePlatePicName;

    public String getAirIntakeMode() {
        return airIntakeMode;
    }

    public String getBrand() {
        return brand;
    }

    public String getDrivingMode() {
        return drivingMode;
    }

    /**
     * Returns the stored nested record itself, so changes made through it are visible in this
     * bean.
     */
    public DtoBean getDto() {
        return dto;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public String getFacadePicName() {
        return facadePicName;
    }

    public String getGuidancePrice() {
        return guidancePrice;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getMachineName() {
        return machineName;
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

    public String getNamePlatePicName() {
        return namePlatePicName;
    }

    public int getOnline() {
        return online;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPowerType() {
        return powerType;
    }

    public String getProduceModel() {
        return produceModel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public String getWorkWidth() {
        return workWidth;
    }

    public void setAirIntakeMode(String airIntakeMode) {
        this.airIntakeMode = airIntakeMode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDrivingMode(String drivingMode) {
        this.drivingMode = drivingMode;
    }

    /**
     * Replaces the nested record by reference; passing null clears it.
     */
    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public void setFacadePicName(String facadePicName) {
        this.facadePicName = facadePicName;
    }

    public void setGuidancePrice(String guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    /**
     * Stores the reference with no copy and no null check, so later changes the caller makes to
     * that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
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

    public void setNamePlatePicName(String namePlatePicName) {
        this.namePlatePicName = namePlatePicName;
    }

    /**
     * Accepts any int value without a range check.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public void setProduceModel(String produceModel) {
        this.produceModel = produceModel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public void setWorkWidth(String workWidth) {
        this.workWidth = workWidth;
    }

    /**
     * Static nested type, so it can be created on its own with new MachineryDetailsBean.DtoBean()
     * without an enclosing instance; it must stay Serializable because the outer bean holds it in
     * a field.
     */
    public static class DtoBean implements Serializable{

        /**
         * Separate stream version for this nested type; each class in the graph is versioned on
         * its own.
         */
        private static final long serialVersionUID = 7692205702453659055L;

        private String id;
        private String factoryNumber;
        private String namePlatePicName;
        private String facadePicName;
        /**
         * manufacturer, brand and the two picture names here share names with outer-bean fields
         * but are separate storage, so setting one copy leaves the other untouched.
         */
        private String manufacturer;
        private String brand;
        private String codeName;
        private String firstClassId;
        private String firstClassName;
        private String secondClassId;
        private String secondClassName;
        private String toolsClassId;
        private String toolsClassName;
        private String toolsName;
        private String toolsModel;
        /**
         * Kept as a String, unlike the int width and depth below; comparing such values orders
         * them as text unless they are parsed first.
         */
        private String toolsNum;
        /**
         * Defaults to 0 when never set, as does toolsDepth below.
         */
        private int toolsWidth;
        private int toolsDepth;

        public String getBrand() {
            return brand;
        }

        public String getCodeName() {
            return codeName;
        }

        public String getFacadePicName() {
            return facadePicName;
        }

        public String getFactoryNumber() {
            return factoryNumber;
        }

        public String getFirstClassId() {
            return firstClassId;
        }

        public String getFirstClassName() {
            return firstClassName;
        }

        public String getId() {
            return id;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getNamePlatePicName() {
            return namePlatePicName;
        }

        public String getSecondClassId() {
            return secondClassId;
        }

        public String getSecondClassName() {
            return secondClassName;
        }

        public String getToolsClassId() {
            return toolsClassId;
        }

        public String getToolsClassName() {
            return toolsClassName;
        }

        public int getToolsDepth() {
            return toolsDepth;
        }

        public String getToolsModel() {
            return toolsModel;
        }

        public String getToolsName() {
            return toolsName;
        }

        public String getToolsNum() {
            return toolsNum;
        }

        public int getToolsWidth() {
            return toolsWidth;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public void setFacadePicName(String facadePicName) {
            this.facadePicName = facadePicName;
        }

        public void setFactoryNumber(String factoryNumber) {
            this.factoryNumber = factoryNumber;
        }

        public void setFirstClassId(String firstClassId) {
            this.firstClassId = firstClassId;
        }

        public void setFirstClassName(String firstClassName) {
            this.firstClassName = firstClassName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setNamePlatePicName(String namePlatePicName) {
            this.namePlatePicName = namePlatePicName;
        }

        public void setSecondClassId(String secondClassId) {
            this.secondClassId = secondClassId;
        }

        public void setSecondClassName(String secondClassName) {
            this.secondClassName = secondClassName;
        }

        public void setToolsClassId(String toolsClassId) {
            this.toolsClassId = toolsClassId;
        }

        public void setToolsClassName(String toolsClassName) {
            this.toolsClassName = toolsClassName;
        }

        /**
         * Stores any int, negative values included; no unit or bounds are applied here.
         */
        public void setToolsDepth(int toolsDepth) {
            this.toolsDepth = toolsDepth;
        }

        public void setToolsModel(String toolsModel) {
            this.toolsModel = toolsModel;
        }

        public void setToolsName(String toolsName) {
            this.toolsName = toolsName;
        }

        public void setToolsNum(String toolsNum) {
            this.toolsNum = toolsNum;
        }

        public void setToolsWidth(int toolsWidth) {
            this.toolsWidth = toolsWidth;
        }
    }

    /**
     * Static nested type for one entry of the outer list; like DtoBean it needs no enclosing
     * instance and must stay Serializable for the outer bean to serialize.
     */
    public static class ListBean implements Serializable{

        private static final long serialVersionUID = 7034501211867364474L;

        private String id;
        private String deviceNumber;
        private String deviceModel;
        private String deviceType;
        private String simNumber;
        private String manufacturer;
        /**
         * Primitive int, so it reads 0 until setInstallType is called.
         */
        private int installType;

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getId() {
            return id;
        }

        public int getInstallType() {
            return installType;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getSimNumber() {
            return simNumber;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstallType(int installType) {
            this.installType = installType;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setSimNumber(String simNumber) {
            this.simNumber = simNumber;
        }
    }
}
