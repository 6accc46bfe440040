/*
 * Registers the device's push alias or tag set with JPush. The public setters check their input
 * and post a message to an internal Handler, whose handleMessage makes the JPushInterface call.
 * The matching callback logs the outcome, and on a timeout while the network is up it posts the
 * same message again a minute later. The constructor's context is used for every JPush call and
 * network check. Because the Handler is built with no Looper argument, all of this work runs on
 * the Looper of the thread that created the object.
 */
package com.elrivan.wyypt.JGpush;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.elrivan.app.R;
import com.elrivan.wyypt.util.NetWorkUtils;
import com.elrivan.wyypt.util.StringUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class JGPushSet {
	private static final String TAG = "JPush";

	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	Context context;
	public JGPushSet(Context context){
		this.context=context;
	}
	/**
	 * 设置tag标签
	 */
	public void setTag(String tag) {
		// ","隔开的多个 转换成 Set 
		String[] sArray = tag.split(",");
		// A LinkedHashSet keeps the given order and drops repeats, so three items with one
		// repeated yield two tags.
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			// One item failing StringUtils.isDECString abandons the whole call, so no partial tag
			// set is ever sent.
			if (!StringUtils.isDECString(sTagItme)) {
				return;
			} 
			tagSet.add(sTagItme);
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}
	/**
	 * 设置汇报id
	 */
	public void setAlias(String alias) {
		if (TextUtils.isEmpty(alias)) {
			return;
		}
		if(!StringUtils.isDECString(alias)){
			return;
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,alias));
		}
	}
	// 通过 Handler 调用 JPushInterface 把别名和标签设置到当前推送服务上，超时后 60 秒重试
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			// Code 6002 re-posts the alias with a delay of 1000 * 60 = 60000 ms. The retry reports
			// back to this same callback, so repeated timeouts keep retrying once a minute for as
			// long as the network stays up.
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (NetWorkUtils.isConnected(context.getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}

		}

	};

	/**
	 * Works like mAliasCallback, but it retries with the tag set that the callback received.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (NetWorkUtils.isConnected(context.getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}


		}
	};
	/**
	 * Both callbacks read mHandler only inside gotResult, which runs after construction, so
	 * declaring them above this field does not leave them seeing null. The context field is
	 * likewise read only at call time, after the constructor has set it.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				// Each message sets only one of alias or tags and passes null for the other.
				JPushInterface.setAliasAndTags(context.getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(context.getApplicationContext(), null,(Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	// 设置 builder id 为 1 的基础通知栏样式
	private void setStyleBasic() {
		// This builder is registered under builder id 1, and a toast confirms the registration.
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
		builder.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
		JPushInterface.setPushNotificationBuilder(1, builder);
		Toast.makeText(context, "Basic Builder - 1", Toast.LENGTH_SHORT).show();
	}
}
