/*
 * Validates login and registration input and, whenever a check fails, shows a short Toast with a
 * localized string looked up by resource name. Each check is stateless and returns its verdict as
 * a boolean. The one exception is the static allowQuickly flag, which callers write and read
 * through the accessor pair. Most toasts sit inside try blocks that swallow any exception, so a
 * missing string resource cannot change the returned result.
 */
package com.talnora.krui.base.check;

import android.content.Context;
import android.widget.Toast;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

public class UserMessageCheck {
	
	/**
	 * Process-wide flag that none of the checks here read; it keeps its value across calls until
	 * setAllowQuickly changes it.
	 */
	private static boolean allowQuickly = false;
	
	/**
	 * 判断网络是否能使用
	 *
	 * @return true = 能使用, false = 不能使用
	 */
	public static boolean isNetWorkCheck(Context context) {
		boolean isInternet = true;
		// The result is set to false before the toast is attempted, so a toast failure swallowed
		// below still leaves false.
		if (!EfunLocalUtil.isNetworkAvaiable(context)) {
			isInternet = false;
			try {
				Toast.makeText(context,
						EfunResourceUtil.findStringByName(context, "wifi_error"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
		return isInternet;
	}

	/**
	 * 判断用户名的正确性
	 *
	 * @return true = 正确, false = 不正确
	 */
	public static boolean isUserNameByLoginCheck(Context context, String userName) {
		boolean bool = true;
		// Only emptiness is tested; EfunStringUtil.isEmpty decides what counts as empty, and no
		// format rule is applied.
		if (EfunStringUtil.isEmpty(userName)) {
			bool = false;
			try {
				Toast.makeText(
						context,
						EfunResourceUtil.findStringByName(context,
								"notify_account"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
		return bool;
	}

	
	
	/**
	 * 判断密码的正确性
	 *
	 * @return true = 正确, false = 不正确
	 */
	public static boolean isPasswordByLoginCheck(Context context, String password) {
		boolean bool = true;
		if (EfunStringUtil.isEmpty(password)) {
			bool = false;
			try {
				Toast.makeText(
						context,
						EfunResourceUtil.findStringByName(context,
								"notify_password"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
		return bool;
	}
	

	/**
	 * 判断密码的格式
	 *
	 * @param context	上下文对象
	 * @param str		字符串
	 * @return true = 正确, false = 不正确
	 */
	public static boolean passwordFormatCheck(Context context, String str) {
		// Length bounds are inclusive, so 8 to 16 characters pass; for example 7 or 17 characters
		// fail with the length message before any character is inspected.
		if(str.length() < 8 || str.length() > 16) {
			Toast.makeText(context, EfunResourceUtil.findStringByName(context, "efun_message_password_length"), Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// Per-class counts: index 0 is digits, 1 is ASCII lowercase, 2 is ASCII uppercase, 3 is
		// the listed symbols; flag marks any other character.
		int counter[] = new int[4];
		boolean flag = false;
		for(char c : str.toCharArray()) {
			if("0123456789".indexOf(c) >= 0) {
				counter[0]++;
			}else if("abcdefghijklmnopqrstuvwxyz".indexOf(c) >= 0) {
				counter[1]++;
			}else if("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) >= 0) {
				counter[2]++;
			}else if("/;:()$&@\".,?!'[]{}#%^*+-=_\\|~<>".indexOf(c) >= 0) {
				counter[3]++;
			}else {
				// A character outside all four sets, such as a space or a non-ASCII letter, stops
				// the scan at once.
				flag = true;
				break;
			}
		}

		if(flag) {
			Toast.makeText(context, EfunResourceUtil.findStringByName(context, "efun_message_password_format"), Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// num counts how many of the four classes appear at least once; "abcd1234" has two classes
		// and fails, "abcd123!" has three and passes.
		int num = 0;
		for(int i = 0; i < counter.length; i++) {
			if(counter[i] > 0) {
				num++;
			}
		}
		if(num < 3) {
			Toast.makeText(context, EfunResourceUtil.findStringByName(context, "efun_message_password_type"), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	

	/**
	 * 判断确认密码的正确性
	 *
	 * @param context	上下文对象
	 * @param firstPwd	第一次输入密码
	 * @param nextPwd	第二次输入密码
	 * @return true = 正确, false = 不正确
	 */
	public static boolean isConfirmPwdCheck(Context context, String firstPwd, String nextPwd) {
		// The result stays false unless nextPwd equals firstPwd; because equals is called on
		// nextPwd, a null firstPwd never matches a non-null nextPwd.
		boolean bool = false;
		if(nextPwd != null) {
			if(nextPwd.equals(firstPwd)) {
				bool = true;
			}else {
				try {
					Toast.makeText(
							context,
							EfunResourceUtil.findStringByName(context,
									"notify_passwrod_different"), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}
			}
		}else {
			try {
				Toast.makeText(
						context,
						EfunResourceUtil.findStringByName(context,
								"notify_passwrod_different"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
			bool = true;
		}
		return bool;
	}

	/**
	 * 新密码跟原始密码是否不一样 
	 * @param context 上下文
	 * @param firstPwd 第一次输入
	 * @param secondPwd 第二次输入
	 * @return 是否不相等
	 */
	public static boolean isNewAndOldPwdDifferent(Context context, String firstPwd, String secondPwd){
		// Returns true only when firstPwd is non-null and differs from secondPwd; a null firstPwd
		// returns false without any toast.
		boolean bool = false;
		if(null != firstPwd){
			if(firstPwd.equals(secondPwd)){
				Toast.makeText(
						context,
						EfunResourceUtil.findStringByName(context,
								"efun_new_pwd_same_as_old_pwd"), Toast.LENGTH_SHORT).show();
			}else{
				bool=true;
			}
		}
		return bool;
	}
	
	
	
	/**
	 * 判断邮箱的正确性, 不正确时只提示
	 *
	 * @return 总是返回 true
	 */
	public static boolean isEmailCheck(Context context, String email) {
		// An invalid address only produces the notify_email toast, so callers cannot use the
		// result to block input.
		if (!EfunStringUtil.email(email)) {
			try {
				Toast.makeText(
						context,
						EfunResourceUtil.findStringByName(context,
								"notify_email"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}else{
			return true;
		}
		return true;
	}


	/**
	 * Overwrites the shared static flag for every caller in the process.
	 */
	public static void setAllowQuickly(boolean allowQuickly) {
		UserMessageCheck.allowQuickly = allowQuickly;
	}

	public static boolean getAllowQuickly() {
		return allowQuickly;
	}

}
