/*
 * Command that logs in with a third-party or device identity without a prior sign-up, gathering
 * identity, partner, platform and device locale details, then saving the login response once the
 * request finishes. The second constructor also records the identity being replaced.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.dao.impl.EfunLoginWithoutSignUpImpl;
import com.talnora.platform.login.comm.jnibridge.JCC;

public class EfunLoginWithoutSignUpCmd extends EfunBaseCmd {

    private static final long serialVersionUID = 1L;
    /**
     * Key under which the business token is read from the Efun.db simple-string store for fb
     * logins.
     */
    public static final String FB_TOKEN_FOR_BUSINESS = "FB_TOKEN_FOR_BUSINESS";

    /**
     * @param context
     * @param thirdPlateId    ignored when thirdPlate is "mac"; the device UUID is used instead
     * @param advertisersName
     * @param platForm
     * @param thirdPlate
     * @param apps            business ids, used for "fb" logins
     */
    public EfunLoginWithoutSignUpCmd(Context context, String thirdPlateId, String advertisersName, String partner,
                                     String platForm, String thirdPlate, String apps) {
        super(context, new EfunLoginWithoutSignUpImpl());
        String thirdPlateId_ = thirdPlateId;
        // For thirdPlate "mac" the caller's id is dropped and the device UUID is sent instead; any
        // other value keeps thirdPlateId.
        if (TextUtils.isEmpty(thirdPlate) == false && thirdPlate.equals("mac")) {
            thirdPlateId_ = EfunLocalUtil.getEfunUUid(context);
        }

        JCC.init(context);

        listenerParameters.setThirdPlateId(thirdPlateId_);
        listenerParameters.setPartner(partner);
        listenerParameters.setThirdPlate(thirdPlate);
        listenerParameters.setPlatForm(platForm);
        listenerParameters.setAdvertisersName(advertisersName);
        // VPN use, OS language with region and OS country are read from the device at
        // construction, not at execution.
        listenerParameters.setUseVpn(EfunLocalUtil.isUseVpn());
        listenerParameters.setOsLanguageAndRegion(EfunLocalUtil.getOsLanguageAndRegion());
        listenerParameters.setOsCountry(EfunLocalUtil.getOsCountry());

        if (TextUtils.isEmpty(thirdPlate) == false && thirdPlate.equals("fb")) {
            // Missing business ids are only logged; the login still goes ahead with the empty apps
            // value.
            if (TextUtils.isEmpty(apps)) {
                EfunLogUtil.logE("FB login must have bussess Ids, now Ids is empty");
            }

            // apps and the stored token are set only for fb logins; other platforms send neither.
            String token = EfunDatabase.getSimpleString(context,"Efun.db",FB_TOKEN_FOR_BUSINESS);
            listenerParameters.setApps(apps);
            listenerParameters.setToken_for_business(token);
        }
    }

    public EfunLoginWithoutSignUpCmd(Context context, String thirdPlateId, String advertisersName, String partner,
                                     String platForm, String thirdPlate, String apps, String coveredThirdId, String coveredThirdPlate) {
        // Runs the full setup first, then adds the covered third-party id and platform.
        this(context, thirdPlateId, advertisersName, partner, platForm, thirdPlate, apps);
        listenerParameters.setCoveredThirdId(coveredThirdId);
        listenerParameters.setCoveredThirdPlate(coveredThirdPlate);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        // Saving comes after the base request, using the response it left in mResponse.
        saveLoginReponse(mResponse);
    }

}
