/*
 * Wraps a private SharedPreferences file, storing every value as a string and committing each
 * write at once.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的简单封装, 所有值都以字符串保存
 */
public final class SharedPrefs {

	private final SharedPreferences prefs;

	public SharedPrefs(Context context, String name) {
		prefs = context.getSharedPreferences(name, 0);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false, and so does any text other than "true" in any letter case.
		return Boolean.parseBoolean(prefs.getString(key, "false"));
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public void clear() {
		prefs.edit().clear().commit();
	}
}
