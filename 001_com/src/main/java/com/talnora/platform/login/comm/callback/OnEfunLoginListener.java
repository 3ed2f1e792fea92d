/*
 * The game implements this; CallBackServer holds one instance so that any login screen can report
 * to it.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * Told once when a login flow ends: with the login result, or with code "1101" when the user left
 * the login screens.
 */
public interface OnEfunLoginListener {

    void onFinishLoginProcess(LoginParameters loginParameters);
}
