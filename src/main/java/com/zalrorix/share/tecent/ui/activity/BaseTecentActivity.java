/*
 * Adds Tencent Weibo binding on top of the Sina base activity. initData runs the Sina setup first,
 * then reads the app id, secret and URL from string resources and builds the TencentManager and
 * TencentApi_Weibo. canAuthorizeTecent and authorizedTecent therefore need initData to have run.
 * Authorization results arrive in authListener, which calls the tecentAuthSucc hook on success.
 */
package com.zalrorix.share.tecent.ui.activity;

import android.text.TextUtils;

import com.zalrorix.android.util.ToastUtil;
import com.zalrorix.api.api.bean.tencent.weibo.auth.Bean_AuthResult_Tencent;
import com.zalrorix.api.api.imp.ShareAuthorizeListener;
import com.zalrorix.api.api.parents.SHARETYPE;
import com.zalrorix.api.tencent.weibo.api.TencentApi_Weibo;
import com.zalrorix.api.tencent.weibo.api.db.TencentManager;
import com.zalrorix.share.sina.ui.activity.BaseSinaActivity;

/**
 * 腾讯分享
 */
public abstract class BaseTecentActivity extends BaseSinaActivity implements TecentConstant{

	protected long appid;
	protected String appSecket,appUrl;
	protected TencentManager manager;
	protected TencentApi_Weibo tencent = null;
	
	/**
	 * 认证监听
	 */
	protected ShareAuthorizeListener authListener = new ShareAuthorizeListener() {
		
		@Override
		public void OnError(String error) {
		}
		
		@Override
		public void OnAuthorizeResult(Bean_AuthResult_Tencent authResult) {
			// An error code of 1 counts as success, and the success toast is skipped when SSO is
			// supported. Any other code shows the failure toast.
			if(authResult.getErrorCode() == 1){
				if(!tencent.isSupportSSO()){
					ToastUtil.warnMessageById(getApplicationContext(), "tecent_bundle_succ");
				}
				tecentAuthSucc();
			}else{
				ToastUtil.warnMessageById(getApplicationContext(), "tecent_bundle_fail");
			}
		}
		
		@Override
		public void OnAuthorizeReleaseResult(int result, SHARETYPE type) {

		}
		
		@Override
		public void OnAuthorizeCancelResult(SHARETYPE type) {

		}
	};
	
	@Override
	protected void initData() {
		super.initData();
		
		// Long.parseLong throws NumberFormatException if the weibo_tecent_key resource is not a
		// decimal number. The parsed value is turned back into a string for the API constructor.
		appid = Long.parseLong(getResources().getString(
                resourceUtil.getStringId("weibo_tecent_key")));
		appSecket = getResources().getString(
                resourceUtil.getStringId("weibo_tecent_secrect"));
		appUrl = getResources().getString(
                resourceUtil.getStringId("weibo_tecent_url"));
		
		manager = new TencentManager(getApplicationContext());
		tencent = new TencentApi_Weibo(appid + "", appSecket,appUrl, this);
		tencent.setShareAuthorizeListener(authListener);
	}
	
	/**
	 * 是否需要重新认证
	 * @return
	 */
	protected boolean canAuthorizeTecent(){
		// Same shape as canSinaAuthorize: returns true when the stored token is empty or the
		// authorization has timed out, meaning authorization is needed.
		return !TextUtils.isEmpty(manager.getAccessToken())&&
				!tencent.isAuthTimeOut()?false:true;
	}
	
	/**
	 * 认证，支持SSO时使用SSO
	 */
	protected void authorizedTecent(){
		if (tencent.isSupportSSO()) {
			tencent.authSSO();
		} else {
			tencent.auth();
		}
	}
	
	/**
	 * 绑定成功
	 */
	protected void tecentAuthSucc(){}
}
