/*
 * Picks one permission implementation per market and forwards permission requests and results to
 * it. init must run first: it chooses the KR flow when EfunConfigUtil.getMarketCodeConfig returns
 * exactly "KR", and the default flow for any other value, null included. Until init runs, both
 * forwarding methods do nothing.
 */
package com.talnora.interfaces.feature.permission;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.feature.permission.impl.EfunPermissionDefault;
import com.talnora.interfaces.feature.permission.impl.EfunPermissionKR;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunPermissionEntity;

public class EfunPermission extends EfunBaseDelegate implements IEfunPermission {

    private IEfunPermission mEfunPermission;

    @Override
    public void init(Activity activity) {
        String code = EfunConfigUtil.getMarketCodeConfig(activity);
        if ("KR".equals(code)) {
            mEfunPermission = new EfunPermissionKR();
        } else {
            mEfunPermission = new EfunPermissionDefault();
        }
    }

    @Override
    public void requestPermissions(Activity activity, EfunPermissionEntity entity) {
        // A null activity or entity is dropped silently. An empty or null permission array is
        // logged before returning, so a request that reaches the chosen implementation carries at
        // least one permission name.
        if (activity == null || entity == null) {
            return;
        }
        if (entity.getPermissions() == null || entity.getPermissions().length == 0) {
            EfunLogUtil.logE("requestPermissions: permissions is null");
            return;
        }

        if (mEfunPermission != null) {
            mEfunPermission.requestPermissions(activity, entity);
        }
    }

    @Override
    public void requestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mEfunPermission != null) {
            mEfunPermission.requestPermissionResult(activity, requestCode, permissions, grantResults);
        }
    }
}
