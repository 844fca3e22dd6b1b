/*
 * Singleton holding the current user id. init copies PayActivity.userName, clear drops it, and
 * getUserId returns null before init or after clear.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;

/**
 * 当前登录用户的会话
 */
public final class SessionManager {

	private static SessionManager instance = null;

	private String userId;

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	/**
	 * 以用户检查得到的用户名开始会话
	 */
	public void init(Activity activity) {
		userId = PayActivity.userName;
	}

	public void clear() {
		userId = null;
	}

	public String getUserId() {
		return userId;
	}
}
