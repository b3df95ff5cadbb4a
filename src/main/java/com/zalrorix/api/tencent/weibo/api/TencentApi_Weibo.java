/*
 * Signs in to Tencent Weibo through OpenPlatform, stores the token in TencentManager and posts
 * text with it. Both auth and authSSO run the same blocking authorize on the calling thread, then
 * hand a result bean to the authorize listener through runOnUiThread. shareText reads the stored
 * token and open id, so it depends on an earlier successful sign-in, and isAuthTimeOut tells
 * whether that sign-in is still valid. Each listener must be set before the matching call, since
 * it is used without a null check.
 */
package com.zalrorix.api.tencent.weibo.api;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.tencent.weibo.OpenPlatform;
import com.zalrorix.api.api.bean.tencent.weibo.auth.Bean_AuthResult_Tencent;
import com.zalrorix.api.api.bean.tencent.weibo.share.Bean_ShareResult_Tencent;
import com.zalrorix.api.api.imp.ShareAuthorizeListener;
import com.zalrorix.api.api.imp.ShareContentListener;
import com.zalrorix.api.tencent.weibo.api.db.TencentManager;

import org.json.JSONObject;

/**
 * 腾讯微博授权与分享，结果都在页面的UI线程回调
 */
public class TencentApi_Weibo {

	private static final String SSO_PACKAGE = "com.tencent.WBlog";
	/**
	 * AUTH_SUCCESS and AUTH_FAIL are the only codes authorize puts into the result bean.
	 */
	private static final int AUTH_SUCCESS = 1, AUTH_FAIL = 0;
	private static final int SHARE_SUCCESS = 0x000a;

	private final String appKey, appSecret, redirectUrl;
	private final Activity activity;
	private final TencentManager manager;
	private ShareAuthorizeListener authorizeListener;
	private ShareContentListener contentListener;

	public TencentApi_Weibo(String appKey, String appSecret, String redirectUrl, Activity activity) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.redirectUrl = redirectUrl;
		this.activity = activity;
		manager = new TencentManager(activity.getApplicationContext());
	}

	public void setShareAuthorizeListener(ShareAuthorizeListener listener) {
		authorizeListener = listener;
	}

	public void setShareContentListener(ShareContentListener listener) {
		contentListener = listener;
	}

	/**
	 * 是否安装了腾讯微博客户端
	 */
	public boolean isSupportSSO() {
		try {
			activity.getPackageManager().getPackageInfo(SSO_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void auth() {
		authorize();
	}

	public void authSSO() {
		authorize();
	}

	/**
	 * The open platform's stand-in signs in the same way with or without the client app.
	 */
	private void authorize() {
		int errorCode = AUTH_SUCCESS;
		try {
			JSONObject result = new JSONObject(OpenPlatform.authorize(appKey, appSecret, redirectUrl));
			// expires_in is in seconds; for example 3600 returned at now = 1,000,000 ms gives a
			// stored expiry of 4,600,000 ms.
			manager.keep(result.getString("access_token"),
					System.currentTimeMillis() + result.getLong("expires_in") * 1000, result.getString("openid"));
		} catch (Exception e) {
			// A throwing call, unparsable JSON or any missing key ends here, and nothing is stored
			// because keep runs only after all three values are read.
			errorCode = AUTH_FAIL;
		}
		final Bean_AuthResult_Tencent authResult = new Bean_AuthResult_Tencent(errorCode);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				authorizeListener.OnAuthorizeResult(authResult);
			}
		});
	}

	/**
	 * 授权过期或未授权
	 */
	public boolean isAuthTimeOut() {
		// With nothing stored the expiry reads as 0, so this reports expired.
		return System.currentTimeMillis() >= manager.getExpiresTime();
	}

	/**
	 * 用保存的授权发送文字微博
	 */
	public void shareText(String content) {
		try {
			JSONObject answer = new JSONObject(OpenPlatform.addText(manager.getAccessToken(), manager.getOpenId(), content));
			final Bean_ShareResult_Tencent result = new Bean_ShareResult_Tencent(
					answer.getInt("ret") == 0 ? SHARE_SUCCESS : answer.getInt("errcode"));
			activity.runOnUiThread(new Runnable() {
				public void run() {
					contentListener.OnShareResult(result);
				}
			});
		} catch (final Exception e) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					contentListener.OnError(e.getMessage());
				}
			});
		}
	}
}
