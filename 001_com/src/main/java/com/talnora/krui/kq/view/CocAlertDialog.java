/*
 * Builds and at once shows a fixed-width popup on an AlertDialog: a title bar with its own close
 * handler, a centered white message line, and either one submit button or a submit and a bind
 * button side by side. Each constructor creates the dialog, sizes its window, builds the views,
 * then calls show() before setContentView so the custom layout replaces the one AlertDialog
 * installs. Callers then set the message and listeners on the live dialog; the button handlers
 * read the listener fields only when clicked, so listeners set after construction still work.
 */
package com.talnora.krui.kq.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.res.CocRes;
import com.talnora.krui.util.EfunViewConstant;

public class CocAlertDialog {

	/**
	 * Submit callback in both layouts; called with the AlertDialog and which value 1.
	 */
	private DialogInterface.OnClickListener dialogInterface;
	/**
	 * Bind callback; only the two-button constructor creates a bind button.
	 */
	private DialogInterface.OnClickListener otherInterface;
	/**
	 * Set in each constructor; the title close and both buttons dismiss through it.
	 */
	AlertDialog ad = null;
	/**
	 * Kept so setMessage can change the text after the dialog is already on screen.
	 */
	TextView tv ;
	 
	public CocAlertDialog(Context context) {
		try {
			// The themed builder is tried first; any Throwable, such as a missing constructor on
			// an older platform, falls back to the default theme.
			ad = new AlertDialog.Builder(context,AlertDialog.THEME_TRADITIONAL).create();
		} catch (Throwable e) {
			ad = new AlertDialog.Builder(context).create();
		}
		Window window = ad.getWindow();
		final int[] screen = EfunViewConstant.getSreen(context);
		// Division comes first and drops the remainder: a 1085 px screen gives 1085/10 = 108, then
		// 108*8 = 864 px, about 80 percent.
		final int width = screen[0]/10*8;
		final int height = width*0;
		// Done before show() so the sizes are already in the window attributes when the window is
		// added.
		setWindowLayout(window, width, height);
		
		LinearLayout act=new LinearLayout(context);
		act.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		act.setOrientation(LinearLayout.VERTICAL);
		act.setGravity(Gravity.CENTER_HORIZONTAL);
		BitmapDrawable m = EfunViewConstant.getBitmapDrawable(context,EfunResourceUtil.findDrawableIdByName(context, CocRes.Drawable.DRAWABLE_DIALOG_BG));
		act.setBackgroundDrawable(m);
		
        CocTitleView ctv = new CocTitleView(context);
        ctv.init(width, null, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.i("m_frame", "onDismiss");
				if(ad != null){
					ad.dismiss();
				}
			}
		},EfunResourceUtil.findDrawableIdByName(context, CocRes.Drawable.DRAWABLE_DIALOG_TITLE),1.8333334f);
        ctv.setBackgroundColor(Color.BLACK);
        
        act.addView(ctv);
        
        tv = new TextView(context);
        LinearLayout.LayoutParams editparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The message sits one title height below the title; the later gaps also derive from
        // getViewHeight, so spacing scales with the title.
        editparams.topMargin = ctv.getViewHeight();
        tv.setLayoutParams(editparams);
        act.addView(tv);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText("");
		
        // Empty TextView used only as a blank gap one title height tall.
        TextView ts = new TextView(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ctv.getViewHeight());
        ts.setLayoutParams(params4);
        act.addView(ts);

        // About 20.8 percent of the dialog width: 864*0.20769231 = 179.4, cast to 179 px.
        CocImageView civSubmit = new CocImageView(context, (int)(width*0.20769231f));
		civSubmit.init(0.35519126f);
		civSubmit.setBackgroundByEfun(CocRes.Drawable.DRAWABLE_DIALOG_SUBMIT_UP, CocRes.Drawable.DRAWABLE_DIALOG_SUBMIT_DOWN);
		civSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 // Dismiss errors are swallowed so the listener still runs; listener errors are
				 // swallowed too.
				 try{
					dismiss();
				 }catch(Exception e){}
					 if (dialogInterface != null) {
						 try{
							 dialogInterface.onClick(ad, 1);
						 }catch (Exception e){}
					 }
			}
		});
		act.addView(civSubmit);
		
		// Blank gap one third of the title height under the button.
		TextView ts1 = new TextView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ctv.getViewHeight()/3);
        ts1.setLayoutParams(params1);
        act.addView(ts1);

		// show() must come first: AlertDialog installs its own content when first shown, so
		// content set earlier would be overwritten.
		ad.show();
		window.setContentView(act);
	}
	
	/**
	 * Same frame and message as the first constructor, but the submit and bind buttons share one
	 * centered row.
	 */
	public CocAlertDialog(Context context, int i) {
		try {
			ad = new AlertDialog.Builder(context,AlertDialog.THEME_TRADITIONAL).create();
		} catch (Throwable e) {
			ad = new AlertDialog.Builder(context).create();
		}
		Window window = ad.getWindow();
		final int[] screen = EfunViewConstant.getSreen(context);
		final int width = screen[0]/10*8;
		final int height = width*0;
		setWindowLayout(window, width, height);
		
		LinearLayout act=new LinearLayout(context);
		act.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		act.setOrientation(LinearLayout.VERTICAL);
		act.setGravity(Gravity.CENTER_HORIZONTAL);
		BitmapDrawable m = EfunViewConstant.getBitmapDrawable(context,EfunResourceUtil.findDrawableIdByName(context, CocRes.Drawable.DRAWABLE_DIALOG_BG));
		act.setBackgroundDrawable(m);
		
        CocTitleView ctv = new CocTitleView(context);
        ctv.init(width, null, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.i("m_frame", "onDismiss");
				if(ad != null){
					ad.dismiss();
				}
			}
		},EfunResourceUtil.findDrawableIdByName(context, CocRes.Drawable.DRAWABLE_DIALOG_TITLE),1.8333334f);
        ctv.setBackgroundColor(Color.BLACK);
        
        act.addView(ctv);
        
        tv = new TextView(context);
        LinearLayout.LayoutParams editparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        editparams.topMargin = ctv.getViewHeight();
        tv.setLayoutParams(editparams);
        act.addView(tv);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText("");
		
        TextView ts = new TextView(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ctv.getViewHeight());
        ts.setLayoutParams(params4);
        act.addView(ts);
        
        // Horizontal by LinearLayout default; the buttons' margins replace the spacer gap of the
        // one-button layout.
        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(params3);
        act.addView(contentLayout);

        int buttonWidth = (int)(width*0.20769231f);
        CocImageView civSubmit = new CocImageView(context, buttonWidth);
		// init returns the button's layout params, changed here before the button is added.
		LinearLayout.LayoutParams params5= civSubmit.init(0.35519126f);
		params5.topMargin = ctv.getViewHeight();
		params5.bottomMargin = ctv.getViewHeight()/3;
		civSubmit.setBackgroundByEfun(CocRes.Drawable.DRAWABLE_DIALOG_SUBMIT_UP, CocRes.Drawable.DRAWABLE_DIALOG_SUBMIT_DOWN);
		civSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 try{
					dismiss();
				 }catch(Exception e){}
					 if (dialogInterface != null) {
						 try{
							 dialogInterface.onClick(ad, 1);
						 }catch (Exception e){}
					 }
			}
		});
		contentLayout.addView(civSubmit);
		
		CocImageView bind = new CocImageView(context,buttonWidth);
		params5 = bind.init(0.35519126f);
		// The gap between the buttons equals the bind button's own height.
		params5.leftMargin = bind.getHeightByEfun();
		params5.topMargin = ctv.getViewHeight();
		params5.bottomMargin = ctv.getViewHeight()/3;
		bind.setBackgroundByEfun(CocRes.Drawable.DRAWABLE_DIALOG_BIND_DOWN, CocRes.Drawable.DRAWABLE_DIALOG_BIND_UP);
		bind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 try{
					dismiss();
				 }catch(Exception e){}
					 if (otherInterface != null) {
						 try{
							 otherInterface.onClick(ad, 1);
						 }catch (Exception e){}
					 }
			}
		});
		contentLayout.addView(bind);
		
		TextView ts1 = new TextView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ctv.getViewHeight()/3);
        ts1.setLayoutParams(params1);
        act.addView(ts1);

		ad.show();
		window.setContentView(act);
	}
	
	/**
	 * After either constructor tv holds the message view, so text can change while the dialog is
	 * shown.
	 */
	public void setMessage(String message){
		if(tv!=null){
			tv.setText(message);
		}
	}

	public void setOnClickListener(DialogInterface.OnClickListener dialogInterface) {
		this.dialogInterface = dialogInterface;
	}
	
	/**
	 * Has no visible effect after the one-button constructor, which creates no bind button.
	 */
	public void setOnClickListenerByOther(DialogInterface.OnClickListener dialogInterface) {
		this.otherInterface = dialogInterface;
	}
	
	/**
	 * The isShowing check makes repeated calls, including those from the button handlers,
	 * harmless.
	 */
	public void dismiss(){
		if(ad!=null&&ad.isShowing()){
			ad.dismiss();
		}
	}
	
	/**
	 * Edits the object returned by getAttributes in place without setAttributes; the values take
	 * effect when show() adds the window.
	 */
	private void setWindowLayout(Window window, int width, int height) {
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = height;
	}
}
