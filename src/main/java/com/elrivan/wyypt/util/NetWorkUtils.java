/*
 * Reports whether a connected network exists and classifies it; both checks go through
 * activeNetwork, which returns only a network that is actually connected.
 */
package com.elrivan.wyypt.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetWorkUtils {

	/**
	 * 网络连接状态：WIFI、移动网络、无网络
	 */
	public enum NetWorkState {
		WIFI, MOBILE, NONE
	}

	/**
	 * Only getConnectState uses the stored context; isConnected is static and takes its own.
	 */
	public NetWorkUtils(Context context) {
		this.context = context;
	}

	/**
	 * 判断当前是否有可用的网络连接
	 */
	public static boolean isConnected(Context context) {
		return activeNetwork(context) != null;
	}

	/**
	 * 获取当前网络连接状态（有线网络按WIFI算，不耗流量）
	 */
	public NetWorkState getConnectState() {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			return NetWorkState.NONE;
		}
		int type = info.getType();
		if (type == ConnectivityManager.TYPE_WIFI
				|| type == ConnectivityManager.TYPE_ETHERNET) {
			return NetWorkState.WIFI;
		}
		// Any other connected type, such as cellular, Bluetooth or VPN, is reported as MOBILE.
		return NetWorkState.MOBILE;
	}

	/**
	 * 获取已连接的当前网络，没有时返回null
	 */
	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated as no network.
		NetworkInfo info = manager == null ? null : manager
				.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info : null;
	}

	private Context context;
}
