// Stand-in for the forum SDK's profile article tabs presenter (com.naver.plug.ui.article.profile.ProfileArticlesTabPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.profile.articles.ProfileTab;

import java.util.ArrayList;
import java.util.List;

/**
 * One button per kind of list (written, commented, liked); the selected kind's list shows under
 * them.
 */
public class ProfileArticlesTabPresenterImpl implements ProfileArticlesTabPresenter {

    private final ProfileArticlesTabFragmentView view;
    private final List<TextView> buttons = new ArrayList<TextView>();
    private ProfileArticlesFragmentView shown;

    private ProfileArticlesTabPresenterImpl(ProfileArticlesTabFragmentView view) {
        this.view = view;
    }

    public static ProfileArticlesTabPresenter create(ProfileArticlesTabFragmentView view) {
        return new ProfileArticlesTabPresenterImpl(view);
    }

    @Override
    public void init() {
        LinearLayout strip = (LinearLayout) view.findViewById(R.id.profile_tab_strip);
        for (final ProfileTab.Type type : ProfileTab.Type.values()) {
            TextView button = new TextView(view.getContext());
            button.setText(type.titleRes);
            button.setPadding(24, 16, 24, 16);
            button.setTextColor(view.getResources().getColorStateList(R.color.plug_tab_text));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(type);
                }
            });
            strip.addView(button);
            buttons.add(button);
        }
        ProfileTab.Type initial = (ProfileTab.Type) view.getArguments().getSerializable("com.naver.glink.ARG_SELECTED_TAB_TYPE");
        select(initial == null ? ProfileTab.Type.WRITTEN : initial);
    }

    private void select(ProfileTab.Type type) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(ProfileTab.Type.values()[i] == type);
        }
        if (shown != null) {
            PlugFragmentManager.getInstance().remove(shown);
        }
        shown = ProfileArticlesFragmentView.newInstance(view.getContext(),
                view.getArguments().getString("com.naver.glink.OTHER_PROFILE_ID", "-1"), type);
        PlugFragmentManager.getInstance().beginTransaction().add(shown, "plug.profile.articles." + type.name())
                .into((ViewGroup) view.findViewById(R.id.profile_tab_content)).commit();
    }
}
