/*
 * Runs HTTP requests with HttpURLConnection: get and both post forms go through submit, which
 * fires onStart on the caller's side and then runs request on a shared pool of daemon threads,
 * handing the outcome back through the handler. request is the one synchronous path, also used by
 * TASyncHttpClient. Cookies received by a client are stored in that instance and replayed on its
 * later requests.
 */
package com.elrivan.wyypt.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpEntity;

/**
 * 异步HTTP客户端（基于HttpURLConnection），请求在后台线程执行，
 * 同一个客户端保存服务器设置的Cookie并在之后的请求中带上
 */
public class AsyncHttpClient {

	/**
	 * GET请求
	 */
	public void get(String url, AsyncHttpResponseDefaultHandler handler) {
		submit("GET", url, null, null, null, handler);
	}

	/**
	 * POST表单请求（application/x-www-form-urlencoded，UTF-8）
	 */
	public void post(String url, RequestParams params,
			AsyncHttpResponseDefaultHandler handler) {
		submit("POST", url, formBody(params), null, FORM_CONTENT_TYPE, handler);
	}

	/**
	 * 以指定的内容类型POST一个请求体
	 */
	public void post(Context context, String url, HttpEntity entity,
			String contentType, AsyncHttpResponseDefaultHandler handler) {
		submit("POST", url, null, entity, contentType, handler);
	}

	/**
	 * 在后台线程执行请求，回调交给handler所在线程
	 */
	private void submit(final String method, final String url,
			final byte[] body, final HttpEntity entity, final String contentType,
			final AsyncHttpResponseDefaultHandler handler) {
		// Fired before the task is queued, so onStart always precedes the result callbacks.
		handler.sendStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = body;
					// An entity, when given, is written out on the worker thread and replaces
					// body.
					if (entity != null) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						entity.writeTo(out);
						data = out.toByteArray();
					}
					// Any exception, including the IOException for a non-2xx status, reaches
					// onFailure with null content.
					handler.sendResult(request(method, url, data, contentType), null);
				} catch (Exception e) {
					handler.sendResult(null, e);
				}
			}
		});
	}

	/**
	 * 表单参数编码为请求体
	 */
	static byte[] formBody(RequestParams params) {
		// Null params give a zero-length body, yet the POST still sends the form content type.
		return (params == null ? "" : params.toString()).getBytes(UTF8);
	}

	/**
	 * 同步执行一个请求（唯一打开连接、写请求体、读响应的地方），
	 * 2xx返回UTF-8解码的响应内容，其他状态抛出IOException
	 */
	String request(String method, String url, byte[] body, String contentType)
			throws IOException {
		URL u = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		try {
			URI uri;
			try {
				// Cookie只看协议、主机和路径；多参数构造会转义查询串以外的非法字符
				uri = new URI(u.getProtocol(), null, u.getHost(), u.getPort(),
						u.getPath(), null, null);
			} catch (URISyntaxException e) {
				throw new IOException(e);
			}
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setUseCaches(false);
			for (Map.Entry<String, List<String>> entry : cookieManager.get(uri,
					conn.getRequestProperties()).entrySet()) {
				// Empty cookie lists are skipped so no blank Cookie header is sent.
				if (!entry.getValue().isEmpty()) {
					conn.setRequestProperty(entry.getKey(),
							join(entry.getValue()));
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				if (contentType != null) {
					conn.setRequestProperty("Content-Type", contentType);
				}
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			// Stored before the status check so cookies set on error responses are kept too.
			cookieManager.put(uri, conn.getHeaderFields());
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " "
						+ conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The whole body is buffered in memory and decoded as UTF-8 whatever charset the
			// server declares.
			return new String(out.toByteArray(), UTF8);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 把多个Cookie拼成一个请求头
	 */
	private static String join(List<String> values) {
		// For [a=1, b=2] this yields a=1; b=2.
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(value);
		}
		return sb.toString();
	}

	static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset
			.forName("UTF-8");
	static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
	/**
	 * 20 000 ms, applied to both connect and read.
	 */
	private static final int TIMEOUT = 20 * 1000;
	/**
	 * 执行请求的后台线程（守护线程）
	 */
	private static final ExecutorService EXECUTOR = Executors
			.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "AsyncHttpClient");
					// Daemon threads do not keep the VM alive; the cached pool is static, so every
					// client shares it and idle threads are reused.
					thread.setDaemon(true);
					return thread;
				}
			});
	/**
	 * 本客户端的Cookie（不安装为全局CookieHandler）
	 */
	private final CookieManager cookieManager = new CookieManager();
}
