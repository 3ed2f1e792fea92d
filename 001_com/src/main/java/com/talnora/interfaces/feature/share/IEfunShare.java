/*
 * Contract for platform share implementations: perform a share, report whether a share type is
 * usable, plus the inherited ILifeCircle hooks.
 */
package com.talnora.interfaces.feature.share;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public interface IEfunShare  extends ILifeCircle {

    void share(Activity activity, EfunShareEntity param);
    boolean shouldShareWithType(Activity activity,EfunShareType param);
}
