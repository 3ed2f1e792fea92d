// Stand-in for the forum SDK's image picker (com.naver.plug.cafe.ui.write.ImagePicker), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.write;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultRouter;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.squareup.otto.Subscribe;

/**
 * Lets the user pick an image from the gallery and hands its URI to the listener.
 */
public class ImagePicker {

    public interface OnImagePickedListener {
        void onImagePicked(Uri uri);
    }

    private static final int REQUEST_PICK = 8865;

    private final OnImagePickedListener listener;

    public ImagePicker(OnImagePickedListener listener) {
        this.listener = listener;
    }

    public void pick(Context context) {
        EventBus2.register(this);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ActivityResultRouter.startActivityForResultCompat(context, intent, REQUEST_PICK);
    }

    @Subscribe
    public void onActivityResult(ActivityResultRouter.ActivityResultEvent event) {
        if (event.requestCode != REQUEST_PICK) {
            return;
        }
        EventBus2.unregister(this);
        if (event.resultCode == android.app.Activity.RESULT_OK && event.data != null && event.data.getData() != null) {
            listener.onImagePicked(event.data.getData());
        }
    }
}
