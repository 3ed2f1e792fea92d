/*
 * Builds a short-duration toast but does not show it, so the caller must call show(). Non-empty
 * text is drawn black, in normal weight, at 1.3 times the default size, on a white background.
 * Null or empty text still returns a toast, with empty text and no styling.
 */
package com.talnora.sdkdata.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

import com.talnora.core.tools.EfunStringUtil;

public class HintToast {
	public static Toast makeToast(String message, Context context) {

		if (EfunStringUtil.isNotEmpty(message)) {
			SpannableString msp = new SpannableString(message);
			// Every span covers the whole message, from 0 to its length.
			msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			msp.setSpan(new StyleSpan(Typeface.NORMAL), 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			msp.setSpan(new RelativeSizeSpan(1.3f), 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			Toast toast = Toast.makeText(context, msp, Toast.LENGTH_SHORT);
			// getView can return null for text toasts on newer Android releases, so the white
			// background is applied only when a view exists.
			if (toast.getView() != null) {
				toast.getView().setBackgroundColor(Color.WHITE);
			}
			return toast;
		} else {
			// An empty string is used in place of the null or empty message so that makeText
			// always gets text.
			Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
			return toast;
		}

	}
}
