// Stand-in for the DMM billing bridge (its SDK can't be had here): told how the check for unconsumed orders ended.
package com.talnora.dmm.callback;

import com.talnora.interfaces.feature.pay.impl.CheckPayResult;

public interface CheckPayCallback {

    void checkResult(CheckPayResult checkPayResult);
}
