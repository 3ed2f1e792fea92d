/*
 * Base for the payment activities: holds the current order bean and a single progress dialog,
 * checks the manifest and key setup, and reports the payment result to the wallet listeners of
 * EfunReportService. The back key, a failed check and closing the One Store service prompt each
 * call finishPaymentCallback(false, null) and then finish(), so listeners hear efunError before
 * the activity goes away. finishPaymentCallback runs on the UI thread, notifies the listeners from
 * last to first, and then clears the vector it got. initOrderBean must run before a successful
 * callback, because that path reads the bean.
 */
package com.talnora.tstore.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunReportService;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.pay.click.EfunAlertClick;
import com.talnora.tstore.util.OnstoreAppInstaller;
import com.onestore.iap.api.PurchaseData;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * 插件的基类
 */
class BaseActivity extends Activity {

	/**
	 * Only one progress dialog is tracked; each createDialog dismisses the old one before this
	 * reference is replaced.
	 */
	private ProgressDialog pd;

	/**
	 * Null until initOrderBean runs; a successful finishPaymentCallback with purchases
	 * dereferences it.
	 */
	protected OrderBean bean = null;

	@Deprecated
	protected String aid;

	/**
	 * onestore service 更新
	 */
	protected void updateOrInstallOneStoreService() {
		OnstoreAppInstaller.updateOrInstall(this, new OnstoreAppInstaller.DialogCloseCallback() {
			@Override
			public void close() {
				// Closing the install or update prompt counts as a failed payment.
				finishPaymentCallback(false, null);
				finish();
			}
		});
	}

	/**
	 * 获取xml中定义的字符串，为空时返回默认值
	 * 
	 * @param name
	 * @param defaultString
	 * @return
	 */
	protected String getLocalString(String name, String defaultString) {
		String res = "";
		res = EfunResourceUtil.findStringByName(BaseActivity.this, name);
		// Both null and "" fall back to the default, so callers never see an empty resource value
		// unless the default is itself empty.
		if (res == null || "".equals(res)) {
			res = defaultString;
		}
		return res;
	}

	/**
	 * 检查/Korea/test.xml文件是否存在
	 * 
	 * @return 文件存在返回0，否则返回1
	 */
	protected int getTestFile() {
		// 1 means no test file; only an existing file on mounted external storage turns it into 0.
		int test = 1;

		boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (flag) {
			String paths = Environment.getExternalStorageDirectory().toString() + "/Korea/test.xml";
			try {
				File file = new File(paths);
				if (file.exists()) {
					test = 0;
				}
			} catch (Exception e) {

			}
		}
		return test;
	}

	/**
	 * 检查AndroidMainfest.xml中参数配置
	 * 
	 * @return
	 */
	private boolean testApplicationMetaData() {

		try {
			ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(),
					PackageManager.GET_META_DATA);
			// A missing key makes getInt return 0 and a missing metaData bundle throws into the
			// catch; both fail, since only the value 5 passes.
			int msg = ai.metaData.getInt("iap:api_version");
			if (msg != 5) {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * 初始化orderBean
	 */
	protected void initOrderBean(String address1, String address2) {

		// Replaces any earlier bean; game code and package name come from this app, the addresses
		// from the caller.
		bean = new OrderBean();
		bean.setGameCode(EfunResConfiguration.getGameCode(this));
		bean.setAddress1(address1);
		bean.setAddress2(address2);
		bean.setPackageName(this.getPackageName());
	}

	protected void finishPaymentCallback(final boolean isSuccess, final List<PurchaseData> datas) {
		// Posted to the UI thread, so listeners run there whichever thread reports the result.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Vector<EfunReportListener> list = EfunReportService.getInstance().getWalletListeners();
				Log.i("efun", "回调监听个数:" + list.size() + " 储值品项个数："
						+ (datas == null ? 0 : datas.size()));

				// Example: on success with 2 listeners and 2 purchases, each listener gets 2
				// efunWallet calls, with payload and product id from the purchase and money,
				// stone, credit id and remark from bean; a success with null or no purchases gives
				// each listener efunError.
				for (int i = list.size() - 1; i >= 0; i--) {
					EfunReportListener reportListener = list.get(i);
					if (isSuccess) {
						if(datas != null && datas.size() > 0){
							for(int j = 0 ; j < datas.size() ; j++){
								PurchaseData purchaseData = datas.get(j);
								reportListener.efunWallet(purchaseData.getDeveloperPayload(), bean.getPayMoney(), bean.getPayStone(),
										bean.getCreditId(), bean.getRemark(),purchaseData.getProductId(),null,null);
							}
						}else{
							reportListener.efunError();
						}
					} else {
						reportListener.efunError();
					}
				}
				list.clear();
			}
		});
	}

	/**
	 * 点击手机返回键,回调支付失败并关闭activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed (returns true) after reporting failure, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishPaymentCallback(false, null);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检查商品参数
	 */
	protected void checkProductAndManifest() {

		// The manifest must declare the meta-data iap:api_version with the value 5; otherwise
		// failure is reported and the activity finishes.
		if (!testApplicationMetaData()) {
			// 检查AndroidMainfest.xml中参数配置
			Toast.makeText(this,
					"AndroidMainfest.xml.必须要有名字为iap:api_version" + "的mate-date" + "并且value为5!",
					Toast.LENGTH_LONG).show();
			finishPaymentCallback(false, null);
			finish();
		}
		// 检查baseKey
		String base64EncodedPublicKey = getLocalString("efunOstoreKey", "");
		if (base64EncodedPublicKey == null || "".equals(base64EncodedPublicKey)) {
			Log.e("efun", "请配置baseKey");
			finishPaymentCallback(false, null);
			finish();
		}
		Log.i("efun", "this.getChangingConfigurations()==" + this.getChangingConfigurations());
	}

	/**
	 * 创建对话框（已有默认的文本提示内容）的显示
	 */
	protected void createDialog(int msgId, DialogInterface.OnCancelListener l) {
		dismissDialog();
		try {
			pd = new ProgressDialog(this);
			pd.setMessage(getString(msgId));
			pd.setCanceledOnTouchOutside(false);
			// The dialog can be cancelled with the back key but not by touching outside it; a
			// cancel calls the caller's listener l.
			pd.setCancelable(true);
			pd.setOnCancelListener(l);
			pd.show();;
		} catch (Exception e) {
			Log.e("efun", "BaseActivity ProgressDialog create Exception:" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 创建对话框（有自定义的文本提示内容）的显示
	 */
	protected void createDialog(String msgStr, DialogInterface.OnCancelListener l) {
		dismissDialog();
		try {
			pd = new ProgressDialog(this);
			pd.setMessage(msgStr);
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setOnCancelListener(l);
			pd.show();;
		} catch (Exception e) {
			Log.e("efun", "BaseActivity ProgressDialog create Exception:" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 单一的对话框释放方式
	 */
	protected void dismissDialog() {

		// Posted to the UI thread so worker threads may call it; exceptions from dismiss are
		// logged, not thrown.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}
				} catch (Exception e) {
					Log.e("efun", "BaseActivity ProgressDialog dismiss Exception:" + e.getMessage());
					e.printStackTrace();
				}

			}
		});

	}

	public void alert(final String message, final EfunAlertClick click) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder bld = new AlertDialog.Builder(BaseActivity.this);
				// The message is parsed as HTML. Both the close button and a cancel dismiss the
				// dialog and call click.click(), and a plain dismiss does not fire the cancel
				// listener, so the continuation runs once either way.
				bld.setMessage(Html.fromHtml(message)).setNegativeButton("닫기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null) {
							dialog.dismiss();
						}
						click.click();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (dialog != null) {
							dialog.dismiss();
						}
						click.click();
					}
				}).create().show();

			}
		});

	}

	protected String getOnestoreKey() {
		// Same resource lookup as the key check in checkProductAndManifest, returning "" when it
		// is not set.
		return getLocalString("efunOstoreKey", "");
	}
}
