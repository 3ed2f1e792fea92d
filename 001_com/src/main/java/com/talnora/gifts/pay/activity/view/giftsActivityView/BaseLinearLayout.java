/*
 * Abstract LinearLayout base that gives subclasses sizing and drawable helpers. getSreen turns the
 * display size into a {width, height} box that keeps height about 1.112 times width.
 * getBitmapDrawable decodes a drawable resource by id into a BitmapDrawable. setClickState uses
 * getBitmapDrawable to map pressed, focused and enabled view states to a normal or a dark image,
 * each found by resource name.
 */
package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

import java.io.InputStream;
import java.lang.ref.SoftReference;

public abstract class BaseLinearLayout extends LinearLayout {
	public final float viewWidthOfScreen=0.8695652f;
	public final float viewHeightOfWidth=1.1120448f;
	public final float editWidthOfScreen=0.8500000f;
	public final float editHeightOfWidth=0.17634173f;
	private int textSize=-1;
	public BaseLinearLayout(Context context) {
		super(context);
	}
	/**
	 * 
	 * @param context
	 * @return screen[width,height]
	 */
	@SuppressWarnings("deprecation")
	public int[] getSreen(Context context){
		final WindowManager manager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int[] screen=new int[2];
		int tempwidth=manager.getDefaultDisplay().getWidth();
		int tempheight= manager.getDefaultDisplay().getHeight();
		// Landscape: the screen height bounds the box, so the height is taken first and the width
		// is derived by dividing by the ratio; for 1920x1080 the height is (int)(1080*0.8695652) =
		// 939 and the width is (int)(939/1.1120448) = 844.
		if(tempwidth>tempheight){
			screen[1]=(int)(tempheight*viewWidthOfScreen);
			screen[0]=(int) (screen[1]/viewHeightOfWidth);
		}else{
			// Portrait or square: the width is taken first and the height follows; for 1080x1920
			// the width is 939 and the height is (int)(939*1.1120448) = 1044.
			screen[0]=(int)(tempwidth*viewWidthOfScreen);	
			screen[1]=(int) (screen[0]*viewHeightOfWidth);
		}
		checkTextSize(context,screen[0],0);
		return screen;
	}
	private void checkTextSize(Context context, int width, int height) {
		if (this.textSize == 0) {
			int wrapWidth = 0;
			if (width > 0) {
				wrapWidth = (int) (width * this.editWidthOfScreen
						* this.editHeightOfWidth * 7 / 10);
			}

			if (width > 0 && wrapWidth == 0) {
				wrapWidth = (int) (width * this.editHeightOfWidth * 7 / 10);
			}

			if (wrapWidth > 0) {
				int wrapHeight = (int) (wrapWidth * 0.8D);

				EditText editText = new EditText(context);
				float textSize = editText.getTextSize();

				TextPaint textPaint = editText.getPaint();
				textPaint.setTextSize(textSize);

				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				int textHeight = (int) (Math.ceil(fontMetrics.descent
						- fontMetrics.top) + 2.0D);
				if (textHeight > wrapHeight) {
					while (textHeight <= wrapHeight) {
						textSize -= 2.0F;
						textPaint.setTextSize(textSize);

						textHeight = (int) (Math
								.ceil(fontMetrics.descent - fontMetrics.top) + 2.0D);
					}

					this.textSize = ((int) textSize);
				} else if (textHeight < wrapHeight) {
					while (textHeight >= wrapHeight) {
						textSize += 2.0F;
						textPaint.setTextSize(textSize);

						textHeight = (int) (Math
								.ceil(fontMetrics.descent - fontMetrics.top) + 2.0D);
					}

					this.textSize = ((int) textSize - 2);
				} else {
					this.textSize = ((int) textSize);
				}
			}
		}
	}
	/**
	 * 读取资源图片为BitmapDrawable
	 * @param context
	 * @param id
	 * @return
	 */
	public BitmapDrawable getBitmapDrawable(Context context, int id) {
		BitmapDrawable drawable=null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores each pixel in two bytes with no alpha channel, which halves memory
		// against ARGB_8888 but drops any transparency in the image.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// These two flags let the system free the pixel memory and decode it again from the shared
		// input when it is needed.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		Bitmap result = BitmapFactory.decodeStream(is, null, opt);
		SoftReference<Bitmap> softResult = new SoftReference<Bitmap>(result);
		drawable = new BitmapDrawable(context.getResources(), softResult.get());
		return drawable;
	}
	/**
	 * 设置按钮点击状态下的背景
	 * @param context
	 * @param drawable设置为正常状态下的背景图片名称
	 * @param darkDrawable设置为点击状态下的背景图片名称
	 * @return
	 */
	public StateListDrawable setClickState(Context context, String drawable,
			String darkDrawable) {
		// StateListDrawable returns the first added entry whose state set the view's current
		// states contain, so the pressed and focused entries must come before ENABLED_STATE_SET,
		// which matches every enabled view; an enabled view that is pressed or focused shows the
		// dark image.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable
				.addState(
						View.PRESSED_ENABLED_STATE_SET,
						getBitmapDrawable(
								context,
								EfunResourceUtil.findDrawableIdByName(context,
										darkDrawable)));
		stateListDrawable
				.addState(
						View.ENABLED_FOCUSED_STATE_SET,
						getBitmapDrawable(
								context,
								EfunResourceUtil.findDrawableIdByName(context,
										darkDrawable)));
		stateListDrawable.addState(
				View.ENABLED_STATE_SET,
				getBitmapDrawable(context,
						EfunResourceUtil.findDrawableIdByName(context, drawable)));
		// Reached only by a disabled view that has focus, because every enabled view already
		// matched an earlier entry.
		stateListDrawable
				.addState(
						View.FOCUSED_STATE_SET,
						getBitmapDrawable(
								context,
								EfunResourceUtil.findDrawableIdByName(context,
										darkDrawable)));
		// EMPTY_STATE_SET matches any state, so it gives the normal image as the fallback for
		// disabled views; each of the five entries decodes its own bitmap, so the dark image is
		// decoded three times and the normal one twice.
		stateListDrawable.addState(
				View.EMPTY_STATE_SET,
				getBitmapDrawable(context,
						EfunResourceUtil.findDrawableIdByName(context, drawable)));
		return stateListDrawable;
	}
}
