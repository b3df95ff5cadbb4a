/*
 * Turns resource names into ids with Resources.getIdentifier against the context's own package,
 * one method per resource type.
 */
package com.zalrorix.android.util;

import android.content.Context;

/**
 * 按名称查找应用包中的资源
 */
public class ResourceUtil {

	private final Context context;

	public ResourceUtil(Context context) {
		this.context = context;
	}

	private int getId(String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public String getString(String name) {
		// An unknown name gives id 0, which makes getString throw Resources.NotFoundException.
		return context.getString(getStringId(name));
	}

	public int getStringId(String name) {
		return getId(name, "string");
	}

	public int getStyleId(String name) {
		return getId(name, "style");
	}

	public int getAnimId(String name) {
		return getId(name, "anim");
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getId(String name) {
		return getId(name, "id");
	}
}
