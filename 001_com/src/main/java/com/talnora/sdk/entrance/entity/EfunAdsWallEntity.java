/*
 * Carries ad-wall display settings: a before-login flag, a width and height screen ratio, and a
 * close callback. Instances come from getAdsWallDefault, which passes an empty language, and the
 * constructor calls the base class with a null user id, so every user, server and role field is
 * filled from EfunDataCenter at creation. The deprecated ratio accessors read and write the same
 * width and height fields as setScreenRatio.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

/**
 * 广告墙接口传递参数
 */
public class EfunAdsWallEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;
    private boolean callBeforeLogin = true;//字段用于区别显示用户，true是未登录用户，false是登录用户
    private float width = 1f;//屏幕比，用于占屏幕比显示
    private float height = 1f;
    private EfunAdsWeb.CloseCallBack closeCallBack;//广告页关闭回调



    /**
     * Deprecated alias for the width field, so its value always matches getScreenRatio()[0].
     */
    @Deprecated
    public float getBeforeLoginRatio() {
        return width;
    }


    @Deprecated
    public void setBeforeLoginRatio(float beforeLoginRatio) {
        this.width = beforeLoginRatio;
    }

    /**
     * Deprecated alias for the height field, matching getScreenRatio()[1].
     */
    @Deprecated
    public float getAfterLoginRatio() {
        return height;
    }

    @Deprecated
    public void setAfterLoginRatio(float afterLoginRatio) {
        this.height = afterLoginRatio;
    }


    /**
     * 屏幕比，float[]{宽,高}
     * @param width
     * @param height
     */
    public void setScreenRatio(float width,float height){
        this.width = width;
        this.height = height;
    }

    /**
     * Builds a new two-element array on each call, so writing into it leaves the entity unchanged;
     * index 0 is width and index 1 is height.
     */
    public float[] getScreenRatio(){
        return new float[]{width,height};
    }




    protected EfunAdsWallEntity(boolean callBeforeLogin, float width, float height, String language, EfunAdsWeb.CloseCallBack callBack) {
        super(null);
        this.callBeforeLogin = callBeforeLogin;
        this.closeCallBack = callBack;
        this.width = width;
        this.height = height;
        setLanguage(language);
    }

    public static EfunAdsWallEntity getAdsWallDefault(boolean callBeforeLogin,float width, float height, EfunAdsWeb.CloseCallBack callBack) {
        return new EfunAdsWallEntity(callBeforeLogin,width,height,"",callBack);
    }

    public EfunAdsWeb.CloseCallBack getCloseCallBack() {
        return closeCallBack;
    }

    public void setCloseCallBack(EfunAdsWeb.CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    public boolean isCallBeforeLogin() {
        return callBeforeLogin;
    }

    public void setCallBeforeLogin(boolean callBeforeLogin) {
        this.callBeforeLogin = callBeforeLogin;
    }
}
