/*
 * Receives invite results as a single Bundle whose keys are the constants declared here. Each
 * constant's value equals its own name.
 */
package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * facebook邀请好友回调接口
 */
public interface EfunInviteCallBack extends EfunCallBack{

    /**
     * TYPE_STATE:值为STATE_SUCCESS表示成功，值为STATE_FAILED表示已失败 值为STATE_CANCEL表示取消
     * */
     String TYPE_STATE = "TYPE_STATE";
     /**
      * These are values stored under TYPE_STATE, not keys. Compare the state string against them.
      */
     String STATE_SUCCESS = "STATE_SUCCESS";
     String STATE_FAILED = "STATE_FAILED";
     String STATE_CANCEL = "STATE_CANCEL";

    /**
     * TYPE_REQUESTID：邀请好友成功后会返回的实际的对象ID列表
     * */
     String TYPE_REQUESTID = "TYPE_REQUESTID";
     /**
      * Further Bundle keys, named for the actual id list, authorization info and friend list.
      */
     String TYPE_ACTUAL_ID_LIST = "TYPE_ACTUAL_ID_LIST";
     String TYPE_AUTHORIZE_INFO = "TYPE_AUTHORIZE_INFO";
     String TYPE_FRIEND_LIST = "TYPE_FRIEND_LIST";

    /**
     * TYPE_PAGE_NEXT:用户若需要查看该请求产生的实际邀请对象，则可查询该type键:该值为产生的请求消息的下一页(可用于获取好友实际ID列表)
     * */
     String TYPE_PAGE_NEXT = "TYPE_PAGE_NEXT";
    /***
     * TYPE_PAGE_PREVIOUS:用户若需要查看该请求产生的实际邀请对象，则可查询该type键:该值为产生的请求消息的前一页(可用于获取好友实际ID列表)
     */
     String TYPE_PAGE_PREVIOUS = "TYPE_PAGE_PREVIOUS";

    /**
     * @param parameters  参数名见该接口的常量值
     * */
    public void onResult(Bundle parameters);

}
