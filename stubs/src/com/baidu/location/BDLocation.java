// Stand-in for the Baidu location SDK (a device service): one location fix, filled by LocationClient.
package com.baidu.location;

/**
 * 一次定位结果：坐标、精度、时间、速度等，以及(能解析时的)地址
 */
public class BDLocation {
	/** GPS定位结果 */
	public static final int TypeGpsLocation = 61;
	/** 网络定位结果 */
	public static final int TypeNetWorkLocation = 161;

	int locType;
	double latitude, longitude;
	float radius, speed, direction;
	String time;
	int satelliteNumber, operators;
	String addrStr, province, city, cityCode, district, street, streetNumber;

	public int getLocType() { return locType; }
	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	/** 精度半径(米) */
	public float getRadius() { return radius; }
	/** 定位时间 yyyy-MM-dd HH:mm:ss */
	public String getTime() { return time; }
	public float getSpeed() { return speed; }
	public int getSatelliteNumber() { return satelliteNumber; }
	/** 方向(度) */
	public float getDirection() { return direction; }
	/** 运营商：0未知 1移动 2联通 3电信 */
	public int getOperators() { return operators; }
	public String getAddrStr() { return addrStr; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
	public String getCityCode() { return cityCode; }
	public String getDistrict() { return district; }
	public String getStreet() { return street; }
	public String getStreetNumber() { return streetNumber; }
}
