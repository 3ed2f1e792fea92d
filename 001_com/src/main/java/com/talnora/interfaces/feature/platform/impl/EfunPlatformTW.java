/*
 * Connects the platform interface to the msdk twplatform PlatformManager for the floating panel,
 * and to EfunTwuiEntrance for customer service and login data. showPlatform gathers role fields
 * from the entity, takes the login type, timestamp and sign from EfunTwuiEntrance, packs them into
 * a PlatformEntity and starts the panel. Each lifecycle override calls the base class first, then
 * pauses, resumes or destroys the panel.
 */
package com.talnora.interfaces.feature.platform.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.platform.IEfunPlatform;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.entrance.EfunTwuiEntrance;
import com.talnora.tc.util.EfunHelper;
import com.msdk.twplatform.entrance.PlatformEntity;
import com.msdk.twplatform.entrance.PlatformManager;

public class EfunPlatformTW extends EfunBaseProduct implements IEfunPlatform {

    @Override
    public void destroyPlatform(Activity activity) {
        PlatformManager.getInstance().destroyPlatform(activity);
    }

    @Override
    public void hidePlatform(Activity activity) {
        PlatformManager.getInstance().pause(activity);
    }

    @Override
    public void customerService(Activity activity, EfunCustomerServiceEntity entity) {
        // The bean carries user, role, server and VIP fields only. The entity is read field by
        // field, so a new entity field reaches customer service only if it is set here.
        EfunCustomerServiceBean efunCustomerServiceBean = new EfunCustomerServiceBean();
        efunCustomerServiceBean.setEfunRoleId(entity.getRoleId()); //角色ID
        efunCustomerServiceBean.setEfunUserId(entity.getUserId()); //角色用户ID
        efunCustomerServiceBean.setEfunServerCode(entity.getServerCode()); //区服
        efunCustomerServiceBean.setEfunRoleName(entity.getRoleName()); //角色名字
        efunCustomerServiceBean.setEfunViplvl(entity.getVipLevel()); //VIP等级
        EfunTwuiEntrance.startCustomerService(activity, efunCustomerServiceBean);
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
        String uid = entity.getUserId();
        EfunTwuiEntrance.getAccount(activity);
        String serverCode = entity.getServerCode();
        String roleId = entity.getRoleId();
        String loginType = EfunTwuiEntrance.getLoginType(activity);
        String efunLevel = entity.getRoleLevel();
        // The timestamp and sign are read from EfunTwuiEntrance on each call, not from the entity.
        String timestamp = EfunTwuiEntrance.getLoginTimeStamp(activity);
        String sign = EfunTwuiEntrance.getLoginSign(activity);
        entity.getRoleName();
        String remark = entity.getRemark();
        EfunLogUtil.logI("setUpGooglePay---->uid:" + uid + " serverCode:" + serverCode + " roleId:" + roleId);
        PlatformEntity platformEntity = new PlatformEntity();
        platformEntity.setRoleId(roleId);
        platformEntity.setEfunLevel(efunLevel);
        platformEntity.setGameCode(EfunResConfiguration.getGameCode(activity));
        // The pay source is fixed to "efun" here; no channel resource is consulted.
        platformEntity.setPayFrom("efun");
        platformEntity.setRemark(remark);
        platformEntity.setServerCode(serverCode);
        platformEntity.setSign(sign);
        platformEntity.setTimestamp(timestamp);
        platformEntity.setUid(uid);
        platformEntity.setPlatformType(EfunResConfiguration.getAppPlatform(activity));
        platformEntity.setLoginType(loginType);
        // Concatenating with "" converts the isFullScreen result to its string form, so true
        // becomes "true".
        platformEntity.setIsNeedSetting("" + EfunHelper.isFullScreen(activity));
        PlatformManager.getInstance().startPlatform(activity, platformEntity);
    }

    @Override
    public void videoService(Activity activity, EfunVideoServiceEntity entity) {

    }

    @Override
    public void onStop(Activity activity) {
        // In every override here, super runs before the panel call, so the base class handles stop
        // before the panel pauses.
        super.onStop(activity);
        // Calls pause directly, which has the same effect as hidePlatform because hidePlatform
        // makes the same call.
        PlatformManager.getInstance().pause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        resumePlatform(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        hidePlatform(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        destroyPlatform(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

}
