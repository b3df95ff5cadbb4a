/*
 * Manages the app's upload folder under its external files directory and deletes folder trees
 * recursively.
 */
package com.zalrorix.android.util;

import android.content.Context;

import java.io.File;

/**
 * 文件操作
 */
public class LibIOUtil {

	private static final String UPLOAD_FOLDER = "upload";

	/**
	 * 上传文件目录，不存在时创建，以分隔符结尾
	 */
	public static String getUploadPath(Context context) {
		File folder = new File(context.getExternalFilesDir(null), UPLOAD_FOLDER);
		folder.mkdirs();
		return folder.getAbsolutePath() + File.separator;
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * 删除目录及其中所有文件
	 */
	public static void deleteFolder(File folder) {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				// listFiles returns null for a plain file, so recursion stops there and each child
				// is removed before its parent.
				deleteFolder(file);
			}
		}
		folder.delete();
	}
}
