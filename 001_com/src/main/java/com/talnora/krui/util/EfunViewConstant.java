/*
 * Static view helpers: loading resource or downloaded images as BitmapDrawables, building
 * pressed/focused background selectors, working out a dialog-sized width and height and a matching
 * text size from the screen, hiding the soft keyboard, setting system bar flags, and converting dp
 * to px. getSreen computes its size once and caches it with textSize in static fields through
 * checkTextSize, and getTextSize reuses that cache. Later calls return the first result even if
 * the screen changes.
 */
package com.talnora.krui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talnora.core.tools.EfunResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class EfunViewConstant extends View {
	/**
	 * bd is set only by the download task's onPostExecute and stays null until one finishes;
	 * is_icon is shared by every task.
	 */
	static BitmapDrawable bd;
	static InputStream is_icon;
	public EfunViewConstant(Context context) {
		super(context);
	}

	public static BitmapDrawable getBitmapDrawable (Context context, int ID) {
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inPreferredConfig = Bitmap.Config.RGB_565; 
		options.inPurgeable = true; 
		options.inInputShareable = true; 
		// RGB_565 stores no alpha channel, so any transparency in the image is lost.
		Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(ID), null, options); 
		SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap); 
		BitmapDrawable bd_normal = new BitmapDrawable(context.getResources(),softBitmap.get()); 
		return bd_normal;
	}
	public static void getBitmapDrawableByURL (Context context, String url,int defRes) {
		
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inPreferredConfig = Bitmap.Config.RGB_565; 
		options.inPurgeable = true; 
		options.inInputShareable = true; 
		
		try {
			
			// The download runs asynchronously, so this catch sees only failures in creating or
			// starting the task.
			new getIconUrlBitmapAsyncTask(context,url,options,defRes).execute("");
		} catch (Exception e) {
			Log.i("txf", "---------------------TXF_ICON_EXCEPTION---------------------");
			e.printStackTrace();
		}
		
	}

	private static class getIconUrlBitmapAsyncTask extends AsyncTask<String, String, BitmapDrawable>{
		String url_icon;
		BitmapFactory.Options options;
		Context ctx;
		int defRes;
		public getIconUrlBitmapAsyncTask(Context ctx, String url, BitmapFactory.Options options,int defRes){
			this.url_icon = url;
			this.ctx = ctx;
			this.options = options;
			this.defRes = defRes;
		}
		

		@Override
		protected BitmapDrawable doInBackground(String... arg0) {
			try {
				// A bad URL throws MalformedURLException, a subclass of IOException, so it also
				// lands in the catch and returns null.
				is_icon = ((HttpURLConnection) new URL(url_icon).openConnection()).getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is_icon, null, options);
				
				SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap); 
				BitmapDrawable bd_normal = new BitmapDrawable(ctx.getResources(),softBitmap.get());
				return bd_normal;
			} catch (IOException e) {
				Log.i("txf", "------------Icon BitmapDrawable doInBackground() Exception---------------");
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(BitmapDrawable result) {
			super.onPostExecute(result);
			// Undecodable data still yields a non-null drawable, so only an IOException leads to
			// the defRes fallback below; either way bd ends up set.
			if(result!=null){
				bd = result;
			}else{
				Log.i("txf", "result == null");
				is_icon = ctx.getResources().openRawResource(defRes);
				Bitmap bitmap = BitmapFactory.decodeStream(is_icon, null, options);
				SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap); 
				bd = new BitmapDrawable(ctx.getResources(),softBitmap.get());
			}
		}
		
	}
	
	//用来设置按钮选中与未选中的背景图片
	public static StateListDrawable setClickState(Context context, String normal, String selected) {
		StateListDrawable bg = new StateListDrawable(); 
		// The selected image covers pressed, focused-enabled and focused states, and the normal
		// image covers enabled and empty states. StateListDrawable takes the first matching entry,
		// so pressed and focused sets must stay before ENABLED_STATE_SET.
		BitmapDrawable normal2 = EfunViewConstant.getBitmapDrawable(context, EfunResourceUtil.findDrawableIdByName(context, selected));
		
		bg.addState(View.PRESSED_ENABLED_STATE_SET, normal2); 
		bg.addState(View.ENABLED_FOCUSED_STATE_SET, EfunViewConstant.getBitmapDrawable(context, EfunResourceUtil.findDrawableIdByName(context, selected)));
		bg.addState(View.ENABLED_STATE_SET, EfunViewConstant.getBitmapDrawable(context, EfunResourceUtil.findDrawableIdByName(context, normal))); 
		bg.addState(View.FOCUSED_STATE_SET, EfunViewConstant.getBitmapDrawable(context, EfunResourceUtil.findDrawableIdByName(context, selected))); 
		bg.addState(View.EMPTY_STATE_SET, EfunViewConstant.getBitmapDrawable(context, EfunResourceUtil.findDrawableIdByName(context, normal)));
		return bg;
	}

	/**
	 * Cache shared by getSreen, checkTextSize and getTextSize; 0 means not computed yet.
	 */
	private static int width=0,height=0,textSize = 0;
	
	/**
	 * Stores nothing; it scales txtSize by the screen diagonal in inches (pixels over
	 * 160·density). For 1080×1920 at density 3: diagonal ≈ 2202.9 px, or 4.59 in, so txtSize 4
	 * returns 18.
	 */
	public static int setTextSize(Context context, float txtSize){
		DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
		int screenWidth = dm.widthPixels; 
		int screenHeight = dm.heightPixels; 
		float density = dm.density;//获取屏幕密度 
		double screenDiagonal = Math.sqrt((float) screenWidth * (float) screenWidth + (float) screenHeight * (float) screenHeight);
		int pixelW = (int) (screenDiagonal / (160 * density) * txtSize);
		return pixelW;
	}

	public static int[] getSreen(Context context) {
		// Cached path: only the text size is recomputed, and only if it is still unset.
		if(width > 0 && height > 0){
			int[] wh = new int[]{width, height};
			if(textSize <= 0)
				checkTextSize(context, wh[0], 0);
			return wh;
		}else{
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			int swidth = wm.getDefaultDisplay().getWidth();
			int sheight = wm.getDefaultDisplay().getHeight();
			
			// In landscape the height is scaled first and the width is derived by dividing; for
			// 1920×1080 the height is 939 and the width 939 / 1.1120448 = 844.
			if(swidth>sheight){
				sheight=(int) (sheight * EfunFloat.viewWidthOfScreen);
				swidth=(int) (sheight /EfunFloat.viewHeightOfWidth);
			}else{
				swidth=(int) (swidth * EfunFloat.viewWidthOfScreen);
				sheight=(int) (swidth * EfunFloat.viewHeightOfWidth);
			}
			
			int[] wh = new int[]{swidth, sheight};
			width = wh[0];
		    height = wh[1];
		    // Passes the scaled width rather than the screen width; checkTextSize never reads h.
		    checkTextSize(context, width, 0);
			return wh;
		}
	}
	
	/**计算适应大小字号*/
    private static void checkTextSize(Context context, int w, int h) {
    	
		// Runs once; after textSize is set, later calls do nothing. If w is 0 it stays unset, so
		// the next getSreen or getTextSize call tries again.
		if (textSize == 0){
			int defSize = 0,maxSize = 0;
			if(w > 0)
				defSize = (int) (w * EfunFloat.editWidthOfScreen * EfunFloat.editHeightOfWidth * 7f / 10f);
			
			// Fallback for w under 10, where the first formula truncates to 0.
			if (w > 0 && defSize == 0)
				defSize = (int) (w * EfunFloat.editHeightOfWidth * 7f / 10f);
			// maxSize is 80% of the target; the search starts from an EditText's default size and
			// measures line height as ceil(descent − top) + 2.
			if (defSize > 0) {
				maxSize = (int) (defSize * 0.8);
				EditText edit = new EditText(context);
				float defSizeF = edit.getTextSize();
				TextPaint paint = edit.getPaint();
		        paint.setTextSize(defSizeF);
		        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		        int defSizeL = (int) (2 + Math.ceil(fontMetrics.descent - fontMetrics.top));
				
				// Shrinks in 2 px steps until the line fits maxSize or the size reaches 2 or less.
				if (defSizeL > maxSize) {
					while (defSizeL > maxSize && defSizeF > 2) {
						defSizeF -= 2;
						paint.setTextSize(defSizeF);
						fontMetrics = paint.getFontMetrics();
						defSizeL = (int) (2 + Math.ceil(fontMetrics.descent - fontMetrics.top));
					}

					textSize = (int) defSizeF;
				
				} else if (defSizeL < maxSize) {
					// Grows in 2 px steps, capping the font size at maxSize too; the −2 below
					// undoes the final step that reached or passed the limit.
					while (defSizeL < maxSize && defSizeF < maxSize) {
						defSizeF += 2;
						paint.setTextSize(defSizeF);
						fontMetrics = paint.getFontMetrics();
						defSizeL = (int) (2 + Math.ceil(fontMetrics.descent - fontMetrics.top));
					}

					textSize = (int) defSizeF -2;
					
				} else {
					
					textSize = (int) defSizeF;
				}
			}
		}
	}
    
    
    /**
     * w and h matter only while textSize is unset; after that, any arguments return the cached
     * value.
     */
    public static int getTextSize(Context context, int w, int h){
    	if (textSize <= 0) 
    		checkTextSize(context, w, h);
    	return textSize;
    	
    }
    
    /**
     * 隐藏软键盘
     * @param context
     * @param v
     */
    public static void dismissSoftInput(Context context, View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method is active; v must be attached, since its
		// window token is used.
		if(inputMethodManager.isActive())
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public static void closeSoftwarKeyboard(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            // Sets immersive-sticky fullscreen flags on the decor view, hiding the status and
            // navigation bars; the keyboard is not touched.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }

	}
	
	
	/** 
	    * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	    */  
	   public static int dp2px(Context context, int dpValue) {  
	       final float scale = context.getResources().getDisplayMetrics().density;  
	       // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives
	       // 27.5 + 0.5, cast to 28.
	       return (int) (dpValue * scale + 0.5f);  
	   } 
	
}
