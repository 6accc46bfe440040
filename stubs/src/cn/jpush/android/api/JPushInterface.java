// Stand-in for the push service SDK: the device's alias and tags, kept locally; requests are answered
// on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 推送服务接口：设置别名与标签(null表示不改)、登记通知栏样式
 */
public class JPushInterface {
	private static final String TAG = "PushService";
	private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();
	private static String alias;
	private static Set<String> tags = new LinkedHashSet<String>();

	/**
	 * 设置别名和标签，结果在主线程回调
	 */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			if (alias != null) JPushInterface.alias = alias;
			if (tags != null) JPushInterface.tags = new LinkedHashSet<String>(tags);
			Log.i(TAG, "alias=" + JPushInterface.alias + " tags=" + JPushInterface.tags);
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}

	/**
	 * 按编号登记通知栏样式
	 */
	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
		synchronized (builders) {
			builders.put(id, builder);
		}
	}
}
