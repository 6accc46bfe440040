/*
 * Collects form parameters in insertion order and encodes them as one UTF-8 form string for
 * AsyncHttpClient.formBody.
 */
package com.elrivan.wyypt.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入的顺序保存，可编码为表单请求体
 */
public class RequestParams {

	/**
	 * 加入一个参数（同名参数被替换）
	 */
	public void put(String key, String value) {
		// Null becomes ""; putting a key again replaces its value but keeps its first position in
		// the LinkedHashMap.
		params.put(key, value == null ? "" : value);
	}

	/**
	 * 编码为 application/x-www-form-urlencoded 格式（UTF-8）
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// put(a, x y) then put(b, 中) encodes to a=x+y&b=%E4%B8%AD.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private final Map<String, String> params = new LinkedHashMap<String, String>();
}
