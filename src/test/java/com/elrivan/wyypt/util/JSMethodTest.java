/*
 * Drives each job of the JavaScript bridge that MainActivity registers as stub, calling its
 * methods directly as the page would. Before each test a new MainActivity is built and the update
 * dialog intent it queues is taken off, so started-activity checks see only the test's own.
 * Asynchronous answers reach the page as javascript: URLs loaded into the web view; answer waits
 * for the named callback and strips its wrapper, while idle and waitFor run the main looper. The
 * payment test settings are reset after each test so that one test's answer does not reach the
 * next.
 */
package com.elrivan.wyypt.util;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.elrivan.wyypt.AppTestSupport;
import com.elrivan.wyypt.activity.MainActivity;
import com.elrivan.wyypt.activity.SelectImagesActivity;
import com.elrivan.wyypt.activity.UpdataDialogActivity;
import com.elrivan.wyypt.alipay.SignUtils;
import com.elrivan.wyypt.data.AppStaticData;
import com.elrivan.wyypt.view.selectimages.MyAdapter;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The jobs of the JavaScript bridge "stub", as the page reaches them. */
@RunWith(RobolectricTestRunner.class)
public class JSMethodTest extends AppTestSupport {
	/**
	 * While this number is unregistered the server answers the bare JSON value true.
	 */
	private static final String CHECK = "http://www.shop.example/register/check_mobile.jhtml?mobile=13800000000";
	/**
	 * Takes the form field mobile and answers JSON: type success, or a content asking for the
	 * number when it is missing.
	 */
	private static final String SEND = "http://www.shop.example/register/send_mobile.jhtml";
	private MainActivity activity;
	private JSMethod stub;
	private ShadowWebView web;

	@Before
	public void openApp() {
		// The field is static and outlives a test, so it is set again before each build.
		MainActivity.gowhere = MainActivity.gomain;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the update check at start opens its dialog; take it away so each test sees only its own
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Takes off the update dialog intent queued at start.
		shadowOf(activity).getNextStartedActivity();
		web = shadowOf(MainActivity.webview);
		stub = (JSMethod) web.getJavascriptInterface("stub");
	}

	@After
	public void resetPayments() {
		// Puts back the defaults: no UnionPay plugin and no Alipay answer.
		UPPayAssistEx.setPluginInstalledForTest(false);
		PayTask.answerForTest(null);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for javascript:cb(...) and returns what is between the parentheses. */
	private String answer(String cb) {
		// For cb "cbGet" and a loaded "javascript:cbGet(true)" this returns "true". Each call uses
		// a new callback name so that an earlier answer can never match.
		String prefix = "javascript:" + cb + "(";
		waitFor(() -> web.getLastLoadedUrl().startsWith(prefix));
		String url = web.getLastLoadedUrl();
		return url.substring(prefix.length(), url.length() - 1);
	}

	private static String unquote(String jsString) {
		assertTrue(jsString, jsString.startsWith("'") && jsString.endsWith("'"));
		// Strips the quotes, so "'abc'" becomes "abc"; the assertion first makes sure both are
		// there.
		return jsString.substring(1, jsString.length() - 1);
	}

	/** The JPEG the page gets as Base64. */
	private static Bitmap image(String base64) {
		// Every JPEG starts with the bytes FF D8 FF, which Base64 writes as /9j/, so this proves
		// the page got a JPEG.
		assertTrue(base64, base64.startsWith("/9j/"));
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static String jpeg(int w, int h) throws Exception {
		// Writes a blank w by h picture as JPEG at quality 90 to a temporary file and returns its
		// path.
		File f = File.createTempFile("pic", ".jpg");
		f.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getPath();
	}

	private static void clickLatestDialog(int button, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is checked before the click, and idle then runs whatever the click posts.
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void checkUpdateOpensUpdateDialog() {
		// Works like the check at start; the queue is empty because openApp removed the earlier
		// intent.
		stub.CheckUpdate();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(UpdataDialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertEquals("2.0", dialog.getStringExtra("new_versionName"));
	}

	@Test
	public void pageStorageSavesLoadsAndCleans() throws Exception {
		stub.SaveData("name", "张三");
		stub.SaveData("city", "厦门");
		assertEquals("张三", stub.LoadData("name"));
		assertTrue(stub.IsExistKey("city"));
		// LoadDatas takes comma-separated keys and answers an array of one-key objects in the same
		// order.
		JSONArray both = new JSONArray(stub.LoadDatas("name,city"));
		assertEquals("张三", both.getJSONObject(0).getString("name"));
		assertEquals("厦门", both.getJSONObject(1).getString("city"));
		stub.CleanSigleData("name");
		assertFalse(stub.IsExistKey("name"));
		assertTrue(stub.IsExistKey("city"));
		stub.CleanAllData();
		// Running the looper lets the clean's posted work finish, including the tag reset that the
		// JPush log records.
		idle();
		assertFalse(stub.IsExistKey("city"));
		assertEquals("Set tags in handler.", ShadowLog.getLogsForTag("JPush").get(0).msg);
	}

	@Test
	public void loadDataAnswersNullTextForMissingKey() throws Exception {
		// A missing key gives the text null, even for a key that contains a quote.
		assertEquals("null", stub.LoadData("never"));
		assertEquals("null", stub.LoadData("it's"));
		assertEquals("null", new JSONArray(stub.LoadDatas("never")).getJSONObject(0).getString("never"));
	}

	@Test
	public void deviceDataGivesPhoneNumberAndUuid() {
		Application app = RuntimeEnvironment.getApplication();
		// LoadPhoneCode reads the line number, so the permission and the number are set first.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("13800000000");
		assertEquals("13800000000", stub.LoadPhoneCode());
		String uuid = stub.LoadUUID();
		// Parsing and printing back through UUID proves the answer is in canonical form; the same
		// value is kept in AppStaticData.APP_UUID.
		assertEquals(uuid, UUID.fromString(uuid).toString());
		assertEquals(uuid, AppStaticData.APP_UUID);
	}

	@Test
	public void loadGpsGivesLastFix() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = app.getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(24.48);
		fix.setLongitude(118.09);
		fix.setTime(System.currentTimeMillis());
		// The simulated fix becomes the last one known; X answers with the longitude and Y with
		// the latitude.
		shadowOf(lm).simulateLocation(fix);
		idle();
		JSONObject gps = new JSONObject(stub.LoadGps());
		assertEquals("118.09", gps.getString("X"));
		assertEquals("24.48", gps.getString("Y"));
	}

	@Test
	public void pushTagAndAliasReachPushService() {
		// Tags are comma-separated and reach the push service as a list, logged as [vip, 楼栋3].
		stub.setJGPushTag("vip,楼栋3");
		stub.setJGPushAlias("user1");
		idle();
		assertEquals("Set tags in handler.", ShadowLog.getLogsForTag("JPush").get(0).msg);
		assertEquals("Set alias in handler.", ShadowLog.getLogsForTag("JPush").get(1).msg);
		String service = ShadowLog.getLogsForTag("PushService").toString();
		assertTrue(service, service.contains("tags=[vip, 楼栋3]"));
		assertTrue(service, service.contains("alias=user1"));
	}

	@Test
	public void pushDropsTagOrAliasWithOtherCharacters() {
		// A space, a hyphen, an @ and an empty alias each cause the whole call to be dropped, so
		// nothing is logged.
		stub.setJGPushTag("a b");
		stub.setJGPushTag("vip,x-1");
		stub.setJGPushAlias("user@1");
		stub.setJGPushAlias("");
		idle();
		assertTrue(ShadowLog.getLogsForTag("JPush").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("PushService").isEmpty());
	}

	@Test
	public void httpRequestsAnswerTheCallback() throws Exception {
		// Three body modes: get, post as a form, and json as a raw body; each answer comes through
		// its own callback.
		stub.RequestData(CHECK, "get", "", "cbGet");
		assertEquals("true", new JSONTokener(answer("cbGet")).nextValue());
		stub.RequestData(SEND, "post", "mobile=13800000001", "cbForm");
		String form = (String) new JSONTokener(answer("cbForm")).nextValue();
		assertEquals("success", new JSONObject(form).getString("type"));
		// a JSON body is no form: the server finds no mobile in it
		stub.RequestData(SEND, "json", "{\"mobile\":\"13800000002\"}", "cbJson");
		String json = (String) new JSONTokener(answer("cbJson")).nextValue();
		assertEquals("请输入手机号", new JSONObject(json).getString("content"));
		// The get answer is URL-decoded before the Base64 decoding, while the post answer below is
		// Base64-decoded directly.
		stub.RequestDataBase64(CHECK, "get", "", "cb64");
		String b64 = URLDecoder.decode(unquote(answer("cb64")), "UTF-8");
		assertEquals("true", new String(Base64.decode(b64, Base64.DEFAULT), "UTF-8"));
		stub.RequestDataBase64(SEND, "post", "mobile=13800000003", "cb64Form");
		String b64Form = new String(Base64.decode(unquote(answer("cb64Form")), Base64.DEFAULT), "UTF-8");
		assertEquals("success", new JSONObject(b64Form).getString("type"));
		// GetServiceData answers synchronously, with no callback.
		assertEquals("true", stub.GetServiceData(CHECK, "get", ""));
		assertEquals("success",
				new JSONObject(stub.GetServiceData(SEND, "post", "mobile=13800000004")).getString("type"));
		// An empty mobile is refused just like a missing one.
		assertEquals("请输入手机号",
				new JSONObject(stub.GetServiceData(SEND, "post", "mobile=")).getString("content"));
	}

	@Test
	public void picturesReachThePageAsBase64() throws Exception {
		stub.TakeImage("onPhoto");
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera's thumbnail comes back in the data extra and reaches the page as a JPEG of
		// the same 40 pixel width.
		shadowOf(activity).receiveResult(camera, RESULT_OK, new Intent().putExtra("data", shot));
		assertEquals(40, image(unquote(answer("onPhoto"))).getWidth());

		stub.SelectImage("onPick");
		Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		shadowOf(activity).receiveResult(album, RESULT_OK, new Intent().setData(Uri.fromFile(new File(jpeg(20, 10)))));
		// Robolectric's MediaStore gives a stand-in picture for the Uri: a JPEG must still reach the page
		assertNotNull(image(unquote(answer("onPick"))));

		stub.SelectImages("onPicks");
		Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SelectImagesActivity.class.getName(), select.getComponent().getClassName());
		// Sets the selection as if picked; the answer keeps the list order, so width 12 and then
		// height 16 prove both the sizes and the order.
		MyAdapter.mSelectedImage = Arrays.asList(jpeg(12, 6), jpeg(8, 16));
		shadowOf(activity).receiveResult(select, RESULT_OK, null);
		JSONArray images = new JSONObject(unquote(answer("onPicks"))).getJSONArray("base64images");
		assertEquals(2, images.length());
		assertEquals(12, image(images.getString(0)).getWidth());
		assertEquals(16, image(images.getString(1)).getHeight());
	}

	@Test
	public void unionPayWithoutPluginOffersInstall() {
		// Without the plugin a dialog offers to install it, and its negative button opens the
		// store page.
		stub.CallPayControl("tn1", "paid.html");
		clickLatestDialog(AlertDialog.BUTTON_NEGATIVE, "完成购买需要安装银联支付控件，是否安装？");
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("market://details?id=com.unionpay.plugin", install.getDataString());
	}

	@Test
	public void unionPayResultDialogsLeadToThePage() {
		UPPayAssistEx.setPluginInstalledForTest(true);
		String[][] cases = { { "success", "支付成功！" }, { "fail", "支付失败！" }, { "cancel", "支付失败！" } };
		for (String[] c : cases) {
			// Each pay starts for result with the tn extra; cancel shows the same message as fail,
			// and closing the dialog loads the page named for the case, such as success.html.
			stub.CallPayControl("tn1", c[0] + ".html");
			Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals("tn1", pay.getStringExtra("tn"));
			shadowOf(activity).receiveResult(pay, RESULT_OK, new Intent().putExtra("pay_result", c[0]));
			clickLatestDialog(AlertDialog.BUTTON_NEGATIVE, c[1]);
			assertEquals("file:///android_asset/" + c[0] + ".html", web.getLastLoadedUrl());
		}
	}

	@Test
	public void alipayShowsResultAndOpensPage() {
		String[][] cases = { { null, "支付失败" }, { "9000", "支付成功" }, { "8000", "支付结果确认中" } };
		for (String[] c : cases) {
			// A null answer means failure. The page name is built from the answer, so with null it
			// is alinull.html, and the test waits for it before reading the toast.
			PayTask.answerForTest(c[0]);
			String page = "ali" + c[0] + ".html";
			stub.CallAliPayControl("out_trade_no=\"1\"", page);
			waitFor(() -> ("file:///android_asset/" + page).equals(web.getLastLoadedUrl()));
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		PayTask.answerForTest(null);
		// The second Alipay entry shows the same failure when there is no answer.
		stub.CallAliPayControl2("out_trade_no=\"2\"", "signed.html");
		waitFor(() -> "file:///android_asset/signed.html".equals(web.getLastLoadedUrl()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signUtilsSignsWithPkcs8Key() throws Exception {
		// A fresh 1024-bit RSA pair is made; its private key is PKCS#8-encoded in Base64, and the
		// signature is checked with SHA1withRSA over the UTF-8 bytes of the order.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		String key = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT);
		String order = "partner=\"2088\"&subject=\"物业费\"";
		Signature verify = Signature.getInstance("SHA1withRSA");
		verify.initVerify(keys.getPublic());
		verify.update(order.getBytes("UTF-8"));
		assertTrue(verify.verify(Base64.decode(SignUtils.sign(order, key), Base64.DEFAULT)));
	}

	@Test
	public void redirectAndBackKey() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back); // once only: twice leaves the app
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// Keys other than back are not handled and return false.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// the page's calls come on the bridge's own thread; the web view is only touched on the main one
		Thread bridge = new Thread(() -> stub.RedirectPage("news.html"));
		bridge.start();
		bridge.join();
		// Before the looper runs the page is unchanged, which shows the load is posted to the main
		// thread.
		assertNotEquals("file:///android_asset/news.html", web.getLastLoadedUrl());
		idle();
		assertEquals("file:///android_asset/news.html", web.getLastLoadedUrl());
		// Robolectric's web view keeps no history by itself: the pages visited, as a browser keeps them
		web.pushEntryToHistory("file:///android_asset/index.html");
		web.pushEntryToHistory("file:///android_asset/news.html");
		// With two history entries, back calls GoBack3 on the page instead of leaving it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("javascript:GoBack3()", web.getLastLoadedUrl());
	}

	@Test
	public void callAsksThenDials() {
		stub.Call("10086");
		// The call asks first, and only the positive button dials with ACTION_CALL and a tel: Uri.
		clickLatestDialog(AlertDialog.BUTTON_POSITIVE, "是否拨打10086");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
	}

	@Test
	public void webLinksAndDownloadsGoToBrowser() {
		String link = "http://www.shop.example/news.html";
		// Web links are taken over and opened as a view intent; asset pages load in place and
		// start nothing.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(MainActivity.webview, link));
		assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(MainActivity.webview, "file:///android_asset/a.html"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		String apk = "http://app.vendor.example/download/app.apk";
		// A download opens a view intent for its URL.
		web.getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 7);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(apk, view.getDataString());
	}
}
