/*
 * Builds the in-game exit dialog and wires its two buttons. The constructor sizes the dialog from
 * the screen's pixel size, using the landscape or portrait ratios in EfunGameExitConsts. The play
 * button shows a loading dialog and requests the "social" switch settings. The switch callback
 * builds a page URL, or falls back to a default one, and opens it in a Custom Tab. The exit button
 * reports EXIT to the listener, and the back key reports CANCEL. The progressDialog and
 * isProgressCancel fields are shared between the click handler and the switch callback.
 */
package com.talnora.gameexit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.gameexit.consts.EfunGameExitConsts;
import com.talnora.gameexit.ui.EfunGameExitView;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONObject;

/**
 * 游戏内退出弹窗
 */

public class EfunGameExitDialog extends Dialog {
    private static final String tag = "EfunGameExitDialog";
    private boolean isLandscape; //横竖屏判断
    private EfunGameExitListener exitListener = null;
    /**
     * Created lazily on the first play click and reused by later clicks.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the loading dialog's cancel listener and read in the switch callback, which then
     * skips opening the page.
     */
    private boolean isProgressCancel = false;

    public EfunGameExitDialog(final Activity activity, final EfunGameExitListener listener) {
        super(activity, EfunResourceUtil.findStyleIdByName(activity,"efun_gameexit_transparentDialog"));
        EfunLogUtil.logI(tag,"v1.0.1--添加取消回调类型 EfunGameExitType.CANCEL");
        exitListener = listener;
        // Only outside touches are ignored; the back key still closes the dialog through
        // onBackPressed.
        setCanceledOnTouchOutside(false);

        int w = EfunScreenUtil.getInStance(activity).getPxWidth();
        int h = EfunScreenUtil.getInStance(activity).getPxHeight();

        //当前是否横屏游戏
        isLandscape = getOrientation(activity,w,h);
        EfunLogUtil.logI(tag, "当前屏幕方向 : " + isLandscape +"  宽： " + w + "  高： " + h);

        // Makes w the longer side when landscape and the shorter side when portrait. For example,
        // a landscape game that reports 1080x1920 is swapped to w=1920, h=1080.
        if((isLandscape && h > w) || (!isLandscape && w > h)){
            int temp = w;
            w = h;
            h = temp;
        }

        double wRate = EfunGameExitConsts.GAME_EXIT_WIDTH_RATE_PORTRAIT;
        double hRate = EfunGameExitConsts.GAME_EXIT_HEIGHT_RATE_PORTRAIT;
        if (isLandscape) {
            wRate = EfunGameExitConsts.GAME_EXIT_WIDTH_RATE_LANDSCAPE;
            hRate = EfunGameExitConsts.GAME_EXIT_HEIGHT_RATE_LANDSCAPE;
        }
        // Example: landscape 1920x1080 gives 960x648 (0.5 and 0.6); portrait 1080x1920 gives
        // 864x768 (0.8 and 0.4).
        w = (int) (w * wRate);
        h = (int) (h * hRate);
        // The view gets the same size as the dialog so it can scale its logo and buttons from it.
        EfunGameExitView view = new EfunGameExitView(activity, w, h);
        // 开始
        if (view.getPlay() != null) {
            view.getPlay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //在未获取到网关url前，打开loading
                    if (progressDialog == null) {
                        // Chooses a platform dialog theme by API level: Material from Lollipop,
                        // Holo from Ice Cream Sandwich, and DeviceDefault below that.
                        int theme = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            theme = android.R.style.Theme_Material_Light_Dialog;
                        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            theme = android.R.style.Theme_Holo_Light_Dialog;
                        } else {
                            theme = android.R.style.Theme_DeviceDefault_Dialog;
                        }
                        progressDialog = new ProgressDialog(activity, theme);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                isProgressCancel = true;
                                EfunLogUtil.logI(tag, "用户取消统一开关加载");
                            }
                        });
                    }
                    // Shown on every click before the asynchronous request, so the user can back
                    // out of it with cancel.
                    progressDialog.show();
                    // The callback runs after the request finishes. By then the exit dialog has
                    // already been dismissed at the end of this click handler.
                    EfunSwitchHelper.switchInitByTypeNames(activity, "social", new OnEfunSwitchCallBack() {
                        @Override
                        public void switchCallBack(SwitchParameters switchParameters) {
                            if(null!=progressDialog && progressDialog.isShowing()){
                                try {
                                    progressDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            String url = "";
                            if(switchParameters != null){
                                EfunLogUtil.logI(switchParameters.getResponse());
                            }
                            // Only a response with code e1000 is parsed, along the path
                            // data.social.url. A missing key throws and is caught below, so the
                            // fallback URL is used.
                            if(switchParameters != null && "e1000".equals(switchParameters.getCode())){
                                try {
                                    JSONObject job = new JSONObject(switchParameters.getResponse());
                                    job = job.getJSONObject("data");
                                    job = job.getJSONObject("social");
                                    url = job.getString("url");
                                    if (url != null && url.length() > 0) {
                                        // 面板地址start
                                        LoginParameters loginParameters = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
                                        String gameCode = EfunResConfiguration.getGameCode(activity);
                                        if (loginParameters == null
                                                || TextUtils.isEmpty(loginParameters.getUserId() + "")
                                                || TextUtils.isEmpty(loginParameters.getSign())
                                                || TextUtils.isEmpty(loginParameters.getTimestamp() + "")) {
                                            url = "";
                                        } else {
                                            // 封装url参数
                                            String uid = loginParameters.getUserId() + "";
                                            String sign = loginParameters.getSign();
                                            String timeS = loginParameters.getTimestamp() + "";
                                            // Appends uid, sign, timestamp and gameCode with '&'
                                            // directly to the URL as the switch response returned
                                            // it.
                                            url = url + "&uid=" + uid + "&sign=" + sign + "&timestamp=" + timeS + "&gameCode=" + gameCode;

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Fallback order: the string resource efun_eplay_default_website, and
                            // if that is empty, the built-in address.
                            if(TextUtils.isEmpty(url)){
                                EfunLogUtil.logI(tag,"没有生成平台Url，使用默认Url");
                                if(TextUtils.isEmpty(EfunResourceUtil.findStringByName(activity,"efun_eplay_default_website"))){
                                    url = "https://www.gameportal.example/";
                                }else{
                                    url = EfunResourceUtil.findStringByName(activity,"efun_eplay_default_website");
                                }
                            }else{
                                EfunLogUtil.logI(tag,"拼接平台Url成功");
                            }
                            // Skips the launch when the user cancelled the loading dialog while
                            // the request was pending.
                            if(!isProgressCancel){
                                try {
                                    // Opens the page in a Custom Tab with a hiding URL bar. Any
                                    // launch failure is caught and only logged.
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().enableUrlBarHiding();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(activity, Uri.parse(url));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                EfunLogUtil.logI(tag,"在请求统一开关过程中取消");
                            }
                        }
                    });
                    // Closes the exit dialog at once, without waiting for the switch result. The
                    // callback only needs the activity.
                    tryDismissSelf();

                }
            });
        }
        // 退出游戏
        if (view.getLogout() != null) {
            view.getLogout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before reporting EXIT, so the listener runs with the dialog
                    // already closed.
                    tryDismissSelf();
                    if(listener != null){
                        listener.onSelect(EfunGameExitListener.EfunGameExitType.EXIT);
                    }

                }
            });
        }
        // Gives the content view the computed w and h, which fixes the dialog's size.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, h);
        this.setContentView(view, ll);

    }

    /**
     * 根据Activity的方向和屏幕尺寸判断是否横屏
     */
    private boolean getOrientation(Activity activity, int w, int h) {
        // For SENSOR, the current pixel size decides the orientation. Otherwise only LANDSCAPE and
        // SENSOR_LANDSCAPE count as landscape, so any other requested value, such as unspecified,
        // is treated as portrait.
        int requestedOrientation = activity.getRequestedOrientation();
        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR == requestedOrientation) {
            return w > h;
        } else {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == requestedOrientation
                    || ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == requestedOrientation;
        }
    }

    /**
     * 尝试关闭自身专用方法
     */
    public void tryDismissSelf(){
        // If dismiss throws, the error is logged and CANCEL is reported, so the listener still
        // gets a result.
        try{
            this.dismiss();
        }catch (Exception e){
            EfunLogUtil.logE("尝试关闭EfunGameExitDialog时出现异常");
            if(exitListener != null){
                exitListener.onSelect(EfunGameExitListener.EfunGameExitType.CANCEL);
            }
            e.printStackTrace();
        }
    }

    /**
     * The superclass call cancels and closes the dialog, and CANCEL is then reported to the
     * listener.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(exitListener != null){
            exitListener.onSelect(EfunGameExitListener.EfunGameExitType.CANCEL);
        }
    }
}
