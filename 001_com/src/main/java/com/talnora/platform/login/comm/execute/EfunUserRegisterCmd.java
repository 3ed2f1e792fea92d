/*
 * Sends the new account's name, password, email and the advertiser, partner and platform fields to
 * the register dao. Because the server's answer can log the account in, execute keeps a successful
 * answer like a login does.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunUserRegisterImpl;

/**
 * Registers an account; the server logs the new account in.
 */
public class EfunUserRegisterCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunUserRegisterCmd(Context context, String userName, String password, String email,
                               String advertisersName, String partner, String platForm) {
        // The dao is fixed here, and the fields are filled after super because the base
        // constructor creates listenerParameters.
        super(context, new EfunUserRegisterImpl());
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setEmail(email);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
        listenerParameters.setPlatForm(platForm);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        // Only answers with a user id and code "1000" or "1006" are kept; others are just returned
        // by getResponse.
        saveLoginReponse(mResponse);
    }
}
