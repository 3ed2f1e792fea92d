/*
 * Korean-market page opener that sends each page type to a different surface: Chrome Custom Tabs
 * for DEFAULT and for official-site or activity pages, a permission dialog for POP_WINDOW, an ads
 * wall for ANNOUNCE and ADWALL, and a comment view for WEB_COMMENT. Most routes end by calling the
 * stored webviewCallback's onFinish, either from a close listener or from an empty-data or error
 * branch. Custom Tabs give no close event of their own, so openWebView raises mCustomTabsOpened
 * just before launching a tab, and onResume clears it and reports completion. The two methods
 * share that flag and the callback field. Page types not listed open nothing.
 */
package com.talnora.interfaces.feature.web.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.adswall.EfunAdsWall;
import com.talnora.interfaces.feature.appcomment.EfunAppComment;
import com.talnora.interfaces.feature.web.IEfunWebPage;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.permission.popup.PermissionDialog;
import com.talnora.permission.popup.callback.EfunPermissionPopupCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchApplicationBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.callback.OnCommentViewListener;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;
import com.talnora.sdk.entrance.entity.EfunGetURLBySwitchEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity.EfunWebPageType;
import com.talnora.web.ads.inter.EfunAdsWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 韩国版本接口
 */
public class EfunWebPageKr extends EfunBaseProduct implements IEfunWebPage {

    private static final String tag = "EfunWebPageKr";

    /**
     * Set true right before a tab is launched and reset in onResume, so onResume can tell a return
     * from a tab apart from any other resume.
     */
    private boolean mCustomTabsOpened = false;//是否打开了Chrome Custom Tabs 标识位
    /**
     * Overwritten on every openWebView call. The listeners below read this field when they fire
     * rather than a copy taken at open time, so if a second page is opened before the first
     * closes, the first page's close reports to the newer callback.
     */
    private EfunWebviewCallback webviewCallback;


    @Override
    public void openWebView(final Activity activity, final EfunWebPageEntity efunWebPageEntity) {
        webviewCallback = efunWebPageEntity.getCallback();

        if (EfunWebPageType.DEFAULT == efunWebPageEntity.getWebPageType()) {
            //弹出默认网页组件
            String url = efunWebPageEntity.getWebUrl();
            // An empty or null URL ends the flow at once with onFinish and leaves the flag
            // untouched, so no later resume reports a second finish.
            if(TextUtils.isEmpty(url)){
                EfunLogUtil.logI(tag,"打开的url为空");
                if (null != webviewCallback) {
                    webviewCallback.onFinish();
                }
                return;
            }
            // Raised before the launch because the tab runs outside this activity, and the next
            // onResume treats the return as the tab closing.
            mCustomTabsOpened = true;
            EfunLogUtil.logI(tag,"打开的url = "+url);
            EfunLogUtil.logI(tag,"mCustomTabsOpened = "+mCustomTabsOpened);
            // enableUrlBarHiding lets the tab hide its address bar while the user scrolls.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().enableUrlBarHiding().build();
            customTabsIntent.launchUrl(activity, Uri.parse(url));
        } else if (EfunWebPageType.POP_WINDOW == efunWebPageEntity.getWebPageType()) {
            //弹出权限组件
            PermissionDialog.popupPermissionDialog(activity, new EfunPermissionPopupCallback() {
                @Override
                public void onFinish() {
                    if(null != webviewCallback){
                        webviewCallback.onFinish();
                    }
                }
            });
        } else if (EfunWebPageType.OFFICIAL_WEBSITE == efunWebPageEntity.getWebPageType()
                || EfunWebPageType.ACTIVITIES == efunWebPageEntity.getWebPageType()) {
            //弹出官网/活动页
            EfunSwitchHelper.switchInitByTypeNames(activity, "application", new OnEfunSwitchCallBack() {
                @Override
                public void switchCallBack(SwitchParameters params) {
                    SwitchApplicationBean switchApplicationBean = params.getSwitchApplicationBean();
                    if (null == switchApplicationBean) {
                        EfunLogUtil.logI(tag,"application统一开关返回SwitchApplicationBean为空");
                        if (null != webviewCallback) {
                            webviewCallback.onFinish();
                        }
                        return;
                    }
                    String rawDate = switchApplicationBean.getRawdata();
                    if (TextUtils.isEmpty(rawDate)) {
                        EfunLogUtil.logI(tag,"SwitchApplicationBean返回rawdata为空");
                        if (null != webviewCallback) {
                            webviewCallback.onFinish();
                        }
                        return;
                    }
                    EfunLogUtil.logI(tag,"rawDate ： " + rawDate);
                    try {
                        // rawdata is expected to be a JSON object whose "officialWebsite" and
                        // "activityUrl" members are objects holding a "url" string. Malformed text
                        // throws JSONException and lands in the catch below.
                        JSONObject applicationJson = new JSONObject(rawDate);
                        String jsonObjectKey;
                        if (EfunWebPageType.OFFICIAL_WEBSITE == efunWebPageEntity.getWebPageType()) {
                            jsonObjectKey = "officialWebsite";
                        } else if (EfunWebPageType.ACTIVITIES == efunWebPageEntity.getWebPageType()) {
                            jsonObjectKey = "activityUrl";
                        } else {
                            EfunLogUtil.logI(tag,"没有找到OFFICIAL_WEBSITE或ACTIVITIES以外的配置");
                            return;
                        }
                        // optJSONObject yields null when the key is absent or its value is not an
                        // object, and that case is reported like missing data.
                        JSONObject jsonObject = applicationJson.optJSONObject(jsonObjectKey);
                        if (null == jsonObject) {
                            EfunLogUtil.logI(tag,jsonObjectKey + "的JsonObject为空");
                            if (null != webviewCallback) {
                                webviewCallback.onFinish();
                            }
                            return;
                        }
                        // optString returns an empty string when "url" is missing, so that case
                        // takes the empty-URL branch below.
                        String url = jsonObject.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            String roleId = efunWebPageEntity.getRoleId();
                            String serverCode = efunWebPageEntity.getServerCode();
                            String gameCode = EfunResConfiguration.getGameCode(activity);
                            String platform = "kr";
                            // The platform tag is "kr" by default and becomes "qkr" when the
                            // config check reports a violation.
                            if (EfunConfigUtil.isViolation(activity)) {
                                platform = "qkr";
                            }
                            String timestamp = "";
                            String sign = "";
                            String userId = "";
                            // loginparames是否为空
                            LoginParameters loginParameters = EfunLoginHelper
                                    .paresLoginResult(EfunLoginHelper
                                            .fetchLoginReponse(activity));
                            // Without a stored login result, uid, sign and timestamp stay empty
                            // strings and are still appended.
                            if (loginParameters != null) {
                                timestamp = loginParameters.getTimestamp() + "";
                                sign = loginParameters.getSign();
                                userId = loginParameters.getUserId() + "";
                            }
                            //url加入参数
                            String finalUrl = url
                                    + "&platform=" + platform
                                    + "&fromType=" + "sdk"
                                    + "&uid=" + userId
                                    + "&sign=" + sign
                                    + "&timestamp=" + timestamp
                                    + "&gameCode=" + gameCode
                                    + "&serverCode=" + serverCode
                                    + "&roleid=" + roleId;
                            mCustomTabsOpened = true;
                            // The logged copy masks the sign value by matching "&sign=<sign>&".
                            // The match holds because timestamp always follows sign in the built
                            // string.
                            EfunLogUtil.logI(tag,"拼接后url = "+finalUrl.replace("&sign=" + sign + "&", "&sign=***&"));
                            EfunLogUtil.logI(tag,"mCustomTabsOpened = "+mCustomTabsOpened);
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().enableUrlBarHiding().build();
                            customTabsIntent.launchUrl(activity, Uri.parse(finalUrl));
                        } else {
                            EfunLogUtil.logI(tag,"url为空");
                            if (null != webviewCallback) {
                                webviewCallback.onFinish();
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure still calls onFinish, so the caller gets a completion
                        // even when no tab opens.
                        e.printStackTrace();
                        if (null != webviewCallback) {
                            webviewCallback.onFinish();
                        }
                    }
                }
            });
        } else if (EfunWebPageType.ANNOUNCE == efunWebPageEntity.getWebPageType()) {
            //弹出公告页
            float[] radoi1 = efunWebPageEntity.getScreenRatio();

            // As in the default implementation, true selects the announcement wall and the ADWALL
            // branch passes false. getScreenRatio must return at least two values.
            EfunAdsWallEntity announceEntity = EfunAdsWallEntity.getAdsWallDefault(true, radoi1[0], radoi1[1], new EfunAdsWeb.CloseCallBack() {
                @Override
                public void webViewClosed() {
                    if (null != webviewCallback) {
                        webviewCallback.onFinish();
                    }
                }
            });
            new EfunAdsWall().openAdsWall(activity, announceEntity);
        } else if (EfunWebPageType.ADWALL == efunWebPageEntity.getWebPageType()) {
            //弹出热销活动页
            float[] radoi2 = efunWebPageEntity.getScreenRatio();
            EfunAdsWallEntity adWallEntity = EfunAdsWallEntity.getAdsWallDefault(false, radoi2[0], radoi2[1], new EfunAdsWeb.CloseCallBack() {
                @Override
                public void webViewClosed() {
                    if (null != webviewCallback) {
                        webviewCallback.onFinish();
                    }
                }
            });
            new EfunAdsWall().openAdsWall(activity, adWallEntity);
        } else if (EfunWebPageType.WEB_COMMENT == efunWebPageEntity.getWebPageType()) {
            String roleId = efunWebPageEntity.getRoleId();
            String roleName = efunWebPageEntity.getRoleName();
            String serverCode = efunWebPageEntity.getServerCode();
            String roleLevel = efunWebPageEntity.getRoleLevel();
            // Only the four role fields go into the comment entity here, and no customized
            // key/value pair is set.
            EfunAppCommentEntity efunAppCommentEntity = new EfunAppCommentEntity(roleId, roleName, serverCode, roleLevel);
            efunAppCommentEntity.setOnCommentViewListener(new OnCommentViewListener() {
                @Override
                public void onClose() {
                    if (null != webviewCallback) {
                        webviewCallback.onFinish();
                    }
                }
            });
            new EfunAppComment().showCommentView(activity, efunAppCommentEntity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        // The base lifecycle handling runs first, then the tab-return check.
        super.onResume(activity);
        //从Custom Tabs返回后回调结束
        if (mCustomTabsOpened) {
            EfunLogUtil.logI(tag,"从customtab中返回");
            // Cleared before calling onFinish, so one tab visit yields one finish even if the
            // activity resumes again later.
            mCustomTabsOpened = false;
            if (null != webviewCallback) {
                webviewCallback.onFinish();
            }
        }
    }

    @Override
    public void getUrlWidthSwitch(Activity activity, EfunGetURLBySwitchEntity entity) {

    }

}
