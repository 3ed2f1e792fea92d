/*
 * Routes each payment request from the game to a concrete IEfunPay, which EfunPayFactory builds
 * per call from the entity's pay type, after optional test-mode checks. Application and activity
 * setup start the provider SDKs that config flags enable. init also loads an optional IGoolgePruch
 * plugin from a class name in string resources, and pay later attaches it to the entity. pay goes
 * through payUnion: for market codes "HT", "AE" and "KR", some pay types go to
 * PurchaseUnionManager first and reach the native payer only if the union flow answers with the
 * same channel. The last payer built is kept in mEfunPay, and pause, resume, stop, destroy and
 * activity-result calls reach only that one.
 */
package com.talnora.interfaces.feature.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.googlepay.callback.CheckPromoCallback;
import com.talnora.googlepay.callback.ConsumePromoCallback;
import com.talnora.huawei.EfunHmsEntrance;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.oppo.EfunOppoProxy;
import com.talnora.os.extra.IGoolgePruch;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.pay.upay.impl.EfunUPayImpl;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunBaseEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdk.entrance.util.EfunSDKUtil;
import com.dalvevo.pay.union.PurchaseUnionManager;
import com.dalvevo.pay.union.bean.UserRoleBean;
import com.dalvevo.pay.union.callback.PurchaseNextCallback;

public class EfunPay extends EfunBaseDelegate implements IEfunPay {

	/**
	 * Set only by initGooglePurchase; stays null when no class name is configured or loading
	 * fails, and then pay leaves the entity's plugin unset.
	 */
	private IGoolgePruch googlePruch = null;
	/**
	 * Payer from the most recent request; each call that reaches the factory replaces it, and it
	 * is null before the first one, which is why every lifecycle forwarder checks it.
	 */
	private IEfunPay mEfunPay;
    /**
     * HMS configuration is set up only when EfunConfigUtil reports HMS payment for this context.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (EfunConfigUtil.isHmsPay(context)) {
            EfunHmsEntrance.initConfig(context);
        }
    }

    /**
     * Casts the context to Application, so with HMS payment enabled the caller must pass the
     * Application itself or a ClassCastException follows.
     */
    @Override
    public void onApplicationCreate(Context context){
        super.onApplicationCreate(context);
        if (EfunConfigUtil.isHmsPay(context)) {
            EfunHmsEntrance.initApplication((Application) context);
        }
    }

	/**
	 * Reads a class name from the string resource "efungooglepruch_clsname", creates it through
	 * its no-arg constructor and initialises it with the game code and preferred URL; the command
	 * callback ignores every result. Any exception, such as a missing class or one that is not an
	 * IGoolgePruch, is caught and printed, and googlePruch keeps its earlier value.
	 */
	private void initGooglePurchase(final Activity activity) {

		String clazzStr = EfunResourceUtil.findStringByName(activity, "efungooglepruch_clsname");

		// An empty name skips loading entirely.
		if (!TextUtils.isEmpty(clazzStr)) {
			try {
				Class<?> claszz = Class.forName(clazzStr);
				if (claszz != null) {
					googlePruch = (IGoolgePruch) claszz.newInstance();
					if (googlePruch != null) {
						googlePruch.initGooglePurchPlugBean(new EfunCommandCallBack() {
							@Override
							public void cmdCallBack(EfunCommand cmd) {
							}
						}, activity, EfunResConfiguration.getGameCode(activity), EfunResConfiguration.getGamePreferredUrl(activity), "");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Each provider starts on its own flag, so several can be active at once; the plugin load runs
     * last on every init call and replaces the earlier instance only when it succeeds.
     */
    @Override
    public void init(Activity activity) {
        if (EfunSDKUtil.isBluemobileImp(activity)) {
            EfunBluePayEntrance.getInstance().init(activity);
        }
		if (EfunSDKUtil.isUPayImp(activity)) {
			EfunUPayImpl.getInstatnce().init(activity);
		}
        if (EfunConfigUtil.isHmsPay(activity)) {
            EfunHmsEntrance.init(activity);
        }
		if (EfunConfigUtil.isOPPOApk(activity)){
			EfunOppoProxy.init(activity);
		}
		initGooglePurchase(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
    }

    /**
     * The test-mode block only records a diagnostic DetailModel and never stops the call. The real
     * guard is the user-id check below, which logs and returns with no pay callback.
     */
    @Override
	public void pay(Activity activity, EfunPayEntity p) {
		if (LogUtil.isTestMode()) {
			DetailModel detailModel = new DetailModel();
			detailModel.setKey("PURCHASE");
			detailModel.setDescription("储值");
			// Checks run in order: thread and activity, then a null entity, then required fields;
			// the first failing one sets the ERROR text, and a fully populated entity is reported
			// as UNKNOWN.
			if (!isMainThread() || activity == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("储值接口的上下文Activity应不为空，且应在主线程调用，主线程："
						+ Looper.getMainLooper().getThread().getName() + ", 当前线程："
						+ Looper.myLooper().getThread().getName());
			} else if (p == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("储值接口参数集合EfunPayEntity应不为空，否则无法发起储值");
			} else if (TextUtils.isEmpty(p.getUserId())
					|| p.getPayType() == null
					|| TextUtils.isEmpty(p.getPayStone())
					|| TextUtils.isEmpty(p.getPayMoney())
					|| TextUtils.isEmpty(p.getServerCode())
					|| TextUtils.isEmpty(p.getRoleId())
					|| TextUtils.isEmpty(p.getRoleName())
					|| TextUtils.isEmpty(p.getRoleLevel())
					|| p.getEfunPayCallBack() == null
					|| TextUtils.isEmpty(p.getProductId())) {
				// Reached when any of ten required values is empty or null: user id, pay type,
				// stone, money, server code, role id, role name, role level, callback or product
				// id.
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("储值接口应传入必须的参数，否则无法发起储值");
				detailModel.setRemarkJson(p.toString());
			} else {
				detailModel.setResult("UNKNOWN");
				detailModel.setRemarkJson(p.toString());
			}
			// Replaces the "PURCHASE" key set above by pay type: PAY_GOOGLE and PAY_TSTROE get
			// their own keys, and every other type is reported as SEA_THIRD_PURCHASE with the type
			// appended to the value.
			if (EfunPayType.PAY_GOOGLE == p.getPayType()) {
				detailModel.setKey("PURCHASE_GOOGLEPLAY");
				detailModel.setValue("Google储值");
			} else if (EfunPayType.PAY_TSTROE == p.getPayType()) {
				detailModel.setKey("PURCHASE_ONESTORE");
				detailModel.setValue("OneStore储值");
			} else {
				detailModel.setKey("SEA_THIRD_PURCHASE");
				detailModel.setValue("第三方储值:"+p.getPayType());
			}
			LogUtil.report(detailModel);
		}
		if (EfunStringUtil.isEmpty(p.getUserId())) {
			EfunLogUtil.logE("efun", "请先进行登录操作");
			return;
		}
		// Attaches the plugin loaded in init, so init must run before pay for the entity to carry
		// it; when there is none, the entity's own value is left alone.
		if (null != googlePruch) {
			p.setGoolgePruch(googlePruch);
		}
		payUnion(activity, p);
	}

	/**
	 * The configured market code picks the route; any code other than "HT", "AE" or "KR", null
	 * included, goes straight to the factory-built payer.
	 */
	private void payUnion(final Activity activity, final EfunPayEntity p) {
		String marketCode = EfunConfigUtil.getMarketCodeConfig(activity);
		if("HT".equals(marketCode)){
			tnPay(activity, p);
		}else if("AE".equals(marketCode)){
            aePay(activity, p);
        }else if("KR".equals(marketCode)){
		    krPay(activity, p);
        }else {
			// Replaces mEfunPay so later lifecycle calls reach this payer; the factory throws
			// RuntimeException when the pay type maps to no IEfunPay class.
			mEfunPay = EfunPayFactory.getInstance().create(activity, p);
			mEfunPay.pay(activity, p);
		}

	}

   /**
    * Builds a role bean from the stored login response and the entity. PAY_GOOGLE goes to the
    * union flow as "googleplay" and PAY_HMS as "huawei", and every other type goes straight to the
    * factory.
    */
   private void aePay(final Activity activity, final EfunPayEntity p){

       LoginParameters parameters = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
	   String userId = "",loginTime = "";
	   String loginSign = "";
	   // Without a parsed login response the bean gets empty user id, time and sign instead of
	   // failing; the "" + concatenation turns id and timestamp into strings whatever their type.
	   if (null != parameters) {
		   userId = "" + parameters.getUserId();
		   loginTime = "" + parameters.getTimestamp();
		   loginSign = parameters.getSign();
	   }

	   UserRoleBean userRoleBean = new UserRoleBean();
	   userRoleBean.setUserId(userId);
	   userRoleBean.setLoginSign(loginSign);
	   userRoleBean.setLoginTime(loginTime);
	   userRoleBean.setRoleId(p.getRoleId());
	   userRoleBean.setRoleName(p.getRoleName());
	   userRoleBean.setRoleLevel(p.getRoleLevel());
	   userRoleBean.setServerCode(p.getServerCode());
	   userRoleBean.setServerName(p.getServerName());


	   EfunPayType payType = p.getPayType();
	   if (EfunPayType.PAY_GOOGLE == payType) {//google
		   invokePay(activity, "googleplay", "", userRoleBean, p);
	   }else if(EfunPayType.PAY_HMS == payType){//华为
		   invokePay(activity, "huawei", "", userRoleBean, p);
	   }else{
		   mEfunPay = EfunPayFactory.getInstance().create(activity, p);
		   mEfunPay.pay(activity, p);
	   }
   }

	/**
	 * Same routing as aePay, used for market "HT": role bean from login data, PAY_GOOGLE and
	 * PAY_HMS to the union flow, anything else to the factory.
	 */
	private void tnPay(final Activity activity, final EfunPayEntity p) {


		LoginParameters parameters = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
		String userId = "",loginTime = "";
		String loginSign = "";
		if (null != parameters) {
			userId = "" + parameters.getUserId();
			loginTime = "" + parameters.getTimestamp();
			loginSign = parameters.getSign();
		}

		UserRoleBean userRoleBean = new UserRoleBean();
		userRoleBean.setUserId(userId);
		userRoleBean.setLoginSign(loginSign);
		userRoleBean.setLoginTime(loginTime);
		userRoleBean.setRoleId(p.getRoleId());
		userRoleBean.setRoleName(p.getRoleName());
		userRoleBean.setRoleLevel(p.getRoleLevel());
		userRoleBean.setServerCode(p.getServerCode());
		userRoleBean.setServerName(p.getServerName());


		EfunPayType payType = p.getPayType();
		if (EfunPayType.PAY_GOOGLE == payType) {//google
			invokePay(activity, "googleplay", "", userRoleBean, p);
		}else if(EfunPayType.PAY_HMS == payType){//华为
			invokePay(activity, "huawei", "", userRoleBean, p);
		}else{
			mEfunPay = EfunPayFactory.getInstance().create(activity, p);
			mEfunPay.pay(activity, p);
		}
	}

	/**
	 * For market "KR" the union flow covers three types: PAY_GOOGLE as "googleplay", PAY_SAMS as
	 * "samsung" and PAY_TSTROE as "tstore". PAY_HMS falls through to the factory here.
	 */
	private void krPay(final Activity activity, final EfunPayEntity p){

		LoginParameters parameters = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
		String userId = "",loginTime = "";
		String loginSign = "";
		if (null != parameters) {
			userId = "" + parameters.getUserId();
			loginTime = "" + parameters.getTimestamp();
			loginSign = parameters.getSign();
		}

		UserRoleBean userRoleBean = new UserRoleBean();
		userRoleBean.setUserId(userId);
		userRoleBean.setLoginSign(loginSign);
		userRoleBean.setLoginTime(loginTime);
		userRoleBean.setRoleId(p.getRoleId());
		userRoleBean.setRoleName(p.getRoleName());
		userRoleBean.setRoleLevel(p.getRoleLevel());
		userRoleBean.setServerCode(p.getServerCode());
		userRoleBean.setServerName(p.getServerName());


		EfunPayType payType = p.getPayType();
		if (EfunPayType.PAY_GOOGLE == payType) {//google
			invokePay(activity, "googleplay", "", userRoleBean, p);
		}else if(EfunPayType.PAY_SAMS == payType){//samsung
			invokePay(activity, "samsung", "", userRoleBean, p);
		}else if(EfunPayType.PAY_TSTROE == payType){//tStroe
			invokePay(activity, "tstore", "", userRoleBean, p);
		}else{
			mEfunPay = EfunPayFactory.getInstance().create(activity, p);
			mEfunPay.pay(activity, p);
		}
	}

	/**
	 * Starts PurchaseUnionManager's flow with the product id, money, remark and role bean, always
	 * with "USD" as the currency. The callback decides the outcome: onNext with the same channel
	 * builds the native payer and pays, any other channel is logged and handled as onFail. onFail
	 * and onSuccess report to the entity's pay callback with an empty Bundle when one is set.
	 */
	private void invokePay(final Activity activity, final String mainChannel, String subChannel, UserRoleBean userRoleBean, final EfunPayEntity p) {
		PurchaseUnionManager.purchaseUnion(activity, mainChannel, subChannel,
				p.getProductId(), p.getPayMoney(), "USD", p.getRemark(),
				userRoleBean, new PurchaseNextCallback() {
					@Override
					public void onNext(String channel) {
						// Example: invokePay with "huawei" followed by onNext("huawei") starts the
						// factory payer for the entity's pay type, while onNext("googleplay") ends
						// in onPayFailure.
						if (mainChannel.equals(channel)) {
							mEfunPay = EfunPayFactory.getInstance().create(activity, p);
							mEfunPay.pay(activity, p);
						} else {
							EfunLogUtil.logD("unknown native pay");
							onFail();
						}
					}

					@Override
					public void onFail() {
						if (p.getEfunPayCallBack() != null)
							p.getEfunPayCallBack().onPayFailure(new Bundle());
					}

					@Override
					public void onSuccess() {
						if (p.getEfunPayCallBack() != null)
							p.getEfunPayCallBack().onPaySuccess(new Bundle());
					}
				});
	}

	public void setRoleInfo(Activity activity, EfunBaseEntity p){

	}

	/**
	 * Needs a user id like pay; without one it logs and returns with no callback.
	 */
	@Override
	public void checkPayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity p) {
		if (EfunStringUtil.isEmpty(p.getUserId())) {
			EfunLogUtil.logE("efun", "请先进行登录操作");
			return;
		}
		// Passing this entity to create compiles only because EfunCheckPayOrdersEntity is an
		// EfunPayEntity; the pay type it carries picks the payer.
		mEfunPay = EfunPayFactory.getInstance().create(activity, p);
		mEfunPay.checkPayOrderPurchase(activity, p);
	}

	/**
	 * A null or finishing activity fails the query at once through the callback and never reaches
	 * the factory, so the test-mode report below never sees a null activity.
	 */
	@Override
	public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity p) {
		if (activity == null || activity.isFinishing()) {
			EfunLogUtil.logE("EfunPay", "activity即将销毁");
			if (p.getCallback() != null) {
				p.getCallback().failed("activity is null or is finishing.");
			}
			return;
		}
		if (LogUtil.isTestMode()) {
			DetailModel detailModel = new DetailModel();
			detailModel.setKey("PURCHASE_PRODUCT_INFO");
			detailModel.setDescription("查询商品详情");
			if (!isMainThread() || activity == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("接口的上下文Activity应不为空，且应在主线程调用，主线程："
						+ Looper.getMainLooper().getThread().getName() + ", 当前线程："
						+ Looper.myLooper().getThread().getName());
			} else if (p == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("商品查询接口参数集合EfunQueryProductDetailEntity应不为空，否则无法发起查询");
			} else if (p.getProductIds().size() <= 0) {
				// An empty product id list is reported as an error, but the query still goes on to
				// the payer.
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("商品查询接口应传入必须的商品ID参数，否则无法发起查询");
				detailModel.setRemarkJson(p.toString());
			} else {
				detailModel.setResult("UNKNOWN");
				detailModel.setRemarkJson(p.toString());
			}
			LogUtil.report(detailModel);
		}
		// This query's payer replaces mEfunPay, so lifecycle calls now reach it instead of an
		// earlier payment's payer.
		mEfunPay = EfunPayFactory.getInstance().create(activity, p);
		mEfunPay.efunPayProductsInfoWithIDs(activity, p);
	}

	/**
	 * Same activity guard as the product query; here the failure is reported as query_failed with
	 * a null result.
	 */
	@Override
	public void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity p) {
		if (activity == null || activity.isFinishing()) {
			EfunLogUtil.logE("EfunPay", "activity即将销毁");
			if (p.getCheckPromoItemCallback() != null) {
				p.getCheckPromoItemCallback().onCheckFinish(CheckPromoCallback.CheckPromoResult.query_failed,null);
			}
			return;
		}
		if (LogUtil.isTestMode()) {
			DetailModel detailModel = new DetailModel();
			detailModel.setKey("PURCHASE_PROMOTION_ITEM");
			detailModel.setDescription("查询预注册品项");
			if (!isMainThread() || activity == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("接口的上下文Activity应不为空，且应在主线程调用，主线程："
						+ Looper.getMainLooper().getThread().getName() + ", 当前线程："
						+ Looper.myLooper().getThread().getName());
			} else if (p == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("商品查询接口参数集合EfunCheckPromoOrdersEntity应不为空，否则无法发起查询");
			}else {
				detailModel.setResult("UNKNOWN");
				detailModel.setRemarkJson(p.toString());
			}
			LogUtil.report(detailModel);
		}
		mEfunPay = EfunPayFactory.getInstance().create(activity, p);
		mEfunPay.checkPromoProductPurchase(activity, p);
	}

	/**
	 * Mirrors checkPromoProductPurchase: a null or finishing activity gives consume_failed with a
	 * null result, and test mode reports under the same promotion key.
	 */
	@Override
	public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity p) {
		if (activity == null || activity.isFinishing()) {
			EfunLogUtil.logE("EfunPay", "activity即将销毁");
			if (p.getConsumePromoItemCallback() != null) {
				p.getConsumePromoItemCallback().onConsumeFinish(ConsumePromoCallback.ConsumePromoResult.consume_failed,null);
			}
			return;
		}
		if (LogUtil.isTestMode()) {
			DetailModel detailModel = new DetailModel();
			detailModel.setKey("PURCHASE_PROMOTION_ITEM");
			detailModel.setDescription("消费预注册品项");
			if (!isMainThread() || activity == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("接口的上下文Activity应不为空，且应在主线程调用，主线程："
						+ Looper.getMainLooper().getThread().getName() + ", 当前线程："
						+ Looper.myLooper().getThread().getName());
			} else if (p == null) {
				detailModel.setResult("ERROR");
				detailModel.setResultInfo("商品查询接口参数集合EfunCheckPromoOrdersEntity应不为空，否则无法发起消费");
			}else {
				detailModel.setResult("UNKNOWN");
				detailModel.setRemarkJson(p.toString());
			}
			LogUtil.report(detailModel);
		}
		mEfunPay = EfunPayFactory.getInstance().create(activity, p);
		mEfunPay.consumePromoProductPurchase(activity, p);
	}

	/**
	 * Lifecycle forwarders reach only the payer from the latest request and do nothing before the
	 * first request.
	 */
	@Override
	public void onDestroy(Activity activity) {
		if (mEfunPay != null)
			mEfunPay.onDestroy(activity);
	}

	@Override
	public void onPause(Activity activity) {
		if (mEfunPay != null)
			mEfunPay.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		if (mEfunPay != null)
			mEfunPay.onResume(activity);
	}

	@Override
	public void onStop(Activity activity) {
		if (mEfunPay != null)
			mEfunPay.onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (mEfunPay != null)
			mEfunPay.onActivityResult(activity, requestCode, resultCode, data);
	}
}
