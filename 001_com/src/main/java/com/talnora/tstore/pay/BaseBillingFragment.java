/*
 * Creates a server-side order before the payment screen opens. onCreate lets the subclass set
 * product data, checks aid, picks the preferred and spare server addresses, sets up the shared
 * OrderBean and then lets the subclass add bundle values. startPayment or a ClickListener puts a
 * product id into bean and runs MyAsyncTask. That task posts getWallet's fields to address1, then
 * to address2 if needed, and saves the returned order id. On success it adds a TstorePayment
 * fragment. On failure, cancel or the back key, finishHandler reports an error to the wallet
 * listeners and closes the activity.
 */
package com.talnora.tstore.pay;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunReportService;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.guide.helper.PaymentActivityControl;
import com.talnora.tstore.guide.helper.TStoreHisotry;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public abstract class BaseBillingFragment extends FragmentActivity{
    /**
     * Shared order state: initOrderBean creates it, each task first sets its product id, and
     * onPostExecute sets tid and puts the bean into the intent as orderBean.
     */
    public OrderBean bean = null;
    /**
     * Never assigned here. checkMessage, which runs right after setProductMessage, closes the
     * screen if it is null or empty, and initOrderBean copies it into bean.
     */
    protected String aid;
    /**
     * Indexed by setOrderMessage with the startPayment argument or a ClickListener position; an
     * index outside the array throws.
     */
    protected String[] pIds = null;
    /**
     * Set true only by startPayment. On failure or cancel, onPostExecute sends a finish message
     * only when it is true, so a failed task started from a ClickListener leaves the screen open.
     */
    private boolean allowFinish = false;
    protected int[] projectPrice;

    /**
     * Base URLs: doInBackground tries address1 first and address2 only when the first reply is
     * null or empty.
     */
    public String address1;
    public String address2;
    
    private FrameLayout frameLayout;
    /**
     * Set by the progress dialog's cancel listener. Once it is true, onPostExecute discards the
     * task result; it is not reset here.
     */
    private boolean isCanceled = false;


    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The generated id lets onPostExecute add the payment fragment into this container.
        frameLayout = new FrameLayout(this);
        frameLayout.setId(View.generateViewId());
        setContentView(frameLayout);

        // setProductMessage must run before checkMessage and initOrderBean, because both of those
        // read aid.
        setProductMessage();
        checkMessage();
        try {
        	UrlBean urlBean=EfunDynamicUrl.getUrlBean(this);
        	// Dynamic URLs are used only when both the preferred and spare values are non-empty;
        	// otherwise address1 stays null and the resource strings below are used.
        	if(urlBean!=null
        			&&urlBean.getEfunPayPreferredUrl()!=null&&!urlBean.getEfunPayPreferredUrl().equals("")
        			&&urlBean.getEfunPaySpareUrl()!=null&&!urlBean.getEfunPaySpareUrl().equals("")){
        		address1=urlBean.getEfunPayPreferredUrl();
        		address2=urlBean.getEfunPaySpareUrl();
        		Log.i("efun", "................\nts创建订单 动态域名加载成功");
        	}
        	if(address1==null){
        		address1= getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunPayPreferredUrl"));
        		address2= getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunPaySpareUrl"));
        		Log.i("efun", "................\nts创建订单 加载xml中的域名");
        	}
		} catch (Exception e) {
			Log.i("efun", "................\nts创建订单 读取动态域名出错");
			// If the dynamic lookup threw before address1 was set, fall back to the same resource
			// strings; an address that was already set is kept.
			if(address1==null){
        		address1= getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunPayPreferredUrl"));
        		address2= getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunPaySpareUrl"));
        		Log.i("efun", "................\nts创建订单 加载xml中的域名");
        	}
		}
		getTestFile();
        
        TStoreHisotry.check(this);
    	
    	// setBundleValue runs after this, so anything it writes to bean is not overwritten by
    	// these defaults.
    	initOrderBean();
    	setBundleValue();
		// Clears the shared static flag so that the first successful order on this screen may add
		// the payment fragment.
		PaymentActivityControl.changeRequestStatic(false);

    }

    private void initOrderBean(){
        bean=new OrderBean();
        bean.setMoneyType("KRW");//货币类型
        bean.setGameCode(getResources().getString(EfunResourceUtil.findStringIdByName(this, "efunGameCode")));
        if(bean.getPayFrom() ==null || bean.getPayFrom().equals("")){
            bean.setPayFrom("efun");
        }
        bean.setPayTyep("mobile");
        bean.setaId(aid);
    }

    /**
     * The base version copies only the product id at index i; subclasses can override it to fill
     * more fields.
     */
    protected void setOrderMessage(OrderBean bean,int i){
    	bean.setpId(pIds[i]);
    }

    /**
     * 进入购买流程
     * @param i
     */
    protected void startPayment(int i){

        // Without a network the screen shows a message and closes instead of starting the task.
        if(!EfunLocalUtil.isNetworkAvaiable(this)){
            Toast.makeText(this, EfunResourceUtil.findStringIdByName(this,"efun_network_error_message"), Toast.LENGTH_SHORT).show();
            sendFinishMessage();
            return;
        }

        allowFinish = true;
        setOrderMessage(bean, i);
        MyAsyncTask myTask = new MyAsyncTask();
        myTask.execute("");
    }

    protected void startPayment(String productId){

        if(!EfunLocalUtil.isNetworkAvaiable(this)){
            Toast.makeText(this, EfunResourceUtil.findStringIdByName(this,"efun_network_error_message"), Toast.LENGTH_SHORT).show();
            sendFinishMessage();
            return;
        }

        allowFinish = true;
        bean.setpId(productId);

        MyAsyncTask myTask = new MyAsyncTask();
        myTask.execute("");
    }
    
    /**
     * Goes through finishHandler instead of calling finish directly, so listeners are notified
     * first and the work runs later on the handler's looper.
     */
    protected void sendFinishMessage(){
    	Message message = finishHandler.obtainMessage();
		finishHandler.sendMessage(message);
    }

    protected abstract boolean isDeveloper();

    protected abstract void setProductMessage();

    protected abstract void setBundleValue();

    /**
     * Builds the form fields for the order-creation POST. remark, efunLevel and efunRole are sent
     * only when non-empty, while the other bean values are put as they are, including null.
     */
    public Map<String,String> getWallet(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "20140627");
		params.put("productId", bean.getpId());
		params.put("userId", bean.getUserId());
		params.put("creditId", bean.getCreditId());
		params.put("moneyType", bean.getMoneyType());
		params.put("serverCode", bean.getServerCode());
		params.put("gameCode", bean.getGameCode());
		params.put("payFrom",bean.getPayFrom());
		params.put("payType", bean.getPayTyep());
		params.put("language", "ko_KR");
		if(bean.getRemark()!=null&&!bean.getRemark().equals("")){
			params.put("remark", bean.getRemark());
		}
		if(bean.getEfunLevel()!=null&&!bean.getEfunLevel().equals("")){
			params.put("efunLevel", bean.getEfunLevel());
		}
		if(bean.getEfunRole()!=null&&!bean.getEfunRole().equals("")){
			params.put("efunRole", bean.getEfunRole());
		}
		
		params.put("mac", EfunLocalUtil.getLocalMacAddress(this));
		params.put("imei", EfunLocalUtil.getLocalImeiAddress(this));
		params.put("androidid", EfunLocalUtil.getLocalAndroidId(this));

	    return params;
    }

    /**
     * Creates the order off the UI thread and returns the order id or null. Back on the UI thread
     * it either opens the payment fragment or reports the failure.
     */
    class MyAsyncTask extends AsyncTask<String, String, String>{
        @Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can be cancelled. Cancelling sets isCanceled and closes the screen at
			// once, while the request keeps running.
			showDialog(EfunResourceUtil.findStringIdByName(BaseBillingFragment.this,"efun_tstore_load"),new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    isCanceled = true;
                    sendFinishMessage();
                }
            });
		}

        @Override
        public String doInBackground(String... params) {
			String orderId = null;
			try {
				Map<String, String> map=getWallet();
				// create wallet
				String addre1 = address1;
				// A slash is added when missing, so a base ending in pay becomes
				// pay/tstore_credit.shtml.
				if (!addre1.endsWith("/")) {
					addre1 += "/";
				}
				pringLog(addre1 + "tstore_credit.shtml", map);
				String value = HttpRequest.post(addre1 + "tstore_credit.shtml",map);
				Log.i("efunLog", "value:" + value);
				Log.i("efunLog", "orderId: " + (value != null ? value : "第一地址创建efun单据失败"));
				// The spare address is tried only when the first reply is null or empty. A
				// non-empty reply without efunOrderId is not retried.
				if (value == null || ("".equals(value))) {
					String addre2 = address2;
					if (!addre2.endsWith("/")) {
						addre2 += "/";
					}
					pringLog(addre2 + "tstore_credit.shtml", map);
					String value2 = HttpRequest.post(addre2 + "tstore_credit.shtml",map);
					Log.i("efunLog", "orderId: " + (value2 != null ? value2 : "第二地址创建efun单据失败"));
					if (value2 == null || value2.equals("")) {
						return null;
					} else {
						JSONObject valueObject = new JSONObject(value2);
						// With efunOrderId present, the id and its dateDay are stored through
						// TStoreHisotry under aid. Without it, msg is shown as a toast and null is
						// returned.
						boolean containsKey = valueObject.has("efunOrderId");
						if (containsKey) {
							orderId = valueObject.getString("efunOrderId");
							// If dateDay is missing, getString throws, but orderId is already
							// assigned, so it is still returned without being saved.
							String dateDay = valueObject.getString("dateDay");
							TStoreHisotry.saveEfunOrder(BaseBillingFragment.this,bean.getaId(),orderId, dateDay);
						} else {
							final String msg = valueObject.getString("msg");
							if (msg != null && !("".equals(msg))) {
								// Toasts must be shown on the main thread
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(BaseBillingFragment.this, msg,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
				} else {
					JSONObject valueObject = new JSONObject(value);
					boolean containsKey = valueObject.has("efunOrderId");
					if (containsKey) {
						// Same handling as for the spare address: a missing dateDay throws after
						// orderId has been set.
						orderId = valueObject.getString("efunOrderId");
						String dateDay = valueObject.getString("dateDay");
						TStoreHisotry.saveEfunOrder(BaseBillingFragment.this,bean.getaId(),orderId, dateDay);
					} else {
						// getString throws when msg is absent; the catch below then returns null.
						final String msg = valueObject.getString("msg");
						if (msg != null && !("".equals(msg))) {
							// Toasts must be shown on the main thread
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(BaseBillingFragment.this, msg,
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				EfunLogUtil.logI("创建efun订单失败，Json解析出错");
			}
			return orderId;
		}

        /**
		 * 打印Log
		 * @param url
		 * @param param
		 */
		private void pringLog(String url, Map<String, String> param) {
			// For the log only: it formats the request as url?key=value&key=value in HashMap
			// iteration order, without URL encoding.
			StringBuilder builder = new StringBuilder(url);
			if (!url.endsWith("?"))
				builder.append("?");

			boolean first = true;
			for (String key : param.keySet()) {
				String value = param.get(key);
				if (first) {
					builder.append(key).append("=").append(value);
					first = false;
				} else {
					builder.append("&").append(key).append("=").append(value);
				}
			}
			Log.i("efun", builder.toString());
		}

		@Override
        public void onPostExecute(String tid) {
            super.onPostExecute(tid);
            
            //对话框被取消
            if(isCanceled){
                if(allowFinish)
                    sendFinishMessage();
                return;
            }
            
            // A null or empty id clears the shared flag so a later attempt can add the fragment.
            // It closes the screen only for tasks started through startPayment.
            if(tid == null || tid.equals("")){
            	PaymentActivityControl.changeRequestStatic(false);
                dismissDialog();
                Toast.makeText(BaseBillingFragment.this, "Network connection failure!", Toast.LENGTH_SHORT).show();
                if(allowFinish)
                    sendFinishMessage();
            }else{
                bean.settId(tid);
                // The order and the isDeveloper flag are stored as extras on this activity's own
                // intent, not on a new one.
                Intent intent= BaseBillingFragment.this.getIntent();
                intent.putExtra("orderBean", BaseBillingFragment.this.bean);

                intent.putExtra("isDeveloper", isDeveloper());
                dismissDialog();
                //加载fragment
                if(!PaymentActivityControl.getRequestStatic()){
                	PaymentActivityControl.changeRequestStatic(true);
	                FragmentManager  manager = BaseBillingFragment.this.getSupportFragmentManager();
	                TstorePayment fragment = (TstorePayment) manager.findFragmentByTag("payment");
	                FragmentTransaction transaction = manager.beginTransaction();
	                if (fragment != null) {
	                    transaction.detach(fragment);
	                }
	                transaction.add(frameLayout.getId(), new TstorePayment(), "payment");
	                // commitAllowingStateLoss lets the commit go through even after the activity
	                // state has been saved; the change may then be lost on restore.
	                transaction.commitAllowingStateLoss();
                }
            }
        }
    }
    
    /**
     * 设置数据失败
     */
    protected Handler finishHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Vector<EfunReportListener> mVector = EfunReportService.getInstance().getWalletListeners();
            final int mVectorSize = mVector.size();
            for (int i = mVectorSize - 1 ; i >= 0; i--) {
                mVector.get(i).efunError();
            }
            mVector.clear();
            finish();
        }
    };

    /**
     * Unlike startPayment, a network failure here only shows a toast and keeps the screen open,
     * and allowFinish is left unchanged.
     */
    public class ClickListener implements View.OnClickListener {

		private final int position;

		public ClickListener(int position){
			this.position=position;
		}

		@Override
		public void onClick(View v) {
			if(!EfunLocalUtil.isNetworkAvaiable(BaseBillingFragment.this)){
	            Toast.makeText(BaseBillingFragment.this, EfunResourceUtil.findStringIdByName(BaseBillingFragment.this,"efun_network_error_message") ,Toast.LENGTH_SHORT).show();
	            return;
	        }
			setOrderMessage(bean, position);
			new MyAsyncTask().execute("");
		}
    }
    
    private ProgressDialog pd;
    /**
     * Any earlier dialog is dismissed first, so pd holds only the latest one. Exceptions while
     * creating or showing it are logged and ignored.
     */
    protected void showDialog(int resId ,DialogInterface.OnCancelListener listener) {
	    dismissDialog();
	    try {
		    pd = new ProgressDialog(BaseBillingFragment.this);
		    pd.setMessage(getString(resId));
		    pd.setCanceledOnTouchOutside(false);
		    pd.setCancelable(true);
		    pd.setOnCancelListener(listener);
		    pd.show();
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
    }
    
    /**
     * Does nothing when no dialog is showing; errors from dismiss are logged.
     */
    protected void dismissDialog(){
	    try {
		    if (pd != null && pd.isShowing()) {
			    pd.dismiss();
		    }
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always reports an error to the listeners and closes the screen, even while a
		// request is running.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			sendFinishMessage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A missing aid queues a finish message, but onCreate keeps running until that message is
	 * handled.
	 */
	private void checkMessage() {
		if (aid==null || aid.equals("")) {
			Toast.makeText(this, "Please set value of 'aid'", Toast.LENGTH_SHORT).show();
			sendFinishMessage();
		}

		Log.i("efun", "this.getChangingConfigurations()=="+ getChangingConfigurations());
	}

    /**
     * Returns 0 when Korea/test.xml exists on mounted external storage, and 1 otherwise, including
     * when a File error occurs.
     */
    public int getTestFile() {
		int isTest = 1;
		String isMounted = Environment.getExternalStorageState();
        if(isMounted.equals(Environment.MEDIA_MOUNTED)){
        	String filePath = Environment.getExternalStorageDirectory().toString() + "/Korea/test.xml";
        	File file = null;
        	try {
            	file = new File(filePath);
                if (file.exists()) {
                	isTest = 0;
                	return isTest;
                }
            } catch (Exception e) {
            	isTest = 1;
            }
        }
		return isTest;
	}
}
