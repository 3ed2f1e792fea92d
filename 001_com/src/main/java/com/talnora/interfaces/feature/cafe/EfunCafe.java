/*
 * Delegate for the Cafe community feature. In test mode, cafeHome first checks the thread, the
 * context and the entity, then reports a DetailModel describing the outcome. On the main thread it
 * then creates an implementation through EfunCafeFactory, keeps it in a field and forwards the
 * call; off the main thread it only shows a message. onPause forwards to the last created
 * implementation, if there is one.
 */
package com.talnora.interfaces.feature.cafe;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.constant.EfunCafeType;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;

public class EfunCafe extends EfunBaseDelegate implements IEfunCafe {

    /**
     * Stays null until cafeHome has run on the main thread, which is why onPause checks it.
     */
    IEfunCafe iEfunCafe;

    @Override
    public void init(Activity context) {
    }


    @Override
    public void cafeHome(Activity context, EfunCafeEntity efunCafeEntity) {
        // The test-mode report never stops the call: even an ERROR result continues to the thread
        // check and the factory below.
        if (LogUtil.isTestMode()) {
            DetailModel detailModelCafeHome = new DetailModel();
            detailModelCafeHome.setKey("KR_CAFE");
            detailModelCafeHome.setDescription("Cafe社区");
            // Thread and context are checked first, and when either fails the entity is not
            // inspected at all.
            if (!isMainThread() || context == null) {
                detailModelCafeHome.setResult("ERROR");
                detailModelCafeHome.setResultInfo("Cafe社区接口的上下文Activity应不为空，且应在主线程调用，主线程："
                        + Looper.getMainLooper().getThread().getName() + ", 当前线程："
                        + Thread.currentThread().getName());
            } else {
                if (efunCafeEntity == null) {
                    detailModelCafeHome.setResult("ERROR");
                    detailModelCafeHome.setResultInfo("Cafe社区接口参数集合EfunCafeEntity应不为空，否则影响使用具体的Cafe功能");
                } else if (efunCafeEntity.getEfunCafeType() == null) {
                    detailModelCafeHome.setResult("ERROR");
                    detailModelCafeHome.setResultInfo("Cafe社区接口功能类型参数应不为空，否则无法判断该使用哪个具体的Cafe功能");
                    detailModelCafeHome.setRemarkJson(efunCafeEntity.toString());
                } else {
                    // "UNKNOWN" stays as the result when the entity passes the checks for its
                    // type. Types other than HOME, IMAGE and VIDEO get no checks. For example,
                    // EFUN_CAFE_IMAGE with a role id but an empty image uri ends as ERROR.
                    detailModelCafeHome.setResult("UNKNOWN");
                    detailModelCafeHome.setRemarkJson(efunCafeEntity.toString());
                    // Calling equals on the type is possible because the branch above has ruled
                    // out null.
                    if (efunCafeEntity.getEfunCafeType().equals(EfunCafeType.EFUN_CAFE_HOME)) {
                        if (TextUtils.isEmpty(efunCafeEntity.getRoleId())) {
                            detailModelCafeHome.setResult("ERROR");
                            detailModelCafeHome.setResultInfo("Cafe社区接口，使用启动Cafe论坛主页功能，但缺失角色ID参数");
                        }
                    } else if (efunCafeEntity.getEfunCafeType().equals(EfunCafeType.EFUN_CAFE_IMAGE)) {
                        if (TextUtils.isEmpty(efunCafeEntity.getHttpImageUri()) || TextUtils.isEmpty(efunCafeEntity.getRoleId())) {
                            detailModelCafeHome.setResult("ERROR");
                            detailModelCafeHome.setResultInfo("Cafe社区接口，使用发送照片到Cafe社区功能，但缺失照片Uri参数或角色ID参数");
                        }
                    } else if (efunCafeEntity.getEfunCafeType().equals(EfunCafeType.EFUN_CAFE_VIDEO)) {
                        if (TextUtils.isEmpty(efunCafeEntity.getFileVideoPath()) || TextUtils.isEmpty(efunCafeEntity.getRoleId())) {
                            detailModelCafeHome.setResult("ERROR");
                            detailModelCafeHome.setResultInfo("Cafe社区接口，使用发送视频到Cafe社区功能，但缺失视频路径参数或角色ID参数");
                        }
                    }
                }
            }
            LogUtil.report(detailModelCafeHome);
        }
        // Checked again because the test block above runs only in test mode.
        if (!isMainThread()) {
            showMsg(context);
            return;
        } else {
            // The factory reads the market on every call, so a market other than KR throws from
            // CafeConfig here.
            iEfunCafe = EfunCafeFactory.getInstance().create(context, efunCafeEntity);
        }
        iEfunCafe.cafeHome(context, efunCafeEntity);
    }

    @Override
    public void onPause(Activity context) {
        // The base class is paused first, whether or not an implementation exists.
        super.onPause(context);
        if(iEfunCafe != null){
            EfunLogUtil.logI(EfunCafe.class.getName(),"onPause");
            iEfunCafe.onPause(context);
        }else {
            EfunLogUtil.logI(EfunCafe.class.getName(),"iEfunCafe != null");
        }
    }
}
