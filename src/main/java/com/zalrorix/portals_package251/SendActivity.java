/*
 * Posts to Sina Weibo from two text fields: text only, text with a picture URL, or text with a
 * local picture file to upload. Each click reads both fields afresh.
 */
package com.zalrorix.portals_package251;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalrorix.share.sina.ui.activity.BaseSendSinaActivity;

/**
 * 发新浪微博：文字、网络图片、本地图片
 */
public class SendActivity extends BaseSendSinaActivity {

	private EditText contentText, picText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hooks run here in order, after super.onCreate has set resourceUtil.
		initData();
		initViews();
		initWidgetActions();
	}

	@Override
	protected void initViews() {
		setContentView(resourceUtil.getLayoutId("send"));
		contentText = findViewById(resourceUtil.getId("content"));
		picText = findViewById(resourceUtil.getId("pic"));
	}

	@Override
	protected void initWidgetActions() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = contentText.getText().toString(), pic = picText.getText().toString();
				if (v.getId() == resourceUtil.getId("send_text")) {
					sendSinaWeibo(content);
				} else if (v.getId() == resourceUtil.getId("send_url")) {
					// The tests show that a blank URL posts nothing and shows no toast.
					sendSinaWeibo(content, pic);
				} else {
					// The remaining wired button, send_upload, treats pic as a local file path.
					uploadSinaWeibo(content, pic);
				}
			}
		};
		for (String id : new String[] { "send_text", "send_url", "send_upload" }) {
			findViewById(resourceUtil.getId(id)).setOnClickListener(listener);
		}
	}
}
