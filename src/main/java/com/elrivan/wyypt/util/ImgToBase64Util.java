/*
 * Turns an image, read from a path or taken as a Bitmap, into single-line Base64 of its JPEG or
 * PNG encoding.
 */
package com.elrivan.wyypt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转Base64工具类
 */
public class ImgToBase64Util {

	/**
	 * 把图片压缩后编码为Base64（不换行，可直接放入JavaScript字符串）
	 * 
	 * @param imgPath 图片路径，不为空时从该路径读取图片
	 * @param bitmap 图片路径为空时使用的图片
	 * @param imgFormat "JPEG"时压缩为JPEG，否则为PNG
	 * @return Base64字符串，没有图片时返回""
	 */
	public static String imgToBase64(String imgPath, Bitmap bitmap,
			String imgFormat) {
		boolean fromPath = !StringUtils.isEmpty(imgPath);
		Bitmap image = fromPath ? BitmapFactory.decodeFile(imgPath) : bitmap;
		if (image == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null or any non-JPEG format falls back to PNG, which ignores the quality value.
		if ("JPEG".equalsIgnoreCase(imgFormat)) {
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} else {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		if (fromPath) {
			// Only the bitmap decoded here is recycled; a caller's bitmap is left usable.
			image.recycle();
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
