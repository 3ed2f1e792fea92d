/*
 * Posts the account name, as username, to userAuth/loadUserMsg.shtml with the common fields.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Loads what the server keeps about an account.
 */
public class EfunLoadUserMsgImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/loadUserMsg.shtml", EfunParamsBuilder.build(parameters, "userName"));
    }
}
