/*
 * Offers an initView method taking an activity and a size, which adds no views.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;

public class EfunCustomerView {
	public void initView(Activity activity, int width, int height) {

	}
}
