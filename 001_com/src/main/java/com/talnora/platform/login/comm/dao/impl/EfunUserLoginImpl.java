/*
 * Posts a name-and-password login to the path in Constants.url.login.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;
import com.talnora.service.Constants;

/**
 * Logs in with account name and password.
 */
public class EfunUserLoginImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // Sent as username, an MD5 password and advertiser; partner keeps its own name.
        return doRequest(Constants.url.login, EfunParamsBuilder.build(parameters, "userName", "password", "advertisersName", "partner"));
    }
}
