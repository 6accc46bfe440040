// Stand-in for the push service SDK: the style settings of the status-bar notification.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

/**
 * 基础通知栏样式：图标、标志位、提醒方式(默认为应用图标、点击后消失、全部提醒)
 */
public class BasicPushNotificationBuilder {
	public int statusBarDrawable;
	public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
	public int notificationDefaults = Notification.DEFAULT_ALL;

	public BasicPushNotificationBuilder(Context context) {
		statusBarDrawable = context.getApplicationInfo().icon;
	}
}
