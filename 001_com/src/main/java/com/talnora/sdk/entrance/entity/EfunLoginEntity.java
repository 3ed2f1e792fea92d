/*
 * Carries the login listener, an auto-login flag that is off by default and an auto-login type
 * that stays null until set; its base is constructed with null.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

public final class EfunLoginEntity extends EfunEntity {

    private static final long serialVersionUID = 1L;
    private OnEfunLoginListener efunLoginCallback;
    /**
     * Starts false, so a login is not marked automatic unless setAutoLogin(true) is called.
     */
    private boolean isAutoLogin = false;
    private String autoLoginType;

    /**
     * 构造函数
     *
     * @param callback OnEfunLoginListener
     */
    public EfunLoginEntity(OnEfunLoginListener callback) {
        super(null);
        this.efunLoginCallback = callback;
    }

    public OnEfunLoginListener getEfunLoginCallback() {
        return efunLoginCallback;
    }

    public void setEfunLoginCallback(OnEfunLoginListener efunLoginCallback) {
        this.efunLoginCallback = efunLoginCallback;
    }

    /**
     * Returns the flag as last set; the type string is stored separately and is not checked
     * against it.
     */
    public boolean getAutoLogin() {
        return isAutoLogin;
    }

    public void setAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public String getAutoLoginType() {
        return autoLoginType;
    }

    public void setAutoLoginType(String autoLoginType) {
        this.autoLoginType = autoLoginType;
    }
}
