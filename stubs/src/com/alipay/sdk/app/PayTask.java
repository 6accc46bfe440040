// Stand-in for the Alipay payment SDK: no cashier exists here, so a payment always ends unpaid
// (user cancelled) unless a test chooses another answer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 支付任务：pay()在后台线程调用，按"resultStatus={..};memo={..};result={..}"格式返回结果
 */
public class PayTask {
	private static volatile String testStatus;

	public PayTask(Activity activity) {
	}

	/**
	 * 仅供测试：让之后的pay()答复给定的resultStatus(如"9000")；null恢复为未支付
	 */
	public static void answerForTest(String resultStatus) {
		testStatus = resultStatus;
	}

	/**
	 * 发起支付，返回结果串
	 */
	public String pay(String orderInfo) {
		String status = testStatus;
		if (status == null) status = TextUtils.isEmpty(orderInfo) ? "4000" : "6001";
		String memo;
		switch (status) {
		case "9000": memo = "支付成功"; break;
		case "8000": memo = "正在处理中"; break;
		case "4000": memo = TextUtils.isEmpty(orderInfo) ? "订单信息为空" : "订单支付失败"; break;
		case "6001": memo = "用户中途取消"; break;
		case "6002": memo = "网络连接出错"; break;
		default: memo = "";
		}
		String result = "9000".equals(status) || "8000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
