// Stand-in for the Baidu location SDK (a device service): fixes come from the platform's LocationManager,
// addresses from its Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位客户端：start()后先把各已开启定位源的最后位置、再把每次新位置交给所有注册的监听器
 */
public class LocationClient {
	private static final String TAG = "LocationClient";
	private final Context context;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	/**
	 * 开始定位(在主线程接收位置更新)
	 */
	public void start() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) return;
		for (String provider : lm.getProviders(true)) {
			if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
			try {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null) deliver(last);
				lm.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
			} catch (SecurityException e) {
				Log.w(TAG, "no location permission for " + provider);
			}
		}
	}

	private void deliver(Location l) {
		BDLocation b = new BDLocation();
		b.locType = LocationManager.GPS_PROVIDER.equals(l.getProvider()) ? BDLocation.TypeGpsLocation
				: BDLocation.TypeNetWorkLocation;
		b.latitude = l.getLatitude();
		b.longitude = l.getLongitude();
		b.radius = l.getAccuracy();
		b.speed = l.getSpeed();
		b.direction = l.getBearing();
		b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(l.getTime()));
		Bundle extras = l.getExtras();
		b.satelliteNumber = extras == null ? 0 : extras.getInt("satellites");
		b.operators = operators();
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(b.latitude, b.longitude, 1);
				if (found != null && !found.isEmpty()) {
					Address a = found.get(0);
					b.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
					b.province = a.getAdminArea();
					b.city = a.getLocality();
					b.district = a.getSubLocality();
					b.street = a.getThoroughfare();
					b.streetNumber = a.getSubThoroughfare();
				}
			} catch (IOException | IllegalArgumentException e) { // 无网络、服务不可用或坐标无效：地址保持为null
				Log.w(TAG, "geocoder: " + e);
			}
		}
		for (BDLocationListener listener : listeners) listener.onReceiveLocation(b);
	}

	/** 由网络运营商代码(MCC+MNC)判断运营商 */
	private int operators() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm == null ? null : tm.getNetworkOperator();
		if (op == null || !op.startsWith("460") || op.length() < 5) return 0;
		switch (op.substring(3, 5)) {
		case "00": case "02": case "04": case "07": case "08": return 1;
		case "01": case "06": case "09": return 2;
		case "03": case "05": case "11": return 3;
		default: return 0;
		}
	}
}
