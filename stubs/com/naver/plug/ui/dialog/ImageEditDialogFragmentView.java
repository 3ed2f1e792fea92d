// Stand-in for the forum SDK's image crop dialog (com.naver.plug.ui.dialog.ImageEditDialogFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.naver.plug.cafe.util.storage.Storage;
import com.naver.plug.ui.base.DialogFragmentView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picked image cropped to the centre square, as a profile picture is shown; OK saves
 * the crop as a JPEG and passes its path on.
 */
public class ImageEditDialogFragmentView extends DialogFragmentView {

    public interface Listener {
        void onEdited(String imagePath);

        void onCanceled();
    }

    private String imagePath;
    private Listener listener;
    private Bitmap cropped;

    public ImageEditDialogFragmentView(Context context) {
        super(context);
    }

    public static ImageEditDialogFragmentView newInstance(Context context, String imagePath, Listener listener) {
        ImageEditDialogFragmentView view = new ImageEditDialogFragmentView(context);
        view.imagePath = imagePath;
        view.listener = listener;
        view.setArguments(new Bundle());
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(com.naver.glink.android.sdk.R.layout.plug_image_edit, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            ((ImageView) view.findViewById(com.naver.glink.android.sdk.R.id.image_edit_preview)).setImageBitmap(cropped);
        }
        view.findViewById(com.naver.glink.android.sdk.R.id.image_edit_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCanceled();
        });
        view.findViewById(com.naver.glink.android.sdk.R.id.image_edit_ok).setOnClickListener(v -> save());
    }

    private void save() {
        if (cropped == null) {
            dismiss();
            listener.onCanceled();
            return;
        }
        if (Storage.getDirectory() == null) {
            Storage.init(getContext());
        }
        File file = new File(Storage.getDirectory(), "prepared_crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            dismiss();
            listener.onCanceled();
            return;
        }
        dismiss();
        listener.onEdited(file.getAbsolutePath());
    }
}
