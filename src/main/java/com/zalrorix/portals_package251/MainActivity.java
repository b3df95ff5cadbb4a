/*
 * Launch screen whose four buttons open the share dialog, open the write dialog, or start
 * PhotoActivity or SendActivity; the share_content string is the default text offered for sharing.
 */
package com.zalrorix.portals_package251;

import android.content.Intent;
import android.view.View;

import com.zalrorix.b2b.menhu3.ui.activity.BaseShareActivity;

/**
 * 首页：分享、写微博、图片、发新浪微博
 */
public class MainActivity extends BaseShareActivity {

	@Override
	protected String setDefaultShareContent() {
		return resourceUtil.getString("share_content");
	}

	@Override
	protected void initViews() {
		// The layout goes in before the superclass's view setup runs.
		setContentView(resourceUtil.getLayoutId("main"));
		super.initViews();
	}

	@Override
	protected void initWidgetActions() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == resourceUtil.getId("share")) {
					showShareDialog();
				} else if (v.getId() == resourceUtil.getId("write")) {
					showWriteDialog();
				} else if (v.getId() == resourceUtil.getId("photo")) {
					startActivity(new Intent(MainActivity.this, PhotoActivity.class));
				} else {
					// Every id other than share, write and photo lands here; of the wired buttons
					// only send does.
					startActivity(new Intent(MainActivity.this, SendActivity.class));
				}
			}
		};
		for (String id : new String[] { "share", "write", "photo", "send" }) {
			findViewById(resourceUtil.getId(id)).setOnClickListener(listener);
		}
	}
}
