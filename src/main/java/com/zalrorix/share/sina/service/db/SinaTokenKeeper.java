/*
 * Saves and restores the Sina Weibo token string and its expiry time in a private
 * SharedPreferences file.
 */
package com.zalrorix.share.sina.service.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 保存新浪微博授权
 */
public class SinaTokenKeeper {

	private static final String PREFERENCES_NAME = "sina_weibo";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_EXPIRES_TIME = "expiresTime";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		// commit writes both values synchronously.
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_TOKEN, token.getToken())
				.putLong(KEY_EXPIRES_TIME, token.getExpiresTime()).commit();
	}

	/**
	 * 未保存时返回空token
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The constructor's expiry argument is replaced just below by the stored expiry, which is
		// 0 when nothing was saved.
		Oauth2AccessToken token = new Oauth2AccessToken(pref.getString(KEY_TOKEN, ""), "0");
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_TIME, 0));
		return token;
	}
}
