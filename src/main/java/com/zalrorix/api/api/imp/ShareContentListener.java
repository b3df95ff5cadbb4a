/*
 * TencentApi_Weibo.shareText reports here on the UI thread: a result code or an exception's
 * message.
 */
package com.zalrorix.api.api.imp;

import com.zalrorix.api.api.bean.tencent.weibo.share.Bean_ShareResult_Tencent;

/**
 * 分享结果监听
 */
public interface ShareContentListener {

	void OnError(String error);

	void OnShareResult(Bean_ShareResult_Tencent result);
}
