/*
 * Callback reporting how a member-center session ended through one method, where the int type
 * codes below name the outcome and obj carries any related data.
 */
package com.talnora.sdk.callback;

/**
 * 会员中心回调处理结果
 */
public interface EfunMemberCenterCallback {
    //用户登陆类型
    public static final int TYPE_LOGIN = 1;
    //用户退出登陆
    public static final int TYPE_LOGOUT = 2;
    //用户切换游戏服务器
    public static final int TYPE_SWITCH_SERVER = 3;
    //用户绑定账号
    public static final int TYPE_BIND = 4;
    //用户点击取消按钮
    public static final int TYPE_CANCEL = 5;
    //用户点击naver主页
    public static final int TYPE_NAVER_HOME = 6;
    //其他
    public static final int TYPE_OTHER = 10;

    public void onProcessFinished(int type, Object obj);
}
