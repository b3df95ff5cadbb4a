package com.zalrorix.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zalrorix.android.util.ResourceUtil;

/**
 * 所有页面的基类
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Set in onCreate, so it is null until a subclass has called super.onCreate; use it only after
	 * that call.
	 */
	protected ResourceUtil resourceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses run initData, initViews and initWidgetActions themselves after this.
		resourceUtil = new ResourceUtil(this);
	}

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 控件事件
	 */
	protected abstract void initWidgetActions();
}
