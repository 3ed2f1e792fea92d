/*
 * Retained fragment base that gives payment screens shared helpers. They cover building a request
 * string from an OrderBean through ParamsBuilder, a network check, alert and progress dialogs, and
 * the map used to report a store result. activity must be assigned before isNet or any dialog
 * helper is used, since each passes it on.
 */
package com.talnora.tstore.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.guide.helper.ParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class BaseTstoreFrame extends Fragment {

	public Activity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained across configuration changes, so fields such as activity and pd keep their
		// values when the activity is recreated.
		setRetainInstance(true);
	}

    /**
     * Sends appid trimmed and upper-cased, product_id trimmed, and tid or an empty string;
     * product_name and bpinfo are always empty. It throws NullPointerException if aid, pid or tid
     * is null, because toString is called on each.
     */
    protected String makeRequest(OrderBean bpInfo) {
    	ParamsBuilder pb = new ParamsBuilder();
    	pb.put("appid", bpInfo.getaId().toString().trim().toUpperCase())
        	.put("product_id", bpInfo.getpId().toString().trim());
    	
    	if(!TextUtils.isEmpty(""))
    		pb.put("product_name", "");
    	else
    		pb.put("product_name", "");

    	String tid = bpInfo.gettId().toString();
    	if(!TextUtils.isEmpty(tid))
    		pb.put("tid", tid);
    	else
    		pb.put("tid", "");
    	
    	if(!TextUtils.isEmpty("")){
    		pb.put("bpinfo", "");
    	}else{
    		pb.put("bpinfo", "");
    	}
        return pb.build();
    }
    
	public boolean isNet(){
		return EfunLocalUtil.isNetworkAvaiable(activity);
	}
	
	protected void showErrorAlert(String title, String msg, String ok,DialogInterface.OnClickListener listener) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setNeutralButton(ok, listener);
			// Consumes every key, so the back key cannot dismiss the alert; only the button closes
			// it.
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
	
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					//返回true,点击返回按钮没有任何事件
					return true;
				}
	            
            });
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void showErrorAlert(String title, String msg, String ok) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setNeutralButton(ok, null);
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves the three resource ids with getString, which throws while the fragment is detached;
	 * the catch then logs it and no alert is shown.
	 */
	public void showErrorAlert(int title, int msg, int ok) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(getString(title));
			builder.setMessage(getString(msg));
			builder.setNeutralButton(getString(ok), null);
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private ProgressDialog pd;
	
	/**
	 * Dismisses any earlier dialog so pd holds only one. Failures are logged and no dialog is
	 * shown.
	 */
	protected void showDialog(int resId ,DialogInterface.OnCancelListener listener) {
		dismissDialog();
		try {
			pd = new ProgressDialog(activity);
			pd.setMessage(getString(resId));
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setOnCancelListener(listener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void showDialog(String message,DialogInterface.OnCancelListener listener) {
		dismissDialog();
		try {
			pd = new ProgressDialog(activity);
			pd.setMessage(message);
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setOnCancelListener(listener);
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void dismissDialog(){
		try {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reporting fields: appId from aid, efunOrderId from tid, tstoreOrderId from txId and the
	 * receipt, all taken from the bean as they are.
	 */
	public Map<String,String> walletReturnParams(OrderBean bean){
		Map<String,String> params=new HashMap<String, String>();
		params.put("appId", bean.getaId());
		params.put("efunOrderId", bean.gettId());
		params.put("tstoreOrderId", bean.getTxId());
		params.put("receipt", bean.getReceipt());
		params.put("language", "ko_KR");
		return params;
	}
}
