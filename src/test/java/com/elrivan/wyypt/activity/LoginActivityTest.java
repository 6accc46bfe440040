/*
 * Drives the login screen against the local server from AppTestSupport: a wrong password and then
 * the right one, empty fields, and the register button. Login requests finish off the main thread,
 * so the tests poll the main looper until the button shows its idle label again. A successful
 * login shows up as the user name prefilled on a new screen and as exactly one saved row for that
 * user in the app's database.
 */
package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.elrivan.app.R;
import com.elrivan.wyypt.AppTestSupport;
import com.elrivan.wyypt.base.BaseApplication;
import com.elrivan.wyypt.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

	private LoginActivity login(String username, String password) {
		// Returns right after the click without waiting, so callers wait for any server answer
		// themselves.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_login_username)).setText(username);
		((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
		activity.findViewById(R.id.btn_login_login).performClick();
		return activity;
	}

	/** The chain has ended when the button shows 登录 again. */
	private boolean loggedIn(LoginActivity activity) {
		// True whenever the idle label is shown, so on its own it does not tell success from
		// refusal.
		return "登录".equals(((Button) activity.findViewById(R.id.btn_login_login)).getText().toString());
	}

	@Test
	public void logsInAfterARefusalOnTheSameScreenSavesTheUserOnceAndShowsItsLoginName() throws Exception {
		registerUser("13900000001", "secret");
		LoginActivity first = login("13900000001", "wrong");
		assertEquals("用户登录", first.getSupportActionBar().getTitle());
		// After the refusal toast the button must be usable again and the loading dialog closed.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(loggedIn(first) && first.btn_login.isClickable());
		assertFalse(LoginActivity.mLoadingDialog.isShowing());
		first.et_password.setText("secret");
		first.btn_login.performClick();
		waitFor(() -> loggedIn(first));
		// A fresh screen shows the last user name, which proves the successful login was
		// remembered.
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13900000001",
				((EditText) next.findViewById(R.id.et_login_username)).getText().toString());
		// The user logs in a second time, so the count of 1 below shows that a repeat login adds
		// no row.
		LoginActivity second = login("13900000001", "secret");
		waitFor(() -> loggedIn(second));
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertEquals(1, app.getSQLiteDatabasePool().getSQLiteDatabase()
				.query(UserEntity.class, false, " UserID='13900000001' ", null, null, null, null).size());
	}

	@Test
	public void refusesEmptyFields() {
		// Empty fields are refused before any request is made, so the toast can be read at once
		// without waiting.
		login("", "x");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		login("13900000002", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerButtonOpensRegistration() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.btn_login_register).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
