/*
 * Implements customer service only, by handing role data straight to the krui EfunManager instead
 * of building a map.
 */
package com.talnora.interfaces.feature.platform.impl;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.platform.IEfunPlatform;
import com.talnora.krui.inter.EfunManager;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;

public class EfunPlatformKR extends EfunBaseProduct implements IEfunPlatform {

    @Override
    public void destroyPlatform(Activity activity) {

    }

    @Override
    public void hidePlatform(Activity activity) {

    }

    @Override
    public void customerService(Activity activity, EfunCustomerServiceEntity entity) {
        // init(activity) is called on every request, and its result is used at once for
        // efunCustomer. The arguments go in order: role id, role name, server code and VIP level,
        // then a fixed true and null whose meaning is defined by efunCustomer.
        EfunManager.init(activity)
                .efunCustomer(activity,
                        entity.getRoleId(),
                        entity.getRoleName(),
                        entity.getServerCode(),
                        entity.getVipLevel(),
                        true,
                        null);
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
