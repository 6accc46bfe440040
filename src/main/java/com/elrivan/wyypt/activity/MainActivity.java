/*
 * Runs a local HTML app from the bundled assets inside a WebView and connects it to native
 * features. On creation it starts an asynchronous version check that may open
 * UpdataDialogActivity. It then configures the WebView, sends http/https links and downloads to an
 * external viewer, exposes a JSMethod object to page scripts as "stub", and loads index.html. The
 * public static fields gowhere and callBackFun must be set before a picker, camera or payment
 * activity is launched. onActivityResult branches on gowhere and answers by calling the named
 * JavaScript function with base64 JPEG data, or by showing a payment dialog.
 */
package com.elrivan.wyypt.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elrivan.app.R;
import com.elrivan.wyypt.base.BaseActivity;
import com.elrivan.wyypt.base.BaseApplication;
import com.elrivan.wyypt.dao.JSDataDB;
import com.elrivan.wyypt.entity.JSDataEntity;
import com.elrivan.wyypt.http.AsyncHttpClient;
import com.elrivan.wyypt.http.AsyncHttpResponseDefaultHandler;
import com.elrivan.wyypt.util.CompressImageUtil;
import com.elrivan.wyypt.util.ImgToBase64Util;
import com.elrivan.wyypt.util.JSMethod;
import com.elrivan.wyypt.util.NetWorkUtils;
import com.elrivan.wyypt.view.ProgressWebView;
import com.elrivan.wyypt.view.selectimages.MyAdapter;
import com.ta.util.db.TASQLiteDatabase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	/**
	 * 资源文件版本
	 */
	int apkFileVersion = 1;
	/**
	 * 应用程序入口url
	 */
	private String url;
	private WebSettings websettings;
	/**
	 * Held in a static field, so it is reachable without a reference to the activity; every
	 * onCreate reassigns it.
	 */
	public static ProgressWebView webview;

	private TASQLiteDatabase sqLiteDatabase;
	BaseApplication baseApplication;
	/**
	 * Page path relative to the asset root, loaded after a payment result dialog is dismissed.
	 */
	public static String goPage;

	JSDataDB jsDataDB;

	/**
	 * Records which external activity was last launched, using the constants below;
	 * onActivityResult branches on it and resets it to gomain once a result is handled.
	 */
	public static int gowhere = 0;
	public final static int gomain = 0;// 主页
	public final static int gophoto = 1;// 相冊
	public final static int gocamera = 2;// 相机
	public final static int gobank = 3;// 银行
	public final static int gophotos = 4;// 多相冊

	/**
	 * Name of the global JavaScript function that onActivityResult calls with the encoded image
	 * data.
	 */
	public static String callBackFun;// 相机回调函数

	/**
	 * what 0 shows the loading dialog and what 1 dismisses it; other codes are ignored. Both
	 * dialog methods are called here without an instance, so they must be static members of the
	 * base class.
	 */
	public static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showLoadingDialog("正在加载");
				break;
			case 1:
				dismissLoadingDialog();
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		jsDataDB = new JSDataDB(sqLiteDatabase);

		// The version check runs asynchronously, so its result arrives through the response
		// handler after the page setup below.
		upgrade();

		String rooturl="file:///android_asset/";

		url = rooturl + "index.html";

		webview = (ProgressWebView) findViewById(R.id.webview);

		websettings = webview.getSettings();

		websettings.setJavaScriptEnabled(true);
		websettings.setDomStorageEnabled(true);

		webview.setWebViewClient(new WebViewClient() {
			// http/https 链接交给外部浏览器打开
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("url~~~~~11111111111" + url);
				boolean result = false;
				if (url.startsWith("http://") || url.startsWith("https://")) {
					result = true;
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				return result;

			}

		});

		sqLiteDatabase = getBaseApplication().getSQLiteDatabasePool()
				.getSQLiteDatabase();

		// Registered before loadUrl so the first page can already call window.stub.
		webview.addJavascriptInterface(new JSMethod(sqLiteDatabase,
				MainActivity.this, this), "stub");

		websettings.setAllowFileAccess(true);
		// 设置可以支持缩放
		websettings.setSupportZoom(true);
		// 设置出现缩放工具
		websettings.setBuiltInZoomControls(true);
		// 扩大比例的缩放
		websettings.setUseWideViewPort(true);
		// 自适应屏幕
		websettings.setLoadWithOverviewMode(true);

		webview.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				if (url != null && url.startsWith("http://")) {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
				}
			}
		});

		webview.loadUrl(url);
	}

	/**
	 * 比较新旧版本
	 */
	private void upgrade() {

		baseApplication = (BaseApplication) getApplication();
		// Sends the application's localVersion as versionCode in the query string.
		String requestUrl = String
				.format("http://app.vendor.example/IApp2/GetVersion?versionCode=%d&productCode=sqtapk",
						baseApplication.localVersion);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(requestUrl, new AsyncHttpResponseDefaultHandler(
				this) {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String res) {
				super.onSuccess(res);
				JSONObject ajaxResult;
				try {
					ajaxResult = new JSONObject(res);

					// An Info.Code other than 1 shows Info.Name as a toast and stops before Data
					// is read.
					if (ajaxResult.has("Info")) {
						JSONObject Info = ajaxResult.getJSONObject("Info");
						// 获取错误码
						int code = Info.getInt("Code");
						if (code != 1) {
							String name = Info.getString("Name");
							Toast.makeText(MainActivity.this, name,
									Toast.LENGTH_SHORT).show();
							return;
						}
					}

					if (ajaxResult.has("Data")) {
						// Only the first element of the Data array is used.
						JSONArray Ja = ajaxResult.getJSONArray("Data");
						JSONObject data = (JSONObject) Ja.opt(0);

						String verString = data.getString("VerCode");
						String down_url = data.getString("DownloadUrl");
						String new_versionName = data.getString("Version");
						String updata_content = data.getString("Desn");

						// 比较新旧版本
						baseApplication.serverVersion = Integer
								.parseInt(verString);

						// The update dialog opens only when the server is strictly newer; for
						// example local 3 and server 4 opens it, while 4 and 4 does nothing.
						if (baseApplication.localVersion < baseApplication.serverVersion) {

							Intent intent = new Intent(MainActivity.this,
									UpdataDialogActivity.class);
							intent.putExtra("new_versionName", new_versionName);
							intent.putExtra("updata_content", updata_content);
							intent.putExtra("down_url", down_url);
							startActivity(intent);

						}

					}
				} catch (JSONException e) {
					// Malformed JSON is only printed, so the app keeps running without an update
					// prompt.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 比较新旧版本
	 */
	private void updataFile() {
		int localVersion;
		// Seeds "fileVersion" with apkFileVersion on first run; afterwards the stored string is
		// parsed as an int.
		if (!jsDataDB.IsExistKey("fileVersion")) {
			JSDataEntity dataEntity = new JSDataEntity();
			dataEntity.setKey("fileVersion");
			dataEntity.setData(apkFileVersion + "");
			jsDataDB.insertData(dataEntity);
			localVersion = apkFileVersion;

		} else {
			String DBVersion = jsDataDB.queryData("fileVersion");
			localVersion = Integer.parseInt(DBVersion);

		}

		// Makes the same request and applies the same Info and Data handling as upgrade. When the
		// server is newer, it also starts a resource download in addition to opening the dialog.
		String requestUrl = String
				.format("http://app.vendor.example/IApp2/GetVersion?versionCode=%d&productCode=sqtapk",
						baseApplication.localVersion);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(requestUrl, new AsyncHttpResponseDefaultHandler(
				this) {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String res) {
				super.onSuccess(res);
				JSONObject ajaxResult;
				try {
					ajaxResult = new JSONObject(res);

					// 检查
					if (ajaxResult.has("Info")) {
						JSONObject Info = ajaxResult.getJSONObject("Info");
						// 获取错误码
						int code = Info.getInt("Code");
						if (code != 1) {
							String name = Info.getString("Name");
							Toast.makeText(MainActivity.this, name,
									Toast.LENGTH_SHORT).show();
							return;
						}
					}

					if (ajaxResult.has("Data")) {
						JSONArray Ja = ajaxResult.getJSONArray("Data");
						JSONObject data = (JSONObject) Ja.opt(0);

						String verString = data.getString("VerCode");
						String down_url = data.getString("DownloadUrl");
						String new_versionName = data.getString("Version");
						String updata_content = data.getString("Desn");

						// 比较新旧版本
						baseApplication.serverVersion = Integer
								.parseInt(verString);

						if (baseApplication.localVersion < baseApplication.serverVersion) {
							// 打开更新对话框等待用户是否更新
							Intent intent = new Intent(MainActivity.this,
									UpdataDialogActivity.class);
							intent.putExtra("new_versionName", new_versionName);
							intent.putExtra("updata_content", updata_content);
							intent.putExtra("down_url", down_url);
							startActivity(intent);
							// 下载文件包

							NetWorkUtils netWorkUtils = new NetWorkUtils(
									MainActivity.this);

							// On WiFi the download starts without asking. In every other
							// connection state a dialog asks first, and only its positive button
							// calls downloadFile.
							if (netWorkUtils.getConnectState() == NetWorkUtils.NetWorkState.WIFI) {
								downloadFile();
							} else {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										MainActivity.this);
								alertDialog.setTitle("提示");
								alertDialog.setMessage("是否使用流量更新资源包");
								alertDialog.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												downloadFile();
											}
										});
								alertDialog.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								alertDialog.show();
							}

						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Lists the names at the root of the APK's assets and prints each one; an IOException is only
	 * printed.
	 */
	private void downloadFile() {
		try {
			String[] fileNames = getAssets().list("");
			for (int i = 0; i < fileNames.length; i++) {
				System.out.println("fileNamessssssssss" + fileNames[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出
	 */
	private int keyBackClickCount = 0; // 双击 退出

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Top-level pages are the entry URL and four fixed asset pages. The null check on getUrl
		// runs first so that equals is never called on null.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& webview.getUrl() != null
				&& (webview.getUrl().equals(url)
						|| webview.getUrl().equals(
								"file:///android_asset/index.html")
						|| webview.getUrl().equals(
								"file:///android_asset/smartSwitch.html")
						|| webview.getUrl().equals(
								"file:///android_asset/Myzone.html") || webview
						.getUrl().equals(
								"file:///android_asset/trade/tradeZone.html"))) {
			// The post-increment makes the first press (count 0) show the hint and schedule the
			// reset. A second press within three seconds (count 1) ends the process through
			// System.exit.
			switch (keyBackClickCount++) {
			case 0:
				final Timer timer = new Timer();
				showCustomToast("再按一次退出程序");
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						keyBackClickCount = 0;
						timer.cancel();
					}
				}, 3000);
				break;
			case 1:
				System.exit(0);
				break;
			default:
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			// On other pages that have history, navigation is handed to the page's GoBack3
			// function instead of the WebView history, so the script decides where to go.
			webview.loadUrl("javascript:GoBack3()");
		}

		// Back is always reported as consumed, so the default Back handling never runs; other keys
		// go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Clears the shared base64 field in JSMethod before any branch runs.
		JSMethod.base64image = "";

		String base64image = "";
		ContentResolver resolver = this.getContentResolver();
		Uri originalUri;
		Bitmap bm;
		// The blocks are separate ifs rather than else-ifs. Each successful one resets gowhere to
		// gomain, which keeps a later block from also matching.
		if (gowhere == gophoto) {
			if (resultCode != RESULT_OK)
				return;
			try {
				originalUri = data.getData(); // 获得图片的uri
				// The picked image is decoded through MediaStore from the returned URI, shrunk by
				// CompressImageUtil.comp, and encoded as JPEG base64.
				bm = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片
				Bitmap compressbm;
				CompressImageUtil imageUtil = new CompressImageUtil();
				compressbm = imageUtil.comp(bm);

				base64image = ImgToBase64Util.imgToBase64("", compressbm,
						"JPEG");

				// Built by concatenation; for example, callBackFun "onPic" produces
				// javascript:onPic('<base64>'), passing the image as one quoted string.
				webview.loadUrl("javascript:" + callBackFun + "('"
						+ base64image + "')");
				gowhere = gomain;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// 选择多文件事件
		if (gowhere == gophotos && MyAdapter.mSelectedImage != null) {

			String base64images = "";
			for (int i = 0; i < MyAdapter.mSelectedImage.size(); i++) {

				bm = BitmapFactory.decodeFile(MyAdapter.mSelectedImage.get(i));
				Bitmap compressbm;
				CompressImageUtil imageUtil = new CompressImageUtil();
				compressbm = imageUtil.comp(bm);

				// Each encoding is wrapped in double quotes and every one but the last gets a
				// trailing comma. For two images the argument becomes
				// '{"base64images":["a","b"]}', a JSON string the page script can parse.
				if (i == MyAdapter.mSelectedImage.size() - 1) {
					base64image = "\""
							+ ImgToBase64Util.imgToBase64("", compressbm,
									"JPEG") + "\"";
				} else {
					base64image = "\""
							+ ImgToBase64Util.imgToBase64("", compressbm,
									"JPEG") + "\",";
				}

				base64images = base64images + base64image;
			}

			webview.loadUrl("javascript:" + callBackFun + "('{\"base64images\":["
					+ base64images + "]}')");

			gowhere = gomain;
			// Clearing the selection stops the same images from being sent again on a later
			// result.
			MyAdapter.mSelectedImage = null;

		}

		if (gowhere == gocamera) {
			if (resultCode != RESULT_OK) {
				return;
			}
			Bitmap compressbm;
			// The camera result supplies its bitmap in the "data" extra, which goes through the
			// same compression and encoding as a picked photo.
			bm = (Bitmap) data.getExtras().get("data");
			CompressImageUtil imageUtil = new CompressImageUtil();
			compressbm = imageUtil.comp(bm);
			base64image = ImgToBase64Util.imgToBase64("", compressbm, "JPEG");
			webview.loadUrl("javascript:" + callBackFun + "('" + base64image
					+ "')");
			gowhere = gomain;

		}

		// 银行支付回调
		if (gowhere == gobank) {
			// A null result intent returns early and leaves gowhere at gobank.
			if (data == null) {
				return;
			}
			// "success", "fail" and "cancel" are matched case-insensitively, and cancel shows the
			// same failure text as fail. Any other value shows no dialog and leaves gowhere
			// unchanged.
			String result = data.getExtras().getString("pay_result");

			// 处理返回码
			if (result.equalsIgnoreCase("success")) {
				// 支付成功后，推荐到自己的服务器上做查询再展示成功或失败的页面
				// 此处仅作为示例演示，直接弹出success提示
				String str = "支付成功！";
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("支付结果通知");
				builder.setMessage(str);
				builder.setInverseBackgroundForced(true);
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								gowhere = gomain;
								// On success goPage is loaded only when it is not empty, and is
								// then cleared to null.
								if (!goPage.equals("")) {
									webview.loadUrl("file:///android_asset/"
											+ goPage);
									goPage = null;
								}
							}
						});
				builder.create().show();
			} else if (result.equalsIgnoreCase("fail")) {
				String str = "支付失败！";
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("支付结果通知");
				builder.setMessage(str);
				builder.setInverseBackgroundForced(true);
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								gowhere = gomain;
								// The failure path loads goPage without clearing it, unlike the
								// success path.
								webview.loadUrl("file:///android_asset/"
										+ goPage);

							}
						});
				builder.create().show();
			} else if (result.equalsIgnoreCase("cancel")) {
				String str = "支付失败！";
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("支付结果通知");
				builder.setMessage(str);
				builder.setInverseBackgroundForced(true);
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								gowhere = gomain;
								// Cancel follows the same steps as fail, loading goPage without
								// clearing it.
								webview.loadUrl("file:///android_asset/"
										+ goPage);
							}
						});
				builder.create().show();
			}

		}
	}

}
