/*
 * Gates the Naver game feature. init and onRoleLogin reach NaverGameApi only when EfunConfigUtil
 * reports the Naver game option for the activity. naverGame builds an implementation through
 * EfunNaverGameFactory and forwards to it, after reporting a test record in test mode and refusing
 * to run off the main thread.
 */
package com.talnora.interfaces.feature.navergame;

import android.app.Activity;
import android.os.Looper;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunNaverGameEntity;
import com.dalvevo.navergame.NaverGameApi;
import com.dalvevo.navergame.bean.UserRoleBean;

/**
 * SDK入口,负责调用平台SDK提供的接口
 */
public class EfunNaverGame extends EfunBaseDelegate implements IEfunNaverGame {
    /**
     * Holds the implementation made by the latest naverGame call. It is replaced on every call.
     */
    IEfunNaverGame iEfunNaverGame;

    @Override
    public void init(Activity activity) {
        if (EfunConfigUtil.isNaverGame(activity)) {
            NaverGameApi.init(activity);
        }
    }

    /**
     * All nine values are copied unchanged into a new UserRoleBean. None of them is checked, so
     * nulls pass through to NaverGameApi.
     */
    public void onRoleLogin(Activity activity, String userId, String loginSign, String loginTime, String loginType, String roleId, String roleName, String roleLevel, String serverCode, String serverName) {
        if (EfunConfigUtil.isNaverGame(activity)) {
            UserRoleBean userRoleBean = new UserRoleBean();
            userRoleBean.setUserId(userId);
            userRoleBean.setLoginSign(loginSign);
            userRoleBean.setLoginTime(loginTime);
            userRoleBean.setLoginType(loginType);
            userRoleBean.setRoleId(roleId);
            userRoleBean.setRoleName(roleName);
            userRoleBean.setRoleLevel(roleLevel);
            userRoleBean.setServerCode(serverCode);
            userRoleBean.setServerName(serverName);
            NaverGameApi.setRoleInfo(userRoleBean);
        }
    }

    @Override
    public void naverGame(final Activity activity, final EfunNaverGameEntity entity) {
        // In test mode a DetailModel is always reported. Its result is set to ERROR only for a
        // wrong thread or a null activity, and is otherwise left unset.
        if (LogUtil.isTestMode()){
            DetailModel detailModel = new DetailModel();
            detailModel.setKey("KR_NAVER");
            detailModel.setDescription("NaverGame社区");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("NaverGame接口的上下文Activity应不为空，且应在主线程调用，主线程："+ Looper.getMainLooper().getThread().getName()+", 当前线程："+Thread.currentThread().getName());
            }
            LogUtil.report(detailModel);
        }
        // Off the main thread, showMsg runs and nothing is created. A null activity on the main
        // thread is not stopped here.
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        // create throws a RuntimeException when the market code has no mapped class, so a bad
        // configuration fails at this point.
        iEfunNaverGame = EfunNaverGameFactory.getInstance().create(activity, entity);
        iEfunNaverGame.naverGame(activity, entity);
    }

}
