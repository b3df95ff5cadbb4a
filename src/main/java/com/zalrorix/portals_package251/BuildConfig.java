package com.zalrorix.portals_package251;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
