/*
 * Feeds SelectImagesActivity two picture paths through a content provider registered under the
 * MediaStore authority, then taps cells and confirms. Tapping the first cell once and the second
 * twice leaves only the first path in MyAdapter's static selection. The confirm button finishes
 * with RESULT_OK and leaves that selection in place.
 */
package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.elrivan.app.R;
import com.elrivan.wyypt.view.selectimages.MyAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectImagesActivityTest {

	/** The device's pictures, as MediaStore lists them. */
	public static class Pictures extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { "/sdcard/DCIM/a.jpg" });
			cursor.addRow(new Object[] { "/sdcard/DCIM/b.jpg" });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void tapsTickAndUntickAndConfirmReturnsTheTicked() {
		// Registered before the activity is built, so the grid already holds both paths once setup
		// returns.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		SelectImagesActivity activity = Robolectric.buildActivity(SelectImagesActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gv_select_images);
		assertEquals(2, grid.getAdapter().getCount());
		// Each getView call binds a new view, but the clicks toggle the shared static list, so two
		// different views for position 1 still add and then remove the same path.
		grid.getAdapter().getView(0, null, grid).performClick();
		grid.getAdapter().getView(1, null, grid).performClick();
		grid.getAdapter().getView(1, null, grid).performClick();
		activity.findViewById(R.id.btn_select_images_ok).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), MyAdapter.mSelectedImage);
	}
}
