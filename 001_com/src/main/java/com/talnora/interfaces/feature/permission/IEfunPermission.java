/*
 * Contract for a permission flow: requestPermissions starts a request for the entity's
 * permissions, and requestPermissionResult receives the grant results that belong to it.
 */
package com.talnora.interfaces.feature.permission;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunPermissionEntity;

public interface IEfunPermission extends ILifeCircle {

    void requestPermissions(Activity activity, EfunPermissionEntity entity);

    void requestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
