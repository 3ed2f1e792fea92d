// Stand-in for the forum SDK's screen capture (com.naver.glink.android.sdk.ScreenCapture), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.naver.plug.cafe.util.Logger;
import com.naver.plug.cafe.util.storage.Storage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves what the game's window shows as a PNG in the SDK's folder and tells the game.
 */
public class ScreenCapture {

    private static final Logger logger = Logger.getLogger(ScreenCapture.class.getSimpleName());

    public static void capture() {
        Context context = GlinkSdk.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        View root = ((Activity) context).getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (Storage.getDirectory() == null) {
            Storage.init(context);
        }
        File file = new File(Storage.getDirectory(), "capture_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            logger.error(e);
            return;
        }
        Toast.makeText(context, R.string.plug_capture_saved, Toast.LENGTH_SHORT).show();
        GlinkCore.notifyMediaSaved(Uri.fromFile(file).toString());
    }
}
