/*
 * Carries a runtime permission request: permission names, the button and notice texts for the
 * dialogs, and a result callback. Callers add permission names to the Builder one at a time or as
 * arrays, set the texts, and call build(). The constructor reads the permission list through
 * getPermissions(), which converts it to an array. The texts and callback are copied as given with
 * no defaults, so any left unset stay null.
 */
package com.talnora.sdk.entrance.entity;

import android.text.TextUtils;

import com.talnora.sdk.callback.EfunPermissionCallback;

import java.util.ArrayList;

public class EfunPermissionEntity extends EfunEntity {

    // 权限名数组
    private String[] permissions;
    private String confirmButtonText;
    private String cancelButtonText;
    private String settingButtonText;
    private String preNoticeText;
    private String denyNoticeText;
    private String settingNoticeText;
    private EfunPermissionCallback permissionCallback;

    /**
     * 获取权限名
     * @return
     */
    public String[] getPermissions() {
        return permissions;
    }

    /**
     * 获取按钮文案：确定
     */
    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    /**
     * 获取按钮文案：取消
     */
    public String getCancelButtonText() {
        return cancelButtonText;
    }

    /**
     * 获取按钮文案：设置
     */
    public String getSettingButtonText() {
        return settingButtonText;
    }

    /**
     * 获取申请弹窗文案
     */
    public String getPreNoticeText() {
        return preNoticeText;
    }

    /**
     * 获取未授权弹窗文案
     */
    public String getDenyNoticeText() {
        return denyNoticeText;
    }

    /**
     * 获取跳设置页面弹窗文案
     */
    public String getSettingNoticeText() {
        return settingNoticeText;
    }

    /**
     * 获取权限申请结果回调
     */
    public EfunPermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    public EfunPermissionEntity(Builder builder) {
        super(null);
        // builder.getPermissions() returns null when nothing was added or every add was skipped.
        // The entity's getPermissions() can therefore return null rather than an empty array.
        permissions = builder.getPermissions();
        confirmButtonText = builder.confirmButtonText;
        cancelButtonText = builder.cancelButtonText;
        settingButtonText = builder.settingButtonText;
        preNoticeText = builder.preNoticeText;
        denyNoticeText = builder.denyNoticeText;
        settingNoticeText = builder.settingNoticeText;
        permissionCallback = builder.permissionCallback;
    }

    public static final class Builder {
        // 权限名列表
        private ArrayList<String> permissionList;
        // YES按钮（授权时的按钮）文本
        private String confirmButtonText;
        // NO按钮（拒绝时的按钮）文本
        private String cancelButtonText;
        // 设置按钮文本
        private String settingButtonText;
        // 申请前提示文案
        private String preNoticeText;
        // 拒绝后提示文案
        private String denyNoticeText;
        // 跳设置页面前提示文案
        private String settingNoticeText;
        // 申请权限回调
        private EfunPermissionCallback permissionCallback;

        /**
         * 添加权限申请，每次调用一次，会往一个列表里加一个权限名
         */
        public Builder addPermission(String permission) {
            // The list is created lazily, so a builder that never had an add call keeps it null.
            if (null == permissionList) {
                permissionList = new ArrayList<String>();
            }

            // Skips null, empty and already-listed names. Adding "A", "", "A" leaves the list as
            // [A].
            if (!TextUtils.isEmpty(permission) && !permissionList.contains(permission)) {
                permissionList.add(permission);
            }
            return this;
        }

        /**
         * 添加权限申请，每次调用一次，会往一个列表里添加权限名
         */
        public Builder addPermissions(String[] permissions) {
            if (null == permissionList) {
                permissionList = new ArrayList<String>();
            }

            // A null or empty array adds nothing, but the list created above still exists, now
            // empty.
            if (null != permissions && permissions.length > 0) {
                for (String permission : permissions) {
                    // Elements are checked only for duplicates, so an empty or null element is
                    // added once. For example, {"A", "", "A"} gives [A, ""].
                    if (!permissionList.contains(permission)) {
                        permissionList.add(permission);
                    }
                }
            }
            return this;
        }

        /**
         * 获取权限名列表
         */
        public String[] getPermissions() {
            // An empty list counts as no permissions and yields null. Otherwise a new array in
            // insertion order is returned, so changing the array does not change the list.
            if (null != permissionList && !permissionList.isEmpty()) {
                return permissionList.toArray(new String[0]);
            }
            return null;
        }

        public Builder confirmButtonText(String confirmButtonText) {
            this.confirmButtonText = confirmButtonText;
            return this;
        }

        public Builder cancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        public Builder settingButtonText(String settingButtonText) {
            this.settingButtonText = settingButtonText;
            return this;
        }

        public Builder preNoticeText(String preNoticeText) {
            this.preNoticeText = preNoticeText;
            return this;
        }

        public Builder denyNoticeText(String denyNoticeText) {
            this.denyNoticeText = denyNoticeText;
            return this;
        }

        public Builder settingNoticeText(String settingNoticeText) {
            this.settingNoticeText = settingNoticeText;
            return this;
        }

        public Builder callback(EfunPermissionCallback permissionCallback) {
            this.permissionCallback = permissionCallback;
            return this;
        }

        /**
         * Each call copies the current list into a new array, so permissions added later do not
         * change entities that were already built.
         */
        public EfunPermissionEntity build() {
            return new EfunPermissionEntity(this);
        }

    }
}
