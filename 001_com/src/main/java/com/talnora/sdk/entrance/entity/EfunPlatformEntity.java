/*
 * Holds a role, through EfunBaseEntity's six-argument constructor, plus the icon side, the icon
 * height scale and a remark. Each value is kept exactly as passed and returned by a getter.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 悬浮平台参数: the role the floating platform shows, where its icon sits (right or left side,
 * and the height as a share of the screen) and a free remark.
 */
public class EfunPlatformEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;

    private boolean showOnRightSide;// 图标是否在右侧
    /**
     * No range check is made: a value such as 0.5f or 2f is stored and returned unchanged.
     */
    private float iconLocationScale;// 图标所在高度占屏幕的比例
    private String remark;// 备注

    public EfunPlatformEntity(String userId, String serverCode, String serverName, String roleId,
                              String roleName, String roleLevel, boolean showOnRightSide,
                              float iconLocationScale, String remark) {
        // The first six arguments go to the base constructor in their order; the last three stay
        // in this class.
        super(userId, serverCode, serverName, roleId, roleName, roleLevel);
        this.showOnRightSide = showOnRightSide;
        this.iconLocationScale = iconLocationScale;
        this.remark = remark;
    }

    public boolean isShowOnRightSide() {
        return showOnRightSide;
    }

    public float getIconLocationScale() {
        return iconLocationScale;
    }

    public String getRemark() {
        return remark;
    }
}
