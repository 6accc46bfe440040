/*
 * Exercises registration against the local server. Getting a code starts a countdown and sends a
 * code that the server records. The form checks run in a fixed order, a wrong code is refused by
 * the server, and the agreement box gates the register button. A real registration is confirmed by
 * asking the server whether the number is still free.
 */
package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrivan.app.R;
import com.elrivan.wyypt.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestSupport {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a newly built activity.
	 */
	private RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

	/**
	 * All four fields are set each time so that text left from one check does not reach the next.
	 */
	private void fill(String mobile, String code, String password, String again) {
		((EditText) activity.findViewById(R.id.et_register_username)).setText(mobile);
		((EditText) activity.findViewById(R.id.et_register_code)).setText(code);
		((EditText) activity.findViewById(R.id.et_register_password)).setText(password);
		((EditText) activity.findViewById(R.id.et_register_passwordagain)).setText(again);
	}

	/**
	 * Reads the toast right after the click, which works for checks made before any request;
	 * server answers still need waitFor.
	 */
	private String toastAfterRegister() {
		activity.findViewById(R.id.btn_register).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void sendsTheCodeWithACountdownThenRegisters() throws Exception {
		assertEquals("用户注册", activity.getSupportActionBar().getTitle());
		Button getCode = (Button) activity.findViewById(R.id.btn_register_getcode);
		fill("13700000001", "", "", "");
		getCode.performClick();
		// Running the looper applies the countdown's first step: the button stops taking clicks
		// and shows 60.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(getCode.isClickable());
		assertTrue(getCode.getText().toString().contains("60"));
		// The code is sent off the main thread, so the test waits until the server has recorded it
		// before reading it.
		waitFor(() -> server.sentCode("13700000001") != null);
		waitFor(() -> "获取成功,请稍等！".equals(ShadowToast.getTextOfLatestToast()));
		fill("13700000001", server.sentCode("13700000001"), "secret", "secret");
		activity.findViewById(R.id.btn_register).performClick();
		// The loading dialog closes when the register request ends.
		waitFor(() -> !activity.mLoadingDialog.isShowing());
		// Once the number is registered, the server's mobile check answers false.
		assertEquals("false", http("http://www.shop.example/register/check_mobile.jhtml?mobile=13700000001", null));
	}

	@Test
	public void checksTheFormInOrderAndShowsTheServersRefusal() {
		activity.findViewById(R.id.btn_register_getcode).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		fill("12345", "", "", "");
		activity.findViewById(R.id.btn_register_getcode).performClick();
		assertEquals("输入的手机号不合法，请重新输入", ShadowToast.getTextOfLatestToast());
		// The register button repeats the same mobile check as the get-code button.
		assertEquals("输入的手机号不合法，请重新输入", toastAfterRegister());
		fill("", "", "", "");
		assertEquals("请输入手机号", toastAfterRegister());
		fill("13700000002", "", "", "");
		assertEquals("请输入验证码", toastAfterRegister());
		fill("13700000002", "123456", "", "");
		assertEquals("请输入密码", toastAfterRegister());
		fill("13700000002", "123456", "a", "");
		assertEquals("请再次输入密码", toastAfterRegister());
		fill("13700000002", "123456", "a", "b");
		assertEquals("两次密码输入不一致，请重新输入", toastAfterRegister());
		// Every local check passes here, and no code was ever sent for this number, so the refusal
		// comes from the server.
		fill("13700000002", "000000", "a", "a");
		toastAfterRegister();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void agreementBoxGatesTheButtonAndTheLinkOpensTheAgreement() {
		CheckBox agreement = (CheckBox) activity.findViewById(R.id.cb_register_agreement);
		// Unticking first lets the test see the button change in both directions.
		agreement.setChecked(false);
		assertFalse(activity.findViewById(R.id.btn_register).isClickable());
		agreement.setChecked(true);
		assertTrue(activity.findViewById(R.id.btn_register).isClickable());
		activity.findViewById(R.id.tv_register_agerrment).performClick();
		assertEquals(AgreementActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
