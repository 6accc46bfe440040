package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrivan.wyypt.AppTestSupport;
import com.elrivan.wyypt.util.JSMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

	@Test
	public void opensStartPageWithBridge() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowWebView web = shadowOf(MainActivity.webview);
		assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
		assertTrue(web.getJavascriptInterface("stub") instanceof JSMethod);
	}

	@Test
	public void startUpdateCheckOpensDialogForNewerRelease() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(UpdataDialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertEquals("2.0", dialog.getStringExtra("new_versionName"));
		assertEquals("修复已知问题", dialog.getStringExtra("updata_content"));
	}
}
