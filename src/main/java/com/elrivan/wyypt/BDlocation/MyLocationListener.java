/*
 * Receives each location fix from the Baidu location SDK, copies it into two shapes, a typed
 * LocationEntity and an all-string GpsModel, and publishes both through static fields of
 * AppStaticData so other code can read the latest fix. Each new fix replaces both objects with
 * newly built ones rather than editing the old ones.
 */
package com.elrivan.wyypt.BDlocation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.elrivan.wyypt.data.AppStaticData;
import com.elrivan.wyypt.entity.GpsModel;
import com.elrivan.wyypt.entity.LocationEntity;

public class MyLocationListener implements  BDLocationListener {
	@Override
	public void onReceiveLocation(BDLocation location) {
		LocationEntity locationEntity=new LocationEntity();
		locationEntity.setLocType(location.getLocType());
		locationEntity.setAddrStr(location.getAddrStr());
		locationEntity.setCity(location.getCity());
		locationEntity.setCityCode(location.getCityCode());
		locationEntity.setDistrict(location.getDistrict());
		locationEntity.setLatitude(location.getLatitude());
		locationEntity.setLongitude(location.getLongitude());
		locationEntity.setProvince(location.getProvince());
		locationEntity.setRadius(location.getRadius());
		locationEntity.setStreet(location.getStreet());
		locationEntity.setStreetNumber(location.getStreetNumber());
		
		location.getTime();
		if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
			location.getSpeed();
			location.getSatelliteNumber();
			location.getDirection();				
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
			// 运营商信息
			location.getOperators();
		}

		// The static field is replaced only after every field of the new entity has been set.
		AppStaticData.locationEntity=locationEntity;
		
		
		GpsModel gpsModel =new GpsModel();
		// Each value becomes text by concatenation, so X holds longitude and Y latitude, and a
		// null field such as a missing city becomes the text "null" rather than null.
		gpsModel.setX(""+location.getLongitude());
		gpsModel.setY(""+location.getLatitude());
		gpsModel.setAddrStr(""+location.getAddrStr());
		gpsModel.setCity(""+location.getCity());
		gpsModel.setCityCode(""+location.getCityCode());
		gpsModel.setDistrict(""+location.getDistrict());
		gpsModel.setProvince(""+location.getProvince());
		gpsModel.setRadius(""+location.getRadius());
		gpsModel.setStreet(""+location.getStreet());
		gpsModel.setStreetNumber(""+location.getStreetNumber());
		AppStaticData.gpsModel=gpsModel;
		
	}
}
