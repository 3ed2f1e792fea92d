/*
 * Command that requests a verification code for a phone number or an email address, chosen by a
 * type code.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunGetVerificationCodePhoneImpl;

public class EfunGetVerificationCodeByPhoneCmd extends EfunBaseCmd {
	
	public EfunGetVerificationCodeByPhoneCmd(Context context, String phoneNumber) {
		// Passes a null email and type "1", so only the phone number is set.
		this(context, phoneNumber, null, "1");
	}
	
	public EfunGetVerificationCodeByPhoneCmd(Context context, String phoneNumber, String email, String type) {
		super(context,new EfunGetVerificationCodePhoneImpl());
		
		// "1" and "0" match the phone and email codes in LoginConstants.type; any other type,
		// including null, sets both values.
		if ("1".equals(type)) {
			listenerParameters.setPhoneNumber(phoneNumber);
		} else if ("0".equals(type)) {
			listenerParameters.setEmail(email);
		} else {
			listenerParameters.setPhoneNumber(phoneNumber);
			listenerParameters.setEmail(email);
		}
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
