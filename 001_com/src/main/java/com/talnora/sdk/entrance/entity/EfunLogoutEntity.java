/*
 * Holds the listener to notify on logout, supplied at construction and replaceable through its
 * setter; its base is constructed with null.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.EfunLogoutListener;

public final class EfunLogoutEntity extends EfunEntity {

	private static final long serialVersionUID = 1L;
	
	/**efun登出回调*/
	private EfunLogoutListener efunLogoutCallBack;

    /**
     * Returns whatever listener was last given, which may be null since the constructor does not
     * check it.
     */
    public EfunLogoutListener getEfunLogoutCallBack() {
        return efunLogoutCallBack;
    }

    /**构造函数
	 * @param callback EfunLogoutListener*/
    public EfunLogoutEntity(EfunLogoutListener callback) {
		super(null);
		this.efunLogoutCallBack = callback;
	}

    public void setEfunLogoutCallBack(EfunLogoutListener efunLogoutCallBack) {
        this.efunLogoutCallBack = efunLogoutCallBack;
    }
}
