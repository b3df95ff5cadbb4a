/*
 * Both platform buttons share one click handler: when the chosen platform is already authorized,
 * the dialog closes itself and opens a WriteContentDialog prefilled with content; otherwise it
 * asks the listener to sign in and stays open.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalrorix.android.util.ResourceUtil;

/**
 * 选择分享到新浪或腾讯微博，未授权时先授权
 */
public class ShareDialog extends Dialog {

	private final int theme;
	private final String content;
	private final WriteContentDialog.ShareClickListener listener;
	private final ResourceUtil resourceUtil;

	public ShareDialog(Context context, int theme, String content, WriteContentDialog.ShareClickListener listener) {
		super(context, theme);
		this.theme = theme;
		this.content = content;
		this.listener = listener;
		resourceUtil = new ResourceUtil(context);
		setContentView(resourceUtil.getLayoutId("share_dialog"));
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the sina id is tested, so any other view wired to this handler counts as
				// the Tencent button.
				boolean sina = v.getId() == resourceUtil.getId("sina");
				if (sina ? listener.isAuthSina() : listener.isAuthTecent()) {
					showWriteDialog(sina ? WriteContentDialog.ShareType.SHARE_BY_SINA : WriteContentDialog.ShareType.SHARE_BY_TECENT);
				} else if (sina) {
					listener.authSina();
				} else {
					listener.authTecent();
				}
			}
		};
		findViewById(resourceUtil.getId("sina")).setOnClickListener(clickListener);
		findViewById(resourceUtil.getId("tecent")).setOnClickListener(clickListener);
	}

	private void showWriteDialog(WriteContentDialog.ShareType shareType) {
		dismiss();
		// The theme and listener are passed on, so the write dialog sends through the same
		// ShareClickListener.
		WriteContentDialog writeDialog = new WriteContentDialog(getContext(), theme,
				resourceUtil.getString("write_content_title"), listener, shareType);
		writeDialog.setContent(content);
		writeDialog.show();
	}
}
