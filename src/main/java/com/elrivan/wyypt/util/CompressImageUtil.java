/*
 * Scales a bitmap down so its longer side is at most 800 px, keeping the aspect ratio.
 */
package com.elrivan.wyypt.util;

import android.graphics.Bitmap;

/**
 * 图片压缩工具类（上传前缩小图片）
 */
public class CompressImageUtil {

	/**
	 * 按比例缩小图片，使长边不超过800像素；已经够小时返回原图
	 */
	public Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		int longer = Math.max(width, height);
		if (longer <= MAX_SIDE) {
			return image;
		}
		// 1600x1200 gives scale 0.5 and 800x600; 4000x1 gives 800x0, raised to 800x1 by Math.max.
		float scale = (float) MAX_SIDE / longer;
		return Bitmap.createScaledBitmap(image,
				Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}

	private static final int MAX_SIDE = 800;
}
