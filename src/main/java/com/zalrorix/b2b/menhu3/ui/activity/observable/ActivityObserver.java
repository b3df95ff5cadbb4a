/*
 * Logs each forwarded lifecycle event at info level, tagged with the activity's simple class name,
 * for example tag MainActivity with message onCreate.
 */
package com.zalrorix.b2b.menhu3.ui.activity.observable;

import android.app.Activity;
import android.os.Bundle;

import com.zalrorix.android.util.LogUtil;

/**
 * 记录页面生命周期
 */
public class ActivityObserver {

	private final String name;

	public ActivityObserver(Activity activity) {
		name = activity.getClass().getSimpleName();
	}

	public void onCreate(Bundle savedInstanceState) {
		LogUtil.i(name, "onCreate");
	}

	public void onSaveInstanceState(Bundle outState) {
		LogUtil.i(name, "onSaveInstanceState");
	}
}
