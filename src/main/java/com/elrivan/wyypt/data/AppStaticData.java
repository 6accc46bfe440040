/*
 * Process-wide static holders for the latest location, the location data for web pages and the
 * device id, plus a wall-clock time helper.
 */
package com.elrivan.wyypt.data;

import com.elrivan.wyypt.entity.GpsModel;
import com.elrivan.wyypt.entity.LocationEntity;

/**
 * 应用运行时共享的静态数据
 */
public class AppStaticData {
	/**
	 * 最近一次定位结果（尚未定位时为null）
	 */
	public static LocationEntity locationEntity;
	/**
	 * 提供给网页的定位信息；首次定位前为空对象，LoadGps也能应答
	 */
	public static GpsModel gpsModel = new GpsModel();
	/**
	 * 设备唯一标识
	 */
	public static String APP_UUID;

	/**
	 * 获取当前时间（毫秒）
	 */
	public static long getTimeLong() {
		return System.currentTimeMillis();
	}
}
