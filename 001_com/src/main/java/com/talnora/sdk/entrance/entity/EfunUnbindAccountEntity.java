/*
 * Wraps the callback used for account unbinding; the parent gets null and no other data is
 * carried.
 */
package com.talnora.sdk.entrance.entity;

import android.support.annotation.NonNull;

import com.talnora.sdk.callback.EfunUnbindAccountCallback;

public class EfunUnbindAccountEntity extends EfunBaseEntity {
    private EfunUnbindAccountCallback onUnbindAccountCallback;

    public EfunUnbindAccountEntity(@NonNull EfunUnbindAccountCallback onUnbindAccountCallback) {
        super(null);
        this.onUnbindAccountCallback = onUnbindAccountCallback;
    }

    public EfunUnbindAccountCallback getOnUnbindAccountCallback() {
        return onUnbindAccountCallback;
    }

    public void setOnUnbindAccountCallback(EfunUnbindAccountCallback onUnbindAccountCallback) {
        this.onUnbindAccountCallback = onUnbindAccountCallback;
    }
}
