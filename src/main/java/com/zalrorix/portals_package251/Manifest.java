package com.zalrorix.portals_package251;

/**
 * Permission names declared by this package.
 */
public final class Manifest { 
  public static final class permission { 
		/** Permission to call Location Services */ 
    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE"; 
	}
}
