// Stand-in for the Sina Weibo Android SDK's statuses API and the Weibo server behind it:
// it does the server's work in process, on the caller's thread, and keeps each post in POSTS.
package com.weibo.sdk.android.api;

import android.text.TextUtils;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatusesAPI {

	/** the posts the server took, as it answered them */
	public static final List<JSONObject> POSTS = new CopyOnWriteArrayList<>();

	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, listener);
	}

	/** file: a local picture */
	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		if (!new File(file).isFile()) {
			listener.onIOException(new FileNotFoundException(file));
			return;
		}
		post(content, file, listener);
	}

	/** url: a picture on the web */
	public void uploadUrlText(String content, String url, String lat, String lon, RequestListener listener) {
		post(content, url, listener);
	}

	private void post(String content, String pic, RequestListener listener) {
		if (token == null || !token.isSessionValid() || !Weibo.isIssued(token.getToken())) {
			listener.onError(new WeiboException("invalid_access_token"));
		} else if (TextUtils.isEmpty(content)) {
			listener.onError(new WeiboException("content is null"));
		} else {
			try {
				JSONObject status = new JSONObject().put("id", POSTS.size() + 1).put("text", content).putOpt("pic", pic);
				POSTS.add(status);
				listener.onComplete(status.toString());
			} catch (JSONException e) {
				listener.onError(new WeiboException(e.getMessage()));
			}
		}
	}
}
