/*
 * Stand-in for the game's sign-in SDK (com.molon.gamesdk): only what this payment SDK calls.
 * The real SDK is a separate product and is not rebuilt here.
 */
package com.molon.gamesdk.callback;

/**
 * Answers a user check with the signed-in user's name.
 */
public abstract class VG_UserCheckCallBack {

	public abstract void onUserCheck(String username);

	public abstract void onUserChange(String username);
}
