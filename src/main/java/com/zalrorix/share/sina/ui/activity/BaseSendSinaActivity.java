/*
 * Posts Weibo statuses through the SDK's StatusesAPI, using the access token inherited from the
 * Sina base activity, which reloads it on each resume. Each send reports its outcome only as a
 * toast from SendRequestListener.
 */
package com.zalrorix.share.sina.ui.activity;

import com.zalrorix.android.util.ToastUtil;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * 关于分享功能
 */
public abstract class BaseSendSinaActivity extends BaseSinaActivity{

	protected void sendSinaWeibo(final String content,final String picUrl){
		// With a null or blank picture URL this overload sends nothing at all, not even the text.
		if(null!=picUrl&&!picUrl.trim().equals("")){
			StatusesAPI statusesAPI = new StatusesAPI(accessToken);
			statusesAPI.uploadUrlText(content, picUrl, "","", new SendRequestListener());
		}
	}
	
	protected void sendSinaWeibo(final String content){
		StatusesAPI statusesAPI = new StatusesAPI(accessToken);
		statusesAPI.update(content, "", "", new SendRequestListener());
	}
	
	protected void uploadSinaWeibo(final String content,final String bitmap){
		StatusesAPI statusesAPI = new StatusesAPI(accessToken);
		statusesAPI.upload(content,bitmap,"","", new SendRequestListener());
	}
	
	/**
	 * Success shows the sina_send_succ message, while API errors and I/O failures both show the
	 * same sina_send_fail message.
	 */
	protected class SendRequestListener implements RequestListener{
		@Override
		public void onComplete(String response) {
			ToastUtil.warnMessageById(getApplicationContext(), "sina_send_succ");
		}
		@Override
		public void onError(WeiboException e) {
			ToastUtil.warnMessageById(getApplicationContext(), "sina_send_fail");
		}
		@Override
		public void onIOException(IOException e) {
			ToastUtil.warnMessageById(getApplicationContext(), "sina_send_fail");
		}
	}
}
