/*
 * Keys for values in Sina authorization result bundles.
 */
package com.zalrorix.share.sina.ui.activity;

public interface SinaConstant {

	public String SINA_ACCESS_TOKEN = "access_token";
	public String SINA_EXPIRES_IN = "expires_in";
	public String SINA_UID = "uid";
}
