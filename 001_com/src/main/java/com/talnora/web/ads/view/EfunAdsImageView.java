/*
 * Draws a bitmap stretched to fill the view's measured size, painting it twice on each draw: once
 * plain and once through a colour-matrix filter. setImageBitmap stores the bitmap and asks for a
 * redraw. onDraw builds the scaling matrix on the first draw after a bitmap is set.
 */
package com.talnora.web.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

public class EfunAdsImageView extends ImageView {

    private Paint myPaint = null;
    private Bitmap bitmap = null;
    private ColorMatrix myColorMatrix = null;
    Matrix matrix = null;
    /**
     * Values form a 4x5 ColorMatrix in row order R, G, B, A; the fifth value of each row is an
     * offset added to that channel.
     */
    private float[] colorArray = new float[] { 1, 0, 0, 0, 255, 0, 1, 0, 0, 255,
            0, 0, 1, 0, 255, 0, 0, 0, 1, 0 };

    public EfunAdsImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        myPaint = new Paint();
        if (bitmap == null) {
            return;
        }
        // The matrix is built once, from the first measured size; a 200x50 bitmap in a 400x100
        // view gets a scale of 2.0 on both axes.
        if (matrix == null) {
            int bgWidth = getMeasuredWidth();
            int bgHeight = getMeasuredHeight();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            matrix = new Matrix();
            matrix.setScale(bgWidth / (float) bitmapWidth, bgHeight
                    / (float) bitmapHeight);
        }
        canvas.drawBitmap(bitmap, matrix, myPaint);
        // 创建色彩变换矩阵
        myColorMatrix = new ColorMatrix();
        myColorMatrix.set(colorArray);
        myPaint.setColorFilter(new ColorMatrixColorFilter(myColorMatrix));
        canvas.drawBitmap(bitmap, matrix, myPaint);
        // Calling invalidate from onDraw schedules another draw, so this method runs again on the
        // next frame.
        invalidate();
    }

    /** 设置图片 */
    @Override
    public void setImageBitmap(Bitmap _bitmap) {
        this.bitmap = _bitmap;
        invalidate();
    }
}
