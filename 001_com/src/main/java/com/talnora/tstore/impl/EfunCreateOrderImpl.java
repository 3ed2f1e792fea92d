/*
 * Order-creation callbacks: a pre-request hook, the created order bean, or an error code and
 * message.
 */
package com.talnora.tstore.impl;

import com.talnora.tstore.guide.bean.OrderBean;

public interface EfunCreateOrderImpl {

	public void beforeRequestInThread();

	public void successResult(OrderBean bean);

	public void errorResult(int code,String result);

}
