/*
 * Shows one popup item as a translucent full-screen dialog. The item is picked by the index passed
 * to newInstance, which is read from the user info data held in PlugSettings. onCreateView wires
 * the close button and the "not again" checkbox to that item. onStart dims the background and
 * sizes the window from the runtime width. The presenter is built in onViewCreated and then
 * follows the fragment's resume, pause and destroy calls.
 */
package com.naver.plug.ui.popup;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DeviceUtils;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.article.detail.cafe.ArticleDetailPresenter;

public class ArticlePopupFragment extends DialogFragment {

    /**
     * Created in onViewCreated; onResume, onPause and onDestroy call it without a null check, so
     * they rely on that having run first.
     */
    private ArticleDetailPresenter presenter;
    /**
     * Position of the shown item in the user info data list; it stays 0 until onCreateView reads
     * the argument.
     */
    int index = 0;
    /**
     * The fragment must be built here, because onCreateView reads the "index" argument from this
     * bundle.
     */
    public static ArticlePopupFragment newInstance(int index) {
        ArticlePopupFragment f = new ArticlePopupFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view_article_popup, null, false);

        ImageView closeButton = (ImageView) root.findViewById(R.id.iv_game_popup_close);
        closeButton.setOnClickListener(PopupCloseListener.create(ArticlePopupFragment.this));
        CheckBox notAgain = (CheckBox) root.findViewById(R.id.iv_game_popup_not_again);
        index = getArguments().getInt("index");
        // The index must be inside the data list, or get throws.
        Responses.PopupListResponse.PopupItem item = PlugSettings.getInstance().getUserInfo().data.get(index);
        // The checkbox is made visible only when the item allows it to be stopped; otherwise its
        // visibility stays as the layout sets it.
        if(item.stopOption) {
            notAgain.setVisibility(View.VISIBLE);
        }
        notAgain.setOnCheckedChangeListener(PopupNotAgainListener.create(ArticlePopupFragment.this, item));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        if (window != null) {

            int windowWidth = 0;
            int windowHeight = 0;

            int indentSizeWidth = 0;

            int columnWidth = DeviceUtils.getColumnWidth(getActivity());

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Together with FLAG_DIM_BEHIND, this darkens whatever is behind the popup to 75%.
            layoutParams.dimAmount = 0.75f;

            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);

            // Offline: width minus one column, half-width height; otherwise full width with a fixed aspect ratio.
            if (GlinkSdk.isOffline()) {
                // For example, with a width of 1000 and a column of 100, the window is 900 wide
                // and 450 plus 35dp tall.
                indentSizeWidth = columnWidth * 1;
                windowWidth = GlinkSdk.getRuntimeConfig().width - indentSizeWidth;
                windowHeight = (windowWidth / 2) + DimenUtil.dpToPx(35f);
            } else {
                indentSizeWidth = 0;
                windowWidth = GlinkSdk.getRuntimeConfig().width;
                // The 35dp added in both branches leaves extra height on top of the width-based
                // size.
                windowHeight = (int) (windowWidth * 1.552941176470588) + DimenUtil.dpToPx(35f);
            }

            PlugSettings.getInstance().log("Popup :" + windowWidth + ", " + windowHeight);

            window.setLayout(windowWidth, windowHeight);
            window.setWindowAnimations(R.style.GamePopupAnimation_Window);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": " + "onViewCreated");

        super.onViewCreated(view, savedInstanceState);

        // Created after super.onViewCreated so the presenter starts only once the view exists.
        presenter = PresenterFactory.createCafeWebViewDetailPresenter(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        presenter.resume();

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
    /**
     * Reads the item at the index set in onCreateView, so calling this before that method runs
     * uses item 0.
     */
    public int getDetailCount()
    {
        return PlugSettings.getInstance().getUserInfo().data.get(index).details.getCount();
    }

}
