/*
 * Holds every value of one machine work-order application as a serializable object: area and plot
 * ids, operator, crop, times, picture lists and display names. Each getter returns its field and
 * each setter replaces it, with no parsing, checks or copying. Every field except
 * showChoosePicList stays null until set, and isPlanArea stays false. Its fields repeat those of
 * MachineApplyInfoDto and add the crop and category display names and showChoosePicList. Neither
 * class has code that copies one into the other.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存作业订单下单信息dto
 */
public class MachineApplyInfoCacheDto implements Serializable {
	/**
	 * Kept fixed so that Java serialization still reads objects written before compatible field
	 * changes. Changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = -6864139609896867169L;
	private String areaId;//作业面积区域id
	private String plateNumber;//车牌号
	private String macUserId;//机手用户id
	private String cropsType;//作物类型
	/**
	 * Counts, area, depth, coordinates and times are all kept as strings and never parsed here. A
	 * value such as "12.5" or "abc" passes through unchecked.
	 */
	private String applyNumber;//申请数量
	private String applyRemark;//申请备注
	private String demandDepth;//深度
	private String areaDetail;//田块详情
	private String areaSpace;//面积
	private String macUserTel;//机手电话
	private String landOperId;//地块id
	private String beginTime;//开始时间
	private String endTime;//结束时间
	/**
	 * Starts as an empty list, so getShowChoosePicList returns a non-null list until a caller sets
	 * null. fileInfoList, by contrast, starts null.
	 */
	private ArrayList<String> showChoosePicList = new ArrayList<>();//图片本地地址
	private String fenceId;
	private String ptLandOperId;
	private String areaPic;
	private String areaLat;
	private String areaLng;
	/**
	 * Defaults to false. Its accessors keep the Is prefix (isIsPlanArea, setIsPlanArea), which
	 * gives JavaBeans tools the property name isPlanArea, the same as the field.
	 */
	private boolean isPlanArea;// 自有机手是否需要规划区域
	private String macUserName;// 机手姓名
	private String tillLandOperId;// 播种计划id(用来区分是播种还是耕地)
	private String areaPolygon;// 地块多边形
	private String cropsTypeName;//作物名称
	private String parentTypesName;//父级分类名称
	private String childTypesName;//子级分类名称
	private String id;
	/**
	 * Declared as List, so Java serialization of this object succeeds only if the list assigned
	 * here is itself serializable, as ArrayList is.
	 */
	private List<String> fileInfoList;//图片

	/**
	 * Holds a stored name and an OSS name as a pair. Being static, it needs no outer instance, and
	 * it does not implement Serializable itself.
	 */
	public static class ImageFile{
		private String name;//图片存储名称
		private String ossName;//图片oss名称

		public String getName() {
			return name;
		}

		public String getOssName() {
			return ossName;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOssName(String ossName) {
			this.ossName = ossName;
		}
	}

	public String getApplyNumber() {
		return applyNumber;
	}

	public String getApplyRemark() {
		return applyRemark;
	}

	public String getAreaDetail() {
		return areaDetail;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaLat() {
		return areaLat;
	}

	public String getAreaLng() {
		return areaLng;
	}

	public String getAreaPic() {
		return areaPic;
	}

	public String getAreaPolygon() {
		return areaPolygon;
	}

	public String getAreaSpace() {
		return areaSpace;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getChildTypesName() {
		return childTypesName;
	}

	public String getCropsType() {
		return cropsType;
	}

	public String getCropsTypeName() {
		return cropsTypeName;
	}

	public String getDemandDepth() {
		return demandDepth;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFenceId() {
		return fenceId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the result show in this
	 * object. It is null until setFileInfoList runs.
	 */
	public List<String> getFileInfoList() {
		return fileInfoList;
	}

	public String getId() {
		return id;
	}

	public String getLandOperId() {
		return landOperId;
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

	public String getParentTypesName() {
		return parentTypesName;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPtLandOperId() {
		return ptLandOperId;
	}

	/**
	 * Returns the same list instance the object holds, so adding paths to the result changes this
	 * object directly.
	 */
	public ArrayList<String> getShowChoosePicList() {
		return showChoosePicList;
	}

	public String getTillLandOperId() {
		return tillLandOperId;
	}

	public boolean isIsPlanArea() {
		return isPlanArea;
	}

	public void setApplyNumber(String applyNumber) {
		this.applyNumber = applyNumber;
	}

	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}

	public void setAreaDetail(String areaDetail) {
		this.areaDetail = areaDetail;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaLat(String areaLat) {
		this.areaLat = areaLat;
	}

	public void setAreaLng(String areaLng) {
		this.areaLng = areaLng;
	}

	public void setAreaPic(String areaPic) {
		this.areaPic = areaPic;
	}

	public void setAreaPolygon(String areaPolygon) {
		this.areaPolygon = areaPolygon;
	}

	public void setAreaSpace(String areaSpace) {
		this.areaSpace = areaSpace;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setChildTypesName(String childTypesName) {
		this.childTypesName = childTypesName;
	}

	public void setCropsType(String cropsType) {
		this.cropsType = cropsType;
	}

	public void setCropsTypeName(String cropsTypeName) {
		this.cropsTypeName = cropsTypeName;
	}

	public void setDemandDepth(String demandDepth) {
		this.demandDepth = demandDepth;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFenceId(String fenceId) {
		this.fenceId = fenceId;
	}

	public void setFileInfoList(List<String> fileInfoList) {
		this.fileInfoList = fileInfoList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsPlanArea(boolean isPlanArea) {
		this.isPlanArea = isPlanArea;
	}

	public void setLandOperId(String landOperId) {
		this.landOperId = landOperId;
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

	public void setParentTypesName(String parentTypesName) {
		this.parentTypesName = parentTypesName;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPtLandOperId(String ptLandOperId) {
		this.ptLandOperId = ptLandOperId;
	}

	/**
	 * Replaces the list reference without copying elements, so the caller's list and this object
	 * share later changes. Passing null makes the getter return null.
	 */
	public void setShowChoosePicList(ArrayList<String> showChoosePicList) {
		this.showChoosePicList = showChoosePicList;
	}

	public void setTillLandOperId(String tillLandOperId) {
		this.tillLandOperId = tillLandOperId;
	}
}
