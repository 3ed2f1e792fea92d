/*
 * Creates an order on the game server on a background thread and reports the server's order id or
 * an error through EfunCreateOrderImpl. createOrder() stores the callback, posts ten order fields
 * to address1, and retries address2 only when the first reply is empty. readJsonValue then parses
 * the reply, writes the order id into the bean and calls back. destory() nulls the callback so
 * later results are dropped.
 */
package com.talnora.tstore.request;

import android.content.Context;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.impl.EfunCreateOrderImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他请求类 创建订单请求</br>
 */
public class EfunRequest extends EfunBaseRequest {
	
	/** 创建订单回调实现类 */
	private EfunCreateOrderImpl createOrder			= null;

	/**
	 * 创建订单入口方法，发起创建订单请求 <br>
	 * @param mcontext	上下文
	 * @param orderBean	订单实体类
	 * @param impl		回调实现类
	 */
	public void createOrder(final Context mcontext ,final OrderBean orderBean , EfunCreateOrderImpl impl){
		// Kept in a field that the thread reads before each callback, so a destory() or another
		// createOrder() call made while the request runs changes who is told.
		this.createOrder		= impl;

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(createOrder != null)
					createOrder.beforeRequestInThread();
				
				try {
					
					Map<String, String> param	= createOrderMap(mcontext, orderBean);
					String url					= orderBean.getAddress1();
					url += url.endsWith("/") ? "" : "/";
					String result				= HttpRequest.post( url + "onestore_createOrder.shtml", param);
					pringLog(url + "onestore_createOrder.shtml", param, result);
					
					// Only an empty or null reply moves on to address2; an exception on address1
					// goes straight to the catch and reports an error without trying the backup.
					if(result == null || "".equals(result)){
						url	= orderBean.getAddress2();
						url += url.endsWith("/") ? "" : "/";
						result 		= HttpRequest.post( url + "onestore_createOrder.shtml", param);
						pringLog(url + "onestore_createOrder.shtml", param, result);
						
						// Both replies empty gives RESULT_CREATEORDER_NULL, the only place this
						// class uses that code.
						if(result == null || result.equals("")){
							if(createOrder != null)
								createOrder.errorResult(RESULT_CREATEORDER_NULL, ERROR_JSON_NULL);
						}else
							readJsonValue(result, orderBean, createOrder);
					}else
						readJsonValue(result, orderBean, createOrder);
					
					
				} catch (Exception e) {
					Log.e("efun", e.getMessage() == null ? "" : e.getMessage());
					e.printStackTrace();
					
					String message = e.getMessage();
					if(message == null || "".equals(message))
						message = ERROR_EXCEPTION_NULL;
					
					// Covers parse errors thrown by readJsonValue as well as exceptions from the
					// request itself.
					if(createOrder != null)
						createOrder.errorResult(RESULT_CREATEORDER_ERROR, message);
				}
			}
		}).start();
	}
	
	/**
	 * 创建订单请求参数 <br>
	 * @param mcontext	上下文
	 * @param orderBean	订单实体类
	 * @return map		请求参数的map
	 */
	private Map<String, String> createOrderMap(Context mcontext, OrderBean orderBean){
		
		Map<String, String> params	= new HashMap<String, String>();
		params.put("userId", orderBean.getUserId());
		params.put("gameCode", orderBean.getGameCode());
		params.put("productId", orderBean.getProductId());
		params.put("serverCode", orderBean.getServerCode());
		params.put("efunLevel", orderBean.getEfunLevel());
		params.put("creditId", orderBean.getCreditId());
		params.put("moneyType", orderBean.getMoneyType());
		params.put("payFrom", orderBean.getPayFrom());
		params.put("payType", orderBean.getPayType());
		params.put("remark", orderBean.getRemark());
		
		return params;
	}
	
	/**
	 * 读取Json返回数据<br>
	 * @param result		Json格式返回数据
	 * @param orderBean		订单实体类
	 * @param impl			回调实现类
	 * @throws JSONException
	 */
	private void readJsonValue(String result, OrderBean orderBean, EfunCreateOrderImpl impl) throws JSONException{
		// Parse errors are thrown to the caller rather than handled here, so the catch in run()
		// turns them into RESULT_CREATEORDER_ERROR.
		JSONObject json	= new JSONObject(result);
		if(!json.has(RESULT_CODE)){
			if(impl != null)
				impl.errorResult(RESULT_CREATEORDER_ERROR, ERROR_JSON_CODE);
			return;
		}
		
		if("0000".equals(json.getString(RESULT_CODE))){
			
			if(!json.has(ORDER_NUMBER)){
				if(impl != null)
					impl.errorResult(RESULT_CREATEORDER_ERROR, ERROR_JSON_ORDER);
				return;
			}
				
			
			// Success needs both result "0000" and a non-empty efunOrderId; a missing key and an
			// empty value each report RESULT_CREATEORDER_ERROR with their own text.
			String orderId = json.getString(ORDER_NUMBER);
			if(orderId == null || "".equals(orderId)){
				if(impl != null)
					impl.errorResult(RESULT_CREATEORDER_ERROR, ERROR_JSON_ORDER_NULL);
			}else{
				// The caller's bean is updated before successResult, so the bean handed to the
				// callback carries the new id.
				orderBean.setEfunOrderId(orderId);
				
				if(impl != null)
					impl.successResult(orderBean);
			}
		}else{
			if(!json.has(ERROR_MESSAGE)){
				if(impl != null)
					impl.errorResult(RESULT_CREATEORDER_ERROR, ERROR_JSON_MSG);
				return;
			}
			
			String errorMessage = json.getString(ERROR_MESSAGE);
			if(errorMessage == null || "".equals(errorMessage))
				errorMessage = ERROR_JSON_MSG_NULL;
			
			if(impl != null)
				impl.errorResult(RESULT_CREATEORDER_ERROR, errorMessage);
		}
	
	}

	
	@Override
	public void destory() {
		createOrder 	= null;
	}
}
