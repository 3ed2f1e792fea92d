/*
 * Entry point for aggregated payment: fetches the channel menu configuration through
 * PurchaseHelper.getChannelMenus, then either opens PurchaseUnionActivity or falls back by calling
 * the caller's PurchaseNextCallback with the main channel. The screen opens only when the result
 * is non-null, its code is "e1000", its data is non-null and isSatisfied() is true. Every other
 * outcome, including onFailed, ends in onNext(mainChannel). The request values reach the activity
 * inside a sticky EventBus PurchaseUnionBean, not through the intent.
 */
package com.dalvevo.pay.union;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.dalvevo.pay.union.bean.ChannelMenusResult;
import com.dalvevo.pay.union.bean.PurchaseUnionBean;
import com.dalvevo.pay.union.bean.UserRoleBean;
import com.dalvevo.pay.union.callback.PurchaseNextCallback;
import com.dalvevo.pay.union.common.PurchaseHelper;

import org.greenrobot.eventbus.EventBus;

public class PurchaseUnionManager {
    public static final String VERSION = "1.3.4";

    /**
     * 聚合支付接口
     */
    public static void purchaseUnion(final Activity activity, final String mainChannel, final String subChannel,
                                     final String productId, final String payMoney, final String payCurrency,
                                     final String remark, final UserRoleBean userRoleBean,
                                     final PurchaseNextCallback callback) {


        EfunLogUtil.logD("purchaseUnion: Called!");
        // userRoleBean is dereferenced before the request starts, so it must not be null. Its
        // user, login and role fields are passed along with the channel and product ids.
        PurchaseHelper.getChannelMenus(activity, mainChannel, subChannel, productId,
                userRoleBean.getUserId(), userRoleBean.getLoginSign(), userRoleBean.getLoginTime(),
                userRoleBean.getServerCode(), userRoleBean.getRoleId(), userRoleBean.getRoleLevel(),
                new PurchaseHelper.Callback() {
                    @Override
                    public void onSuccess(ChannelMenusResult channelMenusResult) {
                        // A null result is handled like every other non-success path below: log,
                        // then continue with the main channel.
                        if (channelMenusResult == null) {
                            EfunLogUtil.logD("purchaseUnion channelMenusResult == null");
                            callback.onNext(mainChannel);
                            return;
                        }
                        String code = channelMenusResult.getCode();
                        String message = channelMenusResult.getMessage();

                        // "e1000" is the only success code; any other code logs the server message
                        // and falls back.
                        if ("e1000".equals(code)) {
                            //获取配置成功
                            ChannelMenusResult.ChannelData data = channelMenusResult.getData();
                            if (data == null) {
                                EfunLogUtil.logD("purchaseUnion data == null");
                                callback.onNext(mainChannel);
                                return;
                            }
                            // isSatisfied() gates the screen: when it is false, nothing is opened
                            // even though the configuration loaded.
                            boolean open = data.isSatisfied();
                            if (!open) {
                                EfunLogUtil.logD("purchaseUnion isOpen is false");
                                callback.onNext(mainChannel);
                                return;
                            }
                            //开启聚合支付
                            PurchaseUnionBean purchaseUnionBean = new PurchaseUnionBean();
                            purchaseUnionBean.setMainChannel(mainChannel);
                            purchaseUnionBean.setSubChannel(subChannel);
                            purchaseUnionBean.setProductId(productId);
                            purchaseUnionBean.setPayMoney(payMoney);
                            purchaseUnionBean.setPayCurrency(payCurrency);
                            purchaseUnionBean.setRemark(remark);
                            purchaseUnionBean.setUserRoleBean(userRoleBean);
                            // The caller's callback travels inside the bean so the activity and
                            // its fragments can continue the flow with it.
                            purchaseUnionBean.setPurchaseNextCallback(callback);

                            // The response's info list is carried over as the bean's channel list.
                            purchaseUnionBean.setChannelBeanList(data.getInfoList());

                            // Posted sticky before startActivity because the activity subscribes
                            // only in onCreate; a plain post would find no subscriber yet.
                            EventBus.getDefault().postSticky(purchaseUnionBean);

                            Intent intent = new Intent(activity, PurchaseUnionActivity.class);
                            // Started from the passed activity without extra flags or extras; all
                            // data travels through EventBus.
                            activity.startActivity(intent);
                        } else {
                            EfunLogUtil.logD("purchaseUnion onSuccess: " + message);
                            callback.onNext(mainChannel);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        EfunLogUtil.logD("purchaseUnion onFailed: " + message);
                        callback.onNext(mainChannel);
                    }
                });

    }

}
