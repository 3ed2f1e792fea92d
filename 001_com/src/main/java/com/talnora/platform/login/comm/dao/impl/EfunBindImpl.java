/*
 * Posts the bind form to userAuth/bind.shtml through doRequest.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Binds a device or third-party identity to a new account name and password.
 */
public class EfunBindImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // thirdPlateId goes out as thirdId and the password as its MD5; unset values are left out.
        return doRequest("userAuth/bind.shtml", EfunParamsBuilder.build(parameters, "thirdPlateId", "thirdPlate", "userName", "password", "email", "advertisersName", "partner", "platForm"));
    }
}
