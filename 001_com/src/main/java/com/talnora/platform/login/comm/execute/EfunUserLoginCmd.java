/*
 * Sends an account name and password, with the advertiser and partner fields, to the login dao.
 * After the request it keeps a successful answer as the current login result.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunUserLoginImpl;

/**
 * Logs in with an account name and password.
 */
public class EfunUserLoginCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunUserLoginCmd(Context context, String userName, String password, String advertisersName, String partner) {
        super(context, new EfunUserLoginImpl());
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        // The save runs after the answer has been stored in mResponse; a failed request throws
        // before this line.
        saveLoginReponse(mResponse);
    }
}
