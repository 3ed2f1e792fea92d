// Stand-in for the forum SDK's widget menu click callback (com.naver.plug.cafe.ui.floating.MenuClickCallback), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.floating;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import com.naver.plug.ui.dialog.FloatingMenuDialog;

/**
 * Hands a tap on a widget menu item to the helper.
 */
final class MenuClickCallback implements View.OnClickListener {

    private final FloatingWidgetHelper owner;
    private final FloatingMenuDialog menuDialog;
    private final Activity activity;
    private final FragmentManager manager;

    private MenuClickCallback(FloatingWidgetHelper owner, FloatingMenuDialog menuDialog, Activity activity, FragmentManager manager) {
        this.owner = owner;
        this.menuDialog = menuDialog;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        owner.onMenuItemClick(menuDialog, activity, manager, view);
    }

    public static View.OnClickListener create(FloatingWidgetHelper owner, FloatingMenuDialog menuDialog, Activity activity, FragmentManager manager) {
        return new MenuClickCallback(owner, menuDialog, activity, manager);
    }
}
