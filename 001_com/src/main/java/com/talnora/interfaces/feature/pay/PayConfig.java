/*
 * Maps each EfunPayType value to the fully qualified name of the class in the impl package that
 * handles it. The name is returned as a plain string; nothing here loads or creates the class.
 * Several payment types can share one class. For example, all four MP types map to EfunPayMP, and
 * PAY_GOOGLE_WEB maps to the third-platform class instead of the Google one. A null type, or a
 * type with no case, ends in a RuntimeException, so every new enum value needs a case here before
 * it can be used.
 */
package com.talnora.interfaces.feature.pay;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 *
 * @Description: 枚举与类的一一对应
 */
public class PayConfig {

	private static final String TAG = PayConfig.class.getSimpleName();

	//包名
	private static final String CLASS_PACKAGE_NAME             = "com.talnora.interfaces.feature.pay.impl.";
	//具体实现所在类名
	private static final String CLASS_NAME_AMAZON              = CLASS_PACKAGE_NAME + "EfunPayAmazon";
	private static final String CLASS_NAME_GOOGLE_PAY          = CLASS_PACKAGE_NAME + "EfunPayGoogle";
	private static final String CLASS_NAME_TSTORE              = CLASS_PACKAGE_NAME + "EfunPayTstore";
	private static final String CLASS_NAME_CULTRUELAND         = CLASS_PACKAGE_NAME + "EfunPayCulstore";
	private static final String CLASS_NAME_THIRD_PLATFORM      = CLASS_PACKAGE_NAME + "EfunPayThirdPlatform";
	private static final String CLASS_NAME_MIMO_PAY            = CLASS_PACKAGE_NAME + "EfunPayMP";
	private static final String CLASS_NAME_FORTUMO             = CLASS_PACKAGE_NAME + "EfunPayFTM";
	private static final String CLASS_NAME_BLUE_MOBILE         = CLASS_PACKAGE_NAME + "EfunPayBM";
	private static final String CLASS_NAME_TH_PLUS             = CLASS_PACKAGE_NAME + "EfunPayThPlus";
	private static final String CLASS_NAME_UPAY                = CLASS_PACKAGE_NAME + "EfunPayUP";
	private static final String CLASS_NAME_NGAN                = CLASS_PACKAGE_NAME + "EfunPayNgan";
	private static final String CLASS_NAME_DMM                 = CLASS_PACKAGE_NAME + "EfunPayDmm";
	private static final String CLASS_NAME_OPPO                = CLASS_PACKAGE_NAME + "EfunPayOppo";
	private static final String CLASS_NAME_ALIPAY              = CLASS_PACKAGE_NAME + "EfunPayAli";
	private static final String CLASS_NAME_WX                  = CLASS_PACKAGE_NAME + "EfunPayWx";
	private static final String CLASS_NAME_SAMS                = CLASS_PACKAGE_NAME + "EfunPaySams";
	private static final String CLASS_NAME_HMS                 = CLASS_PACKAGE_NAME + "EfunPayHms";



	/**
	 * Returns the full class name for payType. It never returns null; any unmatched or null input
	 * throws instead.
	 */
	public static String getPayClassName(EfunPayType payType){

		if(payType!=null){
			switch (payType) {
				case PAY_GOOGLE:
					return CLASS_NAME_GOOGLE_PAY;
				case PAY_THIRD_PLATFORM:
				// Web-based Google payments go to the third-platform class, not to EfunPayGoogle.
				case PAY_GOOGLE_WEB:
					return CLASS_NAME_THIRD_PLATFORM;
				case PAY_AMAZON:
					return CLASS_NAME_AMAZON;
				case PAY_MP_ATM_BERSAMA:
				case PAY_MP_UPOINT:
				case PAY_MP_XL_AIRTIME:
				case PAY_MP_ATM_BCA:
					return CLASS_NAME_MIMO_PAY;
				case PAY_FTM:
					return CLASS_NAME_FORTUMO;
				case PAY_TSTROE:
					return CLASS_NAME_TSTORE;
				case PAY_CULTURELAND:
					return CLASS_NAME_CULTRUELAND;
				// These seventeen BM types must stay in step with the switch in EfunPayBM.pay. A
				// type listed here but missing there sends the call to EfunPayBM, which then does
				// nothing and never calls back.
				case PAY_BM_12CALL:
				case PAY_BM_TRUEMONEY:
				case PAY_BM_SMS:
				case PAY_BM_HAPPY:
				case PAY_BM_SMS_XL:
				case PAY_BM_SMS_TELKOMSEL:
				case PAY_BM_CARD_MOGPLAY:
				case PAY_BM_CARD_TELKOMSEL:
				case PAY_BM_OFFLINE_ATM:
				case PAY_BM_OFFLINE_OTC:
				case PAY_BM_SMS_VN:
				case PAY_BM_CARD_HOPE:
				case PAY_BM_CARD_MOBIFONE:
				case PAY_BM_CARD_VIETTEL:
				case PAY_BM_CARD_VINAFONE:
				case PAY_BM_CARD_VTC:
				case PAY_BM_BANK_VN:
					return CLASS_NAME_BLUE_MOBILE;
				case PAY_THPLUS_SMS:
				case PAY_THPLUS_CARD_12CALL:
				case PAY_THPLUS_CARD_TRUEMONEY:
				case PAY_THPLUS_CARDS:
				case PAY_THPLUS_CARD_HAPPY:
				case PAY_THPLUS_CARD_MOLPOINTS:
					return CLASS_NAME_TH_PLUS;
				case PAY_UP_SMS:
				case PAY_UP_BANK:
				case PAY_UP_CARD:
						return CLASS_NAME_UPAY;
				case PAY_NGAN_BANK:
				case PAY_NGAN_CARD_MOBIFONE:
				case PAY_NGAN_CARD_VIETTEL:
				case PAY_NGAN_CARD_VINAPHONE:
					return CLASS_NAME_NGAN;
				case PAY_DMM:
					return CLASS_NAME_DMM;
				case PAY_OPPO:
					return CLASS_NAME_OPPO;
				case PAY_ALI:
					return CLASS_NAME_ALIPAY;
				case PAY_WX:
					return CLASS_NAME_WX;
				case PAY_SAMS:
					return CLASS_NAME_SAMS;
				case PAY_HMS:
					return CLASS_NAME_HMS;
				// An enum value with no case breaks out of the switch and reaches the throw below
				// without logging anything.
				default:
					break;
			}
			throw new RuntimeException("配置有误！！");
		}

		// Only the null case is logged before throwing; the unmatched-type case above throws
		// without a log.
		EfunLogUtil.logE(TAG+":payType 没有初始化！！！");
		throw new RuntimeException("配置有误！！");

	}


}
