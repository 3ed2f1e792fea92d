/*
 * Builds a settings panel and fills it with member data in the background. The panel stacks a
 * title bar, then a scroll area with login-type, ID and email rows, a logout button and a
 * bind/service item bar. After initView returns the root layout, a worker thread waits 500 ms and
 * posts to handler. handler builds a signed parameter map from the current user and posts it on
 * another thread to the member-info page under jifenURL. The reply string goes to handlerLoadUser,
 * which parses it with the stored login type, fills the three rows and decides whether binding is
 * enabled. Subclasses supply the four click actions, and both handlers bind to the looper of the
 * thread that creates the instance.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.kq.view.CocImageView;
import com.talnora.krui.kq.view.CocSettingItemsView;
import com.talnora.krui.kq.view.CocTextView;
import com.talnora.krui.kq.view.CocTitleView;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class CocSettingView extends CocBaseFragmentView{

    /**
     * Assigned in initView and written later by handlerLoadUser, which only receives messages
     * triggered from initView, so they are set by then.
     */
    CocTextView loginType = null;
    CocTextView loginId = null;
    CocTextView loginEmail =null;

    private Activity activity;
    private String accoutName = null;
    private String email = "";
    /**
     * Static, so all instances share them; every initView call overwrites both with the string
     * resources of the activity passed in.
     */
    private static String gameCode;
    private static String jifenURL = "";
    /**
     * Bind/service bar; bind starts disabled and is switched on only by handlerLoadUser.
     */
    CocSettingItemsView view;

    /**
     * widthMargin is the panel width and heightMargin its total height in pixels; the caller
     * attaches the returned root layout.
     */
    public LinearLayout initView(final Activity activity, int widthMargin, int heightMargin) {
        this.activity = activity;

        gameCode = EfunResourceUtil.findStringByName(activity,"efunGameCode");
        jifenURL = EfunResourceUtil.findStringByName(activity,"efunJifenURL");


        LinearLayout lineInit = new LinearLayout(activity);

        lineInit.setKeepScreenOn(true);

        LinearLayout.LayoutParams lineInitParmars = new LinearLayout.LayoutParams(widthMargin, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineInit.setLayoutParams(lineInitParmars);
        lineInit.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(activity,
                EfunResourceUtil.findDrawableIdByName(activity,"coc_ui_bg")));
        lineInit.setOrientation(LinearLayout.VERTICAL);
        lineInit.setGravity(Gravity.CENTER_HORIZONTAL);


        //title页设置
        CocTitleView titleView = new CocTitleView(activity);
        titleView.init(widthMargin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        }, null, EfunResourceUtil.findDrawableIdByName(activity,"coc_ui_setting_title"),4.133333f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        lineInit.addView(titleView);

        //滚动区域的上边距
        int lineHeight = (int)(widthMargin * edittextWidthDex * edittextHeightDex)/2;


        // The scroll area's height is heightMargin minus the title height minus lineHeight, and
        // lineHeight is also its top margin, so title, gap and scroll area add up to heightMargin:
        // e.g. 600 - 100 - 48 = 452 px.
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                widthMargin,heightMargin - titleView.getViewHeight() - lineHeight);

        scrollViewParams.topMargin = lineHeight;
        scrollView.setFadingEdgeLength(0);
        scrollView.setLayoutParams(scrollViewParams);
        lineInit.addView(scrollView);



        LinearLayout loginDetail = new LinearLayout(activity);
        LinearLayout.LayoutParams scrollDetailParams = new LinearLayout.LayoutParams(
                widthMargin,LinearLayout.LayoutParams.WRAP_CONTENT
        );
        loginDetail.setLayoutParams(scrollDetailParams);
        loginDetail.setOrientation(LinearLayout.VERTICAL);
        loginDetail.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(loginDetail);



        //登录类型
        loginType = new CocTextView(activity, (int)(widthMargin * edittextWidthDex));
        loginType.init(edittextHeightDex,"coc_ui_setting_logintype",3.0769231f);
        loginDetail.addView(loginType);

        //Id
        loginId = new CocTextView(activity, (int)(widthMargin * edittextWidthDex));
        loginId.init(edittextHeightDex,"coc_ui_setting_id",3.0769231f);
        loginDetail.addView(loginId);


        //邮箱
        loginEmail = new CocTextView(activity, (int)(widthMargin * edittextWidthDex));
        loginEmail.init(edittextHeightDex,"coc_ui_setting_mail",3.0769231f);
        // Unlike the ID and type rows, the email row passes View.GONE to allowShowLine.
        loginEmail.allowShowLine(View.GONE);
        loginDetail.addView(loginEmail);

        //注销
        CocImageView loginOut = new CocImageView(activity, (int)(widthMargin * edittextWidthDex));
        LinearLayout.LayoutParams imageLp = loginOut.init(0.11584699f);
        // The logout button's top gap is half of its own height.
        imageLp.topMargin =loginOut.getHeightByEfun()/2;
        loginOut.setBackgroundByEfun("coc_ui_setting_logout","coc_ui_setting_logout");
        loginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOutClick();
            }
        });
        loginDetail.addView(loginOut);



        view = new CocSettingItemsView(activity);
        android.widget.RelativeLayout.LayoutParams svc = view.init(widthMargin);
        // Integer division runs before the multiply, e.g. a margin of 23 gives 23/5*2 = 8, not
        // 9.2.
        svc.topMargin = view.getViewMargin()/5*2;
        loginDetail.addView(view);


        view.setOnClickBind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindClick();
            }
        });
        view.setOnClickService(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceClick();
            }
        });
        view.setAllowBind(false);

        //加载数据

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception, including an interrupted sleep, is swallowed, and then no
                    // load is started and the rows stay empty.
                    Thread.sleep(500);
                    // Posting from this worker thread makes handleMessage run on the handler's
                    // looper thread.
                    handler.sendMessage(handler.obtainMessage());
                } catch (Exception e) {

                }
            }
        }).start();



        return lineInit;
    }

    public abstract void bindClick();
    public abstract void loginOutClick();
    public abstract void backClick();
    public abstract void serviceClick();

    /**
     * With no logged-in user this does nothing, so the rows stay blank and binding stays disabled;
     * otherwise the HTTP post runs on a new thread, off the handler's thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Final because the worker thread below captures it.
            final Map map = new HashMap();
            LoginParameters user = KrUiCallbackManager.getInstands()
                    .getUser(activity);
            if (user != null) {
                // uid and timestamp are turned into strings with + ""; sign and timestamp come
                // from the stored login, and the remaining entries are platform type, game code
                // and a fixed "app".
                map.put("uid", user.getUserId() + "");
                map.put("platform", EfunUiControl.getInstance()
                        .getUiModul(activity).getModulType());
                map.put("sign", user.getSign());
                map.put("timestamp", user.getTimestamp() + "");
                map.put("gameCode",gameCode);
                map.put("fromType", "app");


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = jifenURL;
                        if (!url.endsWith("/")) {
                            url += "/";
                        }
                        url += "member_getMemberInfo.shtml";
                        try {
                            // url is reused to hold the response body; on failure it is set to
                            // null so the next handler takes its failure branch.
                            url = HttpRequest.post(url, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("efun", "个人中心界面请求:" + url + "出错1");
                            url = null;
                        }
                        Log.i("efun", "获取会员信息:" + url);
                        // obj stays null for a failed or empty response, which handlerLoadUser
                        // treats as a failed load.
                        Message message = new Message();
                        if (url != null && !url.equals("")) {
                            message.obj = url;
                        }

                        handlerLoadUser.sendMessage(message);
                    }

                }).start();
            }

        }
    };

    /**
     * Runs on the looper thread; it maps the reply and the stored login type onto the three rows
     * and the bind switch.
     */
    private Handler handlerLoadUser = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if(activity == null){
                return;
            }
            // The stored login type is read from Efun.db under LOGIN_TYPE and decrypted; it is
            // compared below with "EFUN", "MAC", "GOOGLE" and "FACEBOOK".
            String data = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(activity, "Efun.db",
                    "LOGIN_TYPE"));
            boolean submitEnabled = false;

            if (obj != null && !obj.toString().equals("")) {
                String next = obj.toString();
                try {
                    JSONObject jo = new JSONObject(next);


                    String noEfun = "정식회원이 아닙니다.";
                    // EFUN登录默认已绑定efun账号，其他登录方式由返回字段判断
                    if ("EFUN".equals(data)) {
                        submitEnabled = true;
                    } else {
                        // getBoolean throws if the key is missing, which sends control to the
                        // catch block: a toast, binding off, and accoutName left as it was.
                        submitEnabled = jo.getBoolean("bindEfunAccount");
                    }

                    if (submitEnabled) {
                        // When isEmpt reports the name empty, the placeholder text is shown
                        // instead.
                        accoutName = isEmpt(jo.getString("accountName")) ? noEfun:jo.getString("accountName");
                    } else {
                        accoutName = "정식회원이 아닙니다.";
                    }
                    email = isEmpt(jo.getString("email")) ? "정식회원만 메일연동 가능." : jo.getString("email");
                    submitEnabled= email.equals("정식회원만 메일연동 가능.");

                } catch (Exception e) {
                    e.printStackTrace();
                    // Toast failures are swallowed so the rows below are still filled.
                    if (activity != null) {
                        try {
                            Toast.makeText(activity, "정보 가져오기 실패",
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {

                        }
                    }
                    submitEnabled = false;
                }
            } else {

                if (activity != null) {
                    try {
                        Toast.makeText(activity,
                                "정보 가져오기 실패",
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {

                    }
                }
                submitEnabled = false;
            }
            // A login type other than the four listed leaves the type row empty.
            String typeStr = "";
            if ("EFUN".equals(data)) {
                typeStr = "정식 회원";
            } else if ("MAC".equals(data)) {
                typeStr = "Guest";
            } else if ("GOOGLE".equals(data)) {
                typeStr = "Google";
            } else if ("FACEBOOK".equals(data)) {
                typeStr = "Facebook";
            }

            // Strips the four-character "YHKL" prefix, e.g. "YHKL12345" becomes "12345".
            if(!isEmpt(accoutName)&&accoutName.startsWith("YHKL")){
                accoutName = accoutName.substring(4);
            }
            loginType.setTextView(typeStr);
            loginId.setTextView(accoutName);
            loginEmail.setTextView(email);

            // 未绑定邮箱时允许绑定
            if (submitEnabled) {
                view.setAllowBind(true);
            } else {
                view.setAllowBind(false);
            }
        }
    };
    /**
     * This view exposes no separate display view; callers get null.
     */
    @Override
    public View getDisView() {
        return null;
    }
}
