/*
 * Receives authorization outcomes; TencentApi_Weibo calls OnAuthorizeResult on the activity's UI
 * thread after each sign-in attempt.
 */
package com.zalrorix.api.api.imp;

import com.zalrorix.api.api.bean.tencent.weibo.auth.Bean_AuthResult_Tencent;
import com.zalrorix.api.api.parents.SHARETYPE;

/**
 * 授权结果监听
 */
public interface ShareAuthorizeListener {

	void OnError(String error);

	void OnAuthorizeResult(Bean_AuthResult_Tencent authResult);

	void OnAuthorizeReleaseResult(int result, SHARETYPE type);

	void OnAuthorizeCancelResult(SHARETYPE type);
}
