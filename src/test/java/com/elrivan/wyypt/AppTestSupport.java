package com.elrivan.wyypt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

/**
 * The server stand-in in this JVM, offering release 2 ("2.0"), with the app's HTTP going to it
 * through http.proxyHost / http.proxyPort.
 */
public abstract class AppTestSupport {
	protected static BackendServer server;
	protected static byte[] releaseBytes = "APK-2.0".getBytes();

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			File release = File.createTempFile("release", ".apk");
			Files.write(release.toPath(), releaseBytes);
			server = BackendServer.start(0, 2, "2.0", "修复已知问题", release);
		}
		proxyTo(server.port());
	}

	protected static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** A request of the test's own, through the same proxy as the app's. */
	protected static String http(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("UTF-8"));
		}
		return new String(connection.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Registers a user on the server stand-in, as a phone would. */
	protected static void registerUser(String mobile, String password) throws IOException {
		http("http://www.shop.example/register/send_mobile.jhtml", "mobile=" + mobile);
		http("http://www.shop.example/register/submit.jhtml", "mobile=" + mobile + "&password="
				+ password + "&securityCode=" + server.sentCode(mobile));
	}

	/** Runs the main looper until the condition holds (requests finish on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
