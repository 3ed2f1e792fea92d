/*
 * Base RelativeLayout whose subclasses record a computed height and side margin, which callers
 * read to space other views, as CocAlertDialog does with a title view's height.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

public abstract class CocBaseView extends RelativeLayout{
	protected final int FULL = LayoutParams.FILL_PARENT;
	protected final int WRAP = LayoutParams.WRAP_CONTENT;
	protected int height;
	protected int margin;
	
	public CocBaseView(Context context) {
		super(context);
	}
	
	public int getViewHeight(){
		Log.i("m_frame", "height:"+height);
		return height;
	}
	
	public int getViewMargin(){
		return margin;
	}
	
	
	public boolean isEmpt(String text){
		boolean is = false;
		if(text==null||"".equals(text)){
			is=true;
		}
		return is;
	}

}
