/*
 * Shows short toasts, either from literal text or from a string resource looked up by name through
 * ResourceUtil.
 */
package com.zalrorix.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

	public static void warnMessageByStr(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示名为name的字符串资源
	 */
	public static void warnMessageById(Context context, String name) {
		warnMessageByStr(context, new ResourceUtil(context).getString(name));
	}
}
