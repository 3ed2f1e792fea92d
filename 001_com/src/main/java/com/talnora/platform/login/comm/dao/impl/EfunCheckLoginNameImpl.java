/*
 * Sends only the name, as username, plus the common fields and a timestamp.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Asks whether an account name is free.
 */
public class EfunCheckLoginNameImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/checkLoginName.shtml", EfunParamsBuilder.build(parameters, "userName"));
    }
}
