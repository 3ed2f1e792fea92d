package com.talnora.sdk.callback;

/**
 * 权限回调接口
 * 分开是因为可能不止一个权限，可批量请求
 */
public interface EfunPermissionCallback {
    //同意的权限
    public void onGrant(String[] permission);

    //拒绝的权限
    public void onDeny(String[] permission);
}
