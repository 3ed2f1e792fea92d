/*
 * Turns a verification response into display text. Code 1000 yields roleInfo plus a fixed success
 * line, but only when roleInfo is non-empty. Codes 1001 and 1002 yield roleInfo, a newline and
 * message. Any other code, a missing code or unparseable JSON yields an empty string.
 */
package com.talnora.sdkdata.entity.params;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsParse {

	public static String parseResponse(String response) {

		String responseMsg = "";
		try {
			JSONObject jsonObj = new JSONObject(response);

			// optString returns an empty string for absent keys, so code 1001 with no roleInfo
			// gives "\n" followed by message.
			String code = jsonObj.optString("code");
			String message = jsonObj.optString("message");
			String roleInfo = jsonObj.optString("roleInfo");

			if (!TextUtils.isEmpty(code)) {
				switch (code) {
				case "1000":
					if (!TextUtils.isEmpty(roleInfo)) {
						responseMsg += roleInfo;
						responseMsg += "\n參數校驗正確";
					}
					break;
				case "1001":
					responseMsg += roleInfo;
					responseMsg += "\n";
					responseMsg += message;
					break;
				case "1002":
					responseMsg += roleInfo;
					responseMsg += "\n";
					responseMsg += message;
					break;

				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responseMsg;
	}
}
