// Stand-in for the UnionPay payment plugin's helper: the plugin app is not on this device unless a test
// says so (or the package manager knows its package).
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * 银联支付控件助手：启动控件的支付界面(结果以extra "pay_result"回到onActivityResult)，或引导安装控件
 */
public class UPPayAssistEx {
	private static final String TAG = "UPPayAssistEx";
	/** 控件应用的包名 */
	private static final String PLUGIN_PACKAGE = "com.unionpay.plugin";
	private static final int REQUEST_CODE = 10;
	private static volatile boolean installedForTest;

	/**
	 * 仅供测试：当作控件已安装(true)或未安装(false)
	 */
	public static void setPluginInstalledForTest(boolean installed) {
		installedForTest = installed;
	}

	/**
	 * 启动支付：0已启动，-1控件未安装
	 */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		if (!installedForTest && !installed(activity)) return -1;
		Intent intent = new Intent().setComponent(new ComponentName(PLUGIN_PACKAGE, PLUGIN_PACKAGE + ".PayActivity"));
		intent.putExtra("tn", orderInfo);
		intent.putExtra("mode", mode);
		if (spId != null) intent.putExtra("spId", spId);
		if (sysProvider != null) intent.putExtra("sysProvider", sysProvider);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}

	/**
	 * 打开应用市场中控件的页面
	 */
	public static void installUPPayPlugin(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLUGIN_PACKAGE));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no app store on this device");
		}
	}

	private static boolean installed(Context context) {
		try {
			context.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
