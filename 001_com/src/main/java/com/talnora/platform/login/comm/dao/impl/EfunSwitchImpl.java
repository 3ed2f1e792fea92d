/*
 * Posts typeNames and multiLanguage under their own names to switch/unifySwitch.shtml, with the
 * common fields and a timestamp.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Asks the unified switch server for the switches of some type names.
 */
public class EfunSwitchImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("switch/unifySwitch.shtml", EfunParamsBuilder.build(parameters, "typeNames", "multiLanguage"));
    }
}
