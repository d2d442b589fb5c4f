/*
 * Carries one machine work-order application as a serializable set of string fields, plus the
 * isPlanArea flag and the picture list. Each accessor reads or replaces one field with no
 * conversion or checks, so unset fields stay null and isPlanArea stays false. Its fields match
 * MachineApplyInfoCacheDto, except that it lacks the crop and category display names and the local
 * picture path list.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 作业订单申请Dto
 */
public class MachineApplyInfoDto implements Serializable {
	/**
	 * Kept fixed so that Java serialization accepts objects written before compatible field
	 * changes. Changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 4787614989451953872L;
	private String id;
	private String areaId;//作业面积区域id
	private String plateNumber;//车牌号
	private String macUserId;//机手用户id
	private String cropsType;//作物类型
	private String applyNumber;//申请数量
	private String applyRemark;//申请备注
	private String demandDepth;//深度
	private String areaDetail;//田块详情
	private String areaSpace;//面积
	private String macUserTel;//机手电话
	/**
	 * landOperId names the larger plot, while ptLandOperId and fenceId name the smaller plot
	 * inside it. Nothing here checks that these ids belong together.
	 */
	private String landOperId;//大地块id
	private String beginTime;//开始时间
	/**
	 * Start and end times are plain strings. Nothing here parses them or checks that beginTime
	 * comes before endTime.
	 */
	private String endTime;//结束时间
	private String fenceId;//小地块围栏id
	private String ptLandOperId;//小地块id
	/**
	 * Typed as List, so serializing this object works only when the assigned list is serializable.
	 * The getter hands back that same list, not a copy.
	 */
	private List<String> fileInfoList;//图片
	private String areaPic;
	private String areaLat;
	private String areaLng;
	private String areaPolygon;// 地块多边形
	/**
	 * The accessors are named isIsPlanArea and setIsPlanArea, giving JavaBeans tools the property
	 * name isPlanArea. Renaming either one changes that property name.
	 */
	private boolean isPlanArea;// 自有机手是否需要规划区域
	private String macUserName;// 机手姓名
	private String tillLandOperId;// 播种计划id(用来区分是播种还是耕地)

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

	public String getCropsType() {
		return cropsType;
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

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPtLandOperId() {
		return ptLandOperId;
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

	public void setCropsType(String cropsType) {
		this.cropsType = cropsType;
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

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPtLandOperId(String ptLandOperId) {
		this.ptLandOperId = ptLandOperId;
	}

	public void setTillLandOperId(String tillLandOperId) {
		this.tillLandOperId = tillLandOperId;
	}

	/**
	 * A name pair for a picture with the same shape as the nested class of
	 * MachineApplyInfoCacheDto. It does not implement Serializable, and the picture list above
	 * holds strings, not these objects.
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

}
