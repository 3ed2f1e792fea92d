/*
 * Wraps the ONE store billing PurchaseClient for five operations: checking billing support,
 * running the login flow, buying a product, consuming a purchase and listing owned purchases. Each
 * method rejects a null client with requestError and returns; otherwise it calls beforeRequest and
 * starts the async API. Results arrive later on a listener, which maps them to EfunOneStoreImpl
 * callbacks tagged with the caller's requestCode. Success hands over null or a PurchaseData list,
 * and a needed store update goes to requestUpdateApp. Security and remote failures send fixed
 * Korean texts, and other IapResult errors send their description or string form. The class keeps
 * no state, so the caller owns the client.
 */
package com.talnora.tstore.request;

import android.app.Activity;
import android.util.Log;

import com.talnora.tstore.impl.EfunOneStoreImpl;
import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;

import java.util.ArrayList;
import java.util.List;

public class OStoreRequest {

	/**
	 * The in-app product type string, used both as the type to buy in purchaseInApp and as the
	 * type to query in checkHistory.
	 */
	private static final String IAP_APP_TYPE = IapEnum.ProductType.IN_APP.getType();
	/**
	 * Passed as the API version to every PurchaseClient call below, so changing it affects all
	 * five operations at once.
	 */
	private static final int IAP_API_VERSION = 5;

	/**
	 * 检查商店app是否支持结算库操作<br>
	 */
	public void isBillingSupport(final int requestCode, PurchaseClient mPurchaseClient,
			final EfunOneStoreImpl impl) {
		// A null client is reported without a preceding beforeRequest, so callers cannot expect
		// the two to come in pairs.
		if (mPurchaseClient == null) {
			Log.e("efun", "PurchaseClient未初始化 -1");
			if (impl != null)
				impl.requestError(requestCode, "PurchaseClient is not initialized (-1)");
			return;
		}

		if (impl != null)
			impl.beforeRequest(requestCode);

		// Returns at once; the outcome arrives later through one of the listener methods.
		mPurchaseClient.isBillingSupportedAsync(
				IAP_API_VERSION,
				new PurchaseClient.BillingSupportedListener() {

					@Override
					public void onSuccess() {
						// The support check carries no data, so the success callback gets null.
						if (impl != null)
							impl.requestSuccess(requestCode, null);
					}

					@Override
					public void onErrorNeedUpdateException() {
						// 需要更新商店app
						Log.e("efun", "isBillingSupportedAsync onError, 请更新商店app");
						if (impl != null)
							impl.requestUpdateApp(requestCode);
					}

					@Override
					public void onErrorSecurityException() {
						// 安全验证失败
						Log.e("efun", "isBillingSupportedAsync onError, 秘钥错误，验证失败");
						if (impl != null)
							impl.requestError(requestCode, "비정상 앱에서 결제가 요청되었습니다");
					}

					@Override
					public void onErrorRemoteException() {
						// 连接异常处理：也就是跟服务器连接出现异常
						Log.e("efun", "isBillingSupportedAsync onError, 与aidl服务器断开链接");
						if (impl != null)
							impl.requestError(requestCode, "원스토어 서비스와 연결을 할 수 없습니다");
					}

					@Override
					public void onError(IapResult result) {
						// Unlike the other operations, this one sends RESULT_NEED_LOGIN to
						// requestLoginFirst so the caller can run userLogin. Other errors here
						// pass result.toString() instead of getDescription().
						if (IapResult.RESULT_NEED_LOGIN == result) {
							// 账号未登录，引导用户进行登录处理
							if (impl != null)
								impl.requestLoginFirst(requestCode);
						} else {
							// 其他异常
							Log.e("efun", "isBillingSupportedAsync onError, " + result.toString());
							if (impl != null)
								impl.requestError(requestCode, result.toString());
						}
					}
				});
	}

	/**
	 * 引导用户登录<br>
	 */
	public void userLogin(Activity activity, final int requestCode,
			PurchaseClient mPurchaseClient, final EfunOneStoreImpl impl) {
		if (mPurchaseClient == null) {
			Log.e("efun", "PurchaseClient未初始化 -2");
			if (impl != null)
				impl.requestError(requestCode, "PurchaseClient is not initialized (-2)");
			return;
		}

		if (impl != null)
			impl.beforeRequest(requestCode);

		// The same requestCode goes to the store flow and to every callback, so the caller can
		// match the result to this login.
		mPurchaseClient.launchLoginFlowAsync(
				IAP_API_VERSION,
				activity,
				requestCode,
				new PurchaseClient.LoginFlowListener() {

					@Override
					public void onSuccess() {
						// Login success, like billing support, carries no purchase data.
						if (impl != null)
							impl.requestSuccess(requestCode, null);
					}

					@Override
					public void onErrorNeedUpdateException() {
						if (impl != null)
							impl.requestUpdateApp(requestCode);
					}

					@Override
					public void onErrorSecurityException() {
						// 安全验证失败
						Log.e("efun", "launchLoginFlowAsync onError, 安全验证失败");
						if (impl != null)
							impl.requestError(requestCode, "비정상 앱에서 결제가 요청되었습니다");
					}

					@Override
					public void onErrorRemoteException() {
						// 连接异常处理：也就是跟服务器连接出现异常， 远程链接失败
						Log.e("efun", "launchLoginFlowAsync onError, 远程链接失败");
						if (impl != null)
							impl.requestError(requestCode, "원스토어 서비스와 연결을 할 수 없습니다");
					}

					@Override
					public void onError(IapResult result) {
						// 其他异常
						Log.e("efun", "launchLoginFlowAsync onError, " + result.toString());
						// Errors here report getDescription(), not the string form used in
						// isBillingSupport.
						if (impl != null)
							impl.requestError(requestCode, result.getDescription());
					}
				});
	}

	/**
	 * 进行支付<br>
	 */
	public void purchaseInApp(Activity activity, final int requestCode,
			PurchaseClient mPurchaseClient, String developerPayload,
			String productId, final EfunOneStoreImpl impl) {
		if (mPurchaseClient == null) {
			Log.e("efun", "PurchaseClient未初始化 -3");
			if (impl != null)
				impl.requestError(requestCode, "PurchaseClient is not initialized (-2)");
			return;
		}

		if (impl != null)
			impl.beforeRequest(requestCode);

		// productId and developerPayload come from the caller; the two empty strings and false are
		// fixed arguments, and the type is always the in-app constant.
		mPurchaseClient.launchPurchaseFlowAsync(
				IAP_API_VERSION,
				activity,
				requestCode,
				productId,
				"",
				IAP_APP_TYPE,
				developerPayload,
				"",
				false,
				new PurchaseClient.PurchaseFlowListener() {

					@Override
					public void onSuccess(PurchaseData purchaseData) {
						// The single purchase is wrapped in a one-item list so that purchase,
						// consume and history all reach requestSuccess with the same list type.
						List<PurchaseData> purchaseDataList = new ArrayList<PurchaseData>();
						purchaseDataList.add(purchaseData);
						if (impl != null)
							impl.requestSuccess(requestCode, purchaseDataList);
					}

					@Override
					public void onErrorNeedUpdateException() {
						Log.e("efun", "launchPurchaseFlowAsync onError, 需要更新app");
						if (impl != null)
							impl.requestUpdateApp(requestCode);
					}

					@Override
					public void onErrorSecurityException() {
						// 安全验证失败
						Log.e("efun", "launchPurchaseFlowAsync onError, 安全验证失败");
						if (impl != null)
							impl.requestError(requestCode, "비정상 앱에서 결제가 요청되었습니다");
					}

					@Override
					public void onErrorRemoteException() {
						// 连接异常处理：也就是跟服务器连接出现异常
						Log.e("efun", "launchPurchaseFlowAsync onError, 远程链接出错");
						if (impl != null)
							impl.requestError(requestCode, "원스토어 서비스와 연결을 할 수 없습니다");
					}

					@Override
					public void onError(IapResult result) {
						// Logged with the full result but reported with its description only.
						Log.e("efun", "launchPurchaseFlowAsync onError, " + result.toString());
						if (impl != null)
							impl.requestError(requestCode, result.getDescription());
					}
				});
	}

	/**
	 * 消耗商品<br>
	 */
	public void cunsume(final int requestCode, PurchaseClient mPurchaseClient,
			PurchaseData purchaseData, final EfunOneStoreImpl impl) {
		if (mPurchaseClient == null) {
			Log.e("efun", "PurchaseClient未初始化 -4");
			if (impl != null)
				impl.requestError(requestCode, "PurchaseClient is not initialized (-2)");
			return;
		}

		if (impl != null)
			impl.beforeRequest(requestCode);

		// purchaseData goes to the store as given; the methods shown obtain such objects from
		// purchaseInApp and checkHistory results.
		mPurchaseClient.consumeAsync(
				IAP_API_VERSION,
				purchaseData,
				new PurchaseClient.ConsumeListener() {

					@Override
					public void onSuccess(PurchaseData consumePurchaseData) {
						// The consumed purchase comes back wrapped the same way as in
						// purchaseInApp.
						List<PurchaseData> purchaseDataList = new ArrayList<PurchaseData>();
						purchaseDataList.add(consumePurchaseData);
						if (impl != null)
							impl.requestSuccess(requestCode, purchaseDataList);
					}

					@Override
					public void onErrorRemoteException() {
						Log.e("efun", "consumeAsync onError, 远程链接失败");
						if (impl != null)
							impl.requestError(requestCode, "원스토어 서비스와 연결을 할 수 없습니다");

					}

					@Override
					public void onErrorSecurityException() {
						Log.e("efun", "consumeAsync onError, 安全验证失败");
						if (impl != null)
							impl.requestError(requestCode, "비정상 앱에서 결제가 요청되었습니다");
					}

					@Override
					public void onErrorNeedUpdateException() {
						Log.e("efun", "consumeAsync onError, apk需要升级");
						if (impl != null)
							impl.requestUpdateApp(requestCode);
					}

					@Override
					public void onError(IapResult result) {
						Log.e("efun", "consumeAsync onError, " + result.toString());
						if (impl != null)
							impl.requestError(requestCode, result.getDescription());
					}
				});
	}

	/**
	 * 查询用户商品购买历史<br>
	 */
	public void checkHistory(final int requestCode, PurchaseClient mPurchaseClient,
			final EfunOneStoreImpl impl) {
		if (mPurchaseClient == null) {
			Log.e("efun", "PurchaseClient未初始化 -5");
			if (impl != null)
				impl.requestError(requestCode, "PurchaseClient is not initialized (-5)");
			return;
		}

		if (impl != null)
			impl.beforeRequest(requestCode);

		mPurchaseClient.queryPurchasesAsync(
				IAP_API_VERSION,
				IAP_APP_TYPE,
				new PurchaseClient.QueryPurchaseListener() {

					@Override
					public void onSuccess(List<PurchaseData> purchaseDataList,
							String billingType) {
						// The billing type is compared with the in-app type, ignoring case. Any
						// other type sends no callback at all, leaving the caller after
						// beforeRequest with no result.
						if (IapEnum.ProductType.IN_APP.getType().equalsIgnoreCase(billingType)) {
							if (impl != null)
								impl.requestSuccess(requestCode, purchaseDataList);
						}
					}

					@Override
					public void onErrorRemoteException() {
						Log.e("efun", "queryPurchasesAsync onError, 远程链接失败");
						if (impl != null)
							impl.requestError(requestCode, "원스토어 서비스와 연결을 할 수 없습니다");
					}

					@Override
					public void onErrorSecurityException() {
						Log.e("efun", "queryPurchasesAsync onError, 安全验证失败");
						if (impl != null)
							impl.requestError(requestCode, "비정상 앱에서 결제가 요청되었습니다");
					}

					@Override
					public void onErrorNeedUpdateException() {
						Log.e("efun", "queryPurchasesAsync onError, apk需要更新");
						if (impl != null)
							impl.requestUpdateApp(requestCode);
					}

					@Override
					public void onError(IapResult result) {
						// Logged with the full result and reported with its description, as in
						// purchase and consume.
						Log.e("efun", "queryPurchasesAsync onError, " + result.toString());
						if (impl != null)
							impl.requestError(requestCode, result.getDescription());
					}
				});
	}
}
