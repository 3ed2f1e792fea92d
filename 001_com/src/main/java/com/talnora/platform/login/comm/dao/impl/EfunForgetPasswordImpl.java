/*
 * Posts the name and email to userAuth/forgetPassword.shtml; either one left unset is simply left
 * out of the form.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Asks for a password reset of an account, given the email it was registered with.
 */
public class EfunForgetPasswordImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/forgetPassword.shtml", EfunParamsBuilder.build(parameters, "userName", "email"));
    }
}
