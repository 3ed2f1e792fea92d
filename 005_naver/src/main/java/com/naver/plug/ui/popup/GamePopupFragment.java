/*
 * Shows one image popup item as a full-screen translucent dialog; the item is picked by the
 * "index" argument from the list in PlugSettings user info. onCreateView binds the views, loads
 * the image for the current orientation and attaches the close, image-click and not-again
 * listeners. onStart dims what lies behind and sizes the window, and onConfigurationChanged
 * reloads the image after rotation. A tap on the image comes back into handleAction, which acts on
 * the item's link type. onCreateView and updateImages each read the list afresh, so the index must
 * stay valid for it throughout.
 */
package com.naver.plug.ui.popup;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.GlinkCore;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DeviceUtils;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.IntentHelper;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.image.ImageHelper;

public class GamePopupFragment extends DialogFragment {
    /**
     * Both views are bound in onCreateView; updateImages loads and shows whichever one matches the
     * current orientation.
     */
    ImageView portraitImage;
    ImageView landscapeImage;

    /**
     * The index goes into the arguments Bundle, which the framework restores with the fragment, so
     * a recreated dialog still finds its item.
     */
    public static GamePopupFragment newInstance(int index) {
        GamePopupFragment dialog = new GamePopupFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent fullscreen theme; the visible size is then set by onStart through
        // window.setLayout.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_popup, container, false);

        landscapeImage = (ImageView) view.findViewById(R.id.iv_game_popup_landscape);
        portraitImage = (ImageView) view.findViewById(R.id.iv_game_popup_portrait);
        // Has to follow both findViewById calls, because updateImages writes to both image fields.
        updateImages();

        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_game_popup_close);
        closeButton.setOnClickListener(GamePopupCloseListener.create(this));


        CheckBox checkBox = (CheckBox) view.findViewById(R.id.iv_game_popup_not_again);
        int index = getArguments().getInt("index");
        Responses.PopupListResponse.PopupItem popupItem = PlugSettings.getInstance().getUserInfo().data.get(index);
        // The checkbox is made visible only when the item has stopOption; otherwise it keeps the
        // visibility set in the layout.
        if (popupItem.stopOption) {
            checkBox.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the checkbox is left hidden.
        checkBox.setOnCheckedChangeListener(GamePopupCheckedListener.create(this, popupItem));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();

        // getWindow() can be null; in that case the dialog keeps its themed size with no dimming.
        if (window != null) {
            int width = DeviceUtils.getColumnWidth(getActivity());
            WindowManager.LayoutParams params = window.getAttributes();
            // With FLAG_DIM_BEHIND, 0.75 darkens the content behind the popup by three quarters.
            params.dimAmount = 0.75f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);

            int mWidth, mHeight;
            // Offline: the width is the display width minus the column width and the height is
            // half of that plus 35dp, so 1920 and 300 give 1620 by 810 + dpToPx(35). Otherwise the
            // width is the full display and the height is width times the factor plus 35dp, so
            // 1080 gives 1677 + dpToPx(35).
            if (GlinkSdk.isOffline()) {
                mWidth = GlinkSdk.getRuntimeConfig().displayWidth - width;
                mHeight = mWidth / 2 + DimenUtil.dpToPx(35);
            } else {
                mWidth = GlinkSdk.getRuntimeConfig().displayWidth;
                mHeight = (int) (mWidth * 1.552941176470588) + DimenUtil.dpToPx(35);
            }

            PlugSettings.getInstance().log("Popup :" + mWidth + ", " + mHeight);
            window.setLayout(mWidth, mHeight);
            window.setWindowAnimations(R.style.GamePopupAnimation_Window);
        }
    }

    private void updateImages() {
        // The orientation decides which image view gets the picture and the click listener, so
        // rotation needs this method run again.
        int orientation = getResources().getConfiguration().orientation;
        int index = getArguments().getInt("index");
        Responses.PopupListResponse popupListResponse = PlugSettings.getInstance().getUserInfo();
        PlugSettings.getInstance().log(popupListResponse.data.get(index).details.getImageUrl() + "?type=" + "f1152_576");

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImageHelper.load(landscapeImage, popupListResponse.data.get(index).details.getImageUrl());
            landscapeImage.setVisibility(View.VISIBLE);
            // The listener captures this popupListResponse, so a tap acts on the list as read
            // here.
            landscapeImage.setOnClickListener(GamePopupLandscapeClickListener.create(this, index, popupListResponse));
        } else {
            ImageHelper.load(portraitImage, popupListResponse.data.get(index).details.getImageUrl());
            portraitImage.setVisibility(View.VISIBLE);
            portraitImage.setOnClickListener(GamePopupPortraitClickListener.create(this, index, popupListResponse));
        }
    }

    /**
     * Acts on the item's link type: "post" parses the link value as an int article id for
     * Glink.startArticle, "menu" passes the value to GlinkCore.openMenu, and "link" opens it with
     * IntentHelper.openScheme. Any other type does nothing. A null type makes the switch throw
     * NullPointerException, and a "post" value that is not an integer makes parseInt throw. The
     * dialog is not closed here.
     */
    final void handleAction(int index, Responses.PopupListResponse response) {
        String type = response.data.get(index).details.getLinkType();
        String data = response.data.get(index).details.getLinkValue();

        switch (type) {
            case "post":
                int articleId = Integer.parseInt(data);
                Glink.startArticle(getActivity(), articleId);
                break;

            case "menu":
                GlinkCore.openMenu(data);
                break;

            case "link":
                IntentHelper.openScheme(getActivity(), data);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the image so that the view matching the new orientation shows the picture and
        // takes taps.
        updateImages();
    }
}
