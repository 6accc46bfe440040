/*
 * Checks how MainActivity starts. The web view loads the bundled start page with the bridge named
 * stub. The update check at start either opens the update dialog with the server's release name
 * and notes or, when the answer's Info.Code is not 1, shows Info.Name as a toast and opens
 * nothing.
 */
package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrivan.wyypt.AppTestSupport;
import com.sun.net.httpserver.HttpServer;
import com.elrivan.wyypt.util.JSMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

	@Test
	public void opensStartPageWithBridge() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The web view is a static field of MainActivity and is read after setup.
		ShadowWebView web = shadowOf(MainActivity.webview);
		assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
		assertTrue(web.getJavascriptInterface("stub") instanceof JSMethod);
	}

	@Test
	public void startUpdateCheckOpensDialogForNewerRelease() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The update check finishes off the main thread, so the test waits until a started
		// activity is queued.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(UpdataDialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertEquals("2.0", dialog.getStringExtra("new_versionName"));
		assertEquals("修复已知问题", dialog.getStringExtra("updata_content"));
	}

	@Test
	public void startUpdateCheckShowsTheNameWhenInfoCodeIsNotOne() throws Exception {
		// Port 0 picks a free port; this server answers every path with code 0 and a name.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			byte[] body = "{\"Info\":{\"Code\":0,\"Name\":\"版本信息不存在\"}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		other.start();
		// The app's HTTP goes through the proxy properties, so pointing them here sends the update
		// check to this server.
		proxyTo(other.getAddress().getPort());
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> "版本信息不存在".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			// The proxy is restored in finally so that later tests reach the shared server even if
			// this one fails.
			proxyTo(server.port());
			other.stop(0);
		}
	}
}
