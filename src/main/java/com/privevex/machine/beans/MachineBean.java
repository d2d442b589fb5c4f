/*
 * Describes one implement in a machine list: identity, category, model, maker, price, and id and
 * display-name pairs for intake type, emission standard, machine type, drive and power type. It
 * can be built empty and filled through setters, or filled at once through the 19-argument
 * constructor, whose parameters follow field order. Accessors only read or replace fields.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * 机具列表item bean数据
 */
public class MachineBean implements Serializable {
	/**
	 * The class implements Serializable without a serialVersionUID, so the JVM derives one from
	 * the class shape. Adding or changing fields or methods changes that value, and older
	 * serialized objects then fail to load.
	 */
	private String id;
	private String categoryId;//机具分类id
	private String name;//机具名称
	private String machineModel;//机具型号
	private String brand;//机具品牌
	private String manufacturer;//机具生产商
	/**
	 * The only numeric field, a primitive double that reads 0.0 when never set, so a zero price
	 * and an unset price look the same. ploughWidth, by contrast, is a string.
	 */
	private double price;//机具价格
	/**
	 * Each id field is paired with a name field, and the two are kept separately: setting one
	 * never updates the other.
	 */
	private String intakeTypeId;//进气方式id
	private String intakeTypeName;//进气名称
	private String model;//机型
	private String emissionId;//排放规范
	private String emissionName;//排放规范名称
	private String machineTypeId;//机器分类id
	private String machineTypeName;//机器分类名称
	private String driveId;//驱动方式
	private String driveName;//驱动方式名称
	private String powerTypeId;//动力类型
	private String powerTypeName;//动力类型名称
	private String ploughWidth;//机具耕幅

	/**
	 * Assigns all 19 fields in declaration order. Eighteen parameters are Strings, so swapping
	 * neighbours such as intakeTypeId and intakeTypeName still compiles and stores each value in
	 * the other's field. price is the 7th argument and the only double.
	 */
	public MachineBean(String id, String categoryId, String name, String machineModel, String brand, String manufacturer, double price, String intakeTypeId, String intakeTypeName, String model, String emissionId, String emissionName, String machineTypeId, String machineTypeName, String driveId, String driveName, String powerTypeId, String powerTypeName, String ploughWidth) {
		this.id = id;
		this.categoryId = categoryId;
		this.name = name;
		this.machineModel = machineModel;
		this.brand = brand;
		this.manufacturer = manufacturer;
		this.price = price;
		this.intakeTypeId = intakeTypeId;
		this.intakeTypeName = intakeTypeName;
		this.model = model;
		this.emissionId = emissionId;
		this.emissionName = emissionName;
		this.machineTypeId = machineTypeId;
		this.machineTypeName = machineTypeName;
		this.driveId = driveId;
		this.driveName = driveName;
		this.powerTypeId = powerTypeId;
		this.powerTypeName = powerTypeName;
		this.ploughWidth = ploughWidth;
	}

	public String getBrand() {
		return brand;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getDriveId() {
		return driveId;
	}

	public String getDriveName() {
		return driveName;
	}

	public String getEmissionId() {
		return emissionId;
	}

	public String getEmissionName() {
		return emissionName;
	}

	public String getId() {
		return id;
	}

	public String getIntakeTypeId() {
		return intakeTypeId;
	}

	public String getIntakeTypeName() {
		return intakeTypeName;
	}

	public String getMachineModel() {
		return machineModel;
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

	public String getName() {
		return name;
	}

	public String getPloughWidth() {
		return ploughWidth;
	}

	public String getPowerTypeId() {
		return powerTypeId;
	}

	public String getPowerTypeName() {
		return powerTypeName;
	}

	public double getPrice() {
		return price;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setDriveId(String driveId) {
		this.driveId = driveId;
	}

	public void setDriveName(String driveName) {
		this.driveName = driveName;
	}

	public void setEmissionId(String emissionId) {
		this.emissionId = emissionId;
	}

	public void setEmissionName(String emissionName) {
		this.emissionName = emissionName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntakeTypeId(String intakeTypeId) {
		this.intakeTypeId = intakeTypeId;
	}

	public void setIntakeTypeName(String intakeTypeName) {
		this.intakeTypeName = intakeTypeName;
	}

	public void setMachineModel(String machineModel) {
		this.machineModel = machineModel;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPloughWidth(String ploughWidth) {
		this.ploughWidth = ploughWidth;
	}

	public void setPowerTypeId(String powerTypeId) {
		this.powerTypeId = powerTypeId;
	}

	public void setPowerTypeName(String powerTypeName) {
		this.powerTypeName = powerTypeName;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Leaves every String null and price at 0.0, so each field a caller reads later has to be set
	 * first.
	 */
	public MachineBean() {
	}
}
