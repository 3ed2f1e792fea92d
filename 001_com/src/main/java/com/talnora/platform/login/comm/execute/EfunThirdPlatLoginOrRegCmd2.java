/*
 * Adds no behaviour of its own: every constructor argument is passed unchanged to
 * EfunLoginWithoutSignUpCmd. The request sent and the handling of the answer are therefore those
 * of that class.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Logs in with a device (guest) or Google/Facebook identity; the server makes its account on
 * first use. The same request as EfunLoginWithoutSignUpCmd.
 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunLoginWithoutSignUpCmd {

    private static final long serialVersionUID = 1L;

    public EfunThirdPlatLoginOrRegCmd2(Context context, String thirdPlateId, String advertisersName, String partner,
                                       String platForm, String thirdPlate, String apps) {
        super(context, thirdPlateId, advertisersName, partner, platForm, thirdPlate, apps);
    }
}
