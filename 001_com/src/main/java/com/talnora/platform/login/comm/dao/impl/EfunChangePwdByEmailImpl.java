/*
 * Posts to the same path as EfunChangePwdWithCodeImpl, but also sends value.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Sets a new password with a verification code sent to the phone or email (type, value).
 */
public class EfunChangePwdByEmailImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // verificationCode is sent as verifyCode, and the new password as its MD5.
        return doRequest("userAuth/changePwdByCode.shtml", EfunParamsBuilder.build(parameters, "userName", "newPassword", "type", "value", "verificationCode"));
    }
}
