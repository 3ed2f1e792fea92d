/*
 * Reports a finished store purchase to the game server's callback endpoint on a background thread
 * and passes the outcome to an EfunCustomerImpl. customer() stores the callback in a shared field
 * and starts CustomerThread, which posts the order fields to address1 and moves to address2 only
 * after an empty reply or an exception. A reply whose result is "0000" ends in successResult, and
 * any other parsed reply ends in errorResult with RESULT_CUSTOMER_ERROR. destory() nulls the
 * field, and because each callback is guarded by a null check, a running thread then finishes
 * without calling back.
 */
package com.talnora.tstore.request;

import android.content.Context;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.impl.EfunCustomerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发放游戏币<br>
 */
public class EfunCustomer extends EfunBaseRequest{

	/**
	 * Shared by every thread this instance starts, so a second customer() call replaces the
	 * callback that earlier, still running threads will use.
	 */
	public EfunCustomerImpl customerImpl = null;								// 回调实现类
	
	/**
	 * 发放游戏币请求<br>
	 * @param mcontext		上下文
	 * @param orderBean		订单实体类
	 * @param impl			回调实现类
	 */
	public synchronized void customer(Context mcontext, OrderBean orderBean, EfunCustomerImpl impl){
		this.customerImpl = impl;
		
		CustomerThread customerThread = new CustomerThread(orderBean);
		new Thread(customerThread).start();
	}
	
	/**
	 * 创建订单请求参数<br>
	 * @param orderBean		订单实体类
	 * @return	请求参数的map
	 */
	private synchronized Map<String, String> createCustomer(OrderBean orderBean){
		// Rebuilt on each pass from the same bean; these six fields are the only ones the callback
		// endpoint receives.
		Map<String, String> params = new HashMap<String, String>();
		params.put("efunOrderId", orderBean.getEfunOrderId());
		params.put("tstoreOrderId", orderBean.getTstoreOrderId());
		params.put("packageName", orderBean.getPackageName());
		params.put("purchaseId", orderBean.getPurchaseId());
		params.put("purchaseTime", orderBean.getPurchaseTime());
		params.put("productId", orderBean.getProductId());
		
		return params;
	}
	
	@Override
	public void destory() {
		// Clears the callback only; a thread already started keeps running and skips its
		// callbacks.
		customerImpl 	= null;
	}
	
	/**
	 * 发送游戏币请求类<br>
	 */
	class CustomerThread implements Runnable{

		private OrderBean orderBean = null;
		
		public CustomerThread(OrderBean orderBean) {
			this.orderBean = orderBean;
		}

		@Override
		public void run() {
			if(customerImpl != null)
				customerImpl.beforeRequestInThread();
			
			// 先请求主地址，返回为空或出错时再请求备用地址
			for (int i = 0; i < 2; i++) {
				try {
					// The first pass uses address1 and the second uses address2. Only an empty or
					// null response, or an exception, lets the loop reach the second pass.
					String url = "";
					if(i == 0)
						url = orderBean.getAddress1();
					else
						url = orderBean.getAddress2();
					
					// Adds a slash only when missing, so both "a/pay" and "a/pay/" lead to
					// "a/pay/onestore_callbackBySDK.shtml".
					url += url.endsWith("/") ? "" : "/";
					url += "onestore_callbackBySDK.shtml";
					Map<String, String> params = createCustomer(orderBean);
					String result = HttpRequest.post(url, params);
					pringLog(url, params, result);
					
					// On pass 0 an empty reply only logs and falls through to pass 1 with no
					// callback; on pass 1 it reports RESULT_CUSTOMER_ERROR and ends.
					if(result == null || result.equals("")){
						EfunLogUtil.logI("调用发放游戏币接口返回值为null");
						if(i != 0){
							if(customerImpl != null)
								customerImpl.errorResult(RESULT_CUSTOMER_ERROR, ERROR_JSON_NULL);
							return;
						}
					}else{
						// Text that is not valid JSON throws here and lands in the catch, which
						// retries on pass 0.
						JSONObject json = new JSONObject(result);
						if(!json.has(RESULT_CODE)){
							if(customerImpl != null)
								customerImpl.errorResult(RESULT_CUSTOMER_ERROR, ERROR_JSON_CODE);
							return;
						}
						
						if("0000".equals(json.getString(RESULT_CODE))){
							if(customerImpl != null)
								customerImpl.successResult(orderBean);
							return;
						}else{
							if(!json.has(ERROR_MESSAGE)){
								if(customerImpl != null)
									customerImpl.errorResult(RESULT_CUSTOMER_ERROR, ERROR_JSON_MSG);
								return;
							}
								
							
							String errorMessage = json.getString(ERROR_MESSAGE);
							if(errorMessage == null || "".equals(errorMessage))
								errorMessage = ERROR_JSON_MSG_NULL;
							
							if(customerImpl != null)
								customerImpl.errorResult(RESULT_CUSTOMER_ERROR, errorMessage);
							
							return;
						}
					}
				} catch (Exception e) {
					Log.e("efun", "请求发送游戏币失败" + e.getMessage());
					e.printStackTrace();
					String message = e.getMessage();
					if(message == null || "".equals(message))
						message = ERROR_EXCEPTION_NULL;
					
					// An exception on pass 0 only logs and lets the loop retry; on pass 1 it
					// reports RESULT_CREATEORDER_ERROR with the message, or "Exception" when there
					// is none.
					if(i != 0 && customerImpl != null)
						customerImpl.errorResult(RESULT_CREATEORDER_ERROR, message);
				}
			}
		}
	}
}
