/*
 * Extends EfunCallBack with two notifications about the member center's messages.
 */
package com.talnora.os.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/***
 * 是否有未读消息
 */

public interface MemberCenterListener extends EfunCallBack{
     void unread();
     void alreadyRead();
}
