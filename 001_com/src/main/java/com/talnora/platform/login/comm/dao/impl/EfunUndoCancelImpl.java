/*
 * Sends only undoCancelToken, under its own name, plus the common fields and a timestamp.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Undoes the cancelling of an account, with the token the server gave.
 */
public class EfunUndoCancelImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/undoCancel.shtml", EfunParamsBuilder.build(parameters, "undoCancelToken"));
    }
}
