// Stand-in for the Baidu location SDK (a device service): the listener that receives fixes.
package com.baidu.location;

/**
 * 定位结果的监听接口
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
