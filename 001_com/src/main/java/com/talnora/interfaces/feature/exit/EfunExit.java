/*
 * Delegate for the exit confirmation feature. In test mode it first checks the calling thread, the
 * Activity and the listener, and reports the result through LogUtil. It then resolves the
 * market-specific exit implementation through EfunExitFactory and forwards the call to it. A new
 * implementation is created on every call and kept in efunExit. Off the main thread it only calls
 * showMsg and never shows the exit dialog.
 */
package com.talnora.interfaces.feature.exit;

import android.app.Activity;
import android.os.Looper;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.interfaces.common.EfunBaseDelegate;

/**
 * sdk退出功能代理类
 *
 */
public class EfunExit extends EfunBaseDelegate implements IEfunExit{

    private IEfunExit efunExit;

    @Override
    public void init(Activity activity) {
    }


    @Override
    public void efunExit(Activity activity,EfunGameExitListener efunGameExitListener) {
        // The check only reports. It runs before the guard below, so a call from a wrong thread is
        // still logged.
        if (LogUtil.isTestMode()) {
            //检测是否满足使用条件
            DetailModel detailModel = new DetailModel();
            detailModel.setKey("KR_EXIT_ALERT");
            detailModel.setDescription("退出游戏确认弹窗");

            // Thread and Activity problems are reported ahead of a missing listener, so a call
            // with both problems is logged with only the first.
            if (!isMainThread() || activity == null) {
                //在主线程调用,并且activity不能为空
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("退出游戏确认弹窗接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else {
                if (efunGameExitListener == null) {
                    detailModel.setResult("ERROR");
                    detailModel.setResultInfo("退出游戏确认弹窗接口回调参数EfunGameExitListener应不为空，否则影响在点击SDK的确认退出按钮时触发原厂关闭游戏的逻辑.");
                } else {
                    // Passing every check is reported as UNKNOWN, not as a success.
                    detailModel.setResult("UNKNOWN");
                }
            }
            //进行上报
            LogUtil.report(detailModel);
        }
        // UI work has to run on the main thread, so a call from any other thread stops here after
        // showMsg.
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        efunExit = EfunExitFactory.getInstance().create(activity);
        efunExit.efunExit(activity,efunGameExitListener);
    }
}
