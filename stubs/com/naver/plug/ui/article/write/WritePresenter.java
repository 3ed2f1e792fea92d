// Stand-in for the forum SDK's article writer presenter type (com.naver.plug.ui.article.write.WritePresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.write;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultRouter;

/**
 * What the article writer asks of its presenter.
 */
public interface WritePresenter {
    void init();

    void bindViews();

    void onResume();

    void reload();

    void onActivityResult(ActivityResultRouter.ActivityResultEvent event);

    void onCancelEvent(GlinkSdk.DefaultSdkListener event);

    void onPermissionResult(ActivityResultRouter.PermissionResultEvent event);
}
