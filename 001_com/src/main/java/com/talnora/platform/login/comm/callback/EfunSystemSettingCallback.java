/*
 * One hook that receives a what code and an untyped data object.
 */
package com.talnora.platform.login.comm.callback;

/**
 * Told when the account settings screen finishes, with what was done and its data.
 */
public interface EfunSystemSettingCallback {

    void onProcessFinished(int what, Object obj);
}
