/*
 * Posts a registration to the path in Constants.url.register through doRequest.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;
import com.talnora.service.Constants;

/**
 * Registers an account (name, password, optional email) and logs it in.
 */
public class EfunUserRegisterImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // Email is optional: when unset it is simply missing from the form; platForm goes out as
        // platform.
        return doRequest(Constants.url.register, EfunParamsBuilder.build(parameters, "userName", "password", "email", "advertisersName", "partner", "platForm"));
    }
}
