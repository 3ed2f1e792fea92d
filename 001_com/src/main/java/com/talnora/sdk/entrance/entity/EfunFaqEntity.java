/*
 * Wraps a single EfunFaqCallback, which is set in the constructor and can be replaced through
 * setFinishCallback. The class extends no base entity.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunFaqCallback;

/** 打开FaqEntity */
public class EfunFaqEntity {
	/** 退出回调 */
	private EfunFaqCallback callback;

	/** 获取退出回调 */
	public EfunFaqCallback getFinishCallback() {
		return callback;
	}

	/**
	 * 设置退出
	 * 
	 * @param callback
	 */
	public void setFinishCallback(EfunFaqCallback callback) {
		this.callback = callback;
	}

	public EfunFaqEntity(EfunFaqCallback callback) {
		super();
		this.callback = callback;
	}

}
