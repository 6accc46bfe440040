/*
 * Runs phone-number sign-up. The user enters a mobile number, asks for an SMS code, then submits
 * the code and the password twice. A get-code tap validates the number, starts the countdown and
 * asks the server whether the number is free. Only if it is free does it request the code, with
 * one loading dialog covering both calls. Registration checks every field locally before posting,
 * and the agreement checkbox decides whether the register button responds.
 */
package com.elrivan.wyypt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivan.app.R;
import com.elrivan.wyypt.base.BaseToolbarActivity;
import com.elrivan.wyypt.data.AppSetting;
import com.elrivan.wyypt.http.AsyncHttpClient;
import com.elrivan.wyypt.http.AsyncHttpResponseDefaultHandler;
import com.elrivan.wyypt.http.RequestParams;
import com.elrivan.wyypt.util.StringUtils;
import com.elrivan.wyypt.util.TimeCountUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 用户注册Activity
 */
public class RegisterActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initViews must run before initEvents, because initEvents calls methods on the fields
        // that initViews fills; reversed, it would throw a NullPointerException.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setTitle("用户注册");
        et_register_username = (EditText) findViewById(R.id.et_register_username);
        et_register_code = (EditText) findViewById(R.id.et_register_code);
        et_register_password = (EditText) findViewById(R.id.et_register_password);
        et_register_passwordagain = (EditText) findViewById(R.id.et_register_passwordagain);
        tv_register_agerrment = (TextView) findViewById(R.id.tv_register_agerrment);
        btn_register_getcode = (Button) findViewById(R.id.btn_register_getcode);
        btn_register = (Button) findViewById(R.id.btn_register);
        cb_register_agreement=(CheckBox)findViewById(R.id.cb_register_agreement);
        // The countdown is bound to the get-code button with 60 * 1000 = 60000 and 1000. It is
        // started on every get-code tap that passes validation.
        timeCountUtil = new TimeCountUtil(60 * 1000, 1000, btn_register_getcode);
    }

    @Override
    protected void initEvents() {
        tv_register_agerrment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
            }
        });
        //获取手机验证码
        btn_register_getcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number is read fresh on each tap, so edits made after an earlier tap are
                // used. The empty case is checked first so the user gets the more specific
                // message.
                username = et_register_username.getText().toString();
                if (StringUtils.isEmpty(username)) {
                    showCustomToast("请输入手机号");
                } else {
                    if (StringUtils.isMobileNO(username)) {
                        // The countdown starts before the server check, so it runs even when the
                        // number turns out to be registered already.
                        timeCountUtil.start();
                        checkMobile(username);
                    } else {
                        showCustomToast("输入的手机号不合法，请重新输入");
                    }
                }
            }
        });
        //完成注册
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        cb_register_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked makes the register button clickable and shows it pressed. Unchecked
                // stops taps from reaching register(). Before the first change, the state comes
                // from the layout.
                if(isChecked){
                    btn_register.setPressed(true);
                    btn_register.setClickable(true);
                }else {
                    btn_register.setPressed(false);
                    btn_register.setClickable(false);
                }

            }
        });
    }

    /**
     * @param mobile
     * @Description: 验证手机是否注册
     */
    private void checkMobile(final String mobile) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The URL template takes the mobile number as its only format argument.
        String url = String.format(AppSetting.WEBSERVICE_CHECKMOBILE, mobile);
        asyncHttpClient.get(url, new AsyncHttpResponseDefaultHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog("请稍等");
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                System.out.println("验证手机是否注册获取的结果～～～～～" + content);
                // The literal reply false means the number is already in use, and the dialog is
                // closed here because no second request follows. Any other body leads to the code
                // request, which keeps the same dialog open until its own onFinish.
                if (content.equals("false")) {
                    showCustomToast("该手机号已经被注册，请直接登录");
                    dismissLoadingDialog();
                } else {
                    getMobileCode(mobile);
                }
            }
        });
    }

    /**
     * @param mobile
     * @Description: 获取手机验证码
     */
    private void getMobileCode(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The template is formatted with no arguments, so the constant is used as is apart from
        // format escapes.
        String url = String.format(AppSetting.WEBSERVICE_GETMOBILECODE);
        asyncHttpClient.post(url, params, new AsyncHttpResponseDefaultHandler(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                // This is the dialog opened in checkMobile's onStart; the guard skips dismissal
                // when it is no longer showing.
                if (mLoadingDialog.isShowing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                System.out.println("获取手机验证码获取的结果～～～～～" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // A type of success is reported as a successful request, and any other value
                    // as a failure. A body that is not JSON or has no type field only prints a
                    // stack trace, with no toast.
                    if (jsonObject.getString("type").equals("success")) {
                        showCustomToast("获取成功,请稍等！");
                    } else {
                        showCustomToast("获取失败,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //注册
    private void register() {
        username = et_register_username.getText().toString();
        code = et_register_code.getText().toString();
        password = et_register_password.getText().toString();
        passwordagain = et_register_passwordagain.getText().toString();
        // The checks run in form order and stop at the first failure. For example, a valid number
        // with an empty code shows only the code prompt, even if both passwords are empty too.
        if (StringUtils.isEmpty(username)) {
            showCustomToast("请输入手机号");

        } else if (!StringUtils.isMobileNO(username)) {
            showCustomToast("输入的手机号不合法，请重新输入");

        } else if (StringUtils.isEmpty(code)) {
            showCustomToast("请输入验证码");

        } else if (StringUtils.isEmpty(password)) {
            showCustomToast("请输入密码");

        } else if (StringUtils.isEmpty(passwordagain)) {
            showCustomToast("请再次输入密码");

        } else if (!password.equals(passwordagain)) {
            showCustomToast("两次密码输入不一致，请重新输入");

        } else {
            RequestParams params = new RequestParams();
            params.put("mobile", username);
            params.put("password", password);
            // These are the field names posted to the register endpoint: mobile, password and
            // securityCode.
            params.put("securityCode", code);
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            String url = String.format(AppSetting.WEBSERVICE_REGISTER);
            asyncHttpClient.post(url, params, new AsyncHttpResponseDefaultHandler(this) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog("正在注册中，请稍后");
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    System.out.println("用户注册获取的结果～～～～～" + content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // Only failures are shown, using the server's content text; a success
                        // reply causes no visible change in this handler.
                        if (!jsonObject.getString("type").equals("success")) {
                            showCustomToast(jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // This runs after success or failure and closes the dialog opened in onStart.
                    dismissLoadingDialog();
                }
            });
        }

    }
    
    Button btn_register;
    EditText et_register_username;
    EditText et_register_password;
    EditText et_register_passwordagain;
    EditText et_register_code;
    /**
     * These hold the values last read from the form; username is written by both the get-code
     * listener and register().
     */
    String username, code, password, passwordagain;
    TextView tv_register_agerrment;
    Button btn_register_getcode;
    /**
     * 时间帮助类
     */
    private TimeCountUtil timeCountUtil;
    CheckBox cb_register_agreement;
}
