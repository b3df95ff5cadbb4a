// Stand-in for the Sina Weibo Android SDK's Weibo and for the web sign-in service behind it:
// signing in hands out a fresh token at once, and the tokens it handed out are the valid ones.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Weibo {

	/** seconds a handed-out token lasts */
	private static final long EXPIRES_IN = 24 * 3600;
	private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
	private static Weibo instance;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	/** the web sign-in */
	public void authorize(Context context, WeiboAuthListener listener) {
		String token = UUID.randomUUID().toString();
		TOKENS.add(token);
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", String.valueOf(EXPIRES_IN));
		values.putString("uid", String.valueOf(Math.abs(token.hashCode())));
		listener.onComplete(values);
	}

	/** whether the sign-in service handed out this token */
	public static boolean isIssued(String token) {
		return TOKENS.contains(token);
	}
}
