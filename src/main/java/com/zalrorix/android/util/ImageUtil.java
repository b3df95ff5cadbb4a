/*
 * Reads a bitmap from a file path and writes a bitmap to a file in a chosen format at quality 80.
 */
package com.zalrorix.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 位图操作
 */
public class ImageUtil {

	public static Bitmap getBitmapFromMedia(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 按格式写入文件，成功返回true
	 */
	public static boolean compressBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
		if (bitmap == null) {
			return false;
		}
		// Any existing file at path is overwritten; a failure to open or close it returns false.
		try (OutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(format, 80, out);
		} catch (IOException e) {
			return false;
		}
	}
}
