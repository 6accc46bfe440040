/*
 * Holds a location fix with numeric types kept: double coordinates, a float radius in metres and
 * an int fix type. It offers only setters, and AppStaticData.locationEntity stays null until some
 * code builds and assigns one.
 */
package com.elrivan.wyypt.entity;

import com.elrivan.wyypt.base.BaseEntity;

/**
 * 百度定位得到的最近一次定位结果
 */
public class LocationEntity extends BaseEntity {

	/** 设置定位结果类型 */
	public void setLocType(int locType) {
		this.locType = locType;
	}

	/** 设置详细地址 */
	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	/** 设置城市 */
	public void setCity(String city) {
		this.city = city;
	}

	/** 设置城市编码 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/** 设置区县 */
	public void setDistrict(String district) {
		this.district = district;
	}

	/** 设置纬度 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/** 设置经度 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/** 设置省份 */
	public void setProvince(String province) {
		this.province = province;
	}

	/** 设置定位精度（米） */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	/** 设置街道 */
	public void setStreet(String street) {
		this.street = street;
	}

	/** 设置门牌号 */
	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	/**
	 * Result type code from the location library; its values are defined by that library, not
	 * here.
	 */
	private int locType;
	private String addrStr;
	private String city;
	private String cityCode;
	private String district;
	private double latitude;
	private double longitude;
	private String province;
	/**
	 * Accuracy in metres as a float, whereas GpsModel carries radius as text.
	 */
	private float radius;
	private String street;
	private String streetNumber;
}
