/*
 * Carries one machine record as a flat set of string properties plus a double price, an int sync
 * flag and a nested TboxTerDeviceBean, each read and written through a plain get/set pair with no
 * checks or conversion. Getters return whatever the matching setter stored, or the Java default
 * when never set: null for strings and objects, 0 for isSync, 0.0 for guidancePrice. Two static
 * nested classes, IntelTerDeviceBean and TboxTerDeviceBean, repeat the same device fields. The
 * outer class does not implement Serializable, while both nested classes do.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class CheckVinBean {
    /**
     * Getters are listed before the fields they read, which Java allows; the fields are declared
     * at the bottom of the class.
     */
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

    /**
     * Code and name pairs such as cityCode and cityName, distCode and distName, and proCode and
     * proName are stored separately; no method keeps a name in step with its code, so a caller
     * that changes one must set the other too.
     */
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

    /**
     * The id and name pairs for first class, second class, machine class and machine type follow
     * the same rule: each half is set on its own and nothing checks that they match.
     */
    public String getFirstClassId() {
        return firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    /**
     * A double, so an unset price reads as 0.0, which cannot be told apart from a price explicitly
     * set to zero; being binary floating point, amounts like 0.1 are not stored exactly.
     */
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
     * Returns a plain string, unlike getTboxTerDevice, which returns a nested object; the two
     * device properties are stored in different forms.
     */
    public String getIntelTerDevice() {
        return intelTerDevice;
    }

    /**
     * isBindDevice is a string while isSync is an int, so the two flags are compared differently:
     * isSync defaults to 0, isBindDevice to null.
     */
    public String getIsBindDevice() {
        return isBindDevice;
    }

    /**
     * An int, so unset reads as 0; no range is enforced, so any int value passed to setIsSync is
     * kept.
     */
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

    /**
     * model and produceModel are separate fields with separate accessors; setting one leaves the
     * other as it was.
     */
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

    /**
     * Returns the stored object itself, not a copy, so setters called on the result change this
     * record's device data; null until setTboxTerDevice is called.
     */
    public TboxTerDeviceBean getTboxTerDevice() {
        return tboxTerDevice;
    }

    /**
     * userName, buyerName and userTel are independent of one another; nothing copies or checks
     * values between them.
     */
    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    /**
     * Returned as stored; no length or character check is applied to vinNumber.
     */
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
     * Stores the value as given; negative or NaN prices are accepted.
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

    public void setIntelTerDevice(String intelTerDevice) {
        this.intelTerDevice = intelTerDevice;
    }

    public void setIsBindDevice(String isBindDevice) {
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
     * Keeps the caller's object reference; later changes to that object show through
     * getTboxTerDevice.
     */
    public void setTboxTerDevice(TboxTerDeviceBean tboxTerDevice) {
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

    /**
     * Fields hold raw values only; picture fields such as idCardPic1, idCardPic2, machineFrontPic
     * and machineNameplatePic are plain strings with no format check.
     */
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
    private double guidancePrice;
    private String id;
    private String idCardNo;
    private String idCardPic1;
    private String idCardPic2;
    private String intelTerDevice;
    private String isBindDevice;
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
    private String online;
    private String plateNumber;
    private String powerType;
    private String proCode;
    private String proName;
    private String produceModel;
    private String remark;
    private String secondClassId;
    private String secondClassName;
    private TboxTerDeviceBean tboxTerDevice;
    private String userName;
    private String userTel;
    private String vinNumber;
    /**
     * workWidth is a string like the other measured values, so any numeric use needs parsing and a
     * null check.
     */
    private String workWidth;

    /**
     * Declares serializable device fields but no serialVersionUID, so the runtime derives one from
     * the class structure and adding, removing or retyping a member changes it, making earlier
     * serialized forms unreadable. As a static nested class it holds no reference to an outer
     * CheckVinBean.
     */
    public static class IntelTerDeviceBean implements Serializable{


        /**
         * The wildcard list type means elements are read as Object; code using this getter cannot
         * add elements other than null through this reference, and the list is returned uncopied.
         */
        public List<?> getDeviceDetails() {
            return deviceDetails;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public String getDeviceType() {
            return deviceType;
        }

        /**
         * The nested id and machineId are separate from the outer record's id and machineId;
         * nothing copies values between them.
         */
        public String getId() {
            return id;
        }

        public String getInstallType() {
            return installType;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getMachineName() {
            return machineName;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getSimNumber() {
            return simNumber;
        }

        public String getVinNumber() {
            return vinNumber;
        }

        /**
         * Accepts a list of any element type and stores that same list.
         */
        public void setDeviceDetails(List<?> deviceDetails) {
            this.deviceDetails = deviceDetails;
        }

        /**
         * Each nested setter stores its argument unchanged, null and empty strings included, and
         * each getter returns it unchanged.
         */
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

        public void setInstallType(String installType) {
            this.installType = installType;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setSimNumber(String simNumber) {
            this.simNumber = simNumber;
        }

        public void setVinNumber(String vinNumber) {
            this.vinNumber = vinNumber;
        }

        /**
         * Same names and types as in TboxTerDeviceBean, but the classes share no supertype, so an
         * instance of one cannot be used where the other is expected and each must be edited
         * separately to stay in line.
         */
        private String deviceModel;
        private String deviceNumber;
        private String deviceType;
        private String id;
        private String installType;
        private String machineId;
        private String machineName;
        private String manufacturer;
        private String simNumber;
        private String vinNumber;
        private List<?> deviceDetails;
    }

    /**
     * Same device fields as IntelTerDeviceBean, and the same lack of a declared serialVersionUID;
     * it is the type of the outer tboxTerDevice field, so a whole device object travels with each
     * record.
     */
    public static class TboxTerDeviceBean implements Serializable{

        /**
         * Returns the stored list itself; null until setDeviceDetails runs.
         */
        public List<?> getDeviceDetails() {
            return deviceDetails;
        }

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

        public String getInstallType() {
            return installType;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getMachineName() {
            return machineName;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getSimNumber() {
            return simNumber;
        }

        public String getVinNumber() {
            return vinNumber;
        }

        public void setDeviceDetails(List<?> deviceDetails) {
            this.deviceDetails = deviceDetails;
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

        public void setInstallType(String installType) {
            this.installType = installType;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setSimNumber(String simNumber) {
            this.simNumber = simNumber;
        }

        public void setVinNumber(String vinNumber) {
            this.vinNumber = vinNumber;
        }

        /**
         * Unset, deviceDetails is null rather than an empty list, so callers iterating it must
         * check for null first.
         */
        private List<?> deviceDetails;
        private String deviceModel;
        private String deviceNumber;
        private String deviceType;
        private String id;
        private String installType;
        private String machineId;
        private String machineName;
        private String manufacturer;
        private String simNumber;
        private String vinNumber;
    }
}
