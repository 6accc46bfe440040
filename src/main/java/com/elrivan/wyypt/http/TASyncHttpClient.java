/*
 * Blocking wrapper over AsyncHttpClient.request that runs on the calling thread, keeps its own
 * cookies through its private client, and turns every failure into an empty string.
 */
package com.elrivan.wyypt.http;

/**
 * 同步HTTP客户端：在调用线程上阻塞执行请求并返回响应内容，失败时返回""
 */
public class TASyncHttpClient {

	/**
	 * GET请求，返回响应内容
	 */
	public String get(String url) {
		return execute("GET", url, null, null);
	}

	/**
	 * POST表单请求，返回响应内容
	 */
	public String post(String url, RequestParams params) {
		return execute("POST", url, AsyncHttpClient.formBody(params),
				AsyncHttpClient.FORM_CONTENT_TYPE);
	}

	/**
	 * 交给AsyncHttpClient的同步请求执行，失败时返回""
	 */
	private String execute(String method, String url, byte[] body,
			String contentType) {
		try {
			return client.request(method, url, body, contentType);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure and an empty 2xx body both return "".
			return "";
		}
	}

	private final AsyncHttpClient client = new AsyncHttpClient();
}
