/*
 * Posts a password change through doRequest, with the preferred-then-spare fallback.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Changes an account's password, given the old one.
 */
public class EfunChangePasswordImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // Both the old and the new password are sent as MD5 hashes.
        return doRequest("userAuth/changePassword.shtml", EfunParamsBuilder.build(parameters, "userName", "password", "newPassword"));
    }
}
