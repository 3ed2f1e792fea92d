// Stand-in for the forum SDK's main view header (com.naver.plug.cafe.ui.popup.TabController), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.configure.RuntimeConfig;
import com.naver.plug.ui.dialog.MainFragmentView;

/**
 * The header of the main view: the forum's title, the channel's language, the loading indicator
 * and the close button, which closes the SDK.
 */
public class TabController {

    private final MainFragmentView mainView;
    public TextView titleText;
    public TextView languageText;
    public View languageLabel;
    public View indicator;

    public TabController(MainFragmentView mainView) {
        this.mainView = mainView;
    }

    public void setUp(final Context context, RuntimeConfig config) {
        titleText = (TextView) mainView.findViewById(R.id.title);
        languageText = (TextView) mainView.findViewById(R.id.language_text);
        languageLabel = mainView.findViewById(R.id.language_label);
        indicator = mainView.findViewById(R.id.loading_indicator);
        indicator.setVisibility(View.GONE);
        languageLabel.setVisibility(View.GONE);
        config.resize(mainView.findViewById(R.id.close), 44, 44);
        mainView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlinkSdk.showSdk(context);
            }
        });
    }

    public void setTitle(CharSequence title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
