/*
 * Downloads an APK and opens the installer. onStartCommand takes the URL from the down_url extra
 * or else the static field, and the file name from app_name or else the app label, then downloads
 * on a new thread per start; the result is posted to the main thread, which installs or shows a
 * toast and then stops the service.
 */
package com.elrivan.wyypt.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.elrivan.app.R;
import com.elrivan.wyypt.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包并打开安装界面的服务
 */
public class UpdateService extends Service {
	/**
	 * 安装包下载地址（启动时没有传入地址则用它）
	 */
	public static String down_url;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 在后台线程下载安装包，完成后打开安装界面并停止服务
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent == null ? null : intent.getStringExtra("down_url");
		if (StringUtils.isEmpty(url)) {
			url = down_url;
		}
		String appName = intent == null ? null : intent
				.getStringExtra("app_name");
		if (StringUtils.isEmpty(appName)) {
			appName = getString(R.string.app_name);
		}
		final String downloadUrl = url;
		// With app_name App the file is <filesDir>/download/App.apk, overwritten by each later
		// download under that name.
		final File file = new File(getFilesDir(), "download/" + appName + ".apk");
		System.out.println("开始下载安装包～～～～～" + downloadUrl);
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok;
				try {
					download(downloadUrl, file);
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
					// Removes a partial file so a failed download leaves nothing to install.
					file.delete();
					ok = false;
				}
				final boolean success = ok;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Posted to the main looper since the Toast needs a looper thread;
						// stopSelf sits in finally so the service stops even if install throws.
						try {
							if (success) {
								install(file);
							} else {
								Toast.makeText(UpdateService.this, "下载失败，请稍后再试",
										Toast.LENGTH_SHORT).show();
							}
						} finally {
							stopSelf();
						}
					}
				});
			}
		}, "UpdateService").start();
		// If the process is killed, the system does not recreate the service, so an interrupted
		// download is not resumed.
		return START_NOT_STICKY;
	}

	/**
	 * 把url的内容下载到文件
	 */
	private void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(60 * 1000);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " "
						+ conn.getResponseMessage());
			}
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 通过FileProvider打开安装包的安装界面
	 */
	private void install(File file) {
		// The authority must match a FileProvider declared in the manifest whose paths cover
		// files/download, or getUriForFile throws IllegalArgumentException.
		Uri uri = FileProvider.getUriForFile(this, getPackageName()
				+ ".fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is needed to start an activity from a Service context; the read grant lets the
		// installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
}
