/*
 * Shows a title and an editable text; pressing send hands the text to the ShareClickListener
 * method that matches shareType, then closes the dialog. setContent only fills the field after
 * construction, and the click handler reads whatever the field holds at click time.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrorix.android.util.ResourceUtil;

/**
 * 编辑分享内容，发送到shareType对应的微博
 */
public class WriteContentDialog extends Dialog {

	private final EditText contentText;

	public WriteContentDialog(Context context, int theme, String title, final ShareClickListener listener,
			final ShareType shareType) {
		super(context, theme);
		ResourceUtil resourceUtil = new ResourceUtil(context);
		setContentView(resourceUtil.getLayoutId("write_dialog"));
		((TextView) findViewById(resourceUtil.getId("title"))).setText(title);
		contentText = findViewById(resourceUtil.getId("content"));
		findViewById(resourceUtil.getId("send")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = contentText.getText().toString();
				if (shareType == ShareType.SHARE_BY_SINA) {
					listener.shareBySina(content);
				} else if (shareType == ShareType.SHARE_BY_TECENT) {
					listener.shareByTecent(content);
				}
				// The dialog closes even for SHARE_BY_NONE, which sends nothing.
				dismiss();
			}
		});
	}

	public void setContent(String content) {
		contentText.setText(content);
	}

	public enum ShareType {
		SHARE_BY_NONE, SHARE_BY_SINA, SHARE_BY_TECENT
	}

	/**
	 * 分享与授权
	 */
	public interface ShareClickListener {

		/**
		 * ShareDialog uses the isAuth and auth pairs; this dialog uses only the share pair.
		 */
		void shareByTecent(String content);

		void shareBySina(String content);

		boolean isAuthTecent();

		boolean isAuthSina();

		void authTecent();

		void authSina();
	}
}
