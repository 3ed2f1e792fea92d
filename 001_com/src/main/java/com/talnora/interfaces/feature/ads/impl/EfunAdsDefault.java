/*
 * Sets up dynamic URLs, ad attribution and, when an AdMob app id resource is present, the AdMob
 * proxy, then loads and shows video ads through that proxy. init uses partner-based attribution
 * when a channel advertising id is configured, and the server-to-server path otherwise. loadAds
 * forwards the entity's ad unit, user, role, server code and load callback to the proxy instance
 * from getInstance. showAds hands the activity and show callback to the same accessor.
 */
package com.talnora.interfaces.feature.ads.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.admob.EfunAdMobProxy;
import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.ads.IEfunAds;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunAdEntity;

/**
 * ads default 实现
 * 
 */
public class EfunAdsDefault extends EfunBaseProduct implements IEfunAds {

    @Override
    public void init(Activity act) {
        // The dynamic URL callback only logs a warning when the command yields no UrlBean; the
        // result is not used further here.
        EfunDynamicUrl.initDynamicUrl(act, EfunResConfiguration.getGameCode(act),
                EfunResConfiguration.getDynamicPreferredUrl(act), EfunResConfiguration.getDynamicSpareUrl(act),
                new EfunCommandCallBack() {
                    @Override
                    public void cmdCallBack(EfunCommand cmd) {
                        UrlBean bean = ((EfunDynamicUrlCmd) cmd).getResult();
                        if (bean == null) {
                            EfunLogUtil.logW("urlbean is null in response");
                        }
                    }
                });
        if (EfunConfigUtil.hasChannelAdverstingId(act)) {
            String advertisersName = EfunConfigUtil.getChannelAdvertiser(act);
            final String partner = EfunConfigUtil.getChannelPartner(act);
            // A null or empty advertiser name falls back to "efun"; the partner value is passed on
            // as read, even if empty.
            if (TextUtils.isEmpty(advertisersName)) {
                advertisersName = "efun";
            }
            EfunAdsPlatform.initEfunAdsWithPartner(act, advertisersName, partner);
        } else {
            EfunAdsPlatform.initEfunAdsS2S(act);
        }
        // AdMob initialisation is skipped when the efunAdMobAppId string resource is missing or
        // empty.
        String appId = EfunResourceUtil.findStringByName(act, "efunAdMobAppId");
        if (!TextUtils.isEmpty(appId)) {
            EfunAdMobProxy.getInstance().init(act);
        }
    }

    @Override
    public void loadAds(Activity activity, EfunAdEntity entity) {
        // Returns early with a debug log when the entity has no ad unit id, so the entity's load
        // callback is not invoked in that case.
        if (TextUtils.isEmpty(entity.getAdUnitId())) {
            EfunLogUtil.logD("广告单元ID为空，请检查是否已经配置正确");
            return;
        }
        EfunAdMobProxy.getInstance().loadAdVideo(activity, entity.getAdUnitId(), entity.getUserId(),
                entity.getRoleId(), entity.getServerCode(), entity.getEfunAdMobLoadCallback());
    }

    @Override
    public void showAds(Activity activity, EfunAdMobShowCallback callback) {
        EfunAdMobProxy.getInstance().showAdVideo(activity, callback);
    }
}
