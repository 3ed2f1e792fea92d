/*
 * Consume-request callbacks. BaseOneHistory's implementation consumes the One Store purchase on
 * both success and error.
 */
package com.talnora.tstore.impl;

import com.talnora.tstore.guide.bean.OrderBean;

/**
 * 消费请求接口 消费订单成功调用成功方法，失败调回错误方法
 */
public interface EfunCustomerImpl {
	public void beforeRequestInThread();

	public void successResult(OrderBean bean);

	public void errorResult(int code, String result);
}
