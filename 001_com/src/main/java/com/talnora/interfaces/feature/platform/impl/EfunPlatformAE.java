/*
 * Opens the floating platform panel, the customer service screen and the video service screen
 * through the epd PlatformManager singleton, and ties the panel to the activity lifecycle. Each of
 * the three feature methods first passes the role name to EfunLoginPlatform. It then builds a
 * parameter map from the entity, from resource configuration and from static login fields on
 * EfunLoginPlatform (uid, sign, timestamp and login type). Those fields are read at call time, so
 * they carry whatever the login step last stored. The lifecycle callbacks only forward: onPause
 * and onStop hide the panel, onResume and onRestart resume it, and onDestroy destroys it.
 */
package com.talnora.interfaces.feature.platform.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.platform.IEfunPlatform;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;

import epd.entrance.PlatformManager;

import java.util.HashMap;
import java.util.Map;

public class EfunPlatformAE extends EfunBaseProduct implements IEfunPlatform {

    @Override
    public void destroyPlatform(Activity activity) {
        PlatformManager.getInstance().destory(activity);
    }

    @Override
    public void hidePlatform(Activity activity) {
        PlatformManager.getInstance().pauseAndStop(activity);
    }

    @Override
    public void customerService(Activity activity, EfunCustomerServiceEntity entity) {
        // The channel resource overrides the default pay source. TextUtils.isEmpty treats null and
        // "" alike, so a missing or blank resource leaves payFrom as "efun".
        String channelName = EfunResourceUtil.findStringByName(activity, "efunChannelPayForm");
        String payForm = "efun";
        if (!TextUtils.isEmpty(channelName)) {
            payForm = channelName;
        }
        //设置角色信息
        EfunLoginPlatform.getInstance().setShowRoldeParams(activity, EfunLoginPlatform.plat_uid, entity.getRoleName());
        String area = EfunResourceUtil.findStringByName(activity, "Efun_Platform_Region");

        // Keys are looked up by name on the receiving side, so renaming one changes what
        // openCsFunction gets. Both creditId and roleId carry the entity's role id.
        Map<String, String> map = new HashMap<>();
        map.put("creditId", entity.getRoleId());
        map.put("efunLevel", entity.getRoleLevel());
        map.put("gameCode", EfunResConfiguration.getGameCode(activity));
        map.put("language", EfunResConfiguration.getSDKLanguage(activity));
        map.put("payFrom", payForm);
        map.put("remark", entity.getRemark());
        map.put("roleId", entity.getRoleId());
        map.put("serverCode", entity.getServerCode());
        // The sign and timestamp come from the static login fields, so a call made before login
        // sends whatever those fields currently hold.
        map.put("sign", EfunLoginPlatform.plat_sign);
        map.put("timestamp", EfunLoginPlatform.plat_timeStamp);
        map.put("uid", entity.getUserId());
        map.put("appKey", EfunResConfiguration.getAppKey(activity));
        map.put("loginType", EfunLoginPlatform.plat_loginType);
        map.put("platformType", EfunResConfiguration.getAppPlatform(activity));
        map.put("area", area);
        PlatformManager.getInstance().openCsFunction(activity,map);
    }

    @Override
    public void customerServiceFaq(Activity activity, EfunFaqEntity entity) {

    }

    @Override
    public void resumePlatform(Activity activity) {
        PlatformManager.getInstance().resume(activity);
    }

    @Override
    public void showPlatform(Activity activity, EfunPlatformEntity entity) {
        // Unlike customerService and videoService, the pay source here comes from EfunConfigUtil,
        // and no "efun" fallback is applied in this method.
        String channelName = EfunConfigUtil.getChannelPayFrom(activity);
        //设置角色信息
        EfunLoginPlatform.getInstance().setShowRoldeParams(activity, EfunLoginPlatform.plat_uid, entity.getRoleName());
        String area = EfunResourceUtil.findStringByName(activity, "Efun_Platform_Region");
        // Object values let isRight and iconLocationScal carry the entity's values in their own
        // types instead of strings. The other keys mirror customerService.
        Map<String, Object> map = new HashMap<>();
        map.put("creditId", entity.getRoleId());
        map.put("efunLevel", entity.getRoleLevel());
        map.put("gameCode", EfunResConfiguration.getGameCode(activity));
        map.put("language", EfunResConfiguration.getSDKLanguage(activity));
        map.put("payFrom", channelName);
        map.put("remark", entity.getRemark());
        map.put("roleId", entity.getRoleId());
        map.put("serverCode", entity.getServerCode());
        map.put("sign", EfunLoginPlatform.plat_sign);
        map.put("timestamp", EfunLoginPlatform.plat_timeStamp);
        map.put("uid", entity.getUserId());
        map.put("appKey", EfunResConfiguration.getAppKey(activity));
        map.put("loginType", EfunLoginPlatform.plat_loginType);
        map.put("platformType", EfunResConfiguration.getAppPlatform(activity));
        map.put("area", area);
        map.put("isRight", entity.isShowOnRightSide());
        // The key is spelled iconLocationScal, not iconLocationScale. The map goes to
        // startPlatform unchanged, so that spelling is what it receives.
        map.put("iconLocationScal", entity.getIconLocationScale());
        PlatformManager.getInstance().startPlatform(activity, map);
    }

    @Override
    public void videoService(Activity activity, EfunVideoServiceEntity entity) {
        // Uses the same pay source lookup and "efun" fallback as customerService. The map below
        // holds the same fifteen keys, but is sent to openVideoFunction instead.
        String channelName = EfunResourceUtil.findStringByName(activity, "efunChannelPayForm");
        String payForm = "efun";
        if (!TextUtils.isEmpty(channelName)) {
            payForm = channelName;
        }
        //设置角色信息
        EfunLoginPlatform.getInstance().setShowRoldeParams(activity, EfunLoginPlatform.plat_uid, entity.getRoleName());
        String area = EfunResourceUtil.findStringByName(activity, "Efun_Platform_Region");

        Map<String, String> map = new HashMap<>();
        map.put("creditId", entity.getRoleId());
        map.put("efunLevel", entity.getRoleLevel());
        map.put("gameCode", EfunResConfiguration.getGameCode(activity));
        map.put("language", EfunResConfiguration.getSDKLanguage(activity));
        map.put("payFrom", payForm);
        map.put("remark", entity.getRemark());
        map.put("roleId", entity.getRoleId());
        map.put("serverCode", entity.getServerCode());
        map.put("sign", EfunLoginPlatform.plat_sign);
        map.put("timestamp", EfunLoginPlatform.plat_timeStamp);
        map.put("uid", entity.getUserId());
        map.put("appKey", EfunResConfiguration.getAppKey(activity));
        map.put("loginType", EfunLoginPlatform.plat_loginType);
        map.put("platformType", EfunResConfiguration.getAppPlatform(activity));
        map.put("area", area);
        PlatformManager.getInstance().openVideoFunction(activity,map);
    }

    @Override
    public void onDestroy(Activity activity) {
        destroyPlatform(activity);
    }

    @Override
    public void onPause(Activity activity) {
        hidePlatform(activity);
    }

    @Override
    public void onResume(Activity activity) {
        resumePlatform(activity);
    }

    @Override
    public void onStop(Activity activity) {
        // Both onPause and onStop hide the panel, so a normal pause-then-stop sequence calls
        // pauseAndStop twice.
        hidePlatform(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        // Both onRestart and the onResume that follows it resume the panel, so returning from the
        // stopped state calls resume twice.
        resumePlatform(activity);
    }

}
