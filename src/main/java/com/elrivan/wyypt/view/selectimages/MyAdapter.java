/*
 * Shows image paths as a grid of thumbnails, each with a check box, and adds or removes a path
 * from a static selection list when its cell is tapped. The list is static, so every adapter
 * shares it and it outlives them; other code reads it once picking is done. Each bind decodes the
 * file at reduced scale and sets the box from the list, so a recycled cell never keeps another
 * path's tick.
 */
package com.elrivan.wyypt.view.selectimages;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elrivan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择的适配器：点击一张图片选中或取消选中
 */
public class MyAdapter extends BaseAdapter {
	/**
	 * 选中图片的路径
	 */
	public static List<String> mSelectedImage = new ArrayList<String>();

	private List<String> mImagePaths;
	private LayoutInflater mInflater;

	public MyAdapter(Context context, List<String> imagePaths) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is kept as it is, not copied; getCount and getItem read it on every
		// call.
		mImagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return mImagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return mImagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new cell is inflated only when no recycled one is given; attachToRoot is false
			// because the grid adds the cell itself.
			convertView = mInflater.inflate(R.layout.item_grid_select_image, parent, false);
		}
		final String path = mImagePaths.get(position);
		final CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_select_image);
		ImageView image = (ImageView) convertView.findViewById(R.id.img_select_image);
		// 缩略图
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Every eighth pixel is decoded in each direction, so a 4000x3000 photo becomes 500x375,
		// which is 1/64 of the memory.
		options.inSampleSize = 8;
		image.setImageBitmap(BitmapFactory.decodeFile(path, options));
		check.setChecked(mSelectedImage.contains(path));
		// The listener is replaced on each bind so that it holds this position's path and box.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelectedImage.contains(path)) {
					mSelectedImage.remove(path);
				} else {
					mSelectedImage.add(path);
				}
				// The box is read back from the list rather than flipped, so it always matches the
				// list.
				check.setChecked(mSelectedImage.contains(path));
			}
		});
		return convertView;
	}
}
