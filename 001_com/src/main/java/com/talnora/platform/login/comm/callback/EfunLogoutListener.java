/*
 * Declares the single no-argument hook run after a logout completes.
 */
package com.talnora.platform.login.comm.callback;

/**
 * Told after the user has logged out.
 */
public interface EfunLogoutListener {

    void afterLogout();
}
