/*
 * Saves, clears and reads one login (user name, password and a third-party flag) in the store
 * named Efun.db through EfunDatabase. The name and password go through EfunCipher on the way in
 * and on the way out.
 */
package com.talnora.krui.util;

import android.content.Context;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;

public class EfunDbHelper {

	public static final String EFUN_FILE = "Efun.db";
	public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
	public static final String LOGIN_ISTHIRD = "LOGIN_ISTHIRD";
	
	/**
	 * 加密保存登录的账号信息
	 */
	public void saveUserMessage(Context context,String username,String password,boolean isthird){
		// Name and password are encrypted before saving; isthird is stored as a plain boolean.
		EfunDatabase.saveSimpleInfo(context, EFUN_FILE, LOGIN_USERNAME,EfunCipher.encryptEfunData(username));
		EfunDatabase.saveSimpleInfo(context, EFUN_FILE, LOGIN_PASSWORD,EfunCipher.encryptEfunData(password));
		EfunDatabase.saveSimpleInfo(context, EFUN_FILE, LOGIN_ISTHIRD,isthird);
	}
	/**
	 * 删除登录的用户信息{@link #saveUserMessage(Context,String,String,boolean)}
	 */
	public void clearUserMessage(Context context){
		// Clearing writes an encrypted empty string instead of removing the keys, and
		// getUserMessage treats a decrypted empty name as no account.
		EfunDatabase.saveSimpleInfo(context, EFUN_FILE, LOGIN_USERNAME,EfunCipher.encryptEfunData(""));
		EfunDatabase.saveSimpleInfo(context, EFUN_FILE, LOGIN_PASSWORD,EfunCipher.encryptEfunData(""));
		EfunDatabase.saveSimpleInfo(context, EFUN_FILE, LOGIN_ISTHIRD,false);
	}
	
	/**
	 * 获取登录账号信息
	 * @return 返回null表示没有获取账号信息{@link #saveUserMessage(Context,String,String,boolean)}
	 */
	public Object[] getUserMessage(Context context){
		String name = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, EFUN_FILE, LOGIN_USERNAME));
		String pwd = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, EFUN_FILE, LOGIN_PASSWORD));
		boolean isthird = EfunDatabase.getSimpleBoolean(context, EFUN_FILE, LOGIN_ISTHIRD);
		// A null or empty name returns null even if a password is still stored.
		if (name==null||name.equals("")){
			return null;
		}else {
			// The order is name, password, then isthird as a Boolean, so callers must cast by
			// position.
			return new Object[]{name, pwd, isthird};
		}
	}
}
