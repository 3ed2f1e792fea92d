/*
 * Implements only customer service for this platform. customerService copies server code, server
 * name, role id and role name from the entity into a string map, then opens the support screen
 * through the static openCsFragment on the jp EfunLoginPlatform.
 */
package com.talnora.interfaces.feature.platform.impl;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.platform.IEfunPlatform;
import com.talnora.os.jp.entrance.login.EfunLoginPlatform;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;

import java.util.HashMap;
import java.util.Map;

public class EfunPlatformJP extends EfunBaseProduct implements IEfunPlatform {

    @Override
    public void destroyPlatform(Activity activity) {

    }

    @Override
    public void hidePlatform(Activity activity) {

    }

    @Override
    public void customerService(Activity activity, EfunCustomerServiceEntity entity) {
        // Only these four role and server fields are sent. User id, level and login data are not
        // passed here, unlike the AE and TW variants.
        Map<String,String> map = new HashMap<>();
        map.put("serverCode", entity.getServerCode());
        map.put("serverName", entity.getServerName());
        map.put("roleId", entity.getRoleId());
        map.put("roleName", entity.getRoleName());
        EfunLoginPlatform.openCsFragment(activity, map);
    }

    @Override
    public void customerServiceFaq(Activity activity, EfunFaqEntity entity) {

    }

    @Override
    public void resumePlatform(Activity activity) {

    }

    @Override
    public void showPlatform(Activity activity, EfunPlatformEntity entity) {

    }

    @Override
    public void videoService(Activity activity, EfunVideoServiceEntity entity) {

    }

}
