/*
 * Stand-in for the game's sign-in SDK (com.molon.gamesdk): the host signs a user in through
 * signIn, and checkUser answers with that name. Nobody signed in: no answer, as the real SDK
 * would show its own sign-in screen instead.
 */
package com.molon.gamesdk;

import com.molon.gamesdk.callback.VG_UserCheckCallBack;

public final class SignIn {

	private static String userName = null;

	public static void signIn(String name) {
		userName = name;
	}

	public static void checkUser(VG_UserCheckCallBack callback) {
		if (userName != null) {
			callback.onUserCheck(userName);
		}
	}
}
