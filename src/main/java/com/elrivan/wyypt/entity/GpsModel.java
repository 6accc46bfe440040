/*
 * Holds the location handed to web pages, with every value, coordinates and radius included, as a
 * String, so whoever fills it converts numbers to text. AppStaticData keeps one instance created
 * empty, so until it is filled each getter returns null.
 */
package com.elrivan.wyypt.entity;

import com.elrivan.wyypt.base.BaseEntity;

/**
 * 提供给网页的定位信息（均为字符串）
 */
public class GpsModel extends BaseEntity {

	/** 获取经度 */
	public String getX() {
		return X;
	}

	/** 设置经度 */
	public void setX(String x) {
		X = x;
	}

	/** 获取纬度 */
	public String getY() {
		return Y;
	}

	/** 设置纬度 */
	public void setY(String y) {
		Y = y;
	}

	/** 获取详细地址 */
	public String getAddrStr() {
		return AddrStr;
	}

	/** 设置详细地址 */
	public void setAddrStr(String addrStr) {
		AddrStr = addrStr;
	}

	/** 获取城市 */
	public String getCity() {
		return City;
	}

	/** 设置城市 */
	public void setCity(String city) {
		City = city;
	}

	/** 获取城市编码 */
	public String getCityCode() {
		return CityCode;
	}

	/** 设置城市编码 */
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	/** 获取区县 */
	public String getDistrict() {
		return District;
	}

	/** 设置区县 */
	public void setDistrict(String district) {
		District = district;
	}

	/** 获取省份 */
	public String getProvince() {
		return Province;
	}

	/** 设置省份 */
	public void setProvince(String province) {
		Province = province;
	}

	/** 获取定位精度 */
	public String getRadius() {
		return Radius;
	}

	/** 设置定位精度 */
	public void setRadius(String radius) {
		Radius = radius;
	}

	/** 获取街道 */
	public String getStreet() {
		return Street;
	}

	/** 设置街道 */
	public void setStreet(String street) {
		Street = street;
	}

	/** 获取门牌号 */
	public String getStreetNumber() {
		return StreetNumber;
	}

	/** 设置门牌号 */
	public void setStreetNumber(String streetNumber) {
		StreetNumber = streetNumber;
	}

	/**
	 * Longitude, per the setter's note; Y holds latitude.
	 */
	private String X;
	private String Y;
	/**
	 * The full address as one string, kept alongside the separate province, city, district, street
	 * and street-number parts.
	 */
	private String AddrStr;
	private String City;
	private String CityCode;
	private String District;
	private String Province;
	/**
	 * Accuracy radius kept as text, unlike the float radius in LocationEntity.
	 */
	private String Radius;
	private String Street;
	private String StreetNumber;
}
