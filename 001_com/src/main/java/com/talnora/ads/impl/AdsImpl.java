/*
 * Builds the install report's parameter map from the set AdsHttpParams, the app's configuration
 * and device identifiers, and posts it through BaseAds.request. The third-platform report uses the
 * same map plus the third-platform name, sent to its own path.
 */
package com.talnora.ads.impl;

import com.talnora.ads.base.BaseAds;
import com.talnora.ads.util.EfunDomainSite;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.GoogleAdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the install report with the device and attribution fields.
 */
public class AdsImpl extends BaseAds {

    @Override
    public String adsStatistics() {
        return request(EfunDomainSite.EFUN_ADS, params());
    }

    @Override
    public String installThirdplatStatistics() {
        // The third-platform report is the normal field set with efunThirdPlat added.
        Map<String, String> params = params();
        params.put("efunThirdPlat", httpParams.getThirdPlat());
        return request(EfunDomainSite.EFUN_ADS_THIRDPLAT, params);
    }

    /**
     * A new map is built on every call, so the efunThirdPlat entry of one report never appears in
     * the other.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<String, String>();
        // Any value may be null, for example the referrer before Google Play has answered. HashMap
        // accepts nulls.
        params.put("gameCode", EfunResConfiguration.getGameCode(context));
        params.put("advertisersName", httpParams.getAdvertiser());
        params.put("partnerName", httpParams.getPartner());
        params.put("referrer", httpParams.getReferrer());
        params.put("region", httpParams.getRegion());
        params.put("adstartTime", httpParams.getAdstartTime());
        params.put("adendTime", httpParams.getAdendTime());
        // The same device UUID that GoogleAnalytics sends as the client id, so both reports name
        // the same device.
        params.put("eid", EfunLocalUtil.getEfunUUid(context));
        params.put("androidid", EfunLocalUtil.getLocalAndroidId(context));
        params.put("imei", EfunLocalUtil.getLocalImeiAddress(context));
        params.put("mac", EfunLocalUtil.getLocalMacAddress(context));
        params.put("advertisingId", GoogleAdUtil.getAdvertisingId(context));
        params.put("packageName", context.getPackageName());
        params.put("versionCode", EfunLocalUtil.getVersionCode(context));
        params.put("systemVersion", EfunLocalUtil.getOsVersion());
        params.put("deviceType", EfunLocalUtil.getDeviceType());
        return params;
    }
}
