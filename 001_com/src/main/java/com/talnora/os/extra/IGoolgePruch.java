/*
 * Declares the one setup call a Google purchase plugin must take: a command callback, the
 * activity, the game code, a preferred address and a remark.
 */
package com.talnora.os.extra;

import android.app.Activity;

import com.talnora.core.task.EfunCommandCallBack;

/**
 * A Google purchase plugin: EfunPay loads the class that the setting efungooglepruch_clsname
 * names, starts it with the game's code and pay server address, and hands it to each payment.
 */
public interface IGoolgePruch {

    void initGooglePurchPlugBean(EfunCommandCallBack callBack, Activity activity, String gameCode,
                                 String gamePreferredUrl, String remark);
}
