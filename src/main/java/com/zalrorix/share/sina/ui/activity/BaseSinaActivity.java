/*
 * Base for activities that bind a Sina Weibo account. initData builds the Weibo instance and the
 * SSO handler from string resources, so it must run before authorizedSina. onActivityResult
 * forwards SSO results to that handler, and its AuthDialogListener saves the new token through
 * SinaTokenKeeper and then calls the sinaAuthSucc hook. The shared accessToken field is reloaded
 * from SinaTokenKeeper on every resume and on every authorization check.
 */
package com.zalrorix.share.sina.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalrorix.android.activity.BaseActivity;
import com.zalrorix.android.util.LogUtil;
import com.zalrorix.android.util.ToastUtil;
import com.zalrorix.share.sina.service.db.SinaTokenKeeper;
import com.zalrorix.share.sina.sso.MySsoHandler;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

/**
 * 关于分享功能
 */
public abstract class BaseSinaActivity extends BaseActivity implements SinaConstant{

	protected Oauth2AccessToken accessToken;
	protected MySsoHandler mSsoHandler;
	protected Weibo mWeibo;
	
	/**
	 * 授权结果
	 */
	protected Handler mHandler = new Handler();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Skips forwarding while initData has not yet created the handler.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		accessToken = SinaTokenKeeper.readAccessToken(getApplicationContext());
	}
	
	/**
	 * 判断可否认证
	 */
	protected boolean canSinaAuthorize(){
		accessToken = SinaTokenKeeper.readAccessToken(getApplicationContext());
		// The ternary binds last, so this is (token non-empty && session valid) ? false : true,
		// which returns true when a new authorization is needed. For example, an empty token gives
		// true and a valid non-empty token gives false.
		return !TextUtils.isEmpty(accessToken.getToken()) && 
				accessToken.isSessionValid()?false:true;
	}
	
	/**
	 * 认证
	 */
	protected void authorizedSina(){
		WeiboParameters params =new WeiboParameters();
		params.add("forcelogin", "true");
		mSsoHandler.authorize(new AuthDialogListener(),params);
	}
	
	/**
	 * 授权认证监听器
	 */
	protected class AuthDialogListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            String token = values.getString(SINA_ACCESS_TOKEN);
            String expires_in = values.getString(SINA_EXPIRES_IN);
            LogUtil.i("", "sina auth complete expires_in="+expires_in);
            // The expires_in string from the bundle is passed unchanged to build the token. The
            // token is then saved, so later onResume and canSinaAuthorize calls read it.
            accessToken = new Oauth2AccessToken(token, expires_in);
            SinaTokenKeeper.keepAccessToken(getApplicationContext(), accessToken);
            ToastUtil.warnMessageById(getApplicationContext(), "sina_bundle_succ");
            sinaAuthSucc(values);
        }

        @Override
        public void onError(WeiboDialogError e) {
        	// Error callbacks post their toast to mHandler, which is bound to the thread that
        	// constructed the activity.
        	mHandler.post(new Runnable() {
        	    public void run() {
        	    	ToastUtil.warnMessageById(getApplicationContext(), "sina_bundle_fail");
        	    }});
        }

        @Override
        public void onCancel() {}

        @Override
        public void onWeiboException(WeiboException e) {
        	mHandler.post(new Runnable() {
        	    public void run() {
        	    	ToastUtil.warnMessageById(getApplicationContext(), "sina_bundle_fail");
        	    }});
        }
    }
	
	/**
	 * 绑定成功
	 */
	protected void sinaAuthSucc(Bundle values){}
	
	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		mWeibo = Weibo.getInstance(resourceUtil.getString("weibo_sina_key"),
				resourceUtil.getString("weibo_sina_url"));
		mSsoHandler = new MySsoHandler(this, mWeibo);
	}
}
