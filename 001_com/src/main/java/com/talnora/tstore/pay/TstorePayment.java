/*
 * Runs an in-app purchase from a hosting activity. On attach, it resolves two server base
 * addresses, creates the payment plugin, reads the order from the intent and sends a payment
 * request. When the plugin reports success, the handler receives message 3, stores the transaction
 * id and receipt on the order, and queues a background post of the order to the primary address
 * with the spare address as fallback. Every path ends in finish(), which notifies the registered
 * wallet listeners with either the order details or an error, depending on isPay, then releases
 * the plugin and closes the activity.
 */
package com.talnora.tstore.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunReportBilling;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunReportService;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.guide.helper.TStoreHisotry;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.ReceiptVerificationTask;
import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response;
import com.skplanet.dodo.pdu.VerifyReceipt;

import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class TstorePayment extends BaseTstoreFrame {
	private boolean isDeveloper = false;
	protected boolean isPay = false;
	
	/**
	 * Static, so the order read in onAttach is shared across instances; payment(), the handler and
	 * finish() all read it later, so it must be set before starTstore runs.
	 */
	private static OrderBean bean;
	
    /**
     * Base addresses for the delivery post: address1 is tried first and address2 second, and the
     * handler makes both end in a slash before appending the endpoint name.
     */
    public String address1;
	public String address2;
    

	@Override
	public void onAttach(Activity activity) {
		EfunLogUtil.logI("onAttach:"+activity.toString());
		super.onAttach(activity);
		this.activity = activity;
		
		try {
			try {
				UrlBean	mUrlBean = EfunDynamicUrl.getUrlBean(activity);
				// Dynamic addresses are taken only when both the preferred and the spare values
				// are non-empty; otherwise address1 stays null and the resource strings below
				// supply both.
				if (mUrlBean != null&& mUrlBean.getEfunPayPreferredUrl() != null
						&& !mUrlBean.getEfunPayPreferredUrl().equals("")
						&& mUrlBean.getEfunPaySpareUrl() != null
						&& !mUrlBean.getEfunPaySpareUrl().equals("")) {
					address1 = mUrlBean.getEfunPayPreferredUrl();
					address2 = mUrlBean.getEfunPaySpareUrl();
					Log.i("efun", "................\nts创建订单 动态域名加载成功");
				}
				if (address1 == null) {
					address1 = getResources().getString(
							EfunResourceUtil.findStringIdByName(activity,
									"efunPayPreferredUrl"));
					address2 = getResources().getString(
							EfunResourceUtil.findStringIdByName(activity,
									"efunPaySpareUrl"));
					Log.i("efun", "................\nts创建订单 加载xml中的域名");
				}
			} catch (Exception e) {
				Log.i("efun", "................\nts创建订单 读取动态域名出错");
				if (address1 == null) {
					address1 = getResources().getString(
							EfunResourceUtil.findStringIdByName(activity,
									"efunPayPreferredUrl"));
					address2 = getResources().getString(
							EfunResourceUtil.findStringIdByName(activity,
									"efunPaySpareUrl"));
					Log.i("efun", "................\nts创建订单 加载xml中的域名");
				}
			}
		
			/**
			 * 获取交易服务使用的插件实例
			 */
			isDeveloper = activity.getIntent().getBooleanExtra("isDeveloper", false);
			// The isDeveloper extra defaults to false, so the plugin runs in "release" mode unless
			// the caller asks for "development".
			mPlugin = IapPlugin.getPlugin(activity, isDeveloper ? "development"
					: "release");
			bean = (OrderBean) activity.getIntent().getSerializableExtra("orderBean");

			// The order must already be read at this point, because payment() uses bean straight
			// away.
			starTstore();
		} catch (Throwable e) {
			// On any failure the addresses are still filled from resources if missing, and then
			// the original error is rethrown.
			if (address1 == null) {
				address1 = getResources().getString(
						EfunResourceUtil.findStringIdByName(activity,
								"efunPayPreferredUrl"));
				address2 = getResources().getString(
						EfunResourceUtil.findStringIdByName(activity,
								"efunPaySpareUrl"));
				Log.i("efun", "................\nts创建订单 加载xml中的域名");
			}
			throw e;
		}
	}

	protected IapPlugin mPlugin;
	
	@Override
	public void onDetach() {
		super.onDetach();
		EfunLogUtil.logI("onDetach");
		// Releases the plugin created in onAttach.
		mPlugin.exit();
	}

	/**
	 * 请求交易的回调.
	 * 
	 * [onResponse()]方法是请求交易结果的回调.(成功与否)
	 */
	private final IapPlugin.AbsRequestCallback mAbsRequestCallback = new IapPlugin.AbsRequestCallback() {
		@Override
		public void onError(String reqId, String errorCode, String errorMessage) {
			Log.i("efun", "reqid:" + reqId + " errorCode:" + errorCode
					+ " errorMessage:" + errorMessage);
			if(getActivity()!=null)
				Toast.makeText(activity , errorMessage, Toast.LENGTH_SHORT).show();
			finish();
		}
		@Override
		protected void onResponse(Response response) {
			// Any code other than "0000" shows the plugin's message and ends the flow with isPay
			// still false, so the listeners receive efunError.
			if ("0000".equals(response.result.code)) {
				
					String txid = response.result.txid;
					String receipt = response.result.receipt;
					// 交给handler处理发放
					Message message=handler.obtainMessage();
					message.what=3;
					Bundle bundle2=new Bundle();
					bundle2.putString("txid", txid);
					bundle2.putString("receipt",receipt);
					message.setData(bundle2);
					handler.sendMessage(message);
					
		        } else {
		        	String message = response.result.message;
		        	if(getActivity()!=null)
		        		Toast.makeText(getActivity() , message, Toast.LENGTH_SHORT).show();
		        	finish();
		        }
		}
	};
	
	/**
	 * Receipt 验证请求的回调
	 */
	private final ReceiptVerificationTask.AbsRequestCallback callback = new ReceiptVerificationTask.AbsRequestCallback() {

		// Verification errors are only logged; they change neither the order nor isPay.
		@Override
		public void onError(int errorCode) {
			Log.i("efun", "储值验证 errorCode:" + errorCode);
		}

		@Override
		protected void onResponse(VerifyReceipt response) {
			/* 状态码 0 表示请求成功，其他表示失败 */
			if (response.status.intValue() == 0) {
				// Only logs the product ids and tids, and only when status is 0 and detail is
				// "0000"; nothing else depends on this result.
				if ("0000".equals(response.detail)) {
					if (response.product != null
							&& response.product.size() > 0) {
						Log.i("efun", "开始打印验证项");
						for (int i = 0; i < response.product.size(); i++) {
							VerifyReceipt.Product product = response.product
									.get(i);
							Log.i("efun", product.product_id + " " + product.tid);
						}
					}
				}
			}
		}
	};
	
	private void starTstore() {
		// Without a network, finish() runs first, so listeners get efunError, and then the alert
		// is shown.
		if (!isNet()) {
			finish();
			showErrorAlert(EfunResourceUtil.findStringIdByName(activity,
					"efun_network_error_title"),EfunResourceUtil.findStringIdByName(activity,
							"efun_network_error_message"), EfunResourceUtil.findStringIdByName(activity,
									"efun_network_error_btnok"));
			return;
		}
		payment();
	}
	/**
	 * 发起 T store 支付请求, bpInfo 为本地保存的用户ID
	 */

	public void payment() {
		EfunLogUtil.logI("开始支付流程  应用:"+bean.getaId()+":产品"+bean.getpId());

		// bpInfo stays "test" unless a positive "efunUserId" is stored in the private "Efun.db"
		// preferences; for example, a stored 12345 becomes "12345", while 0 or a read error keeps
		// the default.
		String bpInfo="test";
		
		try {
			SharedPreferences sharedPreferences;
			if(getContext()!=null){
				sharedPreferences = getContext().getSharedPreferences(
						"Efun.db", Context.MODE_PRIVATE);
				long efunUserId = sharedPreferences.getLong("efunUserId", 0);
				if (efunUserId > 0) {
					bpInfo = efunUserId + "";
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("efun", e.getMessage());
		}
		Log.i("efun", "aid:"+bean.getaId()+"  pid:"+bean.getpId()+"  tid:"+bean.gettId()+"  bpInfo:"+bpInfo);
		PaymentParams params = new PaymentParams.Builder(bean.getaId(), bean.getpId())
		.addTid(bean.gettId())
		.addBpInfo(bpInfo)
		.build();

		// A null request id means the plugin did not take the request; the flow then finishes with
		// isPay false.
		String req = mPlugin.sendPaymentRequest(mAbsRequestCallback, params);
		Log.i("efun", "req:"+req);
		if (req == null) {
			Toast.makeText(activity,activity.getString( EfunResourceUtil.findStringIdByName(activity,"efun_tstore_request_error")), Toast.LENGTH_SHORT).show();
			Log.i("efun", "req为null");
			finish();
		}
	}
	
	private final Handler handler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			 // Message 3 delivers the purchase; message 4 instead asks the plugin to verify the
			 // receipt, with the result going to callback.
			 if (msg.what==3) {
				 Bundle bundle=msg.getData();
				try {
					if (bundle == null) {
			        	Toast.makeText(getContext(), "unknown error！", Toast.LENGTH_SHORT).show();
			        } else {
			        	bean.setTxId(bundle.getString("txid"));
			        	bean.setReceipt(bundle.getString("receipt"));
			        	
			        	EfunLogUtil.logI("tstoreId:"+bundle.getString("txid"));
			        	EfunLogUtil.logI("验证编码:"+bundle.getString("receipt"));
			        	// Makes both addresses end in a slash, so a base of "pay" becomes "pay/"
			        	// before "tstore_tstorePay.shtml" is appended.
			        	if (!address1.endsWith("/")) {
							address1 += "/";
						}
						if (!address2.endsWith("/")) {
							address2 += "/";
						}
						try {
							// isPay is set before the post is queued, so the finish() in the
							// finally block reports success to listeners whatever the post's
							// outcome.
							isPay=true;
							EfunReportBilling.addThread(new Run(activity,address1
									+ "tstore_tstorePay.shtml", address2
									+ "tstore_tstorePay.shtml",walletReturnParams(bean)));
						} catch (Exception e) {
							 // If queuing through EfunReportBilling throws, the same Run is
							 // started on a new thread instead.
							 new Thread(new Run(activity,address1
										+ "tstore_tstorePay.shtml", address2
										+ "tstore_tstorePay.shtml",walletReturnParams(bean))).start();
						}
			        }
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Every message-3 path, including a null bundle, ends the purchase flow here.
					finish();
				}   
			} else if (msg.what==4) {
				 Bundle bundle=msg.getData();
				  if (bundle == null) {
			        	Toast.makeText(getContext(), "unknown error！", Toast.LENGTH_SHORT).show();
				  } else {
					  /**
						 * 用请求结果中的Receipt和TxID验证购买结果
						 */
					  mPlugin.sendReceiptVerificationRequest(bean.getaId(), bundle.getString("txid"), bundle.getString("receipt"), callback);
				}
			}
		}
	};
	
	
	
	public void finish() {
		try {
			Vector<EfunReportListener> walletListeners = EfunReportService.getInstance()
					.getWalletListeners();
			// Walks the shared listener list from last to first and then clears it, so each
			// registered listener is called once per finished flow and none carry over to the next
			// purchase.
			for (int i = walletListeners.size()-1; i>=0; i--) {
				EfunReportListener efunreportlistener = walletListeners.get(i);
				if (isPay) {
					efunreportlistener.efunWallet(bean.gettId(),
							bean.getTxId(),
							bean.getUserId(), bean.getCreditId(),bean.getServerCode(), bean
									.getpId(), bean.getProjectPrice()+"",bean.getRemark());
					Log.i("efunLog", "储值回调开始启动");
				}else
				{
					efunreportlistener.efunError();
				}
			}
			walletListeners.clear();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// Runs even if a listener throws, so the plugin is released and the hosting activity
			// is closed.
			onDetach();
			activity.finish();
		}
	} 
	
	/**
	 * Posts the order parameters to address1, and tries address2 only if the first post gave no
	 * usable reply.
	 */
	static class Run implements Runnable {
		private final String address2;
		private final String address1;
		private final Map<String, String> map;
		private final Context context;
		public Run(Context contexts,String address1,String address2,Map<String, String> p) {
			context=contexts;
			this.address1 = address1;
			this.address2 = address2;
			map = p;
		}

		@Override
		public void run() {
			// Makes at most two attempts; any non-empty reply ends the loop whether or not it
			// parses, so address2 is used only after a null or empty reply from address1 or an
			// exception on it.
			for (int i = 0; i < 2; i++) {
				String message = null;
				if (i == 0) {
					try {
						message = HttpRequest.post(address1, map);
					} catch (Exception e) {
						Log.i("efun", "请求发送游戏币失败" + e.getMessage());
						e.printStackTrace();
					}
				} else {
					message = HttpRequest.post(address2, map);
				}
				if (message == null || message.equals("")) {
					EfunLogUtil.logI("调用发放游戏币接口返回值为null");
				} else {
					try {
						// 创建JSON对象
						JSONObject jsonResult = new JSONObject(message);
						// 提取result字符串
						String result = jsonResult.getString("result");
						// 要求返回中包含efunOrderId
						jsonResult.getString("efunOrderId");
						// A "0000" result deletes the stored TStoreHisotry record; any other
						// result leaves it in place.
						if (result.equals("0000")) {
							// 发送成功
							TStoreHisotry.delete(context);
							break;
						}
						break;
					} catch (Exception e) {
						EfunLogUtil.logI("发放符石失败");
						break;
					}
				}
			}
		}
	}
}
