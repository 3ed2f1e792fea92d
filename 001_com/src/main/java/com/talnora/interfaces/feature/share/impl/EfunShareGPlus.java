/*
 * Stands in for a share channel that is not offered. shouldShareWithType always returns false, and
 * a share call reports failure at once through the entity's callback without starting any
 * activity. onActivityResult only passes on to the base class.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunShareGPlus extends EfunBaseProduct implements IEfunShare {
    private EfunShareCallback efunShareCallback = null;

    @Override
    public void share(Activity activity, EfunShareEntity entity) {
        // The callback is stored and then called straight away with onShareFail(null); nothing is
        // launched and nothing reaches onActivityResult later.
        efunShareCallback = entity.getEfunShareCallback();
        if (efunShareCallback != null) {
            efunShareCallback.onShareFail(null);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
        return false;
    }
}
