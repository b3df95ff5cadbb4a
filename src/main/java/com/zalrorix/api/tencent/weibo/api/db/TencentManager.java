/*
 * Persists the Tencent Weibo token, its absolute expiry in epoch milliseconds and the open id in a
 * private SharedPreferences file that TencentApi_Weibo reads back.
 */
package com.zalrorix.api.tencent.weibo.api.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存腾讯微博授权
 */
public class TencentManager {

	private static final String PREFERENCES_NAME = "tencent_weibo";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_EXPIRES_TIME = "expiresTime";
	private static final String KEY_OPEN_ID = "openId";

	private final SharedPreferences pref;

	public TencentManager(Context context) {
		pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void keep(String token, long expiresTime, String openId) {
		// All three values go through one editor and commit writes them synchronously, so a read
		// right after keep sees them together.
		pref.edit().putString(KEY_TOKEN, token).putLong(KEY_EXPIRES_TIME, expiresTime)
				.putString(KEY_OPEN_ID, openId).commit();
	}

	/**
	 * 未保存时为空
	 */
	public String getAccessToken() {
		return pref.getString(KEY_TOKEN, "");
	}

	public long getExpiresTime() {
		return pref.getLong(KEY_EXPIRES_TIME, 0);
	}

	public String getOpenId() {
		return pref.getString(KEY_OPEN_ID, "");
	}
}
