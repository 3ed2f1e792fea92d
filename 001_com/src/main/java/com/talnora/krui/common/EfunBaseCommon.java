/*
 * Runs the account flows of a login screen (account login, registration, password change, password
 * recovery, third-party login and two kinds of account binding) by building a platform command for
 * each, sending it, and parsing the reply into LoginParameters. Each public method keeps one
 * order: take the fragment's Activity, build the command, set the progress text, let the subclass
 * add shared settings, attach the reply callback, then execute. A reply with code "1000" leads to
 * the subclass success hook, the shared user in KrUiCallbackManager and encrypted entries in the
 * Efun.db store. Other replies go to the matching error hook.
 */
package com.talnora.krui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.kq.fragment.CocRegsiterFragment;
import com.talnora.krui.kr.fragment.EfunRegsiterFragment;
import com.talnora.krui.util.EfunKRUITools;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;
import com.talnora.platform.login.comm.execute.EfunBindCmd;
import com.talnora.platform.login.comm.execute.EfunChangePasswordCmd;
import com.talnora.platform.login.comm.execute.EfunForgetPasswordCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

import org.json.JSONObject;

/**
 * Each flow has three abstract hooks (SetCommon, Success and Error). A concrete class decides
 * which extra request fields are added and how outcomes are shown, while this class owns sending,
 * parsing and saving the login state.
 */
public abstract class EfunBaseCommon {
    /**
     * 参数含义：
     * usernName:账号
     * passWord:密码
     * oldUserId:旧账号
     * version:接口版本号
     *
     * @param fragment 实现方法的fragment
     */

    public void efunLogin(final Fragment fragment, String usernName, String passWord, String oldUserId, String version) {
        // The Activity is read once here and captured by the reply callback, so the same context
        // reaches the command, the resource lookups, the Efun.db writes and every hook.
        final Activity context = fragment.getActivity();
        // The name passes through getUserName, which returns it unchanged. Because that method is
        // static, a subclass method with the same name does not change what is sent from here.
        EfunUserLoginCmd loginCmd = new EfunUserLoginCmd(
                context, getUserName(context,usernName),
                passWord,
                oldUserId,
                version
        );
        // The progress text comes from the app's string resource named progress_msg.
        loginCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        // A failure in the subclass's shared settings is only logged. The command is still given
        // its callback and sent, with whatever settings were applied before the failure.
        try {
            efunLoginSetCommon(context, loginCmd);
        } catch (Exception e) {
            Log.e("efun", "登录设置common的时候出错");
            e.printStackTrace();
        }

        // The callback is attached before asynExecute at the end, since the reply is delivered
        // only through it.
        loginCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try{
                    final String request =efunCommand.getResponse();
                    // The raw reply is parsed as JSON only when StrToLoginParameters accepts it.
                    // Otherwise an empty object is used, so a malformed reply has no refundTip and
                    // goes straight to readValue, which reports it as an error.
                    JSONObject jsonObject = EfunLoginHelper.StrToLoginParameters(request) == null ? new JSONObject() : new JSONObject(request);
                    String refundWxq = jsonObject.optString("refundTip","");
                    // A non-empty refundTip is shown as HTML in a dialog before anything else.
                    // readValue runs only from the close button's listener, so the login result
                    // waits for that press. A reply with an empty or absent refundTip goes to
                    // readValue at once.
                    if(!TextUtils.isEmpty(refundWxq)){
                        new AlertDialog.Builder(fragment.getActivity())
                                .setMessage(Html.fromHtml(refundWxq))
                                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        readValue(request);
                                    }
                                }).show();
                    }else{
                        readValue(request);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

            // A missing result, or a null or empty code, is reported as code -1989 with the
            // resource name notify_internet_time_out as the message. Code "1000" is success, and
            // any other code goes to efunLoginError with the server's own code and message.
            private  void readValue(final String response) {
                LoginParameters para = EfunLoginHelper.StrToLoginParameters(response);
                if (para == null || para.getCode() == null || "".equals(para.getCode())) {
                    efunLoginError(context, "-1989", "notify_internet_time_out");
                    return;
                }
                String code = para.getCode();
                String message = para.getMessage();
                // On success the subclass hook runs first, then the shared user is set and the
                // platform login listener is told, and only then are the credentials saved. All of
                // these share one try, so an exception in an early step skips the later ones, yet
                // the Activity is still finished below.
                if ("1000".equals(code)) {
                    try {
                        efunLoginSuccess(context, para, response);
                        //获得LoginParameters对象
                        KrUiCallbackManager.getInstands().setUser(fragment.getActivity(), para);
                        CallBackServer.getInstance(context).getOnEfunLoginListener().onFinishLoginProcess(para);
                        //将用户登录信息保存到数据库
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_EFUN));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(usernName));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(passWord));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "PROXY_READ", true);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
                        // The proxy URL is read from the EFUN.PROXY store under userUrl and passed
                        // with the user id. A null user id makes toString throw, which lands in
                        // the catch below after all saves are done.
                        String proxyUrl = EfunDatabase.getSimpleString(context, "EFUN.PROXY", "userUrl");
                        //复制游戏测试网络地址
                        EfunKRUITools.copyRequestUrlForTest(context, para.getUserId().toString(), proxyUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("efun", "登录成功后，存储用户信息失败");
                    }
                    // The login Activity closes on every "1000" reply, even when saving the state
                    // failed.
                    fragment.getActivity().finish();
                }
                else {
                    efunLoginError(context, code, message);
                }


            }
        });
        // Hands the prepared command to the executor. Results arrive only through the callback set
        // above.
        EfunCommandExecute.getInstance().asynExecute(context,loginCmd);
    }

    /**
     * 参数含义：
     * usernName:账号
     * passWord:密码
     * inviterUid:推荐账号
     * oldUserId:旧账号
     * version:接口版本号
     *
     * @param fragment 实现方法的fragment
     */

    public void efunRegister(final Fragment fragment, String usernName, String
            passWord, String oldUserId, String version, String androidDeviceId, String inviterUid) {
        // Registration follows the login order, but the reply is read directly with no refundTip
        // dialog. The device id and inviter go to the command alongside the account fields.
        final Activity context = fragment.getActivity();
        EfunUserRegisterCmd registerCmd = new EfunUserRegisterCmd(
                context, getUserName(context,usernName),
                passWord, oldUserId, version, androidDeviceId, inviterUid);
        registerCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        try {
            efunRegisterSetCommon(context, registerCmd);
        } catch (Exception e) {
            Log.e("efun","注册设置common的时候出错");
            e.printStackTrace();
        }
        registerCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try {
                    String response = efunCommand.getResponse();
                    LoginParameters para = EfunLoginHelper.StrToLoginParameters(response);
                    // A missing result or an empty code is reported as -1989 with
                    // notify_internet_time_out. Any other code that is not "1000" goes to
                    // efunRegisterError unchanged.
                    if (para == null || "".equals(para.getCode())) {
                        efunRegisterError(context, "-1989", "notify_internet_time_out");
                        return;
                    }
                    String code = para.getCode();
                    String message = para.getMessage();

                    // As in login, the success hook runs before the shared user is set and before
                    // storage, and the Activity closes even if those steps throw. Unlike login, no
                    // proxy URL is copied.
                    if ("1000".equals(code)) {
                        try {
                            efunRegisterSuccess(context, para, response);
                            //获得LoginParameters对象
                            KrUiCallbackManager.getInstands().setUser(fragment.getActivity(), para);

                            CallBackServer.getInstance(context).getOnEfunLoginListener().onFinishLoginProcess(para);

                            //将用户注册信息保存到数据库
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_EFUN));
                            // Registration saves the same encrypted entries as a login (EFUN type,
                            // name, password, PROXY_READ and LOGIN_ALLOWQUICKLY), so the new
                            // account becomes the stored login.
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(usernName));
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(passWord));
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "PROXY_READ", true);
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("efun","注册成功后，存储信息失败");
                        }
                        fragment.getActivity().finish();
                    }
                    else {
                        efunRegisterError(context, code, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context,registerCmd);
    }

    /**
     * 参数含义：
     * userName:账号
     * oldPw:旧密码
     * newPw：新密码
     * @param fragment   实现方法的fragment
     */

    public void efunChangePwd(final Fragment fragment, String username, String oldPassword, String newPassword) {
        // Password change sends the old and new password. On success it neither sets the shared
        // user nor closes the Activity, leaving the next step to efunChangePwdSuccess.
        final Activity context = fragment.getActivity();
        EfunChangePasswordCmd changePasswordCmd = new EfunChangePasswordCmd(
                context, getUserName(context,username),
                oldPassword, newPassword);
        changePasswordCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        try {
            efunChangePwdSetCommon(context, changePasswordCmd);
        } catch (Exception e) {
            Log.e("efun","修改密码设置common的时候出错");
            e.printStackTrace();
        }
        changePasswordCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try {
                    LoginParameters para = EfunLoginHelper.StrToLoginParameters(efunCommand.getResponse());
                    // Same error mapping as registration: a missing result or empty code becomes
                    // -1989 with notify_internet_time_out.
                    if (para == null || "".equals(para.getCode())) {
                        efunChangePwdError(context, "-1989", "notify_internet_time_out");
                        return;
                    }
                    String code = para.getCode();
                    String message = para.getMessage();

                    if ("1000".equals(code)) {
                        //保存用户基本信息到数据库
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_EFUN));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(username));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(""));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);


                        // The success hook runs only after all four writes have completed.
                        efunChangePwdSuccess(context, para);
                    } else {
                        efunChangePwdError(context, code, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context, changePasswordCmd);
    }

    /**
     * 参数含义：
     * userName:账号
     * versionName:接口版本号
     *
     * @param fragment
     */
    public void efunForgetPwd(final Fragment fragment, String username, String versionName) {
        // Password recovery sends only the account and version. On success it resets the stored
        // state the same way as a password change does, and the Activity stays open.
        final Activity context = fragment.getActivity();
        EfunForgetPasswordCmd forgetPasswordCmd = new EfunForgetPasswordCmd(
                context, getUserName(context,username),
                versionName);
        forgetPasswordCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        try {
            efunForgetPwdSetCommon(context, forgetPasswordCmd);
        } catch (Exception e) {
            Log.e("efun","找回密码设置common的时候出错");
            e.printStackTrace();
        }
        forgetPasswordCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try {
                    LoginParameters para = EfunLoginHelper.StrToLoginParameters(efunCommand.getResponse());
                    if (para == null || "".equals(para.getCode())) {
                        efunForgetPwdError(context, "-1989", "notify_internet_time_out");
                        return;
                    }
                    String code = para.getCode();
                    String message = para.getMessage();

                    if ("1000".equals(code)) {
                        //保存用户基本信息到数据库
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_EFUN));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(username));
                        // As after a password change, the stored password is cleared to an
                        // encrypted empty string, the name is kept and quick login stays allowed.
                        // A write failure skips efunForgetPwdSuccess.
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(""));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);

                        efunForgetPwdSuccess(context, para);
                    } else {
                        efunForgetPwdError(context, code, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context, forgetPasswordCmd);
    }

    /**
     * 功能：当使用第三方登陆时，将客户端缓存的第三方token等数据发送给服务器端，服务器端根据情况，完成登陆或者绑定功能。
     * accountAuthId  账号凭证Id。
     * accountCreateDate 账号创建日期。
     * accountAuthItem 账号凭证。
     * referrerAccountId 推荐人账号。
     * last_login_type 第三方平台id；为"fb"时需要数据库中保存的businessIds
     * fragment 实现方法的fragment
     */
    public void efunThirdLogin(final Fragment fragment, String accountAuthId, String accountCreateDate, String accountAuthItem, String referrerAccountId,
                               String last_login_type) {
        // Only a last_login_type of fb reads business ids. For every other type businessIds stays
        // null and is passed to the command as null.
        String businessIds=null;
        if (last_login_type!=null&&last_login_type.equals("fb")){
            businessIds= EfunDatabase.getSimpleString(fragment.getContext(),"Efun.db","EFUN_APP_BUSINESS_IDS");
            // With fb and no stored EFUN_APP_BUSINESS_IDS (null or empty), a short toast is shown
            // and the method returns before any command is built, so no error hook is called. The
            // toast is wrapped so that a failure to show it still ends in the same return.
            if (businessIds==null||businessIds.equals("")){
                try {
                    Toast.makeText(fragment.getContext(),"Facebook login error,no found businessId",Toast.LENGTH_SHORT).show();
                }catch (Exception e)
                {
                }
                return;
            }else{
                Log.i("efun","businessId:"+businessIds);
            }
        }
        final String BUSINESSID=businessIds;

        final Activity context = fragment.getActivity();
        // The auth id goes through getUserName like the account names. BUSINESSID joins the
        // creation date, auth item, referrer and platform type as command arguments.
        EfunThirdPlatLoginOrRegCmd2 thirdPlatLoginCmd = new EfunThirdPlatLoginOrRegCmd2(
                context, getUserName(context,accountAuthId),
                accountCreateDate,
                accountAuthItem,
                referrerAccountId,
                last_login_type,
                BUSINESSID);
        thirdPlatLoginCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        try {
            efunThirdLoginSetCommon(context, thirdPlatLoginCmd);
        } catch (Exception e) {
            Log.e("efun","第三方登录设置common的时候出错");
            e.printStackTrace();
        }
        thirdPlatLoginCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try {
                    final String request =efunCommand.getResponse();
                    // Same refundTip handling as efunLogin: when the dialog is shown, it holds
                    // back readValue until its close button is pressed.
                    JSONObject jsonObject = EfunLoginHelper.StrToLoginParameters(request) == null ? new JSONObject() : new JSONObject(request);
                    String refundWxq = jsonObject.optString("refundTip","");
                    if(!TextUtils.isEmpty(refundWxq)){
                        new AlertDialog.Builder(fragment.getActivity())
                                .setMessage(Html.fromHtml(refundWxq))
                                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        readValue(request);
                                    }
                                }).show();
                    }else{
                        readValue(request);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // Third-party replies have three outcomes. "1000" or "1006" is success, status 2 on
            // any other code opens a registration page, and everything else, including a missing
            // result or code, goes to efunThirdLoginError.
            private  void readValue(final String response) {
                LoginParameters para = EfunLoginHelper.StrToLoginParameters(response);
                if (para == null || para.getCode() == null || "".equals(para.getCode())) {
                    efunThirdLoginError(context, "-1989", "notify_internet_time_out");
                    return;
                }
                String code = para.getCode();
                String message = para.getMessage();
                Log.i("efun",code);

                if ("1000".equals(code)||"1006".equals(code)) {
                    try {
                        efunThirdLoginSuccess(context, para, response);
                        //获得LoginParameters对象
                        KrUiCallbackManager.getInstands().setUser(fragment.getActivity(), para);
                        CallBackServer.getInstance(context).getOnEfunLoginListener().onFinishLoginProcess(para);

                        //第三方平台登录时username和password均设置为空，保存accountAuthId
                        //保存用户基本信息到数据库
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(""));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(""));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "PROXY_READ", true);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "Third_Login_id", EfunCipher.encryptEfunData(accountAuthId));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
                        // LOGIN_TYPE is chosen from the platform: mac writes MAC and also sets
                        // IS_FIRST_ML, google writes GOOGLE, and fb writes FACEBOOK. Any other
                        // value writes no LOGIN_TYPE, so the previously stored type stays.
                        if ("mac".equals(last_login_type)) {
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "IS_FIRST_ML", true);
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_MAC));//mac默认登录
                        } else if ("google".equals(last_login_type)) {
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_GOOGLE));//Google默认登录
                        }
                        else if ("fb".equals(last_login_type)) {
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(Login_FACEBOK));//FACEBOOK默认登录
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("efun","第三方登录成功后，存储信息失败");
                    }
                    fragment.getActivity().finish();
                } else {
                    //第三方登陆时，如果状态值为2则去注册页
                    if (2 == para.getStatus()) {
                        String msg  = para.getMessage();
                        if(msg != null && msg.length() > 0){
                            try{
                                Toast.makeText(fragment.getActivity(),msg,Toast.LENGTH_SHORT).show();
                            }catch(Exception|Error e){
                            }
                        }
                        BaseLoginFragment fragment1;
                        // The page is EfunRegsiterFragment only when the app's EFUN_VIOLATION
                        // string resource is exactly "NO". Any other value picks
                        // CocRegsiterFragment.
                        if ("NO".equals(EfunResourceUtil.findStringByName(context, "EFUN_VIOLATION")))
                            fragment1 = new EfunRegsiterFragment();
                        else
                            fragment1 = new CocRegsiterFragment();
                        // The bundle carries type macBind and the platform under thirdPlate for
                        // the opened page to read.
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "macBind");
                        bundle.putString("thirdPlate", last_login_type);
                        EfunFragmentManager.startFragment(fragment.getActivity(), EfunResourceUtil.findViewIdByName(fragment.getActivity(), "fragmentid"),
                                fragment1, bundle);
                    } else {
                        efunThirdLoginError(context, code, message);
                    }
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context, thirdPlatLoginCmd);
    }

    /**
     * 参数含义：
     * uuid 推荐账号
     * userName 账号
     * passWord 密码
     * userLabel 账号标签
     * versionName
     * androidId
     * accountTokenKey 第三方账号token
     * refereeAccount
     *
     * @param fragment
     */

    public void efunThirdBindMac(final Fragment fragment, String uuid, String userName, String passWord, String userLabel, String versionName, String androidId
            , String accountTokenKey, String refereeAccount) {
        // This bind uses the eight-argument EfunBindCmd in the order uuid, name, password, label,
        // referee, token, version, device id. That order differs from this method's parameter
        // order, so keep the constructor positions when editing. Both uuid and userName go through
        // getUserName.
        final Activity context = fragment.getActivity();
        EfunBindCmd bindCmd = new EfunBindCmd(
                context,getUserName(context, uuid),
                getUserName(context, userName),
                passWord,
                userLabel,
                refereeAccount,
                accountTokenKey,
                versionName,
                androidId);
        bindCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        try {
            efunThirdBindSetCommon(context, bindCmd);
        } catch (Exception e) {
            Log.e("efun","第三方绑定设置common的时候出错");
            e.printStackTrace();
        }
        bindCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try {
                    LoginParameters para = EfunLoginHelper.StrToLoginParameters(efunCommand.getResponse());
                    if (para == null || para.getCode() == null || "".equals(para.getCode())) {
                        efunThirdBindError(context, "-1989", "notify_internet_time_out");
                        return;
                    }
                    String code = para.getCode();
                    String message = para.getMessage();
                    // On "1000" the shared user and login listener are updated first, then the
                    // credentials are saved with type EFUN, then the success hook runs. All of
                    // these share one try, so a failure stops the later steps, and the Activity
                    // finishes either way.
                    if ("1000".equals(code)) {
                        //保存用户基本信息到数据库
                        try {
                            //获得LoginParameters对象
                            KrUiCallbackManager.getInstands().setUser(fragment.getActivity(), para);
                            CallBackServer.getInstance(context).getOnEfunLoginListener().onFinishLoginProcess(para);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_EFUN));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(userName));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(passWord));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "PROXY_READ", true);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
                        efunThirdBindSuccess(context, para);
                    }catch(Exception e){
                        e.printStackTrace();
                        Log.i("efun","第三方绑定成功后，存储用户信息失败");
                    }
                     fragment.getActivity().finish();
                } else {
                    efunThirdBindError(context, code, message);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context, bindCmd);
    }

    /**
     * 参数含义：
     * bindEmail:第三方登陆账号
     * username：注册账号
     * password：密码
     * refereeAccount：被推荐账号
     * firstName：第三方姓
     * lastName：第三方名
     * type：账户类型
     * department：版本号
     *
     * @param fragment 实现方法的fragment
     */
    public void efunThirdBind(final Fragment fragment, String bindEmail, String username, String password, String refereeAccount,
                              String firstName, String lastName, String type, String department) {
        // This EfunBindCmd overload takes bindEmail, username, password, refereeAccount,
        // department, type, firstName and lastName in that order. department and type swap places
        // relative to this method's parameters.
        final Activity context = fragment.getActivity();
        EfunBindCmd bindCmd = new EfunBindCmd(
                context,
                getUserName(context, bindEmail),
                getUserName(context, username),
                password,
                refereeAccount,
                department,
                type,
                firstName,
                lastName);
        bindCmd.setCommandMsg(EfunResourceUtil.findStringByName(context,"progress_msg"));
        try {
            efunThirdBindSetCommon(context, bindCmd);
        } catch (Exception e) {
            Log.e("efun","第三方绑定设置common的时候出错");
            e.printStackTrace();
        }
        bindCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                try {
                    LoginParameters para = EfunLoginHelper.StrToLoginParameters(efunCommand.getResponse());
                    if (para == null || para.getCode() == null || "".equals(para.getCode())) {
                        efunThirdBindError(context, "-1989", "notify_internet_time_out");
                        return;
                    }
                    String code = para.getCode();
                    String message = para.getMessage();

                    // Unlike the uuid bind, this success path does not notify the platform login
                    // listener. It sets the shared user, saves the encrypted account entries and
                    // then calls efunThirdBindSuccess.
                    if ("1000".equals(code)) {
                        try{
                        //获得LoginParameters对象
                        KrUiCallbackManager.getInstands().setUser(fragment.getActivity(), para);
                        //保存用户基本信息到数据库
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData(LOGIN_EFUN));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(username));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(password));
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "PROXY_READ", true);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
                        efunThirdBindSuccess(context, para);
                        }catch(Exception e){
                            e.printStackTrace();
                            Log.i("efun","第三方绑定成功后，存储用户信息失败");
                        }
                        // The KrUiCallback is called with type 1 in a separate try, so it still
                        // runs when the save block above failed. A null callback is skipped.
                        try{
                            //返回一个可能回调
                            KrUiCallback callback = KrUiCallbackManager.getInstands().getKrUiCallback();
                            if (callback != null) {
                                callback.onCallback(context, 1, null);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        fragment.getActivity().finish();
                    } else {
                        efunThirdBindError(context, code, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(context, bindCmd);
    }


    /**
     * Receives either the server's code and message, or code -1989 with the resource name
     * notify_internet_time_out as the message.
     */
    protected abstract void efunLoginError(Activity context, String code, String message);

    /**
     * Called after the progress text is set and before the callback is attached and the command
     * sent. An exception thrown here is logged by the caller and the command is sent anyway. Every
     * command built in this class arrives through this EfunBaseCmd parameter.
     */
    protected abstract void efunLoginSetCommon(Activity context, EfunBaseCmd efunCommand);

    /**
     * Called only for code "1000", before the shared user is set and anything is saved. An
     * exception here skips those steps, but the Activity still finishes.
     */
    protected abstract void efunLoginSuccess(Activity context, LoginParameters para, String response);


    protected abstract void efunChangePwdError(Activity context, String code, String message);

    protected abstract void efunChangePwdSetCommon(Activity context, EfunBaseCmd efunCommand);

    /**
     * Called after the stored entries are updated. This class does not close the Activity in this
     * flow, so that is left to the hook.
     */
    protected abstract void efunChangePwdSuccess(Activity context, LoginParameters para);


    protected abstract void efunForgetPwdError(Activity context, String code, String message);

    protected abstract void efunForgetPwdSetCommon(Activity context, EfunBaseCmd efunCommand);

    /**
     * Called after the stored password is cleared. As with a password change, the Activity is left
     * open for the hook to handle.
     */
    protected abstract void efunForgetPwdSuccess(Activity context, LoginParameters para);


    /**
     * Same contract as efunLoginError: either the server's code and message, or -1989 with
     * notify_internet_time_out.
     */
    protected abstract void efunRegisterError(Activity context, String code, String message);

    protected abstract void efunRegisterSetCommon(Activity context, EfunBaseCmd efunCommand);

    /**
     * Called for "1000" before the shared user and storage, and also receives the raw response
     * text.
     */
    protected abstract void efunRegisterSuccess(Activity context, LoginParameters para, String response);


    /**
     * Also receives the third-party codes other than "1000" and "1006" whose status is not 2.
     */
    protected abstract void efunThirdLoginError(Activity context, String code, String message);

    protected abstract void efunThirdLoginSetCommon(Activity context, EfunBaseCmd efunCommand);

    /**
     * Called for "1000" and "1006" alike, before the shared user, listener and storage steps.
     */
    protected abstract void efunThirdLoginSuccess(Activity context, LoginParameters para, String response);


    protected abstract void efunThirdBindError(Activity context, String code, String message);

    /**
     * Shared by both bind methods, which pass their own EfunBindCmd instance.
     */
    protected abstract void efunThirdBindSetCommon(Activity context, EfunBaseCmd efunCommand);

    /**
     * Runs after storage in both bind flows. For the uuid bind it also follows the login listener
     * notice.
     */
    protected abstract void efunThirdBindSuccess(Activity context, LoginParameters para);

    /**
     * 当接口调用需要回调，可以使用下列方法。
     * 在主线程中回调 KrUiCallback 回调接口的方法。
     *
     * @param context
     */
    protected void loginResult(final Activity context, final int type) {
        // The Handler on the main Looper moves the callback onto the UI thread whatever thread
        // calls loginResult. The post returns at once, so the callback runs later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                try {
                    // The callback is looked up when the Runnable runs, not when it is posted, so
                    // one set in between is the one used. A null callback is skipped and
                    // exceptions are only printed.
                    KrUiCallback callback = KrUiCallbackManager.getInstands().getKrUiCallback();
                    if (callback != null) {
                        callback.onCallback(context, type, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the reply's event field. "login" in any letter case gives false and any other
     * non-empty event gives true. A null or empty response, a missing or empty event, or
     * unparsable JSON returns defaultValue. Example: {"event":"LOGIN"} lowercases to login and
     * returns false, while {"event":"reg"} returns true.
     */
    protected boolean isRegister(String response, boolean defaultValue) {
        boolean isRegister = defaultValue;
        if (response != null && !"".equals(response)) {
            try {
                JSONObject jo = new JSONObject(response);
                if (jo.has("event")) {
                    String event = jo.getString("event");
                    if (event != null && !"".equals(event)) {
                        event = event.toLowerCase();
                        if ("login".equals(event)) {
                            isRegister = false;
                        } else {
                            isRegister = true;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return isRegister;
    }

    /**
     * Values stored encrypted under LOGIN_TYPE in Efun.db. EFUN is written after account login,
     * registration, the password flows and binding; MAC, GOOGLE or FACEBOOK after the matching
     * third-party login.
     */
    public static final String LOGIN_EFUN = "EFUN";
    public static final String LOGIN_MAC = "MAC";
    public static final String LOGIN_GOOGLE = "GOOGLE";

    public static final String LOGIN_KAKAO = "KAKAO";


    public static final String Login_FACEBOK = "FACEBOOK";

    /**
     * Returns the name unchanged, and every command in this class receives names through it. Being
     * static, it is not overridden: a subclass method with the same signature hides it but does
     * not affect the calls made here.
     */
    protected static String getUserName(Activity ac, String username){
        return username;
    }
}
