/*
 * Looks up resource ids by type and name in the context's package, and reads strings and drawables
 * through the application context held by SecContext.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mivivo.pay.mobile.mlongsecservice.SecContext;

/**
 * 按名称查找资源, 资源在宿主应用的包中
 */
public final class ResourceUtil {

	public static int getResourceId(Context context, String type, String name) {
		// getIdentifier returns 0 when no such resource exists, and getString or getDrawable then
		// throw for that id.
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	public static String getString(String name) {
		Context context = SecContext.getInstance().getAppContext();
		return context.getString(getResourceId(context, "string", name));
	}

	public static Drawable getDrawable(String name) {
		Context context = SecContext.getInstance().getAppContext();
		return context.getResources().getDrawable(
				getResourceId(context, "drawable", name));
	}
}
