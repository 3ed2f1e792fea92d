/*
 * Holds one serializable set of settings for four entries (cafe, bind phone, kefu, pingtai), each
 * with a visibility flag and an address string. It also holds review flags for cafe and pingtai, a
 * service-entry flag, and an int array giving the display order. Every member is a plain getter or
 * setter over one field, with no checks or derived values. Every field is a primitive, a String or
 * an int array, so standard Java serialization can write the whole object.
 */
package com.talnora.krui.bean;

import java.io.Serializable;

public class JifenBean implements Serializable{
    /**
     * The four visibility flags start false, so an entry stays hidden until a setter turns it on.
     */
    private boolean cafeVisiable = false; //咖啡社区  是否可见
    private boolean bindPhoneVisiable = false;//绑定手机 是否可见
    private boolean kefuVisiable = false;//客服中心	 是否可见
    private boolean pingtaiVisiable = false;//平台公告 是否可见
    /**
     * The address fields have no initializer and stay null until set.
     */
    private String addressCafe;
    private String addressPingtai;
    private String addressKefu;
    private String addressBindPhone;
    /**
     * Unlike the visibility flags, the three review and service flags rely on Java's default of
     * false rather than an explicit initializer.
     */
    private boolean audited_cafe; //审核状态 true 审核通过
    private boolean audited_pingtai;//审核状态 true 审核通过
    private boolean audited_service;//是否支持客服入口


    private int[] visibilitys;//显示的SNS项目排序


    public boolean isCafeVisiable() {
        return cafeVisiable;
    }

    public void setCafeVisiable(boolean cafeVisiable) {
        this.cafeVisiable = cafeVisiable;
    }

    public boolean isBindPhoneVisiable() {
        return bindPhoneVisiable;
    }

    public void setBindPhoneVisiable(boolean bindPhoneVisiable) {
        this.bindPhoneVisiable = bindPhoneVisiable;
    }

    public boolean isKefuVisiable() {
        return kefuVisiable;
    }

    public void setKefuVisiable(boolean kefuVisiable) {
        this.kefuVisiable = kefuVisiable;
    }

    public boolean isPingtaiVisiable() {
        return pingtaiVisiable;
    }

    public void setPingtaiVisiable(boolean pingtaiVisiable) {
        this.pingtaiVisiable = pingtaiVisiable;
    }

    public String getAddressCafe() {
        return addressCafe;
    }

    public void setAddressCafe(String addressCafe) {
        this.addressCafe = addressCafe;
    }

    public String getAddressPingtai() {
        return addressPingtai;
    }

    public void setAddressPingtai(String addressPingtai) {
        this.addressPingtai = addressPingtai;
    }

    public String getAddressKefu() {
        return addressKefu;
    }

    public void setAddressKefu(String addressKefu) {
        this.addressKefu = addressKefu;
    }

    public String getAddressBindPhone() {
        return addressBindPhone;
    }

    public void setAddressBindPhone(String addressBindPhone) {
        this.addressBindPhone = addressBindPhone;
    }

    public boolean isAudited_cafe() {
        return audited_cafe;
    }

    public void setAudited_cafe(boolean audited_cafe) {
        this.audited_cafe = audited_cafe;
    }

    public boolean isAudited_pingtai() {
        return audited_pingtai;
    }

    public void setAudited_pingtai(boolean audited_pingtai) {
        this.audited_pingtai = audited_pingtai;
    }

    public boolean isAudited_service() {
        return audited_service;
    }

    public void setAudited_service(boolean audited_service) {
        this.audited_service = audited_service;
    }

    public int[] getVisibilitys() {
        return visibilitys;
    }

    /**
     * Stores the caller's array reference itself, so later changes the caller makes to that array
     * show up through getVisibilitys.
     */
    public void setVisibilitys(int[] visibilitys) {
        this.visibilitys = visibilitys;
    }
}
