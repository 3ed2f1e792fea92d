/*
 * Forwards SDK events to SDKDataManager.submit, but every method does nothing unless the static
 * EfunSDKData.isOpen flag is set. Config submitters drop calls whose code or config string is
 * empty, and the others drop null params. Each event key is a two-element array: an identifier
 * followed by a display label, often looked up as a string resource with the same name. The
 * boolean and tag arguments are passed through as given, with "other" used for everything except
 * login, which uses "main".
 */
package com.talnora.sdkdata.commonEntrance;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.sdkdata.constants.Constant;
import com.talnora.sdkdata.entity.Lifecycle;
import com.talnora.sdkdata.entity.PayConfig;
import com.talnora.sdkdata.entity.PlatformConfig;
import com.talnora.sdkdata.entity.params.ParamsBuilder;
import com.talnora.sdkdata.entrance.EfunSDKData;
import com.talnora.sdkdata.entrance.SDKDataManager;

public class EfunSdkDataSubmitUtil {

	//提交平台配置
	public static void submitPlatformConfig(Context context,PlatformConfig platformConfig){
		EfunLogUtil.logI("efunTestData", "submitPlatformConfig");
		if(EfunSDKData.isOpen){
			if(EfunStringUtil.isNotEmpty(platformConfig.getCode())){
				// Passes the config's message and code along with the entity. The two booleans are
				// false then true here; submitPayCn reverses them.
				SDKDataManager.getInstance().submit(context,platformConfig, Constant.PLATFORM_CONFIG, "other",false,platformConfig.getMessage(),true,platformConfig.getCode());
			}
		}
	}
	//提交平台配置cdn
		public static void submitPlatformCdn(Context context,PlatformConfig platformCdn){
			EfunLogUtil.logI("efunTestData", "submitPlatformCdn");
			if(EfunSDKData.isOpen){
				if(EfunStringUtil.isNotEmpty(platformCdn.getCode())){
					SDKDataManager.getInstance().submit(context,platformCdn, Constant.PLATFORM_CDN, "other",false,platformCdn.getMessage(),true,platformCdn.getCode());
				}
			}
		} 
		//提交支付配置
		public static void submitPayCn(Context context,PayConfig payConfig,String[] eventKey){
			EfunLogUtil.logI("efunTestData", "submitPayCn");
			if(EfunSDKData.isOpen){
				if(EfunStringUtil.isNotEmpty(payConfig.getCode())){
					// Unlike the platform submitters, the caller supplies the event key pair.
					SDKDataManager.getInstance().submit(context,payConfig, eventKey, "other",true,payConfig.getMessage(),false,payConfig.getCode());
				}
			}
		}
		//提交游戏配置到数据平台
		public static void sumbitConfigCn(Context context,String config,String key){
			EfunLogUtil.logI("efunTestData", "sumbitConfigCn");
			if(EfunSDKData.isOpen){
				if(EfunStringUtil.isNotEmpty(config)){
					// The key is the fixed id "gameConfig", and its label is read from the string
					// resource of the same name.
					String[] eventKey = {"gameConfig",EfunResourceUtil.findStringByName(context, "gameConfig")};
					// The raw config string is both wrapped by ParamsBuilder into the submitted
					// params and sent again as the message. The caller's key goes in the final
					// position.
					SDKDataManager.getInstance().submit(context,ParamsBuilder.builderGameConfigCn(context,config), eventKey, "other",false,config,true,key);
				}
			}
		}
		//已接入
		public static void sumbitLoginCn(Context context,Object params){
			EfunLogUtil.logI("efunTestData", "sumbitConfigCn");
			if(EfunSDKData.isOpen){
				if(params !=null){
					// Stack frame 1 is the method that called sumbitLoginCn, so the event is named
					// after the caller. A call from onLogin, for example, gives {"onLogin",
					// resource "onLogin"}. Moving this call into a helper method would change the
					// key.
					String methodName = new Throwable().getStackTrace()[1].getMethodName();
					String[] eventKey = {methodName,EfunResourceUtil.findStringByName(context, methodName)};
					SDKDataManager.getInstance().submit(context,params,eventKey, "main",false,"已接入");
				}
			}
		}
		
		//包含默认已接入,接入失败原因
		public static void sumbitCn(Context context,Object params,String[] eventKey,String eventTag,boolean isBackground,String message){
			EfunLogUtil.logI("efunTestData", "sumbitCn");
			if(EfunSDKData.isOpen){
				if(params !=null){
					SDKDataManager.getInstance().submit(context,params,eventKey,eventTag,isBackground,message);
				}
			}
		}
		//提交生命周期
		public static void submitLifecycleCn(Context context,String methodName){
			//包含 生名周期变量
			EfunLogUtil.logI("efunTestData", "submitLifecycle");
			if(EfunSDKData.isOpen){
				// The submitted entity carries only the lifecycle method name.
				Lifecycle lifecycle = new Lifecycle();
				lifecycle.setName(methodName);
				// For "onResume" this builds {"lifecycleonResume", "生命周期-onResume"}. A null name
				// becomes the text "null" through concatenation.
				String[] eventKey= {"lifecycle"+methodName,"生命周期-"+ methodName};
				SDKDataManager.getInstance().submit(context,lifecycle,eventKey, "other",false,"已接入");
			}
		}
	
}
