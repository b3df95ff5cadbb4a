// Stand-in for Tencent Weibo's open platform, its sign-in and its post call (t/add), which no
// registry serves a client for: it does the server's work in process and keeps each post in POSTS.
package com.tencent.weibo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OpenPlatform {

	/** the posts the platform took, as it answered them */
	public static final List<JSONObject> POSTS = new CopyOnWriteArrayList<>();

	private static final long EXPIRES_IN = 7 * 24 * 3600;
	private static final int ERROR_TOKEN = 36, ERROR_EMPTY = 4;
	/** handed-out token to its openid */
	private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

	/** sign-in: a fresh access_token, expires_in (seconds) and openid as JSON */
	public static String authorize(String appKey, String appSecret, String redirectUrl) throws JSONException {
		String token = UUID.randomUUID().toString(), openId = UUID.randomUUID().toString();
		TOKENS.put(token, openId);
		return new JSONObject().put("access_token", token).put("expires_in", EXPIRES_IN).put("openid", openId).toString();
	}

	/** post a text: ret 0 with the new post as data, else ret 1 and the errcode */
	public static String addText(String token, String openId, String content) throws JSONException {
		JSONObject answer = new JSONObject();
		if (!openId.equals(TOKENS.get(token))) {
			return answer.put("ret", 1).put("errcode", ERROR_TOKEN).toString();
		}
		if (TextUtils.isEmpty(content)) {
			return answer.put("ret", 1).put("errcode", ERROR_EMPTY).toString();
		}
		JSONObject data = new JSONObject().put("id", POSTS.size() + 1).put("text", content).put("openid", openId);
		POSTS.add(data);
		return answer.put("ret", 0).put("errcode", 0).put("data", data).toString();
	}
}
