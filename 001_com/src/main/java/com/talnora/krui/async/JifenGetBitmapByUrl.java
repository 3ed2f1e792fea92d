/*
 * Downloads an image from a URL on a background AsyncTask and hands it to the subclass as a
 * BitmapDrawable through resultBitmap on the UI thread. loadUrlToBitmap sets the decode options
 * and starts one task per call. A null context, or a null or empty URL, starts nothing, and
 * resultBitmap is then never called. If the download throws an IOException, the task passes null
 * to resultBitmap.
 */
package com.talnora.krui.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class JifenGetBitmapByUrl {

	private Context context;
	public JifenGetBitmapByUrl(Context context) {
		this.context = context;
	}

	public void loadUrlToBitmap(String url){
		if (context == null) {
			return;
		}
		Options options = new Options();
		// RGB_565 stores two bytes per pixel and no alpha, so the decoded icon takes half the
		// memory of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
			if (url != null && url.length() > 0) {
				GetIconUrlBitmapAsyncTask loadBitmap = new GetIconUrlBitmapAsyncTask(
						context, url, options);
				// The "" argument is ignored, because doInBackground reads only the fields set in
				// the constructor.
				loadBitmap.execute("");
			}
        } catch (Exception e) {
        	Log.i("txf", "---------------------TXF_ICON_EXCEPTION---------------------");
		    e.printStackTrace();
		}
	}
	
	public abstract void resultBitmap(BitmapDrawable bitmapDrawable);
	
	private class GetIconUrlBitmapAsyncTask extends
			AsyncTask<String, String, BitmapDrawable> {

		Options options;
		String url_icon;
		int defRes;
		Context ctx;

		public GetIconUrlBitmapAsyncTask(Context context, String url,
				Options options) {
			this.url_icon = url;
			this.ctx = context;
			this.options = options;
			defRes = 0;
		}

		@Override
		protected BitmapDrawable doInBackground(String... params) {
			try {
				URL URL = new URL(url_icon);
				HttpURLConnection connection = (HttpURLConnection) URL
						.openConnection();
				InputStream is = connection.getInputStream();

				Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
				SoftReference<Bitmap> bitmapref;
				bitmapref = new SoftReference<Bitmap>(bitmap);
				BitmapDrawable bitmapdraw = null;
				bitmapdraw = new BitmapDrawable(ctx.getResources(),
						bitmapref.get());
				return bitmapdraw;
			} catch (IOException e) {
				Log.i("txf", "------------Icon BitmapDrawable doInBackground() Exception---------------");
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(BitmapDrawable result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so the subclass may touch views inside
			// resultBitmap.
			resultBitmap(result);
		}
	}

}
