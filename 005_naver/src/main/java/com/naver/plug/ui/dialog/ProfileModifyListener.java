/*
 * Forwards the image URI picked in an ImagePicker to the profile-modify view, which starts
 * cropping it; instances come only from create, since the constructor is private.
 */
package com.naver.plug.ui.dialog;

import android.net.Uri;

import com.naver.plug.cafe.ui.write.ImagePicker;

final class ProfileModifyListener implements ImagePicker.OnImagePickedListener {

  private final ProfileModifyDialogFragmentView view;

  private ProfileModifyListener(ProfileModifyDialogFragmentView view) {
    this.view = view;
  }

  public static ImagePicker.OnImagePickedListener create(ProfileModifyDialogFragmentView view) {
    return new ProfileModifyListener(view);
  }

  @Override
  public void onImagePicked(Uri uri) {
    view.startImageCrop(uri);
  }
}
