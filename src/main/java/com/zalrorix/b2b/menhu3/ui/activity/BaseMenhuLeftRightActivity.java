/*
 * Runs the three setup hooks in order after BaseActivity has created resourceUtil, which the hooks
 * use.
 */
package com.zalrorix.b2b.menhu3.ui.activity;

import android.os.Bundle;

import com.zalrorix.android.activity.BaseActivity;

/**
 * 门户页面基类
 */
public abstract class BaseMenhuLeftRightActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		initWidgetActions();
	}
}
