/*
 * Carries everything the purchase screen needs from its caller: the raw channel list to show,
 * product and price details, the player's role and login data, and the callback that learns how
 * the screen ended. The fragment reads it once in onCreate to build its rows, and again on each
 * tap to fill the web page query or to report the chosen channel.
 */
package com.dalvevo.pay.union.bean;

import com.dalvevo.pay.union.callback.PurchaseNextCallback;

import java.util.ArrayList;

public class PurchaseUnionBean {

    /**
     * Read only in the fragment's onCreate, which walks it directly, so it must be set before the
     * fragment is created.
     */
    private ArrayList<ChannelMenusResult.ChannelBean> channelBeanList;
    private String mainChannel;
    private String productId;
    private UserRoleBean userRoleBean;
    /**
     * May be null; the fragment checks it before calling onNext or onFail.
     */
    private PurchaseNextCallback purchaseNextCallback;
    private String payMoney;
    private String payCurrency;
    private String subChannel;
    private String remark;

    public PurchaseNextCallback getPurchaseNextCallback() {
        return purchaseNextCallback;
    }

    public void setPurchaseNextCallback(PurchaseNextCallback purchaseNextCallback) {
        this.purchaseNextCallback = purchaseNextCallback;
    }

    public ArrayList<ChannelMenusResult.ChannelBean> getChannelBeanList() {
        return channelBeanList;
    }

    public void setChannelBeanList(ArrayList<ChannelMenusResult.ChannelBean> channelBeanList) {
        this.channelBeanList = channelBeanList;
    }

    public String getMainChannel() {
        return mainChannel;
    }

    public void setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public UserRoleBean getUserRoleBean() {
        return userRoleBean;
    }

    public void setUserRoleBean(UserRoleBean userRoleBean) {
        this.userRoleBean = userRoleBean;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
