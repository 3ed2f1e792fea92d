/*
 * Sends one payment's gameCode, userId and time to a fixed endpoint path with a GET while a
 * progress dialog shows, then reports the server's message in a toast. onPreExecute shows the
 * dialog and records its dismissal under dismissLock. doInBackground builds the URL and parameter
 * map, returns an empty string if the dialog is already gone, and otherwise makes the request.
 * onPostExecute closes the dialog and turns the result into a toast message.
 */
package com.talnora.krui.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunRequestAsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EfunPaymentSendStoneAsyncTask extends EfunRequestAsyncTask{
	
	private String address;
	private String gameCode;
	private String userId;
	private String paymentTime;
	
	
	private boolean isdismiss;
	/**
	 * Guards isdismiss between the dismiss listener on the UI thread and the check in
	 * doInBackground on the worker thread.
	 */
	private Object dismissLock = new Object();
	
	ProgressDialog pd;
	private Context context;
	public EfunPaymentSendStoneAsyncTask(Context context,String address,String gameCode,String userId,String paymentTime) {
		this.context = context;
		this.address = address;
		this.gameCode = gameCode;
		this.userId = userId;
		this.paymentTime = paymentTime;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(context);
        pd.setMessage("잠시만 기다려 주세요.");
        pd.show();
        // A ProgressDialog is cancelable by default, so a back press can dismiss it and make
        // doInBackground skip the request.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				synchronized (dismissLock) {
					setDismiss(true);
				}
			}
		});
	}

	@Override
	protected String doInBackground(String... params) {
		if (address.endsWith("/")){
            address +="dynamicPay_tstoreReSendCoinBySDK.shtml";
        } else {
            address +="/dynamicPay_tstoreReSendCoinBySDK.shtml";
        }
		Log.i("efun","玩家自助补单请求:"+address+"?gameCode="+gameCode+"&userId="+userId+"&time="+paymentTime);
		Map<String, String> map = new HashMap<String, String>();
		map.put("gameCode", gameCode);
		map.put("userId", userId);
		map.put("time", this.paymentTime);
		
		// Only a dismissal before this point stops the request; once the GET starts, it runs to
		// the end.
		synchronized (dismissLock) {
			if(isDismiss()){
				return "";
			}
		}
		
		return HttpRequest.get(address, map);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.i("efun","玩家自助补单结果:"+result);
		try{
	        // The dialog may already be gone if the user dismissed it; the isShowing check skips
	        // the dismiss then.
	        if (pd!=null && pd.isShowing()){
	            pd.dismiss();
	        }	            
		}catch (Exception e){
			e.printStackTrace();
	    }
		
		String message;
		try{
			// An empty result covers both a skipped request and a failed one, so a user who
			// dismissed early still sees the network-failure text.
			if (result==null || result.equals("")){
				message = "(;′⌒`),Network request failed!";
			}else {
				JSONObject obj = new JSONObject(result);
				// getString throws if "message" is missing, which falls into the catch and gives
				// the JSON-failure text; a present but empty message gives the no-return-value
				// text.
				message = obj.getString("message");
				if (message == null || message.equals("")){
					message = "(;′⌒`),Request failed, no return value!";
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			message = "(;′⌒`),JSON parsing failed!";
		}
		
		try{
			Toast.makeText(context,message , Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
	}

	
	private void setDismiss(boolean isdismiss) {
		this.isdismiss = isdismiss;
	}
	private boolean isDismiss() {
		return this.isdismiss;
	}
}
