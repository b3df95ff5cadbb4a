/*
 * Base activity that shares text to two weibo services, called Tecent and Sina in the code,
 * through two dialogs pinned to the bottom of the screen. onCreate registers a lifecycle observer
 * and then calls initData, initViews and initWidgetActions in that order. initData must build
 * shareClickListener before initViews passes it to ShareDialog. Tecent shares run on a worker
 * thread and report back through shareListener. Sina shares go through StatusesAPI, whose
 * callbacks post their toasts back to the UI thread. Navigation methods are overridden to play
 * slide animations, and save and destroy events are forwarded to the observable.
 */
package com.zalrorix.b2b.menhu3.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalrorix.android.util.LogUtil;
import com.zalrorix.android.util.ToastUtil;
import com.zalrorix.api.api.bean.tencent.weibo.share.Bean_ShareResult_Tencent;
import com.zalrorix.api.api.imp.ShareContentListener;
import com.zalrorix.b2b.menhu3.ui.activity.observable.ActivityObservable;
import com.zalrorix.b2b.menhu3.ui.activity.observable.ActivityObserver;
import com.zalrorix.b2b.menhu3.ui.view.ShareDialog;
import com.zalrorix.b2b.menhu3.ui.view.WriteContentDialog;
import com.zalrorix.share.tecent.ui.activity.BaseTecentActivity;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * 默认加载以及事件处理
 * 
 */
public abstract class BaseShareActivity extends BaseTecentActivity {

	/**
	 * Gets create and save-state events, and drops its observers in onDestroy.
	 */
	protected ActivityObservable observable;
	protected WriteContentDialog writeDialog;
	protected ShareDialog shareDialog;

	/**
	 * 获取默认的共享内容
	 */
	protected abstract String setDefaultShareContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		observable = new ActivityObservable();
		// Registered before observable.onCreate so the observer receives the create event.
		ActivityObserver observer = new ActivityObserver(this);
		observable.registerObserver(observer);
		observable.onCreate(savedInstanceState);
		// Order matters: initViews hands shareClickListener to ShareDialog, so calling it before
		// initData would pass null.
		initData();
		initViews();
		initWidgetActions();
	}

	@Override
	protected void initData() {
		super.initData();
		// shareListener is a field initializer, so it is already assigned when this runs.
		tencent.setShareContentListener(shareListener);
		shareClickListener = new WriteContentDialog.ShareClickListener() {
			@Override
			public void shareByTecent(final String content) {
				// Runs shareText off the UI thread; the outcome arrives through shareListener.
				new Thread() {
					public void run() {
						tencent.shareText(content);
					};
				}.start();
			}
			
			@Override
			public void shareBySina(String content) {
				// Each callback posts its toast through runOnUiThread, because the reply may
				// arrive on another thread.
				StatusesAPI api = new StatusesAPI(accessToken);
				api.update(content, "", "", new RequestListener() {
					@Override
					public void onComplete(String response) {
						LogUtil.i("", "shareBySina "+response);
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								ToastUtil.warnMessageById(getApplicationContext(), "sina_send_succ");
							}
						});
					}

					@Override
					public void onError(WeiboException e) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								ToastUtil.warnMessageById(getApplicationContext(), "sina_send_fail");
							}
						});
					}

					@Override
					public void onIOException(IOException e) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								ToastUtil.warnMessageById(getApplicationContext(), "sina_send_fail");
							}
						});
					}
				});
			}
			
			@Override
			public boolean isAuthTecent() {
				// Counted as authorized when canAuthorizeTecent returns false; isAuthSina follows
				// the same rule.
				return !canAuthorizeTecent();
			}

			@Override
			public boolean isAuthSina() {
				return !canSinaAuthorize();
			}


			@Override
			public void authTecent() {
				authorizedTecent();
			}
			
			@Override
			public void authSina() {
				authorizedSina();
			}
		};
	}

	protected ShareContentListener shareListener = new ShareContentListener() {
		public void OnError(String error) {
			ToastUtil.warnMessageById(getApplicationContext(), "tecent_send_fail");
		}

		public void OnShareResult(Bean_ShareResult_Tencent result) {
			// Only error code 0x000a gives the success toast; any other value, 0 included, reports
			// failure.
			if(result.getErrCode() == 0x000a){
				ToastUtil.warnMessageById(getApplicationContext(), "tecent_send_succ");
			}else{
				ToastUtil.warnMessageById(getApplicationContext(), "tecent_send_fail");
			}
		};
	};
	
	protected WriteContentDialog.ShareClickListener shareClickListener;

	@Override
	protected void initViews() {
		initShareViews();
	}

	protected void initShareViews() {
		// shareDialog gets the subclass's default text and the share listener; writeDialog gets no
		// listener and SHARE_BY_NONE.
		shareDialog = new ShareDialog(this, resourceUtil.getStyleId("tool_dialog"),setDefaultShareContent(),shareClickListener);
		writeDialog = new WriteContentDialog(this, resourceUtil.getStyleId("tool_dialog"), resourceUtil.getString("write_content_title"), null, WriteContentDialog.ShareType.SHARE_BY_NONE);
		
		shareDialog.setCancelable(true);
		writeDialog.setCancelable(true);
		
		// Both dialogs sit at the bottom and animate with dialog_style.
		Window dialogWindow = shareDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(resourceUtil
				.getStyleId("dialog_style"));

		Window dialogWindow2 = writeDialog.getWindow();
		dialogWindow2.setGravity(Gravity.BOTTOM);
		dialogWindow2.setWindowAnimations(resourceUtil
				.getStyleId("dialog_style"));
	}
	
	protected void showShareDialog(){
		// Once the dialog is shown, its width is set to the full display width; showWriteDialog
		// does the same for writeDialog.
		shareDialog.show();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
		lp.width = display.getWidth();

		shareDialog.getWindow().setAttributes(lp);
	}

	protected void hideShareDialog() {
		shareDialog.cancel();
	}

	protected void showWriteDialog() {
		writeDialog.show();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = writeDialog.getWindow().getAttributes();
		lp.width = display.getWidth();

		writeDialog.getWindow().setAttributes(lp);
	}

	protected void hideWriteDialog() {
		writeDialog.cancel();
	}

	@Override
	protected void initWidgetActions() {

	}
	
	/**
	 * Forward navigation plays push_left_in/push_left_out, while back and finish play
	 * press_on_in/right_out.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(resourceUtil.getAnimId("push_left_in"),
				resourceUtil.getAnimId("push_left_out"));
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(resourceUtil.getAnimId("push_left_in"),
				resourceUtil.getAnimId("push_left_out"));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(resourceUtil.getAnimId("press_on_in"),
				resourceUtil.getAnimId("right_out"));
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(resourceUtil.getAnimId("press_on_in"),
				resourceUtil.getAnimId("right_out"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the observers so the observable holds no reference to this activity's observer.
		observable.unregisterAll();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Observers add their state after the superclass has saved its own.
		observable.onSaveInstanceState(outState);
	}
}
