/*
 * Posts a code-based password reset to userAuth/changePwdByCode.shtml without the value field.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Sets a new password with a verification code sent by phone or email (type).
 */
public class EfunChangePwdWithCodeImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // Unset fields drop out of the form instead of being sent as empty values.
        return doRequest("userAuth/changePwdByCode.shtml", EfunParamsBuilder.build(parameters, "userName", "type", "newPassword", "verificationCode"));
    }
}
