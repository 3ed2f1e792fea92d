/*
 * Sends phoneNumber as phone and email under its own name to userAuth/verificationCode.shtml;
 * whichever is unset is left out.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Asks for a verification code sent to a phone number or email.
 */
public class EfunGetVerificationCodePhoneImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/verificationCode.shtml", EfunParamsBuilder.build(parameters, "phoneNumber", "email"));
    }
}
