/*
 * Pulls resultStatus and result out of a payment result string; other keys are skipped, and null
 * or unmatched input leaves both null.
 */
package com.elrivan.wyypt.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果：解析 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// 值里可能含有';'，所以一项到下一个 ";键={" 或末尾为止
		Matcher matcher = ITEM.matcher(rawResult);
		// E.g. result={a};b} yields a};b: stopping at the first } fails the lookahead, since ';b}'
		// is neither ';key={' nor the end, so the match runs to the final }.
		while (matcher.find()) {
			if ("resultStatus".equals(matcher.group(1))) {
				resultStatus = matcher.group(2);
			} else if ("result".equals(matcher.group(1))) {
				result = matcher.group(2);
			}
		}
	}

	/**
	 * 获取结果状态码（9000成功，8000确认中，其他失败）
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * 获取支付结果内容
	 */
	public String getResult() {
		return result;
	}

	private static final Pattern ITEM = Pattern.compile(
			"(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|;?\\s*$)", Pattern.DOTALL);
	private String resultStatus;
	private String result;
}
