/*
 * Posts a guest or third-party login to the path in Constants.url.third_login through doRequest.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;
import com.talnora.service.Constants;

/**
 * Logs in with a device (guest) or third-party identity, creating its account on first use.
 */
public class EfunLoginWithoutSignUpImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        // useVpn goes out as the text true or false and thirdPlateId as thirdId; the token keeps
        // its underscore name.
        return doRequest(Constants.url.third_login, EfunParamsBuilder.build(parameters, "thirdPlateId", "thirdPlate", "partner", "platForm", "advertisersName", "useVpn", "osLanguageAndRegion", "osCountry", "apps", "token_for_business", "coveredThirdId", "coveredThirdPlate"));
    }
}
