/*
 * Drives the login screen. On opening, it fills the username box from the last login stored in the
 * local SQLite user table. Pressing login starts a chain of GET requests, each launched from the
 * previous one's success handler: fetch a one-time code, log in with a password hash built from
 * that code, fetch a token, then fetch the user profile and save it locally. While the chain runs,
 * the login button is disabled and a loading dialog is shown, and the failure paths make the
 * button usable again. All four requests share the asyncHttpClient created in getLoginCode.
 */
package com.elrivan.wyypt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrivan.app.R;
import com.elrivan.wyypt.base.BaseToolbarActivity;
import com.elrivan.wyypt.dao.UserDB;
import com.elrivan.wyypt.data.AppStaticData;
import com.elrivan.wyypt.data.AppSetting;
import com.elrivan.wyypt.entity.AreaEntity;
import com.elrivan.wyypt.entity.MemberRankEntity;
import com.elrivan.wyypt.entity.UserEntity;
import com.elrivan.wyypt.http.AsyncHttpClient;
import com.elrivan.wyypt.http.AsyncHttpResponseDefaultHandler;
import com.elrivan.wyypt.util.MD5Util;
import com.elrivan.wyypt.util.StringUtils;
import com.ta.util.db.TASQLiteDatabase;

import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 */

public class LoginActivity extends BaseToolbarActivity implements
View.OnClickListener {
	EditText et_username;
	EditText et_password;
	CheckBox cb_auto;//自动登录的复选框
	Button btn_login;
	Button btn_register;
	Button btn_findpwd;
	String auto;
	/**
	 * This client is created in getLoginCode and reused by the three later steps, so none of those
	 * steps may run before it exists.
	 */
	public AsyncHttpClient asyncHttpClient;
	private TASQLiteDatabase sqLiteDatabase;

	UserEntity userEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userEntity=new UserEntity();
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		super.initViews();
		getSupportActionBar().setTitle("用户登录");
		et_username = (EditText) findViewById(R.id.et_login_username);
		et_password = (EditText) findViewById(R.id.et_login_password);
		cb_auto = (CheckBox) findViewById(R.id.cb_login_auto);
		btn_login = (Button) findViewById(R.id.btn_login_login);
		btn_login.setOnClickListener(this);
		btn_register = (Button) findViewById(R.id.btn_login_register);
		btn_register.setOnClickListener(this);
		btn_findpwd = (Button) findViewById(R.id.btn_login_findpwd);
		btn_findpwd.setOnClickListener(this);
		
		
		sqLiteDatabase = getBaseApplication().getSQLiteDatabasePool()
				.getSQLiteDatabase();
		if(sqLiteDatabase!=null){
			if(sqLiteDatabase.hasTable(UserEntity.class)){//先判断数据库中是否存在用户的表
				UserDB db=new UserDB(sqLiteDatabase);
				// This local variable shadows the userEntity field, so prefilling the username
				// leaves the entity that will later be saved untouched.
				UserEntity userEntity = db.queryLastLoginData();
				if(userEntity!=null){
					et_username.setText(userEntity.getUserID());
				}
			}
		}
	}

	@Override
	protected void initEvents() {
		btn_login.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_login://点击登录的按钮
			username = et_username.getText().toString();
			password = et_password.getText().toString();
			getLoginCode(username,password);
			
			break;
		case R.id.btn_login_register://点击注册按钮
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both fields are read at click time. get10057LoginUserInfo later uses this username field as
	 * the key for saving, whereas login10057's own password parameter holds the hash, not this
	 * field.
	 */
	String username,password;
	/**
	 * 获取验证码的接口函数
	 * @param username
	 * @param password
	 */
	public void getLoginCode(final String username,final String password){
		if(StringUtils.isEmpty(username)){
			showCustomToast("请输入用户名");
		}else if(StringUtils.isEmpty(password)){
			showCustomToast("请输入密码");
		}else{
			if(cb_auto.isChecked()){
				auto= "true";
			}else{
				auto="false";
			}
			asyncHttpClient=new AsyncHttpClient();
			// No arguments are passed, so the configured code URL is used as it stands.
			final String loginUrl = String.format(AppSetting.WEBSERVICE_GETCODE);
			asyncHttpClient.get(loginUrl, new AsyncHttpResponseDefaultHandler(this){

				@Override
				public void onStart() {
					super.onStart();
					btn_login.setText("正在登录");
					btn_login.setPressed(true);
					// The button stays unclickable until a failure or finish handler restores it,
					// so a second tap cannot start a parallel login chain.
					btn_login.setClickable(false);
					showLoadingDialog("正在登录");	
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					System.out.println(loginUrl+"获取登录10057验证码获取的结果～～～～～"+content);
					// 密码的MD5再拼接验证码和盐值后再次MD5
					String passwordMd5 = MD5Util.encode(password);
					// The response body is the code. For example, with code 4821 and password abc,
					// the value sent is the MD5 of MD5("abc") followed by 4821 and the fixed salt
					// text, so the plain password is never placed in a URL.
					String passwordHash = MD5Util.encode(passwordMd5+content+"YOUR_LOGIN_SALT");
					login10057(username,passwordHash);
				}

				@Override
				public void onFailure(Throwable error) {
					super.onFailure(error);
					dismissLoadingDialog();
					btn_login.setText("登录");
					btn_login.setPressed(false);
					btn_login.setClickable(true);
				}
			});
		}
	}
	
	/**
	 * 登录10057服务端
	 */
	public void login10057(String username,String password){
		final String loginUrl = String.format(
				AppSetting.WEBSERVICE_LOGIN, username,password);
		asyncHttpClient.get(loginUrl, new AsyncHttpResponseDefaultHandler(this){

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println("登录10057获取的结果～～～～～"+content);
				JSONObject loginStatus;
				try {
					loginStatus = new JSONObject(content);
					// Success depends only on the type field equalling "success"; any other value
					// shows the server's content text. A body that is not JSON, or that lacks
					// either key, lands in the catch, which only resets the UI.
					if(loginStatus.getString("type").equals("success")){
						get10057Token();
					}else{
						showCustomToast(loginStatus.getString("content"));
						dismissLoadingDialog();
						btn_login.setText("登录");
						btn_login.setPressed(false);
						btn_login.setClickable(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismissLoadingDialog();
					btn_login.setText("登录");
					btn_login.setPressed(false);
					btn_login.setClickable(true);
				}
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				dismissLoadingDialog();
				btn_login.setText("登录");
				btn_login.setPressed(false);
				btn_login.setClickable(true);
			}
		});
	}
	
	/**
	 * 获取10057登录令牌
	 */
	public void get10057Token(){
		final String loginUrl = String.format(
				AppSetting.WEBSERVICE_GETTOKEN);
		asyncHttpClient.get(loginUrl, new AsyncHttpResponseDefaultHandler(this){

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println(loginUrl+"登录10057登录令牌获取的结果～～～～～");
				// The whole response body is taken as the token.
				get10057LoginUserInfo(content);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				dismissLoadingDialog();
				btn_login.setText("登录");
				btn_login.setPressed(false);
				btn_login.setClickable(true);
			}
		});
	}
	
	/**
	 * 获取10057登录用户信息并保存到数据库
	 */
	public void get10057LoginUserInfo(String token){
		final String loginUrl = String.format(
				AppSetting.WEBSERVICE_GETUSER,URLEncoder.encode(token));
		asyncHttpClient.get(loginUrl, new AsyncHttpResponseDefaultHandler(this){

			@Override
			public void onFinish() {
				// The dialog dismissal and button reset for this last step sit in onFinish rather
				// than onSuccess, so they do not depend on whether the profile parse succeeds or
				// throws.
				super.onFinish();
				dismissLoadingDialog();
				btn_login.setText("登录");
				btn_login.setPressed(false);
				btn_login.setClickable(true);
			}
			
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println("获取用户登录信息获取的结果～～～～～");
				try {
					// Any missing key throws a JSONException, which the catch only prints, so in
					// that case the profile is neither saved nor assigned to loginUserEntity.
					JSONObject jsonObject=new JSONObject(content);
					userEntity.setAddress(jsonObject.getString("address"));
					userEntity.setBalance(jsonObject.getString("balance"));
					userEntity.setBirth(jsonObject.getString("birth"));
					userEntity.setGender(jsonObject.getString("gender"));
					userEntity.setHeadImg(jsonObject.getString("headImg"));
					userEntity.setId(jsonObject.getString("id"));
					userEntity.setIdcard(jsonObject.getString("idcard"));
					userEntity.setMobile(jsonObject.getString("mobile"));
					userEntity.setName(jsonObject.getString("name"));
					userEntity.setPaymentPassword(jsonObject.getString("paymentPassword"));
					userEntity.setPhone(jsonObject.getString("phone"));
					userEntity.setPoint(jsonObject.getString("point"));
					userEntity.setPrivilege(jsonObject.getString("privilege"));
					userEntity.setTenant(jsonObject.getString("tenant"));
					userEntity.setUsername(jsonObject.getString("username"));
					userEntity.setZipCode(jsonObject.getString("zipCode"));
					
					// The area and memberRank fields are nested JSON, and each is re-parsed from
					// its string form. For the rank, only the id is kept.
					JSONObject areaobject = new JSONObject(jsonObject.getString("area"));
					AreaEntity areaEntity=new AreaEntity();
					areaEntity.setCode(areaobject.getString("code"));
					areaEntity.setFullName(areaobject.getString("fullName"));
					areaEntity.setId(areaobject.getString("id"));
					areaEntity.setName(areaobject.getString("name"));
					areaEntity.setOrder(areaobject.getString("order"));
					areaEntity.setStatus(areaobject.getString("status"));
					userEntity.setArea(areaEntity);
					
					JSONObject memberRankobject = new JSONObject(jsonObject.getString("memberRank"));
					MemberRankEntity memberRankEntity=new MemberRankEntity();
					memberRankEntity.setId(memberRankobject.getString("id"));

					userEntity.setMemberRank(memberRankEntity);
					
					//++++++++++++++开始保存登录数据到数据库中+++++++++++++++++
					userEntity.setLastLogintime(AppStaticData.getTimeLong());
					// The saved userID is the username typed at click time, taken from the
					// activity field; initViews reads it back to prefill the box.
					userEntity.setUserID(username);
					
					// There are three outcomes: an existing row for this username is updated, a
					// new username is inserted, and a missing table is created before the insert.
					// With no database, nothing is saved and loginUserEntity is left unset.
					UserDB db=new UserDB(sqLiteDatabase);
					if(sqLiteDatabase!=null){
						if(sqLiteDatabase.hasTable(UserEntity.class)){//先判断数据库中是否存在用户的表
							if(db.queryIsSaveUser(username)){//已经保存了该用户的信息
								db.updataUserData(userEntity,username);
								loginUserEntity=userEntity;
							}else{//原来没有该用户的信息
								db.insertData(userEntity);
								loginUserEntity=userEntity;								
							}						
						}else{
							sqLiteDatabase.creatTable(UserEntity.class);//创建用户表
							db.insertData(userEntity);
							loginUserEntity=userEntity;	
						}
					}
					//++++++++++++保存的数据结束+++++++++++++++
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				btn_login.setText("登录");
				btn_login.setPressed(false);
				btn_login.setClickable(true);
			}
		});
	}
	
	
	private String getMyUUID() {

		// The getDeviceId and getSimSerialNumber calls need the READ_PHONE_STATE permission at run
		// time.
		final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Prefixing each value with an empty string turns a null id into the text "null", so the
		// hashCode calls below never meet null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID's hash forms the most significant half of the UUID. The other half takes
		// the device-id hash shifted up 32 bits and OR-ed with the SIM serial hash, so the same
		// three ids always give the same UUID.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		// As a side effect, the result is also stored in AppStaticData.APP_UUID.
		AppStaticData.APP_UUID = deviceUuid.toString();
		return deviceUuid.toString();
	}
}
