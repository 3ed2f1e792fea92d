/*
 * Shares its path with EfunGetVerificationCodePhoneImpl, but names the account by userName and
 * type instead of by phone or email.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Asks for a verification code for an account, sent by phone or email (type).
 */
public class EfunGetCodeByLoginNameImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/verificationCode.shtml", EfunParamsBuilder.build(parameters, "userName", "type"));
    }
}
