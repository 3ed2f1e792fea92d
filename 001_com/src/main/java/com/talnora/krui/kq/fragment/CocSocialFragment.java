/*
 * Shows a square panel of social entries for the current game role, built by CocSocialView inside
 * a LinearLayout sized from the screen width. onAttach reads the screen size, the host callback
 * and the role arguments, and init then builds the panel. The panel is built from a cached
 * "cocial_items" entry, or after a "personal" switch request whose successful response is cached
 * first. A tap is dispatched by the item's type string to a registration fragment, logout, a web
 * view, a Custom Tab or the host callback. onResume refreshes the account label and item
 * visibility, and onBackPress reports code 8 and finishes the activity.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.async.JifenGetNoticeState;
import com.talnora.krui.async.JifenGetUserAccount;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.EfunWebViewActivity;
import com.talnora.krui.bean.SocialBean;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.krui.kq.fragView.CocSocialView;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import java.util.HashMap;
import java.util.Map;

public class CocSocialFragment extends BaseFragment {
    /**
     * Filled in onAttach; only width is used, for both sides of the layout and for building the
     * view.
     */
    int width,height;
    CocSocialView screenView;
    private String roleId;
    private String roleName;
    private String vipLevel;
    private String serverCode;
    /**
     * Type strings of the two account items that the click handler checks before any other type.
     */
    public static final String BIND = "yc_kr_bind";
    public static final String LOGOUT = "yc_kr_logout";
    KrUiCallback callback;
    LinearLayout layout;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Index 0 of the returned array is taken as the width and index 1 as the height.
        int[] sreen = EfunViewConstant.getSreen(activity);
        width=sreen[0];
        height=sreen[1];
        callback = KrUiCallbackManager.getInstands().getKrUiCallback();
        // Arguments must be set before attach, or this Bundle is null and the next line throws; a
        // missing key leaves its field null, which createMissionUrl then writes as the text
        // "null".
        Bundle args=getArguments();
        roleId=args.getString("roleId");
        roleName=args.getString("roleName");
        vipLevel=args.getString("vipLel");
        serverCode=args.getString("serverCode");
    }
    public View init(){
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Width is passed for both dimensions, so the container is a square as wide as the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layout.setLayoutParams(layoutParams);
        // Closing from inside the view goes through onBackPress, so the host gets the same
        // callback as a back press.
        screenView=new CocSocialView() {
            @Override
            public void viewFinish() {
                onBackPress();
            }
        };

        screenView.setItemClick(new CocSocialView.ItemClick() {
            @Override
            public void click(SocialBean bean) {
                EfunLogUtil.logI("efun","社群 type:"+bean.getType()+"  weburl:"+bean.getWebUrl() );
                // The bind item opens CocRegsiterFragment with type "bind"; the logout item logs
                // out through EfunManager and then finishes the activity.
                if(BIND.equals(bean.getType()) ||LOGOUT.equals(bean.getType())){
                    if(BIND.equals(bean.getType())){
                        Bundle args=new Bundle();
                        args.putString("type", "bind");
                        CocRegsiterFragment cocRegsiterFragment=new CocRegsiterFragment();
                        // The target container is looked up by the resource name "fragmentid", so
                        // the hosting activity's layout must contain a view with that id.
                        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"), cocRegsiterFragment,args);
                    }else{
                        // Logout runs before finish, while getActivity is still valid for the
                        // call.
                        EfunManager.init(getActivity()).efunLoginOut(getActivity(),callback);
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                    }
                }else if("bindPhone".equals(bean.getType())){
                    // An empty or null URL falls back to the built-in bind-phone web view instead.
                    if(bean.getWebUrl() != null && bean.getWebUrl().length() > 0){
                        EfunManager.init(getActivity()).efunOpenWebViewWithUrl(getActivity(), serverCode, roleId, bean.getWebUrl(),false,null);
                    }else {
                        EfunManager.init(getActivity()).efunStartBindPhoneNumberActivityWebView(getActivity(), serverCode, roleId,false,null);
                    }

                }else if("cafe".equals(bean.getType())){
                }else if("naverhome".equals(bean.getType())){
                    // Code 12 is sent with no bean, unlike the final branch, which passes the
                    // bean.
                    if(callback != null){
                        callback.onCallback(getActivity(), 12, null);
                    }
                }else if("customer".equals(bean.getType())){
                    startKefu(bean.getWebUrl());
                }else if("mission".equals(bean.getType()) || "facebookfans".equals(bean.getType())
                        || "officialwebsite".equals(bean.getType())){
                    // The URL is first given the signed user parameters by createMissionUrl; any
                    // exception from parsing or launching is printed and the tap does nothing.
                    if(bean.getWebUrl() != null && bean.getWebUrl().length() > 0){
                        try {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getActivity(), Uri.parse(createMissionUrl(bean.getWebUrl())));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else if(bean.getType() != null && bean.getType().startsWith("weburl_")){
                    if(bean.getWebUrl() != null && bean.getWebUrl().length() > 0){
                        try {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getActivity(), Uri.parse(createMissionUrl(bean.getWebUrl())));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Every other type, including a null one, is handed to the host as code 10
                    // together with the tapped bean.
                    if(callback != null){
                        callback.onCallback(getActivity(), 10, bean);
                    }
                }
            }
        });
        // A non-empty cached value, saved by the success branch below on an earlier open, lets the
        // view be built at once without a request.
        String switchStr= EfunDatabase.getSimpleString(getActivity(),"Efun.db","cocial_items");
        if(switchStr != null && switchStr.length() > 0){//缓存拿到。
            screenView.initView(getActivity(),layout,width);
        }else{//重新请求。
            // Any dialog still showing is dismissed before the field is replaced, so it is not
            // left on screen with no reference.
            if(pd != null && pd.isShowing()){
                pd.dismiss();
            }
            pd=new ProgressDialog(getActivity());
            pd.setMessage("Loading...");
            pd.show();
            EfunSwitchHelper.switchInitByTypeNames(getActivity(), "personal", new OnEfunSwitchCallBack() {
                @Override
                public void switchCallBack(SwitchParameters switchParameters) {
                    final Activity activity = getActivity();
                    if(activity == null){
                        return;
                    }
                    // Only the code "e1000" counts as success; its response is cached under the
                    // same key, so later opens skip the request.
                    if("e1000".equals(switchParameters.getCode())){
                        EfunDatabase.saveSimpleInfo(activity,"Efun.db","cocial_items",switchParameters.getResponse());
                        // The switch callback may arrive off the main thread, so dialog and view
                        // work is posted to the UI thread. A reply that arrives after the
                        // fragment has detached is dropped.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                // The null checks guard the view build in case either field is
                                // unset when the posted task runs.
                                if(screenView != null && layout != null){
                                    screenView.initView(activity,layout,width);
                                }
                            }
                        });
                    }else{
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                try {
                                    // getActivity may be null by the time this runs; any failure
                                    // to show the toast is ignored so the panel still closes.
                                    Toast.makeText(getActivity(),EfunResourceUtil.findStringByName(getActivity(),"efun_not_open_yet"), Toast.LENGTH_LONG).show();
                                }catch (Exception e){
                                }
                                if(screenView != null){
                                    onBackPress();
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
        // The value from super is ignored; init builds a new layout every time the view is
        // created.
        super.onCreateView(inflater, container, savedInstanceState);
        return init();
    }

    /**
     * Shared by init and the switch callbacks, which dismiss it on either outcome.
     */
    ProgressDialog pd;
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() == null){
            return;
        }
        // The stored login type is encrypted; only the decrypted value "EFUN" lets the account
        // name be read locally, and any other type is fetched asynchronously.
        String type = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getContext(),"Efun.db","LOGIN_TYPE"));
        if(!"EFUN".equals(type)){
            new JifenGetUserAccount(getActivity()){
                @Override
                public void getUserAccount(String loginType, String username) {
                    Log.i("efun","loginType:"+loginType+"  "+username);
                    if(screenView != null){
                        // The reply can arrive after the fragment has detached, in which case it
                        // is dropped.
                        if(getContext() == null){
                            return;
                        }
                        if(username != null && username.length() > 0){
                            screenView.setValue(username,false);
                        }else{
                            // With no username returned, the login type itself is shown and the
                            // flag is true instead of false.
                            screenView.setValue(type,true);
                        }
                    }
                }
            }.startRequst();
        }else{
            // Both stored values are decrypted the same way; this branch sets the label at once
            // without a request.
            String username = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(),"Efun.db","LOGIN_USERNAME"));
            screenView.setValue(username,false);
        }

        // Each item type is mapped to View.VISIBLE (0) or View.GONE (8): bindPhone is shown when
        // isBind is true and the others when their count is above zero, so customer=3 gives 0 and
        // cafe=0 gives 8.
        new JifenGetNoticeState(getActivity()){
            @Override
            public void noticeState(boolean isBind,int customer,int cafe ,int mission) {
                Map<String,Integer> map = new HashMap<String, Integer>();
                map.put("bindPhone",isBind?0:8);
                map.put("customer",customer>0?0:8);
                map.put("cafe",cafe>0?0:8);
                map.put("mission",mission>0?0:8);
                screenView.reflushBody(map);
            }
        }.startGetNoticeState();
    }
    private String createMissionUrl(String missionUrl){
        if(missionUrl != null){
            String trimmedUrl = missionUrl.trim();
            if(!trimmedUrl.equals("")){
                LoginParameters user = KrUiCallbackManager.getInstands().getUser(getActivity());
                String uid = "";
                String timestamp="";
                String sign="";
                // Values are read in order, so if a later getter throws or the user is null, the
                // ones already read are kept and the rest stay empty strings; Errors are caught as
                // well as Exceptions.
                try{
                    uid=user.getUserId().toString();
                    // Appending to the empty string turns the timestamp into text whatever its
                    // type.
                    timestamp+=user.getTimestamp();
                    sign=user.getSign();
                }catch (Exception e){
                    e.printStackTrace();
                }catch (Error e){
                    e.printStackTrace();
                }
                if(missionUrl.contains("?")){
                    if(!missionUrl.endsWith("?") && !missionUrl.endsWith("&")){
                        missionUrl += "&";
                    }
                }else{
                    missionUrl += "?";
                }
                missionUrl +="platform="+ EfunUiControl.getInstance().getUiModul(getActivity()).getModulType()+"&fromType=sdk&uid="+uid+"&sign="+sign+"&timestamp="+timestamp
                        +"&gameCode="+ EfunResourceUtil.findStringByName(getActivity(),"efunGameCode")+"&serverCode="+serverCode+"&roleId="+roleId+"&roleName="+roleName;
                // The sign value is masked before the URL is logged.
                Log.i("efun","mission的url:"+missionUrl.replace("&sign="+sign, "&sign=***"));
            }
        }
        return missionUrl;
    }
    private void startKefu(String customer){
        Intent intent = new Intent();
        intent.setClass(getActivity(), EfunWebViewActivity.class);
        // This is the fragment's own argument Bundle, so it is changed in place and sent whole as
        // the extras, carrying roleId, serverCode and the other role values along with the URL
        // keys.
        Bundle args =getArguments();
        args.putString("otherURL", "");
        args.putString("url", customer);
        args.putBoolean("allowCloseCallback", false);
        args.putBoolean("audited", true);
        intent.putExtras(getArguments());
        startActivity(intent);
    }

    @Override
    public void onBackPress() {
        // Code 8 is sent before finish, while getActivity still returns the activity.
        super.onBackPress();
        if(callback != null){
            callback.onCallback(getActivity(), 8, null);
        }
        if(getActivity() != null){
            getActivity().finish();
        }
    }
}
