/*
 * Revokes a Weibo OAuth2 grant: a new thread POSTs the held token as a query parameter to the
 * revoke endpoint and passes the raw response text to the listener.
 */
package com.zalrorix.share.sina.api;

import android.content.Context;

import com.zalrorix.android.api.util.HttpConnectionUtil;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

/**
 * Oauth2/revokeoauth2，收回Oauth授权！
 * 接口地址：https://api.weibo.com/oauth2/revokeoauth2
 */
public class RevokeAPI {
	
	private final static String SERVER_URL_PRIX = "https://api.weibo.com/oauth2/revokeoauth2";
	private Oauth2AccessToken oauth2AccessToken;
	
	public RevokeAPI(Oauth2AccessToken accessToken){
		oauth2AccessToken = accessToken;
	}
	
	/**
	 * 解除授权绑定
	 * @param listener
	 */
	public void revokeOauth2(final Context context,final RequestListener listener){
		// The listener's onComplete runs on this worker thread, not the caller's thread, so UI
		// work in it must be posted back.
		new Thread(){
            @Override
            public void run() {
            	String url = SERVER_URL_PRIX+"?" +
						 "access_token="
						 +oauth2AccessToken.getToken();
				String json = HttpConnectionUtil.doPostRequest(url,
            					"", context);
           		listener.onComplete(json);
            }
        }.start();
	}
}
