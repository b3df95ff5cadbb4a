// Stand-in for the Sina Weibo Android SDK's request parameters.
package com.weibo.sdk.android;

import android.os.Bundle;

public class WeiboParameters {

	private final Bundle values = new Bundle();

	public void add(String key, String value) {
		values.putString(key, value);
	}

	public Bundle toBundle() {
		return new Bundle(values);
	}
}
