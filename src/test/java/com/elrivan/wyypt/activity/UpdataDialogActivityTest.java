/*
 * Opens the update dialog from the intent that MainActivity starts after its update check, then
 * checks both buttons. OK finishes the dialog and starts UpdateService. Running that service
 * downloads the release from the shared server and opens the package installer on the file, whose
 * bytes must equal releaseBytes. Cancel finishes without starting any service.
 */
package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.elrivan.app.R;
import com.elrivan.wyypt.AppTestSupport;
import com.elrivan.wyypt.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdataDialogActivityTest extends AppTestSupport {

	/** The dialog as the update check at start opens it. */
	private UpdataDialogActivity openDialog() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Reusing the started intent gives the dialog the extras that the update check set.
		return Robolectric.buildActivity(UpdataDialogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void okDownloadsTheReleaseAndOpensTheInstaller() throws Exception {
		UpdataDialogActivity dialog = openDialog();
		assertEquals("2.0", ((TextView) dialog.findViewById(R.id.new_versionName)).getText().toString());
		assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.updata_content)).getText().toString());
		dialog.findViewById(R.id.updata_ok).performClick();
		assertTrue(dialog.isFinishing());
		Intent download = shadowOf(dialog).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		// Robolectric does not run started services by itself, so the service is built with the
		// same intent and started with flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
		Application app = RuntimeEnvironment.getApplication();
		// The download runs off the main thread and the installer is started from the application,
		// so the application's queue is checked.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// Reading the Uri through the content resolver shows that it leads to the whole downloaded
		// file.
		assertArrayEquals(releaseBytes, app.getContentResolver().openInputStream(installer.getData()).readAllBytes());
	}

	@Test
	public void cancelCloses() {
		UpdataDialogActivity dialog = openDialog();
		dialog.findViewById(R.id.updata_cancel).performClick();
		assertTrue(dialog.isFinishing());
		assertNull(shadowOf(dialog).getNextStartedService());
	}
}
