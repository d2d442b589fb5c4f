/*
 * Holds one record of person, location, machine and device fields as a plain mutable bean: each
 * private field has a public getter that returns it and a public setter that overwrites it, with
 * no checks or links between fields. No constructor is declared, so the implicit no-argument one
 * leaves the strings and the two device objects null, the int fields 0 and guidancePrice 0.0 until
 * a setter runs. Paired fields such as cityCode and cityName, or machineTypeId and
 * machineTypeName, are stored apart, so setting one never updates the other.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it, and bytes written before such a change then
 * fail to read back with an InvalidClassException.
 */
public class DriverInfoBean implements Serializable {

    private String address;
    private String airIntakeMode;
    private String brand;
    private String buyerName;
    private String cityCode;
    private String cityName;
    private String custId;
    private String distCode;
    private String distName;
    private String drivingMode;
    private String emissionStandard;
    private String firstClassId;
    private String firstClassName;
    /**
     * A primitive double, so an unset price reads as 0.0 and cannot be told apart from a real zero
     * price; there is no null state.
     */
    private double guidancePrice;
    private String id;
    private String idCardNo;
    private String idCardPic1;
    private String idCardPic2;
    /**
     * A nested type of CheckVinBean held by reference; serializing this bean also writes this
     * object when it is non-null, which requires its type to be serializable, otherwise writing
     * fails with NotSerializableException.
     */
    private CheckVinBean.IntelTerDeviceBean intelTerDevice;
    /**
     * Primitive int, like isSync, so both default to 0 and keep any int the setter gives them; no
     * range is enforced here.
     */
    private int isBindDevice;
    private int isSync;
    private String machineClassId;
    private String machineClassName;
    private String machineFrontPic;
    private String machineId;
    private String machineName;
    private String machineNameplatePic;
    private String machineTypeId;
    private String machineTypeName;
    private String manufacturer;
    private String model;
    /**
     * Kept as a String, not a boolean, so whatever text is set is returned unchanged and any test
     * on it must compare the text.
     */
    private String online;
    private String plateNumber;
    private String powerType;
    private String proCode;
    private String proName;
    private String produceModel;
    private String remark;
    private String secondClassId;
    private String secondClassName;
    /**
     * Same sharing rules as intelTerDevice: stored and returned by reference, and written along
     * with this bean when it is serialized.
     */
    private CheckVinBean.TboxTerDeviceBean tboxTerDevice;
    private String userName;
    private String userTel;
    /**
     * Stored exactly as given; no length, character or null check is made here.
     */
    private String vinNumber;
    /**
     * Width is held as text, not a number, so any arithmetic needs parsing by the caller, which
     * must handle null or non-numeric strings.
     */
    private String workWidth;

    public String getAddress() {
        return address;
    }

    public String getAirIntakeMode() {
        return airIntakeMode;
    }

    public String getBrand() {
        return brand;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCustId() {
        return custId;
    }

    public String getDistCode() {
        return distCode;
    }

    public String getDistName() {
        return distName;
    }

    public String getDrivingMode() {
        return drivingMode;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public double getGuidancePrice() {
        return guidancePrice;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPic1() {
        return idCardPic1;
    }

    public String getIdCardPic2() {
        return idCardPic2;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned reference
     * alter this bean's state too.
     */
    public CheckVinBean.IntelTerDeviceBean getIntelTerDevice() {
        return intelTerDevice;
    }

    public int getIsBindDevice() {
        return isBindDevice;
    }

    public int getIsSync() {
        return isSync;
    }

    public String getMachineClassId() {
        return machineClassId;
    }

    public String getMachineClassName() {
        return machineClassName;
    }

    public String getMachineFrontPic() {
        return machineFrontPic;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getMachineNameplatePic() {
        return machineNameplatePic;
    }

    public String getMachineTypeId() {
        return machineTypeId;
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

    public String getOnline() {
        return online;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPowerType() {
        return powerType;
    }

    public String getProCode() {
        return proCode;
    }

    public String getProName() {
        return proName;
    }

    public String getProduceModel() {
        return produceModel;
    }

    public String getRemark() {
        return remark;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public CheckVinBean.TboxTerDeviceBean getTboxTerDevice() {
        return tboxTerDevice;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirIntakeMode(String airIntakeMode) {
        this.airIntakeMode = airIntakeMode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setDrivingMode(String drivingMode) {
        this.drivingMode = drivingMode;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    /**
     * Accepts any double, including negative values, NaN and infinity, since nothing is validated.
     */
    public void setGuidancePrice(double guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPic1(String idCardPic1) {
        this.idCardPic1 = idCardPic1;
    }

    public void setIdCardPic2(String idCardPic2) {
        this.idCardPic2 = idCardPic2;
    }

    /**
     * Stores the caller's reference as given, null included; later changes the caller makes to
     * that object show up here.
     */
    public void setIntelTerDevice(CheckVinBean.IntelTerDeviceBean intelTerDevice) {
        this.intelTerDevice = intelTerDevice;
    }

    public void setIsBindDevice(int isBindDevice) {
        this.isBindDevice = isBindDevice;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setMachineClassId(String machineClassId) {
        this.machineClassId = machineClassId;
    }

    public void setMachineClassName(String machineClassName) {
        this.machineClassName = machineClassName;
    }

    public void setMachineFrontPic(String machineFrontPic) {
        this.machineFrontPic = machineFrontPic;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setMachineNameplatePic(String machineNameplatePic) {
        this.machineNameplatePic = machineNameplatePic;
    }

    public void setMachineTypeId(String machineTypeId) {
        this.machineTypeId = machineTypeId;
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

    public void setOnline(String online) {
        this.online = online;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setProduceModel(String produceModel) {
        this.produceModel = produceModel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }

    /**
     * Like setIntelTerDevice, keeps the caller's reference rather than a copy and accepts null.
     */
    public void setTboxTerDevice(CheckVinBean.TboxTerDeviceBean tboxTerDevice) {
        this.tboxTerDevice = tboxTerDevice;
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
}
