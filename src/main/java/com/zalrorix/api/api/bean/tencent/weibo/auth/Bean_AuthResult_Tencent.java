/*
 * Immutable holder for the code that TencentApi_Weibo reports through OnAuthorizeResult.
 */
package com.zalrorix.api.api.bean.tencent.weibo.auth;

/**
 * 腾讯微博授权结果，1为成功
 */
public class Bean_AuthResult_Tencent {

	private final int errorCode;

	public Bean_AuthResult_Tencent(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
