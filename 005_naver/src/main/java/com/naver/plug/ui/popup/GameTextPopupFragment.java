/*
 * Shows one text popup item, title and content, as a full-screen translucent dialog chosen by the
 * "index" argument from the list in PlugSettings user info. onCreateView fills in the text and
 * sets PlugSettings visible. It shows the not-again checkbox when stopOption allows, applies dark
 * colors for a "dark" theme, and attaches the close and checkbox listeners. onStart dims the
 * background and sizes the window by the same rules as the image popup.
 */
package com.naver.plug.ui.popup;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DeviceUtils;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.PlugSettings;

public class GameTextPopupFragment extends DialogFragment {

    /**
     * A theme value matched exactly and with case, plus the hex colors that applyDarkTheme parses
     * with Color.parseColor.
     */
    public static final String THEME_DARK = "dark";
    public static final String COLOR_WHITE = "#ffffff";
    public static final String COLOR_DARK_TITLE_BACKGROUND = "#2b2f3c";
    public static final String COLOR_DARK_CONTENT_BACKGROUND = "#1c212c";


    /**
     * Keeps the index in the arguments Bundle so it survives fragment recreation.
     */
    public static GameTextPopupFragment newInstance(int index) {
        GameTextPopupFragment dialog = new GameTextPopupFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_text_popup, container, false);

        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_game_popup_close);
        closeButton.setOnClickListener(GameTextPopupCloseListener.create(this));

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.iv_game_popup_not_again);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        int index = getArguments().getInt("index");
        Responses.PopupListResponse response = PlugSettings.getInstance().getUserInfo();
        Responses.PopupListResponse.PopupItem popupItem = response.data.get(index);
        title.setText(popupItem.details.getTitle());
        content.setText(popupItem.details.getContent());

        // Runs on every view creation, including when the dialog is recreated.
        PlugSettings.getInstance().setVisible(true);

        // The checkbox is shown only for items with stopOption; otherwise the layout's visibility
        // stands.
        if (popupItem.stopOption) checkBox.setVisibility(View.VISIBLE);

        applyDarkTheme(view, response, title, content, index);

        checkBox.setOnCheckedChangeListener(GameTextPopupCheckedListener.create(this, popupItem));
        return view;
    }

    private void applyDarkTheme(View view, Responses.PopupListResponse response, TextView title, TextView content, int index) {
        // Only the exact string "dark" changes colors; any other theme keeps the layout's colors.
        // getTheme() must not return null, since equals is called on it.
        if (response.data.get(index).details.getTheme().equals(THEME_DARK)) {
            title.setTextColor(Color.parseColor(COLOR_WHITE));
            title.setBackgroundColor(Color.parseColor(COLOR_DARK_TITLE_BACKGROUND));
            content.setTextColor(Color.parseColor(COLOR_WHITE));
            content.setBackgroundColor(Color.parseColor(COLOR_DARK_CONTENT_BACKGROUND));

            ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_content);
            // The scroll container gets the content background as well, so any space around the
            // text matches it.
            scrollView.setBackgroundColor(Color.parseColor(COLOR_DARK_CONTENT_BACKGROUND));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();

        // With no window, the dialog keeps its themed size and is not dimmed.
        if (window != null) {
            int width = DeviceUtils.getColumnWidth(getActivity());
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.75f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);

            int mWidth, mHeight;
            // Offline, for example, display 1920 minus column 300 gives 1620 wide by 810 +
            // dpToPx(35) high. Online, a 1080 display gives 1080 wide by 1677 + dpToPx(35), the
            // int cast dropping the fraction.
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
}
