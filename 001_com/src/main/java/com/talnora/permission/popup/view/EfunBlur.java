/*
 * Paints a frosted background for a bar. The part of the web page behind the bar is drawn into a
 * small bitmap, box-blurred, and set as the bar's background. getScreenBitmap does the capture and
 * screenBitmapBlur runs two boxBlur passes. No state is kept between calls, so blur can be rerun
 * on each scroll.
 */
package com.talnora.permission.popup.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

/**
 * Gives the pop-up's confirm bar a frosted look: the part of the web page under the bar is drawn
 * into a bitmap, blurred, and set as the bar's background.
 */
public class EfunBlur {

    /**
     * The bitmap is scaleFactor times the bar's size and is stretched back to fill it, so radius
     * counts scaled pixels: radius 4 at scale 0.25 spans about 16 screen pixels.
     */
    public void blur(EfunObservableWebView webView, RelativeLayout bar, int radius, float scaleFactor) {
        Bitmap screen = getScreenBitmap(webView, bar, scaleFactor);
        if (screen == null) {
            return;
        }
        bar.setBackgroundDrawable(new BitmapDrawable(bar.getResources(), screenBitmapBlur(screen, radius)));
    }

    /**
     * The part of the web view that lies under the bar, scaled by scaleFactor (1 = full size), or
     * null while the bar has no size yet.
     */
    public Bitmap getScreenBitmap(EfunObservableWebView webView, RelativeLayout bar, float scaleFactor) {
        int width = (int) (bar.getWidth() * scaleFactor);
        int height = (int) (bar.getHeight() * scaleFactor);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scaleFactor, scaleFactor);
        // getLeft and getTop are relative to each view's parent, so this assumes both views share
        // one. Example: bar top 800, web view top 0 and scrollY 300 give a shift of -1100, which
        // puts page point 1100 at the bitmap's top.
        canvas.translate(webView.getLeft() - bar.getLeft() - webView.getScrollX(),
                webView.getTop() - bar.getTop() - webView.getScrollY());
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * A box blur of the given radius in pixels (two passes, across then down); the bitmap given is
     * left as it is.
     */
    public Bitmap screenBitmapBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] temp = new int[w * h];
            // The across pass writes into temp and the down pass reads temp back into pixels;
            // separate arrays make each average read neighbours that are not yet blurred.
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Averages each pixel with up to radius neighbours on each side along one row or column,
     * clipped at the edges: with radius 2, the first pixel averages pixels 0 to 2, so n is 3.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean across) {
        int lines = across ? h : w;
        int length = across ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int p = in[across ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255 instead of going negative for
                    // opaque colours.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[across ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
