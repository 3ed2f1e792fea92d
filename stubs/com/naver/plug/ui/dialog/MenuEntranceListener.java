// Stand-in for the forum SDK's floating menu entrance handler (an anonymous listener of com.naver.plug.ui.dialog.FloatingMenuDialog), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.github.clans.fab.AbsFloatingActionMenu;

/**
 * When the widget has slid to the menu's place, the widget image goes and the menu opens there.
 */
class MenuEntranceListener implements Animation.AnimationListener {

    private final View aniView;
    private final AbsFloatingActionMenu menu;

    MenuEntranceListener(View aniView, AbsFloatingActionMenu menu) {
        this.aniView = aniView;
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        aniView.setVisibility(View.GONE);
        menu.setVisibility(View.VISIBLE);
        menu.open(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
