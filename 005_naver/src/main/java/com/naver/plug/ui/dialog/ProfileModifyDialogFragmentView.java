/*
 * Shows a dialog for editing the user's nickname and profile image, or a dimmed read-only version
 * when the SDK is not in cafe mode. onViewCreated chooses one of two setup paths. In the editable
 * path, each nickname change goes to ProfilePresenter.validate, and the presenter's listener
 * callbacks turn the confirm button on or off. Choosing an image runs through a chain of steps: a
 * menu click event, a gallery pick, the activity-result event, image preparation, the crop editor,
 * an upload key, the upload itself, and finally applyUploadedImage. That last step fills imagePath
 * and updateOptionCode, which confirm sends with requestModify. On dismissal the listener learns
 * whether confirm was pressed.
 */
package com.naver.plug.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.photo.PhotoUploadResponse;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.PlugRequests;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultRouter;
import com.naver.plug.cafe.ui.profile.ProfilePresenter;
import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.ui.write.PermissionHelper;
import com.naver.plug.cafe.ui.write.WriteScreen;
import com.naver.plug.cafe.util.ColoredTextBuilder;
import com.naver.plug.cafe.util.DismissClickListener;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.SimpleTextWatcher;
import com.naver.plug.cafe.util.UriPathUtils;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.ui.launcher.MootScreenLauncher;
import com.naver.plug.moot.util.MootAccount;
import com.naver.plug.moot.util.MootUrlBuilder;
import com.naver.plug.ui.base.DialogFragmentView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ProfileModifyDialogFragmentView extends DialogFragmentView {
    /**
     * Request code passed to startActivityForResultCompat and matched in onActivityResultReceived;
     * results carrying any other code are ignored by this dialog.
     */
    public static final int REQUEST_PICK_IMAGE = 8864;
    /**
     * Used only when asking for storage read permission. After asking, pickImageFromGallery
     * returns without launching the picker, so the user must choose the menu item again once
     * access is granted.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1502;
    /**
     * Alpha applied to the profile container in setupGuestView, so the read-only form looks
     * disabled.
     */
    private static final float DIMMED_ALPHA = 0.5f;

    /**
     * Static, so every instance shares these entries. Both setup methods overwrite them with
     * localized strings. onMenuItemSelected compares clicked titles by position: index 0 opens the
     * gallery and index 1 deletes the image, so their order must stay fixed.
     */
    private static String[] menuItems = new String[]{
            "photo",
            "delete"
    };

    /**
     * Set only by newInstance. Cafe mode needs it: onViewCreated dismisses at once when it is
     * null.
     */
    Responses.UserProfileResponse userProfile;
    /**
     * Filled by the first successful key request and reused for every later upload in this dialog
     * instance, so the key is fetched at most once per successful run.
     */
    private Responses.UploadKeyResponse uploadToken;

    private View rootView;
    EditText nicknameEdit;
    private TextView validCheckText;
    private View confirmButton;
    private ImageView profileImageView;

    ProfilePresenter profilePresenter;

    private OnResultListener resultListener;

    /**
     * Image path sent with requestModify. It is non-empty only after a successful upload, because
     * setImageUpdateOption blanks it for every code except CHANGE_IMAGE.
     */
    String imagePath;
    String updateOptionCode;
    /**
     * Reported to OnResultListener in onDismiss. It is set true as soon as confirm is clicked,
     * before the modify request finishes.
     */
    boolean changed;
    /**
     * Becomes true after an image delete or upload. Its negation is passed to validate, so the
     * presenter knows the image part of the profile was touched.
     */
    private boolean imageChanged;
    /**
     * Last nickname-check verdict, updated only by a server check or by clearing the field. Image
     * changes re-enable confirm from this value rather than forcing it on.
     */
    boolean confirmEnabled;

    /**
     * Only newInstanceForUser fills this and userId; setupGuestView uses them for the text and the
     * image URL.
     */
    private String initialNickname;
    private String userId;

    /**
     * Called once from onDismiss with the changed flag, whether the dialog closes after a save, a
     * logout or the close button.
     */
    public interface OnResultListener {
        void onResult(boolean needRefresh);
    }

    /**
     * The arguments Bundle stays empty. The profile and listener live only in fields, so they are
     * not part of the saved arguments.
     */
    public static ProfileModifyDialogFragmentView newInstance(Context context, Responses.UserProfileResponse userProfile, OnResultListener listener) {
        Bundle savedState = new Bundle();
        ProfileModifyDialogFragmentView instance = new ProfileModifyDialogFragmentView(context);
        instance.setArguments(savedState);
        instance.userProfile = userProfile;
        instance.resultListener = listener;
        return instance;
    }

    public static ProfileModifyDialogFragmentView newInstanceForUser(Context context, String initialNickname, String userId, OnResultListener listener) {
        Bundle savedState = new Bundle();
        ProfileModifyDialogFragmentView instance = new ProfileModifyDialogFragmentView(context);
        instance.setArguments(savedState);
        instance.initialNickname = initialNickname;
        instance.userId = userId;
        instance.resultListener = listener;
        return instance;
    }

    public ProfileModifyDialogFragmentView(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus2.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus2.unregister(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Sizes the window before it is shown. A null params object leaves the defaults untouched.
     */
    @Override
    protected void setupWindowParams(WindowManager.LayoutParams params) {
        if (params == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(size);
        }
        // Offline, the width is 60% of the display width; for example, a 1080 px wide display
        // gives (int)(1080 * 0.6) = 648. If the WindowManager is missing, size stays 0 and the
        // width becomes 0. Online, the configured dialogWidth is used as is.
        params.width = (int) (GlinkSdk.isOffline() ? size.x * 0.6 : GlinkSdk.getRuntimeConfig().dialogWidth);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.6f;
        params.format = PixelFormat.TRANSPARENT;
        params.windowAnimations = android.R.style.Animation_Dialog;
        params.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Pans the window rather than resizing it when the keyboard opens, and starts with the
        // keyboard hidden.
        params.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_profile_modify, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");

        if (GlinkSdk.isCafeMode()) {
            if (userProfile == null) {
                dismiss();
                return;
            }

            setupLoggedInView();
        } else {
            setupGuestView();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The presenter must exist before the text watcher and the final validate call, because both
     * call it directly.
     */
    private void setupLoggedInView() {
        createPresenter();

        changed = false;
        confirmEnabled = true;
        // Starts every session with code "N" and an empty path, so confirming without touching the
        // image sends "unchanged".
        setImageUpdateOption(null, UPDATE_OPTION.UNCHAGE_IMAGE.getCode());
        if (rootView != null) {
            validCheckText = (TextView) rootView.findViewById(R.id.valid_check_text);
            validCheckText.setText(ProfilePresenter.getInitialValidText(getContext()));

            nicknameEdit = (EditText) rootView.findViewById(R.id.nickname);
            nicknameEdit.setText(userProfile.nickname);
            // Moves the cursor to the end only when a nickname exists; with a null nickname the
            // field is empty and needs no selection.
            if (userProfile.nickname != null) {
                nicknameEdit.setSelection(nicknameEdit.getText().length());
            }
            nicknameEdit.setFilters(ProfilePresenter.createNicknameFilters());
            nicknameEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // Revalidates on every keystroke, including the programmatic clear done by the
                    // delete button.
                    profilePresenter.validate(sequence.toString(), !imageChanged, true, userProfile, getContext());
                }
            });
            nicknameEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    hideKeyboard();
                }
            });

            // Clearing also forces confirmEnabled to false, so a later image change cannot
            // re-enable confirm until a new nickname check sets it again.
            rootView.findViewById(R.id.nickname_deletion).setOnClickListener(v -> {
                nicknameEdit.setText(null);
                confirmEnabled = false;
            });
            rootView.findViewById(R.id.btn_close_modify).setOnClickListener(v -> dismiss());

            confirmButton = rootView.findViewById(R.id.btn_confirm);
            confirmButton.setOnClickListener(v -> {
                // Sends the current text together with whatever image path and option code the
                // image flow left behind: "N", "D" with an empty path, or "U" with the uploaded
                // path.
                profilePresenter.requestModify(nicknameEdit.getText().toString(), userProfile, imagePath, updateOptionCode, getContext());
                hideKeyboard();
                changed = true;
            });
            GlinkSdk.getServiceConfig().applyThemeColor(confirmButton);

            rootView.findViewById(R.id.btn_logout).setOnClickListener(v -> showLogoutConfirm());

            profileImageView = (ImageView) rootView.findViewById(R.id.profile_image);
            // Loads the server profile image as a bitmap with a placeholder, and turns it into a
            // circular drawable only while the dialog is still attached.
            Glide.with(getContext()).asBitmap().load(userProfile.profileImage)
                    .placeholder(R.drawable.cf_img_pfdefault).centerCrop()
                    .into(new BitmapImageViewTarget(profileImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (!isAttachedToWindow()) {
                                return;
                            }
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            this.setDrawable(circularBitmapDrawable);
                        }
                    });

            profileImageView.setOnClickListener(new DismissClickListener() {
                @Override
                public void onClicked(View v) {
                    showImageMenu();
                }
            });
            View profile_image_layout = rootView.findViewById(R.id.profile_image_layout);
            View profile_image_stroke = rootView.findViewById(R.id.profile_image_stroke);
            // Gives the image, its layout and its stroke the same 70×70 size through the runtime
            // config, so the three layers stay aligned.
            GlinkSdk.getRuntimeConfig().resize(profileImageView, 70, 70);
            GlinkSdk.getRuntimeConfig().resize(profile_image_layout, 70, 70);
            GlinkSdk.getRuntimeConfig().resize(profile_image_stroke, 70, 70);

            // Replaces the shared menu entries with localized titles, which is what
            // ItemsDialogFragmentView will show and send back in ClickEvent.title.
            menuItems[0] = getContext().getString(R.string.photo_album);
            menuItems[1] = getContext().getString(R.string.delete);

            // The initial check passes false as the third argument, unlike the keystroke path,
            // which passes true.
            profilePresenter.validate(userProfile.nickname, !imageChanged, false, userProfile, getContext());
        }
    }

    /**
     * The read-only variant creates no presenter and sets no click listener on the profile image.
     * Taps on the container, nickname or confirm button all lead to showModifyNotSupported, while
     * close and logout still work.
     */
    private void setupGuestView() {
        changed = false;
        confirmEnabled = true;
        if (rootView != null) {
            LinearLayout dimLayout = (LinearLayout) rootView.findViewById(R.id.linear_profile_container);
            dimLayout.setAlpha(DIMMED_ALPHA);
            dimLayout.setOnClickListener(v -> showModifyNotSupported());

            ((TextView) rootView.findViewById(R.id.valid_check_text)).setVisibility(View.GONE);

            nicknameEdit = (EditText) rootView.findViewById(R.id.nickname);
            nicknameEdit.setText(initialNickname);
            if (initialNickname != null) {
                nicknameEdit.setSelection(nicknameEdit.getText().length());
            }
            nicknameEdit.setFilters(ProfilePresenter.createNicknameFilters());
            nicknameEdit.setFocusable(false);
            nicknameEdit.setOnClickListener(v -> showModifyNotSupported());

            rootView.findViewById(R.id.nickname_deletion).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_close_modify).setOnClickListener(v -> dismiss());

            confirmButton = rootView.findViewById(R.id.btn_confirm);
            confirmButton.setOnClickListener(v -> showModifyNotSupported());
            GlinkSdk.getServiceConfig().applyThemeColor(confirmButton);

            rootView.findViewById(R.id.btn_logout).setOnClickListener(v -> showLogoutConfirm());

            profileImageView = (ImageView) rootView.findViewById(R.id.profile_image);
            // The image URL is built from userId and the user-profile account type instead of
            // coming from a profile response.
            String profileUrl = MootUrlBuilder.build(userId, MootAccount.USER_PROFILE);
            Glide.with(getContext()).asBitmap().load(profileUrl)
                    .placeholder(R.drawable.cf_img_pfdefault).centerCrop()
                    .into(new BitmapImageViewTarget(profileImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (!isAttachedToWindow()) {
                                return;
                            }
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            this.setDrawable(circularBitmapDrawable);
                        }
                    });

            View profile_image_layout = rootView.findViewById(R.id.profile_image_layout);
            View profile_image_stroke = rootView.findViewById(R.id.profile_image_stroke);
            GlinkSdk.getRuntimeConfig().resize(profileImageView, 70, 70);
            GlinkSdk.getRuntimeConfig().resize(profile_image_layout, 70, 70);
            GlinkSdk.getRuntimeConfig().resize(profile_image_stroke, 70, 70);

            menuItems[0] = getContext().getString(R.string.photo_album);
            menuItems[1] = getContext().getString(R.string.delete);
        }
    }

    /**
     * The positive button opens the community screen for the configured community id, with both
     * numeric arguments set to 0 and the final flag set to true.
     */
    final void showModifyNotSupported() {
        AlertDialogFragmentView.createConfirm(getContext(), GlinkSdk.getResString(R.string.moot_not_support_modify))
                .setPositiveButton(new AlertDialogFragmentView.PositiveButtonItem() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MootScreenLauncher.open(GlinkSdk.getContext(), GlinkSdk.getConfig().getCommunityId(), 0L, 0L, true);
                    }
                }).show();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Converts the new configuration into the matching ActivityInfo constant so it can be
        // compared with the window's screenOrientation. For example, a landscape config against a
        // portrait window counts as a change.
        int configScreenOrientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Only forwards to super when the SDK launch check holds and the orientation really
        // differs; every other configuration change is absorbed here.
        if (GlinkSdk.isStartFromSamsungTools() && configScreenOrientation != getWindowParam().screenOrientation) {
            super.onConfigurationChanged(newConfig);
        }
    }

    private void createPresenter() {
        profilePresenter = new ProfilePresenter(new ProfilePresenter.Listener() {
            @Override
            public void onCheckStart() {
                // Disables confirm while a check is in flight so a stale nickname can't be
                // submitted.
                confirmButton.setEnabled(false);
            }

            @Override
            public void onCheckResult(Responses.NicknameCheckResponse response, String validText, boolean enabled, int color) {
                ColoredTextBuilder builder = new ColoredTextBuilder();
                builder.append(validText, ContextCompat.getColor(getContext(), color));
                validCheckText.setText(builder.build());
                // A null response leaves confirmEnabled unchanged. The button still follows
                // enabled, so image changes fall back to the last server verdict.
                if (response != null) {
                    confirmEnabled = enabled;
                }
                confirmButton.setEnabled(enabled);
            }

            @Override
            public void onModifySuccess(Response response) {
                // Copies the saved nickname into the shared profile and revalidates against it
                // before dismissing.
                userProfile.nickname = nicknameEdit.getText().toString();
                profilePresenter.validate(userProfile.nickname, !imageChanged, false, userProfile, getContext());
                Toast.makeText(getContext(), getContext().getString(R.string.modify_complete_message), Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            public void onModifyFailure(PlugError error) {
                AlertDialogFragmentView.createAlert(getContext(), error.errorMessage).show();
            }
        });
    }

    final void showLogoutConfirm() {
        AlertDialogFragmentView.createConfirm(getContext(), getContext().getString(R.string.logout_confirm_message)).setPositiveButton(new AlertDialogFragmentView.PositiveButtonItem() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both modes call the same local logout; the second branch's existing comment
                // gives the reason for the lounge case.
                if (GlinkSdk.isCafeMode()) {
                    logout();
                } else {
                    // this lounge API has no server logout, so the local logout runs at once
                    logout();
                }
            }
        }).show();
    }

    /**
     * Hides the keyboard, switches the tab bar to BANNERS, shows a toast and closes this dialog
     * after the login helper clears the session.
     */
    final void logout() {
        LoginHelper.getInstance().logout(getContext());
        hideKeyboard();

        TabManager.select(Tab.Type.BANNERS);
        Toast.makeText(getContext(), getContext().getString(R.string.logout_complete_message), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes both setup methods skip their view wiring if they run after
        // the view is gone.
        rootView = null;
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, while nicknameEdit still has a window token to hide the
        // keyboard from.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultListener != null) {
            resultListener.onResult(changed);
        }
        // Releases WriteScreen resources, which the image preparation in startImageCrop uses.
        WriteScreen.release(getContext());
        super.onDismiss(dialog);
    }

    private void showImageMenu() {
        // Copies the shared array so the items dialog gets its own list. The tag lets
        // onMenuItemSelected ignore clicks from other item dialogs.
        ArrayList<String> menu = new ArrayList();
        Collections.addAll(menu, menuItems);
        showItemsDialog("PROFILE_DIALOG_TAG", getContext().getString(R.string.profile_string), menu);
    }

    @Subscribe
    public void onMenuItemSelected(ItemsDialogFragmentView.ClickEvent event) {
        if (TextUtils.equals(event.tag, "PROFILE_DIALOG_TAG")) {
            if (menuItems[0].equals(event.title)) {
                pickImageFromGallery();
            } else if (menuItems[1].equals(event.title)) {
                // Deleting marks the image as changed, restores confirm to the last nickname
                // verdict, records code "D" with an empty path, and shows the default drawable in
                // a circle.
                imageChanged = true;
                confirmButton.setEnabled(confirmEnabled);
                setImageUpdateOption(null, UPDATE_OPTION.DELETE_IMAGE.getCode());
                Glide.with(getContext()).asBitmap().load(R.drawable.cf_img_pfdefault)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(profileImageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                if (!isAttachedToWindow()) {
                                    return;
                                }
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                this.setDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }
    }

    @SuppressLint("IntentReset")
    private void pickImageFromGallery() {
        // Without storage read access, the method only asks for it and returns.
        if (!PermissionHelper.arePermissionsGranted(getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PermissionHelper.requestPermissions(getContext(), REQUEST_PERMISSION_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            return;
        }
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        ActivityResultRouter.startActivityForResultCompat(getContext(), photoPickerIntent, REQUEST_PICK_IMAGE);
        // In a non-activity context the dialog visibility is set here, and
        // onActivityResultReceived sets it back to false on the next result.
        if (GlinkSdk.isNonActivityContext(getContext())) {
            setDialogVisible(true);
        }
    }

    /**
     * nicknameEdit is null when dismiss runs before any setup, so the guard avoids a crash.
     */
    public void hideKeyboard() {
        if (nicknameEdit == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
        }
        nicknameEdit.clearFocus();
    }

    @Subscribe
    public void onActivityResultReceived(ActivityResultRouter.ActivityResultEvent event) {

        // Runs before the null check, so visibility is restored for every result event, even an
        // empty one or one carrying another request code.
        if (GlinkSdk.isNonActivityContext(getContext())) {
            setDialogVisible(false);
        }

        if (null == event) {
            return;
        }
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.data;

        // Cancelled or failed picks end here, so the image state stays as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_PICK_IMAGE) {
            // The picked content URI is handed to the preparation step; only RESULT_OK results
            // reach this point.
            Uri photoUri = data.getData();
            startImageCrop(photoUri);
        }
    }

    void startImageCrop(Uri photoUri) {
        // The prepared image comes back as a URI, is turned into a file path, and then opens the
        // editor.
        WriteScreen.prepareImage(getContext(), photoUri, uri -> showImageEditor(UriPathUtils.getPath(getContext(), uri)), 100, false);
    }

    final void showImageEditor(String imagePath) {
        // The preparation callback can arrive after the dialog has closed; in that case no editor
        // is opened.
        if (!isAttachedToWindow()) {
            return;
        }
        // An editor already tagged "imagecrop" blocks a second one, so repeated callbacks don't
        // stack editors.
        if (PlugFragmentManager.getInstance().findViewByTag("imagecrop") != null) {
            return;
        }
        ImageEditDialogFragmentView imageEdit = ImageEditDialogFragmentView.newInstance(getContext(), imagePath, new ImageEditDialogFragmentView.Listener() {
            @Override
            public void onEdited(String imagePath) {
                // Only an edited image moves on to upload; cancelling keeps the previous image
                // state and option code.
                requestUploadToken(imagePath);
            }

            @Override
            public void onCanceled() {

            }
        });

        // Adds the editor under the "imagecrop" tag that the check above looks for, and puts it on
        // the back stack.
        PlugFragmentManager.getInstance().beginTransaction().add(imageEdit, "imagecrop").addToBackStack("imagecrop").commit();
    }

    private void requestUploadToken(final String path) {
        // The key request goes to the cafe or plug endpoint depending on mode. On failure an alert
        // is shown and the edited path is dropped.
        if (uploadToken == null) {
            (GlinkSdk.isCafeMode() ? CafeRequests.getAttachAuth() : PlugRequests.getPhotoUploadKey())
                    .showProgress(true).execute(getContext(), new RequestListener<Responses.UploadKeyResponse>() {
                @Override
                public void onSuccess(@NonNull Responses.UploadKeyResponse uploadKey) {
                    uploadToken = uploadKey;
                    uploadImage(path);
                }

                @Override
                public void onFailure(@NonNull PlugError error) {
                    AlertDialogFragmentView.createAlert(getContext(), getResources().getString(R.string.network_error)).show();
                }
            });
        } else {
            uploadImage(path);
        }
    }

    /**
     * Uploads with the cached key to the endpoint that matches the mode. Cafe responses give
     * imagePath and plug responses give url; either value becomes the path sent on confirm.
     */
    private void uploadImage(final String selectedImagePath) {
        final File photoFile = new File(selectedImagePath);
        if (GlinkSdk.isCafeMode()) {
            CafeRequests.uploadAttachImage(uploadToken, photoFile).showProgress(true)
                    .execute(getContext(), new RequestListener<Responses.ImageAttachResponse>() {
                        @Override
                        public void onSuccess(@NonNull Responses.ImageAttachResponse imageAttachResponse) {
                            applyUploadedImage(selectedImagePath, imageAttachResponse.imagePath);
                        }

                        @Override
                        public void onFailure(@NonNull PlugError error) {
                            AlertDialogFragmentView.createAlert(getContext(), getResources().getString(R.string.image_upload_fail_message)).show();
                        }
                    });
        } else {
            PlugRequests.uploadPlugPhoto(uploadToken, photoFile).showProgress(true)
                    .execute(getContext(), new RequestListener<PhotoUploadResponse>() {
                        @Override
                        public void onSuccess(@NonNull PhotoUploadResponse upload) {
                            applyUploadedImage(selectedImagePath, upload.url);
                        }

                        @Override
                        public void onFailure(@NonNull PlugError error) {
                            AlertDialogFragmentView.createAlert(getContext(), getResources().getString(R.string.image_upload_fail_message)).show();
                        }
                    });
        }
    }

    private void applyUploadedImage(String imagePath, String imageUrl) {
        // Shows the local edited file instead of the server copy, so the preview needs no extra
        // download.
        Glide.with(getContext()).asBitmap().load(imagePath)
                .placeholder(R.drawable.cf_img_pfdefault).centerCrop()
                .into(new BitmapImageViewTarget(profileImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (!isAttachedToWindow()) {
                            return;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        this.setDrawable(circularBitmapDrawable);
                    }
                });
        imageChanged = true;
        confirmButton.setEnabled(confirmEnabled);
        // Stores the server path with code "U"; this is the only way imagePath gets a non-empty
        // value.
        setImageUpdateOption(imageUrl, UPDATE_OPTION.CHANGE_IMAGE.getCode());
    }

    /**
     * Normalizes the pair. Only "U" keeps the given path, "D" and "N" blank it, and any other code
     * becomes "N" with an empty path; for example, ("x", "Z") yields "" and "N".
     */
    private void setImageUpdateOption(String imagePath, String optionCode) {
        this.updateOptionCode = optionCode;
        if (UPDATE_OPTION.CHANGE_IMAGE.getCode().equals(optionCode) ) {
            this.imagePath = imagePath;
        } else if (UPDATE_OPTION.DELETE_IMAGE.getCode().equals(optionCode)) {
            this.imagePath = "";
        } else if (UPDATE_OPTION.UNCHAGE_IMAGE.getCode().equals(optionCode)) {
            this.imagePath = "";
        } else {
            this.imagePath = "";
            this.updateOptionCode = UPDATE_OPTION.UNCHAGE_IMAGE.getCode();
        }
    }

    /**
     * One-letter codes sent to the modify request as updateOptionCode: "U" for a new uploaded
     * image, "D" for delete and "N" for no image change.
     */
    enum UPDATE_OPTION {
        CHANGE_IMAGE("U"),
        DELETE_IMAGE("D"),
        UNCHAGE_IMAGE("N");

        String code;
        UPDATE_OPTION(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }

}
