/*
 * Delivers one request's callbacks on the looper captured in the constructor, falling back to the
 * main looper. AsyncHttpClient calls sendStart before queueing and sendResult from its worker
 * thread; subclasses override the on* hooks.
 */
package com.elrivan.wyypt.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 异步请求的回调：onStart、onSuccess或onFailure、onFinish，
 * 依次在创建它的线程的Looper上回调（该线程没有Looper时在主线程上）
 */
public class AsyncHttpResponseDefaultHandler {

	public AsyncHttpResponseDefaultHandler(Context context) {
		this.context = context;
		Looper looper = Looper.myLooper();
		handler = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	/**
	 * 请求开始前回调
	 */
	public void onStart() {
	}

	/**
	 * 请求成功（2xx）回调，content为UTF-8解码的响应内容
	 */
	public void onSuccess(String content) {
	}

	/**
	 * 请求失败回调，默认用Toast提示用户
	 */
	public void onFailure(Throwable error) {
		System.out.println("网络请求失败～～～～～" + error);
		// A null context is allowed; then the failure is only printed.
		if (context != null) {
			Toast.makeText(context, "网络请求失败：" + error.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求结束回调（成功或失败之后）
	 */
	public void onFinish() {
	}

	/**
	 * 发出开始回调：已在回调线程上时直接调用，否则投递过去
	 */
	void sendStart() {
		if (Looper.myLooper() == handler.getLooper()) {
			// Called inline when already on the callback thread, so onStart runs before submit
			// returns.
			onStart();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onStart();
				}
			});
		}
	}

	/**
	 * 把结果投递到回调线程：error为null时回调onSuccess，否则onFailure，然后onFinish
	 */
	void sendResult(final String content, final Throwable error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (error == null) {
						onSuccess(content);
					} else {
						onFailure(error);
					}
				} finally {
					// In finally so onFinish runs even if onSuccess or onFailure throws.
					onFinish();
				}
			}
		});
	}

	private final Context context;
	private final Handler handler;
}
