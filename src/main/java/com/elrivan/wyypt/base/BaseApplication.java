/*
 * Sets up process-wide state once at app start: it records the versionCode, opens the wyypt.db
 * pool and makes sure the page-data table exists, then starts the location client. Activities
 * reach the pool through BaseActivity.getBaseApplication().
 */
package com.elrivan.wyypt.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;
import com.elrivan.wyypt.BDlocation.MyLocationListener;
import com.elrivan.wyypt.entity.JSDataEntity;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.TASQLiteDatabasePool;

/**
 * 应用程序类：版本号、数据库、定位
 */
public class BaseApplication extends Application {
	/**
	 * 本地版本号(清单中的versionCode)
	 */
	public static int localVersion = 0;
	/**
	 * 服务器上的版本号
	 */
	public static int serverVersion = 0;

	private TASQLiteDatabasePool sqLiteDatabasePool;
	private LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sqLiteDatabasePool = new TASQLiteDatabasePool(this, "wyypt.db");
		// 页面数据表不存在时创建
		TASQLiteDatabase sqLiteDatabase = sqLiteDatabasePool.getSQLiteDatabase();
		// Checked first so a later start does not try to create a table that already exists.
		if (!sqLiteDatabase.hasTable(JSDataEntity.class)) {
			sqLiteDatabase.creatTable(JSDataEntity.class);
		}
		// 开始定位，定位结果交给MyLocationListener
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new MyLocationListener());
		mLocationClient.start();
	}

	/**
	 * 获取数据库连接池
	 */
	public TASQLiteDatabasePool getSQLiteDatabasePool() {
		return sqLiteDatabasePool;
	}
}
