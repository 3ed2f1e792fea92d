/*
 * Shows a list of community entries, drawn by an EfunSocialView inside a square vertical
 * LinearLayout, and acts on each tapped entry according to its type. An entry can open phone
 * binding, customer service or a Custom Tab, or it is passed to the host through the KrUiCallback
 * with code 9 or 10. onAttach must run before init, because it sets the screen size, role values
 * and callback that init and the click handler read. init draws at once from the "cocial_items"
 * string cached in the local database. If that string is missing, it fetches the entries with a
 * progress dialog, saves them on "e1000" and then draws. Leaving the screen reports code 8 and
 * finishes the host activity.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.bean.SocialBean;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.krui.inter.impl.EfunUserCustomer;
import com.talnora.krui.kr.fragView.EfunSocialView;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

/**
 * @describe 韩国社区用户界面
 */
public class EfunSocialFragment extends BaseFragment {

    /**
     * Root container that init returns; it is sized width by width, so it is square on the screen
     * width.
     */
    LinearLayout layout;
    EfunSocialView screanView;
    KrUiCallback callback;
    int width;
    int height;
    /**
     * Only created when no cached entries exist; both result branches of the fetch dismiss it on
     * the main thread.
     */
    ProgressDialog pd;

    /**
     * Role values come from the fragment arguments in onAttach and are passed to phone binding and
     * customer service, and appended to Custom Tab URLs.
     */
    private String serverCode;
    private String roleId;
    private String roleName;
    private String vipLevel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // getSreen's index 0 is taken as the width and index 1 as the height.
        int sx[] = EfunViewConstant.getSreen(activity);
        width = sx[0];
        height = sx[1];
        callback = KrUiCallbackManager.getInstands().getKrUiCallback();

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle or this throws NullPointerException; the keys, including "vipLel", must
        // match what the caller puts.
        Bundle b = getArguments();
        roleId = b.getString("roleId");
        roleName = b.getString("roleName");
        vipLevel = b.getString("vipLel");
        serverCode = b.getString("serverCode");

        callback = KrUiCallbackManager.getInstands().getKrUiCallback();
    }

    public View init() {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Closing the view is routed to onBackPress, so it also reports code 8 and finishes the
        // activity.
        screanView = new EfunSocialView() {
            @Override
            public void viewFinish() {
                EfunSocialFragment.this.onBackPress();
            }
        };
        screanView.setItemClick(new EfunSocialView.ItemClick() {
            @Override
            public void click(SocialBean item) {
                EfunLogUtil.logI("efun", "社群 type:" + item.getType() + "  weburl:" + item.getWebUrl());
                // Type matching is exact and case-sensitive; for bindPhone, a non-empty webUrl
                // opens that page in the web view, otherwise the default binding page opens.
                if ("bindPhone".equals(item.getType())) {
                    if (item.getWebUrl() != null && item.getWebUrl().length() > 0) {
                        EfunManager.init(getActivity()).efunOpenWebViewWithUrl(getActivity(), serverCode, roleId, item.getWebUrl(),false, null);
                    } else {
                        EfunManager.init(getActivity()).efunStartBindPhoneNumberActivityWebView(getActivity(), serverCode, roleId, false, null);
                    }
                } else if ("cafe".equals(item.getType())) {
                    // The cafe entry is handed to the host as code 9; with no registered callback
                    // the tap does nothing.
                    if (callback != null) {
                        callback.onCallback(getActivity(), 9, item);
                    }
                } else if ("customer".equals(item.getType())) {
                    Bundle b = new Bundle();
                    EfunUserCustomer.startCustomer(getActivity(), b, roleId, roleName, serverCode, vipLevel, false, callback);
                } else if ("mission".equals(item.getType()) || "facebookfans".equals(item.getType()) || "officialwebsite".equals(item.getType())) {
                    if (item.getWebUrl() != null && item.getWebUrl().length() > 0) {
                        try {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getActivity(), Uri.parse(createMissionUrl(item.getWebUrl())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (item.getType()!= null && item.getType().startsWith("weburl_")) {
                    if (item.getWebUrl() != null && item.getWebUrl().length() > 0) {
                        try {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getActivity(), Uri.parse(createMissionUrl(item.getWebUrl())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Every other type, including a null type, goes to the host as code 10.
                    if (callback != null) {
                        callback.onCallback(getActivity(), 10, item);
                    }
                }
            }
        });

        // Any non-empty cached string skips the network request, and its content is not checked
        // here.
        String saveData = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "cocial_items");
        if (saveData != null && saveData.length() > 0) {
            screanView.initView(getActivity(), layout, width);
        } else {
            // Dismisses an earlier dialog before the field is replaced, so a repeated init does
            // not leave one on screen.
            if (pd != null && pd.isShowing()) pd.dismiss();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("잠시만 기다려 주세요.");
            pd.show();
            EfunSwitchHelper.switchInitByTypeNames(getActivity(), "personal", new OnEfunSwitchCallBack() {
                @Override
                public void switchCallBack(SwitchParameters switchParameters) {
                    final Activity activity = getActivity();
                    // A response that arrives after the fragment is detached is dropped here.
                    if (activity == null) return;
                    // Only "e1000" counts as success, and saving the response lets later openings
                    // draw from the cache; the UI work is posted with runOnUiThread so it runs on
                    // the main thread whichever thread delivers the callback.
                    if ("e1000".equals(switchParameters.getCode())) {
                        EfunDatabase.saveSimpleInfo(activity, "Efun.db", "cocial_items", switchParameters.getResponse());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                if (screanView != null && layout != null) {
                                    screanView.initView(activity, layout, width);
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                // Any exception from looking up the string or showing the toast is
                                // ignored.
                                try {
                                    Toast.makeText(activity, EfunResourceUtil.findStringByName(activity, "efun_not_open_yet"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            });
        }
        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return init();
    }

    private String createMissionUrl(String url) {
        if (url == null) return url;
        String uri = url.trim();
        if (uri.equals("")) return url;
        String timestamp = "";
        String uid = "", sign = "";

        LoginParameters user = KrUiCallbackManager.getInstands().getUser(getActivity());

        // If the user or any field is missing, the exception is caught and the remaining values
        // stay empty strings; uid can already be set when a later field fails.
        try {
            uid = user.getUserId().toString();
            timestamp = "" + user.getTimestamp();
            sign = user.getSign();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Restarts from the untrimmed input, so trimming only serves the blank check above.
        uri = url;
        if (url.contains("?")) {
            if (!url.endsWith("?")) {
                if (!url.endsWith("&")) {
                    uri = url + "&";
                }
            }
        } else uri = url + "?";

        // platform is the current UI module type and gameCode is read from the "efunGameCode"
        // string resource; values are appended as they are, without encoding.
        uri = uri + "" +
                "platform=" + EfunUiControl.getInstance().getUiModul(getActivity()).getModulType() +
                "&fromType=" + "sdk" +
                "&uid=" + uid + "" +
                "&sign=" + sign +
                "&timestamp=" + timestamp +
                "&gameCode=" + EfunResourceUtil.findStringByName(getActivity(), "efunGameCode") +
                "&serverCode=" + serverCode +
                "&roleId=" + roleId +
                "&roleName=" + roleName;

        // the full url carries the login sign, so only the base url is logged
        Log.i("efun", "mission的url:" + url);
        return uri;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // Code 8 is sent with a null item before the activity finishes; getActivity() is checked
        // because the fragment may already be detached.
        if (callback != null) {
            callback.onCallback(getActivity(), 8, null);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
