/*
 * Sends the user name, the old password and the new password to the change-password dao. It does
 * not override execute, so its answer is never kept as a login result.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunChangePasswordImpl;

/**
 * Changes an account's password, given the old one.
 */
public class EfunChangePasswordCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunChangePasswordCmd(Context context, String userName, String password, String newPassword) {
        super(context, new EfunChangePasswordImpl());
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setNewPassword(newPassword);
    }
}
