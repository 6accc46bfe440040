/*
 * Lets a page loaded in a WebView reach native features: key/value storage, device identifiers,
 * GPS data, push tags, UnionPay and Alipay payments, HTTP requests, camera and gallery pickers,
 * update checks, dialing and page navigation. Synchronous methods return strings or booleans to
 * the calling script. Asynchronous ones answer by loading "javascript:callback(...)" into
 * MainActivity.webview, posted to the WebView's own thread. The static asyncCount is shared by
 * every request handler in RequestData and RequestDataBase64, which signal MainActivity.handler
 * when a request starts and when the count returns to zero. Payment and image methods write
 * routing values into MainActivity static fields before starting another activity.
 */
package com.elrivan.wyypt.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.elrivan.wyypt.JGpush.JGPushSet;
import com.elrivan.wyypt.activity.MainActivity;
import com.elrivan.wyypt.activity.SelectImagesActivity;
import com.elrivan.wyypt.activity.UpdataDialogActivity;
import com.elrivan.wyypt.alipay.PayResult;
import com.elrivan.wyypt.alipay.SignUtils;
import com.elrivan.wyypt.base.BaseActivity;
import com.elrivan.wyypt.base.BaseApplication;
import com.elrivan.wyypt.dao.JSDataDB;
import com.elrivan.wyypt.data.AppStaticData;
import com.elrivan.wyypt.data.AppSetting;
import com.elrivan.wyypt.entity.JSDataEntity;
import com.elrivan.wyypt.http.AsyncHttpClient;
import com.elrivan.wyypt.http.AsyncHttpResponseDefaultHandler;
import com.elrivan.wyypt.http.RequestParams;
import com.elrivan.wyypt.http.TASyncHttpClient;
import com.ta.util.db.TASQLiteDatabase;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSMethod {
	/**
	 * Shared by all instances: each request handler in RequestData and RequestDataBase64 adds one
	 * in onStart and removes one in onFinish. It stays balanced only if every onStart is matched
	 * by exactly one onFinish; reaching zero sends message what=1 to MainActivity.handler.
	 */
	public static int asyncCount = 0;
	WebView webView;
	JSDataDB jsDataDB;
	public static String base64image;
	Context context;
	Activity activity;
	TASQLiteDatabase sqLiteDatabase;
	/**
	 * Compared against the return value of UPPayAssistEx.startPay in CallPayControl, together with
	 * PLUGIN_NEED_UPGRADE, to decide whether to offer the plugin install dialog.
	 */
	private static final int PLUGIN_NOT_INSTALLED = -1;
	private static final int PLUGIN_NEED_UPGRADE = 2;
	/**
	 * Passed unchanged as the last argument of UPPayAssistEx.startPay.
	 */
	private String mMode = "00";
	/**
	 * Leaves jsDataDB, context and activity null, so any bridge method that touches them throws
	 * NullPointerException on an instance built this way.
	 */
	public JSMethod() {

	}

	/**
	 * The three-argument form is the one the bridge methods need. Storage goes through the
	 * JSDataDB built over sqLiteDatabase, dialogs and system services use context, and activity
	 * launches use activity. mHandler is created during construction, so the constructing thread
	 * must have a Looper.
	 */
	public JSMethod(TASQLiteDatabase sqLiteDatabase, Context context,
			Activity activity) {
		this.sqLiteDatabase = sqLiteDatabase;
		this.context = context;
		this.activity = activity;
		jsDataDB = new JSDataDB(sqLiteDatabase);

	}

	@JavascriptInterface
	public void SaveData(String key, String data) { // 保存数据
		JSDataEntity dataEntity = new JSDataEntity();
		dataEntity.setKey(key);
		dataEntity.setData(data);
		jsDataDB.insertData(dataEntity);

	}

	@JavascriptInterface
	public String LoadData(String key) {
		return jsDataDB.queryData(key);
	}

	@JavascriptInterface
	public String LoadDatas(String key) {

		System.out.println("keyyyyyyyyyyyyy" + key);
		JSONArray key_valus = new JSONArray();
		try {
			String[] keys = key.split(",");
			for (int i = 0; i < keys.length; i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(keys[i], jsDataDB.queryData(keys[i]));
				key_valus.put(jsonObject);
			}
			System.out.println("LoadDatasSSSSSSSSSS" + key_valus.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return key_valus.toString();
	}

	@JavascriptInterface
	public void CleanSigleData(String key) {
		jsDataDB.deleteByKey(key);
	}

	@JavascriptInterface
	public void CleanAllData() {// 清除所有数据
		jsDataDB.deleAllData();
		JGPushSet jgPushSet = new JGPushSet(context);
		jgPushSet.setTag("");
		jgPushSet.setAlias("");
	}

	@JavascriptInterface
	public boolean IsExistKey(String key) {
		return jsDataDB.IsExistKey(key);
	}

	@JavascriptInterface
	public String LoadPhoneCode() { // 获取手机号
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Activity.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	@JavascriptInterface
	public String LoadUUID() {// 传回uuid
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Activity.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Prefixing with "" turns a null from TelephonyManager into the text "null", so the
		// hashCode calls below never see a null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID hash becomes the high 64 bits, and the device-ID hash shifted left 32
		// bits, ORed with the SIM-serial hash, becomes the low 64. For example, hashes 5, 1 and 2
		// give UUID(5, 4294967298), printed as 00000000-0000-0005-0000-000100000002. The same
		// three inputs always give the same string, which is also cached in
		// AppStaticData.APP_UUID.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		AppStaticData.APP_UUID = uniqueId;
		return uniqueId;
	}

	@JavascriptInterface
	public String LoadGps() {
		// Copies the fields of AppStaticData.gpsModel into a flat JSON object under fixed key
		// names. Only JSONException is caught, so gpsModel must already be set when the page calls
		// this.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("X", AppStaticData.gpsModel.getX());
			jsonObject.put("Y", AppStaticData.gpsModel.getY());
			jsonObject.put("AddrStr", AppStaticData.gpsModel.getAddrStr());
			jsonObject.put("City", AppStaticData.gpsModel.getCity());
			jsonObject.put("CityCode", AppStaticData.gpsModel.getCityCode());
			jsonObject.put("District", AppStaticData.gpsModel.getDistrict());
			jsonObject.put("Province", AppStaticData.gpsModel.getProvince());
			jsonObject.put("Radius", AppStaticData.gpsModel.getRadius());
			jsonObject.put("Street", AppStaticData.gpsModel.getStreet());
			jsonObject.put("StreetNumber",
					AppStaticData.gpsModel.getStreetNumber());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@JavascriptInterface
	public void SetPush(boolean push) {
	}

	@JavascriptInterface
	public void setJGPushTag(String tag) {
		// A new JGPushSet is built for each call, and only the tag is changed; setJGPushAlias
		// below changes only the alias.
		JGPushSet jgPushSet = new JGPushSet(context);
		jgPushSet.setTag(tag);
	}

	@JavascriptInterface
	public void setJGPushAlias(String alias) {
		JGPushSet jgPushSet = new JGPushSet(context);
		jgPushSet.setAlias(alias);
	}

	@JavascriptInterface
	public void CallPayControl(String tn, String pageName) {
		// startPay launches the UnionPay flow for transaction number tn. Its return code decides
		// the branch: the two plugin constants open an install prompt, and any other value counts
		// as started.
		int ret = UPPayAssistEx.startPay(activity, null, null, tn, mMode);
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
			// 需要重新安装控件
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Install starts only from this button; dismissing the other button
							// leaves the payment unstarted, and the page gets no callback.
							UPPayAssistEx.installUPPayPlugin(context);
						}
					});

			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		} else {
			// pageName and gobank are written into MainActivity statics only after a successful
			// start, for MainActivity's own code to read later.
			MainActivity.goPage = pageName;

			MainActivity.gowhere = MainActivity.gobank;
		}

	}

	// *******************************************支付宝支付********************************************************
	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "";

	/**
	 * The what value both Alipay worker threads attach to their result message, selecting the
	 * payment branch in mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Written by CallAliPayControl and CallAliPayControl2 before their thread starts, and read on
	 * mHandler's thread; all three payment outcomes load this asset page.
	 */
	public String alipayToPage;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult parses the raw string returned by PayTask.pay; only resultStatus
				// drives the branch below.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// resultStatus 为“9000”表示支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
					System.out.println("alipayToPageeeeeee" + alipayToPage);
					MainActivity.webview.loadUrl("file:///android_asset/"
							+ alipayToPage);
				} else {
					// “8000”表示支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();
						MainActivity.webview.loadUrl("file:///android_asset/"
								+ alipayToPage);
					} else {
						// 其他值视为支付失败
						Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT)
								.show();
						MainActivity.webview.loadUrl("file:///android_asset/"
								+ alipayToPage);
					}
				}
				break;
			}
			// Shows msg.obj as text after a fixed prefix.
			case SDK_CHECK_FLAG: {
				Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付宝支付业务
	 */
	@JavascriptInterface
	public void CallAliPayControl(final String orderInfo, String pageName) {
		// orderInfo is passed to PayTask exactly as received. The pay call blocks until the
		// payment UI finishes, so it runs on a new thread, and its result string reaches mHandler
		// as an SDK_PAY_FLAG message.
		alipayToPage = pageName;
		System.out.println("服务端签名，完整的订单信息！！！！！！！！！" + orderInfo);
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	@JavascriptInterface
	public void CallAliPayControl2(String orderInfo, String pageName) {
		alipayToPage = pageName;
		System.out.println("手机签名，签名前！！！！！！！！！" + orderInfo);
		// Signs the order locally with sign() and then URL-encodes the signature. For example,
		// orderInfo "a=1" with signature "X+Y" becomes a=1&sign="X%2BY"&sign_type="RSA". If UTF-8
		// encoding failed, the unencoded signature would be used.
		String info = sign(orderInfo);
		try {
			info = URLEncoder.encode(info, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.out.println("手机签名，签名后！！！！！！！！！" + info);
		// The quoted sign value and the sign_type pair from getSignType are appended in this order
		// after the original order text.
		final String payInfo = orderInfo + "&sign=\"" + info + "\"&"
				+ getSignType();
		System.out.println("手机签名，完整的订单信息！！！！！！！！！" + payInfo);
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public String sign(String content) {
		// Delegates to SignUtils with the RSA_PRIVATE constant as the key; CallAliPayControl2 is
		// the only caller shown.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	private static String jsString(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

	@JavascriptInterface
	public String GetServiceData(String url, String requestType, String sendData) {
		TASyncHttpClient syncHttpClient = new TASyncHttpClient();
		String string = "";
		if (!(requestType.equals("get"))) {
			ArrayList<String> keys = new ArrayList<String>();
			ArrayList<String> valus = new ArrayList<String>();
			// Pairs split on "=" are kept only when they yield exactly two parts. In
			// "a=1&b=&c=x=y" only a=1 survives: "b=" splits to one part and "c=x=y" to three.
			// Values are sent as-is, without URL-decoding.
			String[] key_valuss = sendData.split("&");
			RequestParams params = new RequestParams();
			for (int i = 0; i < key_valuss.length; i++) {
				String[] key_valus = key_valuss[i].split("=");
				if (key_valus.length == 2) {
					keys.add(key_valus[0]);
					valus.add(key_valus[1]);
				}
			}
			for (int i = 0; i < keys.size(); i++) {
				params.put(keys.get(i), valus.get(i));
			}
			string = syncHttpClient.post(url, params);
		} else {

			string = syncHttpClient.get(url);
		}
		return string;
	}

	@JavascriptInterface
	public void RequestData(String url, String requestType, String sendData,
			final String callBackFun) {
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%5");
		// requestType selects the branch: "get" fetches url, "post" sends sendData as form fields,
		// and any other value posts sendData itself as an application/json body. Every branch
		// returns its body asynchronously by calling callBackFun with the text as a JS string
		// literal.
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		System.out.println("url!!!!!!!!!!" + url);
		if (!(requestType.equals("get"))) {
			if (requestType.equals("post")) {

				ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> valus = new ArrayList<String>();
				String[] key_valuss = sendData.split("&");
				RequestParams params = new RequestParams();

				for (int i = 0; i < key_valuss.length; i++) {
					String[] key_valus = key_valuss[i].split("=");
					if (key_valus.length == 2) {
						keys.add(key_valus[0]);
						valus.add(key_valus[1]);
					}
				}

				for (int i = 0; i < keys.size(); i++) {
					params.put(keys.get(i), valus.get(i));
				}

				asyncHttpClient.post(url, params,
						new AsyncHttpResponseDefaultHandler(context) {
							// 在onStart()中弹出进度对话框
							@Override
							public void onStart() {
								super.onStart();
								// The counter rises on every start, but message what=0 goes out
								// only while BaseActivity.mLoadingDialog is not showing, so
								// overlapping requests send it once. mLoadingDialog must be
								// non-null here.
								asyncCount++;
								if (!BaseActivity.mLoadingDialog
										.isShowing()) {
									Message msg = new Message();
									msg.what = 0;
									MainActivity.handler
											.sendMessage(msg);
								}

							}

							@Override
							public void onSuccess(final String content) {
								super.onSuccess(content);
								// loadUrl has to run on the WebView's thread, so the call is
								// posted. callBackFun is inserted verbatim as script text, while
								// content goes through jsString so that quotes, newlines and %
								// reach the function intact.
								MainActivity.webview.post(new Runnable() {
									@Override
									public void run() {
										MainActivity.webview
												.loadUrl("javascript:"
														+ callBackFun + "("
														+ jsString(content) + ")");
									}
								});
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// Message what=1 is sent only when the last outstanding request
								// finishes, so an earlier completion does not end the state begun
								// in onStart.
								asyncCount--;
								if (asyncCount == 0) {
									Message msg = new Message();
									msg.what = 1;
									MainActivity.handler
											.sendMessage(msg);
								}

							}
						});

			} else {
				ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> valus = new ArrayList<String>();
				String[] key_valuss = sendData.split("&");
				RequestParams params = new RequestParams();
				for (int i = 0; i < key_valuss.length; i++) {
					String[] key_valus = key_valuss[i].split("=");
					if (key_valus.length == 2) {
						keys.add(key_valus[0]);
						valus.add(key_valus[1]);
					}
					System.out.println("$$$$$$" + key_valuss[i]);
				}

				for (int i = 0; i < keys.size(); i++) {
					params.put(keys.get(i), valus.get(i));
				}

				System.out.println("urlllllllll+" + url);
				try {
					// In this branch the raw sendData string, not the parsed pairs, is the request
					// body, encoded as UTF-8 and labelled application/json.
					StringEntity entity = new StringEntity(sendData, "UTF-8");
					asyncHttpClient.post(context, url, entity,
							"application/json",
							new AsyncHttpResponseDefaultHandler(context) {

								// 在onStart()中弹出进度对话框
								@Override
								public void onStart() {
									super.onStart();
									asyncCount++;
									if (!BaseActivity.mLoadingDialog
											.isShowing()) {
										Message msg = new Message();
										msg.what = 0;
										MainActivity.handler
												.sendMessage(msg);
									}

								}

								@Override
								public void onSuccess(final String content) {
									super.onSuccess(content);

									MainActivity.webview
											.post(new Runnable() {
												@Override
												public void run() {
													MainActivity.webview
															.loadUrl("javascript:"
																	+ callBackFun
																	+ "(" + jsString(content) + ")");
												}
											});
								}

								@Override
								public void onFinish() {
									super.onFinish();
									asyncCount--;
									if (asyncCount == 0) {
										Message msg = new Message();
										msg.what = 1;
										MainActivity.handler
												.sendMessage(msg);
									}

								}
							});
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		} else {
			asyncHttpClient.get(url, new AsyncHttpResponseDefaultHandler(
					context) {

				// 在onStart()中弹出进度对话框
				@Override
				public void onStart() {
					super.onStart();
					asyncCount++;
					if (!BaseActivity.mLoadingDialog.isShowing()) {
						Message msg = new Message();
						msg.what = 0;
						MainActivity.handler.sendMessage(msg);
					}
				}

				@Override
				public void onSuccess(final String content) {
					super.onSuccess(content);
					System.out.println("@@@@@get获得到的数据" + content);
					MainActivity.webview.post(new Runnable() {
						@Override
						public void run() {
							MainActivity.webview.loadUrl("javascript:"
									+ callBackFun + "(" + jsString(content) + ")");
						}
					});
				}

				@Override
				public void onFinish() {
					super.onFinish();
					asyncCount--;
					if (asyncCount == 0) {
						Message msg = new Message();
						msg.what = 1;
						MainActivity.handler.sendMessage(msg);
					}
				}
			});

		}
	}

	// 返回base64
	@JavascriptInterface
	public void RequestDataBase64(String url, String requestType,
			String sendData, final String callBackFun) {
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%5");
		// Follows the same three-way branching and counter handling as RequestData, but
		// Base64-encodes the UTF-8 bytes of the response and passes the result to callBackFun
		// inside single quotes instead of through jsString.
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		System.out.println("url!!!!!!!!!!" + url);
		if (!(requestType.equals("get"))) {
			if (requestType.equals("post")) {

				ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> valus = new ArrayList<String>();
				String[] key_valuss = sendData.split("&");
				RequestParams params = new RequestParams();

				for (int i = 0; i < key_valuss.length; i++) {
					String[] key_valus = key_valuss[i].split("=");
					if (key_valus.length == 2) {
						keys.add(key_valus[0]);
						valus.add(key_valus[1]);
					}
				}

				for (int i = 0; i < keys.size(); i++) {
					params.put(keys.get(i), valus.get(i));
					System.out.println("key:" + keys.get(i) + "valus:"
							+ valus.get(i) + ":::::::::::::");
				}

				asyncHttpClient.post(url, params,
						new AsyncHttpResponseDefaultHandler(context) {
							// 在onStart()中弹出进度对话框
							@Override
							public void onStart() {
								super.onStart();
								asyncCount++;
								if (!BaseActivity.mLoadingDialog
										.isShowing()) {
									Message msg = new Message();
									msg.what = 0;
									MainActivity.handler
											.sendMessage(msg);
								}

							}

							@Override
							public void onSuccess(final String content) {
								super.onSuccess(content);
								System.out.println("@@@@@get获得到的数据"
										+ content);
								try {
									// Base64.DEFAULT wraps long output with line breaks and ends
									// it with one. The text contains no single quote, so the
									// single-quoted literal is not closed early.
									final String contentBase64 = Base64
											.encodeToString(
													content.getBytes("UTF-8"),
													Base64.DEFAULT);
									MainActivity.webview.post(new Runnable() {
										@Override
										public void run() {
											MainActivity.webview
													.loadUrl("javascript:"
															+ callBackFun
															+ "('"
															+ contentBase64
															+ "')");
										}
									});

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onFinish() {
								super.onFinish();
								asyncCount--;
								if (asyncCount == 0) {
									Message msg = new Message();
									msg.what = 1;
									MainActivity.handler.sendMessage(msg);

								}

							}
						});

			} else {
				ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> valus = new ArrayList<String>();
				String[] key_valuss = sendData.split("&");
				RequestParams params = new RequestParams();
				for (int i = 0; i < key_valuss.length; i++) {
					String[] key_valus = key_valuss[i].split("=");
					if (key_valus.length == 2) {
						keys.add(key_valus[0]);
						valus.add(key_valus[1]);
					}
					System.out.println("$$$$$$" + key_valuss[i]);
				}

				for (int i = 0; i < keys.size(); i++) {
					params.put(keys.get(i), valus.get(i));
				}

				System.out.println("urlllllllll+" + url);

				try {
					StringEntity entity = new StringEntity(sendData, "UTF-8");
					asyncHttpClient.post(context, url, entity,
							"application/json",
							new AsyncHttpResponseDefaultHandler(context) {

								// 在onStart()中弹出进度对话框
								@Override
								public void onStart() {
									super.onStart();
									asyncCount++;
									if (!BaseActivity.mLoadingDialog
											.isShowing()) {
										Message msg = new Message();
										msg.what = 0;
										MainActivity.handler
												.sendMessage(msg);
									}

								}

								@Override
								public void onSuccess(final String content) {
									super.onSuccess(content);
									System.out.println("@@@@@get获得到的数据"
											+ content);
									try {
										final String contentBase64 = Base64
												.encodeToString(
														content.getBytes("UTF-8"),
														Base64.DEFAULT);
										MainActivity.webview
												.post(new Runnable() {
													@Override
													public void run() {
														MainActivity.webview
																.loadUrl("javascript:"
																		+ callBackFun
																		+ "('"
																		+ contentBase64
																		+ "')");
													}
												});
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFinish() {
									super.onFinish();
									asyncCount--;
									if (asyncCount == 0) {
										Message msg = new Message();
										msg.what = 1;
										MainActivity.handler
												.sendMessage(msg);
									}

								}
							});
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		} else {
			asyncHttpClient.get(url, new AsyncHttpResponseDefaultHandler(
					context) {

				// 在onStart()中弹出进度对话框
				@Override
				public void onStart() {
					super.onStart();
					asyncCount++;
					if (!BaseActivity.mLoadingDialog.isShowing()) {
						Message msg = new Message();
						msg.what = 0;
						MainActivity.handler.sendMessage(msg);
					}

				}

				@Override
				public void onSuccess(final String content) {
					super.onSuccess(content);
					System.out.println("@@@@@get获得到的数据" + content);
					try {
						// In the GET branch only, the Base64 text is also percent-encoded before
						// insertion. For example, "hi" becomes aGk= plus the trailing line break,
						// which URLEncoder turns into aGk%3D%0A. The POST branches insert the
						// Base64 text unencoded.
						final String contentBase64 = Base64.encodeToString(
								content.getBytes("UTF-8"), Base64.DEFAULT);
						MainActivity.webview.post(new Runnable() {
							@Override
							public void run() {
								System.out.println("发送给阿明的~~~"
										+ contentBase64);
								String string = URLEncoder
										.encode(contentBase64);
								System.out.println("发送给阿明的encoder~~~"
										+ string);
								MainActivity.webview.loadUrl("javascript:"
										+ callBackFun + "('" + string + "')");
							}
						});

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFinish() {
					super.onFinish();
					asyncCount--;
					if (asyncCount == 0) {
						Message msg = new Message();
						msg.what = 1;
						MainActivity.handler.sendMessage(msg);
					}
				}
			});

		}
	}

	@JavascriptInterface
	public void Exit() {
		// Terminates the whole process at once, without finishing activities or running their
		// lifecycle callbacks.
		System.exit(0);
	}

	@JavascriptInterface
	public void TakeImage(final String callBackFun) {
		// The callback name and mode go into MainActivity statics before launch, because the
		// result arrives later through the activity. The camera is started with request code 1.
		MainActivity.callBackFun = callBackFun;
		MainActivity.gowhere = MainActivity.gocamera;
		// No EXTRA_OUTPUT is set, so by the camera intent's contract any image comes back as a
		// small bitmap in the result Intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1);
	}

	@JavascriptInterface
	public void SelectImage(final String callBackFun) {
		MainActivity.callBackFun = callBackFun;
		// Opens the system picker for a single item of any image type, with request code 0.
		Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
		getAlbum.setType("image/*");
		MainActivity.gowhere = MainActivity.gophoto;
		activity.startActivityForResult(getAlbum, 0);
	}

	@JavascriptInterface
	public void SelectImages(String callBackFun) {
		MainActivity.callBackFun = callBackFun;
		// Uses the app's own SelectImagesActivity for multi-select, with request code 2, after
		// storing the callback name and mode like the other two image methods.
		Intent goselectimages = new Intent(context, SelectImagesActivity.class);
		MainActivity.gowhere = MainActivity.gophotos;
		activity.startActivityForResult(goselectimages, 2);
	}

	@JavascriptInterface
	public void CheckUpdate() {
		// The version endpoint template is filled with the local version number. This request does
		// not touch asyncCount or the loading messages used by RequestData.
		String url = String.format(AppSetting.WEBSERVICE_GETVERSION,
				BaseApplication.localVersion);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(url, new AsyncHttpResponseDefaultHandler(context) {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject ajaxResult = new JSONObject(content);
					if (ajaxResult.has("Info"))// 判断是否有"Info"这个key
					{
						JSONObject info = ajaxResult.getJSONObject("Info");
						int infocode = info.getInt("Code");

						// A present Info with Code other than 1 shows its Name text and stops
						// before Data is examined. A response without Info goes straight to the
						// Data check.
						if (infocode != 1) {
							String name = info.getString("Name");
							Toast.makeText(context, name, Toast.LENGTH_SHORT)
									.show();

							return;
						}

					}

					if (ajaxResult.has("Data"))// 判断是否有"Data"这个key
					{
						JSONArray ajaxData = ajaxResult.getJSONArray("Data");
						// Only the first element of Data is used. For example, with local version
						// 3, VerCode "5" opens UpdataDialogActivity, while "3" only updates
						// BaseApplication.serverVersion.
						JSONObject data = (JSONObject) ajaxData.opt(0);
						String verString = data.getString("VerCode");
						String down_url = data.getString("DownloadUrl");
						String new_versionName = data.getString("Version");
						String updata_content = data.getString("Desn");
						BaseApplication.serverVersion = Integer
								.parseInt(verString);

						if (BaseApplication.localVersion < BaseApplication.serverVersion) {
							Intent intent = new Intent();
							intent.setClass(context,
									UpdataDialogActivity.class);
							intent.putExtra("new_versionName", new_versionName);
							intent.putExtra("updata_content", updata_content);
							intent.putExtra("down_url", down_url);
							activity.startActivity(intent);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}

	@JavascriptInterface
	public void CW(String s) {
		// Writes page-supplied text to standard output with a fixed prefix.
		System.out.println("@@@@@@@@@@@@@@" + s);

	}

	@JavascriptInterface
	public void Call(final String phoneNum) {

		// The call starts only after the user confirms. ACTION_CALL dials directly rather than
		// opening the dialer, which requires the CALL_PHONE permission, and phoneNum is appended
		// to "tel:" without encoding.
		new AlertDialog.Builder(context)
				.setTitle("系统提示")
				// 设置对话框标题
				.setMessage("是否拨打" + phoneNum)
				// 设置显示的内容
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 添加确定按钮

					@Override
					public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
						Intent intent2 = new Intent(
								Intent.ACTION_CALL,
								Uri.parse("tel:" + phoneNum));
						activity.startActivity(intent2);
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {// 添加返回按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {// 响应事件
						dialog.dismiss();
					}
				}).show();// 在按键响应事件中显示此对话框

	}

	@JavascriptInterface
	public void GoMall() {

	}

	@JavascriptInterface
	public void RedirectPage(final String pageName) {
		MainActivity.webview.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.webview.loadUrl("file:///android_asset/" + pageName);
			}
		});
	}

}
