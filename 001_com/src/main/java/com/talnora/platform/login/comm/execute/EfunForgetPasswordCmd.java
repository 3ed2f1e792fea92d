/*
 * Sends a user name and email to the forget-password dao. It does not override execute, so the
 * answer is only returned through getResponse and never saved.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunForgetPasswordImpl;

/**
 * Asks for a password reset of an account, given the email it was registered with.
 */
public class EfunForgetPasswordCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunForgetPasswordCmd(Context context, String userName, String email) {
        super(context, new EfunForgetPasswordImpl());
        listenerParameters.setUserName(userName);
        listenerParameters.setEmail(email);
    }
}
