/*
 * Lets the user pick images from a grid of every image path in the media store, newest first. The
 * selection is held in the static MyAdapter.mSelectedImage, not in the result Intent: onCreate
 * resets it to an empty list, the OK button finishes with RESULT_OK, and Back sets it to null so
 * the caller sees no selection.
 */
package com.elrivan.wyypt.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.elrivan.app.R;
import com.elrivan.wyypt.base.BaseActivity;
import com.elrivan.wyypt.view.selectimages.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择界面：列出手机中的图片，确定后返回选中的路径
 */
public class SelectImagesActivity extends BaseActivity {
	GridView gridView;
	Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_images);
		// Reset before the adapter is built so picks from an earlier visit do not carry over.
		MyAdapter.mSelectedImage = new ArrayList<String>();
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.gv_select_images);
		btn_ok = (Button) findViewById(R.id.btn_select_images_ok);
		gridView.setAdapter(new MyAdapter(this, queryImages()));
	}

	@Override
	protected void initEvents() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// 未确定则不返回图片
		MyAdapter.mSelectedImage = null;
		super.onBackPressed();
	}

	/**
	 * 查询手机中的图片路径，最新的在前
	 */
	private List<String> queryImages() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		// A null cursor gives an empty list and an empty grid rather than a crash.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		return paths;
	}
}
