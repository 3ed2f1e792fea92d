/*
 * Sends the third-party id, the new account name, password and email, and the partner fields to
 * the bind dao. Like a login, it keeps a successful answer as the current login result.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunBindImpl;

/**
 * Binds a device or third-party identity to a new account name and password.
 */
public class EfunBindCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;

    public EfunBindCmd(Context context, String thirdPlateId, String userName, String password, String email,
                       String thirdPlate, String platForm, String advertisersName, String partner) {
        // listenerParameters exists only after the base constructor has run, so the fields are set
        // after super.
        super(context, new EfunBindImpl());
        listenerParameters.setThirdPlateId(thirdPlateId);
        listenerParameters.setUserName(userName);
        listenerParameters.setPassword(password);
        listenerParameters.setEmail(email);
        listenerParameters.setThirdPlate(thirdPlate);
        listenerParameters.setPlatForm(platForm);
        listenerParameters.setAdvertisersName(advertisersName);
        listenerParameters.setPartner(partner);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        // Runs only after super.execute returns; if the request throws, nothing is saved and the
        // exception reaches the caller.
        saveLoginReponse(mResponse);
    }
}
