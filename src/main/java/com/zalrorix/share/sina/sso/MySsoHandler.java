/*
 * Starts Sina sign-in through the installed client's SSO activity when the package manager can
 * resolve it, or else through the SDK's web flow, and maps the client's activity result onto the
 * same WeiboAuthListener.
 */
package com.zalrorix.share.sina.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboParameters;

/**
 * 新浪微博客户端授权，未安装客户端时使用网页授权
 */
public class MySsoHandler {

	private static final int REQUEST_CODE_SSO_AUTH = 32973;
	private static final String SSO_PACKAGE = "com.sina.weibo";
	private static final String SSO_ACTIVITY = "com.sina.weibo.SSOActivity";

	private final Activity activity;
	private final Weibo weibo;
	private WeiboAuthListener listener;

	public MySsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener, WeiboParameters params) {
		this.listener = listener;
		Intent intent = new Intent().setClassName(SSO_PACKAGE, SSO_ACTIVITY).putExtras(params.toBundle());
		// resolveActivity returns null when the client is absent or lacks that activity.
		if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
			activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
		} else {
			weibo.authorize(activity, listener);
		}
	}

	/**
	 * 客户端授权结果
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// Other request codes are ignored, so a caller can forward every onActivityResult here.
		if (requestCode != REQUEST_CODE_SSO_AUTH) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// The listener is the one from the latest authorize call.
			listener.onComplete(data.getExtras());
		} else {
			listener.onCancel();
		}
	}
}
