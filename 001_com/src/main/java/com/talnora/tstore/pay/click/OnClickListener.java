/*
 * Abstract view click listener; subclasses implement onClick and can read the int stored by
 * clickPoint.
 */
package com.talnora.tstore.pay.click;

import android.view.View;

public abstract class OnClickListener implements android.view.View.OnClickListener{
	
	protected int clickPoint;
	public void clickPoint(int clickPoint) {
		this.clickPoint = clickPoint;
	}
	
	@Override
	public abstract void onClick(View v);

}
