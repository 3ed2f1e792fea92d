// Stand-in for the TW platform page bridge (its SDK can't be had here): a page it is asked to open reports itself closed.
package com.efuntw.platform.entrance;

import android.app.Activity;

import com.efuntw.platform.entrance.impl.OnEfunPageCloseCallBack;
import com.talnora.core.tools.EfunLogUtil;

public class PlatformManager {

    private static final PlatformManager instance = new PlatformManager();

    public static PlatformManager getInstance() {
        return instance;
    }

    public void startPersionPage(Activity activity, OnEfunPageCloseCallBack callBack) {
        EfunLogUtil.logI("PlatformManager", "the personal page is not available here: closed");
        if (callBack != null) {
            callBack.callBack();
        }
    }
}
