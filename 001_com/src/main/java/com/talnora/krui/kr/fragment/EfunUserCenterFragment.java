/*
 * Shows the player center panel. onAttach fits a 707:753 area to the screen, and onCreateView
 * builds the layout through an EfunJifenView whose click hooks open the support page, the platform
 * page, phone binding, account binding, logout, or pass a cafe click to the SDK callback. Half a
 * second after the view is built, a background thread signals the main-thread handler, which may
 * fetch account details and then loads the avatar. Each onResume fetches the function-button
 * settings; these fill the page addresses and audit flags that the click handlers read and may
 * start a notice-state fetch. Async callbacks check getContext() and view, so results that arrive
 * after detach or close are dropped.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.async.JifenGetBitmapByUrl;
import com.talnora.krui.async.JifenGetFunctionBtn;
import com.talnora.krui.async.JifenGetImageurl;
import com.talnora.krui.async.JifenGetNoticeState;
import com.talnora.krui.async.JifenGetUserAccount;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunBindPhoneNumberActivity;
import com.talnora.krui.base.EfunWebViewActivity;
import com.talnora.krui.bean.JifenBean;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.krui.kr.view.EfunJifenView;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.QuestionParams;

import java.net.URLEncoder;

/**
 * 新 EFUN玩家中心
 */
public class EfunUserCenterFragment extends BaseFragment {
    /**
     * Page addresses come from the function-button result in onResume. They stay null until that
     * result arrives, and the click handlers treat null or empty as unavailable.
     */
    private String addressBindPhone;
    private String addressKefu;
    private String addressLuntan;
    private String addressPingtai;

    private static String gameCode = "";

    /**
     * Built in init and set to null by onBackPress; callbacks check it before touching the view,
     * so async results that arrive after close change nothing.
     */
    private EfunJifenView view;
    /**
     * Fetched from KrUiCallbackManager in onAttach. It receives code 12 for a cafe click and code
     * 8 on close through onCallback, and it is handed to logout.
     */
    KrUiCallback callback;

    private String errorMessage;

    /**
     * Panel size in pixels, computed in onAttach before init uses it for layout.
     */
    private int width;
    private int height;

    RelativeLayout bodyLayout;

    /**
     * Audit flags from the same result. audited_service and audited_cafe are passed to the web
     * page as "audited", and audited_service also decides whether the support notice count is
     * shown.
     */
    private boolean audited_pingtai = false;// 平台
    private boolean audited_cafe = false;// 官网咖啡馆
    private boolean audited_service = false;// 客服


    /**
     * Host activity saved in onAttach; startPingtai launches the Custom Tab from it.
     */
    private FragmentActivity activity;

    /**
     * 开启异步任务联网获取图片
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper for each message posted by onCreateView's delayed thread. It
        // returns at once if the fragment no longer has a context.
        public void handleMessage(Message msg) {
            if (getContext() == null) {
                return;
            }
            // The stored login type is encrypted and is decrypted here to choose a path.
            String loginName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getContext(), "Efun.db", "LOGIN_TYPE"));
            // For any login type other than EFUN, account info is fetched and shown in the body
            // area before the avatar load starts; an EFUN login goes straight to the avatar.
            if (!"EFUN".equals(loginName)) {
                //异步获取用户账号信息
                new JifenGetUserAccount(getActivity()) {
                    public void getUserAccount(String loginName, String access_token) {
                        Log.i("efun", "loginType:" + loginName + "  " + access_token);
                        if (view != null) {
                            // The account request can finish after the fragment is detached;
                            // without a context, both the view refresh and the avatar load are
                            // skipped.
                            if (getContext() == null) {
                                return;
                            }
                            view.reflushUserMessageInAre(getContext(), loginName, access_token, width, bodyLayout);
                        }
                        loadImageUrl();
                    }
                }.startRequst();
            } else {
                if (getContext() == null) {
                    return;
                }
                loadImageUrl();
            }

        }


    };

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity =(FragmentActivity) activity ;

        int sreen[] = EfunViewConstant.getSreen(getActivity());
        Float screenScale = (sreen[0] * 1.0f) / sreen[1];
        width = sreen[0];
        height = sreen[1];
        // Fits the panel into a 707:753 box. A screen wider than that ratio keeps its height and
        // narrows the width; otherwise it keeps its width and shortens the height. E.g. 1080x1920:
        // 0.5625 is below 0.939, so height = 1080*753/707 = 1150 and width stays 1080. For
        // 1920x1080: width = 1080*707/753 = 1014 and height stays 1080.
        if (screenScale > (707f / 753f)) {
            width = (int) (sreen[1] * 707 / 753f);
        } else {
            height = (int) (sreen[0] * 753 / 707f);
        }
        Log.i("efun", "view  " + width + "  " + height);
        gameCode = EfunResourceUtil.findStringByName(getActivity(), "efunGameCode");
        String loginName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
        callback = KrUiCallbackManager.getInstands().getKrUiCallback();

    }

    public View init() {
        // Root layout with the center background, sized to the width and height from onAttach; it
        // is returned as this fragment's view.
        bodyLayout = new RelativeLayout(getActivity());
        bodyLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        bodyLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getActivity(), EfunResourceUtil.findDrawableIdByName(getActivity(), "efun_kr_center_bg")));
        bodyLayout.setClickable(false);

        String loginType = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
        // The anonymous view routes each click to a method of this fragment. It is assigned before
        // initTop and the other init calls, which return 0 or skip when view is null.
        view = new EfunJifenView() {
            @Override
            public void closeView() {
                onBackPress();
            }

            @Override
            public void kefuClick() {
                //客服
                startKefu();
            }

            @Override
            public void cafeClick() {
                //咖啡馆
                if (callback != null) {
                    // A cafe click is handed to the SDK callback with code 12 and no data; no page
                    // is opened here.
                    callback.onCallback(getActivity(), 12, null);
                }
            }

            @Override
            public void pingtaiClick() {
                startPingtai();
            }

            @Override
            public void bindPhoneClick() {
                if (getActivity() == null) {
                    return;
                }
                Intent bindPhoneIntent = new Intent(getActivity(), EfunBindPhoneNumberActivity.class);
                // These keys are written into the fragment's own arguments bundle, not a copy, so
                // they stay there for later intents built from getArguments(). addressBindPhone is
                // null if onResume's result has not arrived yet.
                Bundle b = getArguments();
                b.putString("bindPhoneNumberUrl", addressBindPhone);
                //绑定手机界面不显示关闭按钮
                b.putBoolean("allowCloseCallback", false);
                bindPhoneIntent.putExtras(b);
                getActivity().startActivity(bindPhoneIntent);
            }

            @Override
            public void bindAccountClick() {
                bindAccount();
            }

            @Override
            public void logoutClick() {
                // Logs out through the shared callback, then closes the host activity.
                EfunManager.init(getActivity()).efunLoginOut(getActivity(), callback);
                getActivity().finish();
            }
        };
        int topHeight = initTop(width, bodyLayout);
        int bottomHeight = initButtom(width, bodyLayout);
        // The body gets the height left over after the top and bottom bars; e.g. height 1150 with
        // a 200 top and a 150 bottom leaves 800.
        int bodyHeight = height - topHeight - bottomHeight;
        initBody(width, bodyHeight, topHeight, bottomHeight, bodyLayout);
        return bodyLayout;
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A background thread waits 500 ms and then posts one message to the main-thread handler,
        // so the account and avatar requests start after the view is built. An interrupt during
        // the sleep drops the message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500l);
                    handler.sendMessage(handler.obtainMessage());
                } catch (Exception e) {
                }

            }
        }).start();
        // The layout is built synchronously and returned; the handler's later work updates the
        // view created here.
        View v = init();
        return v;
    }


    /**
     * Two chained requests: the avatar URL first, then its bitmap. A null bitmap, a closed view or
     * a missing context leaves the current icon unchanged.
     */
    private void loadImageUrl() {
        //先获参数，拿头像的url--string--->bitmap
        new JifenGetImageurl(getActivity()) {

            @Override
            public void getUserImageurl(String imageUrl) {
                new JifenGetBitmapByUrl(getContext()) {
                    @Override
                    public void resultBitmap(BitmapDrawable bitmapDrawable) {
                        if (bitmapDrawable == null) {
                            return;
                        }
                        if (view != null) {
                            if(getContext()==null){
                                return;
                            }
                            view.reflushIcon(bitmapDrawable);
                        }
                    }
                }.loadUrlToBitmap(imageUrl);
            }
        }.startRequst();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("efun", "onResume");
        //开启异步在onresume里面
        new JifenGetFunctionBtn(getContext()) {
            @Override
            public void resultFunctionBtn(JifenBean jifenbean) {
                if(getContext()==null){
                    return;
                }
                addressBindPhone = jifenbean.getAddressBindPhone();
                addressKefu = jifenbean.getAddressKefu();
                addressLuntan = jifenbean.getAddressCafe();
                addressPingtai = jifenbean.getAddressPingtai();
                audited_cafe = jifenbean.isAudited_cafe();
                audited_pingtai = jifenbean.isAudited_pingtai();
                audited_service = jifenbean.isAudited_service();
                // reflushUserMessage logs indices 0 to 3, so the visibility array needs at least
                // four entries.
                reflushUserMessage(jifenbean.getVisibilitys());
                // The notice state is fetched only when a platform address is present.
                if (addressPingtai != null && !("".equals(addressPingtai))) {
                    //开启异步
                    new JifenGetNoticeState(getActivity()) {
                        @Override
                        public void noticeState(boolean userState, int service, int cafe, int pingtai) {
                            if (view != null) {


                                // The bind-phone notice is shown only if that entry is visible.
                                // The support count is zeroed unless support is audited, and the
                                // cafe count is zeroed unless the cafe is visible; the pingtai
                                // count is not passed on.
                                boolean isNotice = false;
                                if (jifenbean.isBindPhoneVisiable()) {
                                    isNotice = userState;
                                }
                                view.reflushNotice(isNotice, audited_service ? service : 0,jifenbean.isCafeVisiable()? cafe:0);
                            }
                        }
                    }.startGetNoticeState();

                }
            }
        }.startRequest();

    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // Destroying and clearing view makes any pending async callbacks skip their view updates.
        if (view != null) {
            view.destroyView();
            view = null;
        }

        if (callback != null) {
            // Reports the close with code 8, then finishes the host activity.
            callback.onCallback(getActivity(), 8, null);
        }
        getActivity().finish();
    }

    /**
     * initTop and initButtom return the heights the view used, so init can size the body; they
     * return 0 without a view.
     */
    private int initTop(int width, RelativeLayout bodyLayout) {
        if (view == null) {
            return 0;
        }

        return view.initTop(getContext(), width, bodyLayout, true);
    }

    private int initButtom(int width, RelativeLayout bodyLayout) {
        if (view == null) {
            return 0;
        }
        return view.initBottom(getContext(), width, bodyLayout);
    }

    private void initBody(int width, int height, int topHeight, int buttomHeight, RelativeLayout bodyLayout) {
        if (view == null) {
            return;
        }

        view.initBody(getContext(), width, height, topHeight, buttomHeight, bodyLayout);
    }

    private void reflushUserMessage(int visibilitys[]) {
        if (view != null) {
            Log.e("efun", "结果为:" + visibilitys[0] + visibilitys[1] + visibilitys[2] + visibilitys[3]);
            view.reflushBody(visibilitys);
        }
    }
    /**
     * Lets outside code push an avatar; it is ignored once the view is closed.
     */
    public void setIconInfo(BitmapDrawable bitmapDrawable){
        if(view!=null){
            view.reflushIcon(bitmapDrawable);
        }
    }

    private void startLuntan() {
        if (EfunStringUtil.isEmpty(this.addressLuntan)) {
            if (errorMessage != null && !"".equals(errorMessage)) {
                try {
                    Toast.makeText(getActivity(),
                            errorMessage, Toast.LENGTH_SHORT)
                            .show();
                } catch (Exception e) {
                }
            }
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(getActivity(),
                    EfunWebViewActivity.class);
            Bundle b = getArguments();
            b.putString("otherURL", addressLuntan);
            b.putBoolean("audited", audited_cafe);
            intent.putExtras(b);
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    private void startPingtai() {
        // An empty address means onResume has not supplied one. The click then only shows
        // errorMessage, and only when it has text.
        if (addressPingtai == null || "".equals(addressPingtai)) {
            if (errorMessage != null && !"".equals(errorMessage)) {
                try {
                    Toast.makeText(getActivity(),
                            errorMessage, Toast.LENGTH_SHORT)
                            .show();
                } catch (Exception e) {
                }
            }
            return;
        }

        Bundle bundle = getArguments();
        //手机界面的用户中心参数 + 个参数拼接成字符串
        String url = this.addressPingtai;
        if (url == null || "".equals(url)) {
            return;
        }
        // Combines SDK configuration (game code, language) with the caller's arguments (role,
        // server, and VIP level under the key "vipLel") into the parameters for buildQuestionUrl.
        QuestionParams questionParams = new QuestionParams();
        questionParams.setGameCode(EfunResConfiguration.getGameCode(
                getActivity()));
        questionParams.setGameType(bundle.getString("gameType"));
        questionParams.setLanguage(EfunResConfiguration
                .getSDKLanguage(getActivity()));
        questionParams.setQuestionUrl(url);
        questionParams.setRemark(bundle.getString("remark"));
        questionParams.setRoleId(bundle.getString("roleId"));
        questionParams.setRoleName(bundle.getString("roleName"));
        questionParams.setServerCode(bundle.getString("serverCode"));
        questionParams.setServerName(bundle.getString("serverName"));
        questionParams.setViplvl(bundle.getString("vipLel"));
        String builderUrl = buildQuestionUrl(questionParams);

        try {
            // Opens the signed URL in a Custom Tab, not in EfunWebViewActivity. Any failure, such
            // as no app able to handle it, is caught and ignored.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();
            // and launch the desired Url with CustomTabsIntent
            customTabsIntent.launchUrl(activity, Uri.parse(builderUrl));
        } catch (Exception e) {
        }

    }

    private void startKefu() {
        if (addressKefu == null || addressKefu.equals("")) {
            if (errorMessage != null && !"".equals(errorMessage)) {
                try {
                    Toast.makeText(getActivity(),
                            errorMessage, Toast.LENGTH_SHORT)
                            .show();
                } catch (Exception e) {
                }
            }
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(),
                EfunWebViewActivity.class);
        // A copy of the arguments, so the kefu url does not stay in them for the bind-phone page,
        // which would load it before its own url.
        Bundle b = new Bundle(getArguments());
        // otherURL is blanked in the copy, so any value the arguments carry is overridden; the
        // support address goes under url.
        b.putString("otherURL", "");
        b.putString("url", addressKefu);
        b.putBoolean("audited", audited_service);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 绑定page
     * 跳转逻辑
     */
    private void bindAccount() {
        // A fresh bundle holding only type=bind is passed to gotoBindFragment, so none of the
        // fragment's arguments go along.
        Bundle bundle = new Bundle();
        bundle.putString("type", "bind");
        gotoBindFragment(bundle);
    }

    /**
     * 创建请求参数，拼接客服页面的地址。
     *
     * @param questionParams
     * @return
     */
    public String buildQuestionUrl(QuestionParams questionParams) {

        String version = EfunLocalUtil.getOsVersion();
        // Produces e.g. "android_<manufacturer>_<model>_<os version>".
        String deviceinfo = "android_"
                + Build.MANUFACTURER + "_"
                + Build.MODEL + "_" + version;
        int packade = 0;
        try {
            // versionCode stays 0 if the package lookup fails.
            packade = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }


        StringBuilder urlBuilder = new StringBuilder();
        // Returns null for an empty base address. Otherwise the parameters are joined with ? or &:
        // ".../q" becomes ".../q?fromType=...", ".../q?a=1" becomes ".../q?a=1&fromType=...", and
        // an address already ending in & gets nothing extra.
        if (EfunStringUtil.isEmpty(questionParams.getQuestionUrl())) {
            return null;
        }
        if (questionParams.getQuestionUrl().indexOf("?") != -1) {
            urlBuilder.append(questionParams.getQuestionUrl());
            if (!questionParams.getQuestionUrl().endsWith("&")) {
                urlBuilder.append("&");
            }
        } else {
            urlBuilder.append(questionParams.getQuestionUrl());
            urlBuilder.append("?");
        }
        // uid, sign and timestamp come from the stored user. Only roleName is URL-encoded; the
        // other values are appended as they are.
        LoginParameters user = KrUiCallbackManager.getInstands().getUser(getActivity());
        String loginType = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
        urlBuilder.append("fromType=app&uid=");
        urlBuilder.append("" + user.getUserId());// uid

        urlBuilder.append("&sign=");
        urlBuilder.append(user.getSign());
        urlBuilder.append("&timestamp=");
        urlBuilder.append(user.getTimestamp());

        urlBuilder.append("&gameCode=");
        urlBuilder.append(questionParams.getGameCode());
        urlBuilder.append("&serverCode=");
        urlBuilder.append(questionParams.getServerCode());
        urlBuilder.append("&roleid=");
        urlBuilder.append(questionParams.getRoleId());
        urlBuilder.append("&roleName=");
        urlBuilder.append(questionParams.getRoleName() == null ? null : URLEncoder.encode(questionParams.getRoleName()));
        urlBuilder.append("&viplvl=");
        urlBuilder.append(questionParams.getViplvl());
        urlBuilder.append("&deviceinfo=");
        urlBuilder.append(deviceinfo);
        urlBuilder.append("&language=");
        urlBuilder.append(questionParams.getLanguage());
        urlBuilder.append("&platform=" + EfunUiControl.getInstance().getUiModul(getActivity()).getModulType());
        urlBuilder.append("&packageVersion=" + packade);
        // loginType is added in lower case only when the decrypted value is non-empty; otherwise
        // it is left out and a log line records the failure.
        if (loginType != null && !"".equals(loginType)) {
            urlBuilder.append("&loginType=" + loginType.toLowerCase());
        } else {
            Log.i("efun", "客服接口获取登录类型失败");
        }
        return urlBuilder.toString();
    }

}
