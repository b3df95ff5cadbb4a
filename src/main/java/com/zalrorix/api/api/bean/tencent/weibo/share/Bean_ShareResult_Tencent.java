/*
 * Immutable holder for the code that TencentApi_Weibo.shareText reports through OnShareResult.
 */
package com.zalrorix.api.api.bean.tencent.weibo.share;

/**
 * 腾讯微博分享结果，0x000a为成功
 */
public class Bean_ShareResult_Tencent {

	private final int errCode;

	public Bean_ShareResult_Tencent(int errCode) {
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
