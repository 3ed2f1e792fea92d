/*
 * Merges the caller's report fields with values kept on the device. Non-empty advertiser and
 * partner values are stored for later runs, and empty ones are filled from storage. Referrer,
 * region and third-platform are always taken from storage.
 */
package com.talnora.ads.util;

import android.content.Context;

import com.talnora.ads.bean.AdsHttpParams;
import com.talnora.core.tools.EfunStringUtil;

/**
 * Completes an install report with the attribution that is kept: the advertiser and partner given
 * at init are kept for later reports, and the install referrer read from Google Play is added.
 */
public class AdsHelper {

    /**
     * @param isInit true for the install report, false for the referrer (GA) report
     */
    public void initParams(Context context, AdsHttpParams params, boolean isInit) {
        // For example, init with advertiser "fb" stores "fb". A later init with null then gets
        // "fb" back from storage.
        if (EfunStringUtil.isNotEmpty(params.getAdvertiser())) {
            S2sSpUtil.setAdvertisersName(context, params.getAdvertiser());
        } else {
            params.setAdvertiser(S2sSpUtil.getAdvertisersName(context, ""));
        }
        if (EfunStringUtil.isNotEmpty(params.getPartner())) {
            S2sSpUtil.setPartnerName(context, params.getPartner());
        } else {
            params.setPartner(S2sSpUtil.getPartnerName(context, ""));
        }
        // These three are overwritten even if the caller set them, so only the stored values are
        // ever sent.
        params.setReferrer(S2sSpUtil.getReferrer(context, ""));
        params.setRegion(S2sSpUtil.getRegion(context, ""));
        params.setThirdPlat(S2sSpUtil.getEfunAdsThirdPlat(context, ""));
        // Set only when missing, so the init time already set by EfunAdsPlatform is kept.
        if (EfunStringUtil.isEmpty(params.getAdstartTime())) {
            params.setAdstartTime(System.currentTimeMillis() + "");
        }
    }
}
