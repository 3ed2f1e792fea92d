/*
 * Static helpers for two article actions. Opening the writer first checks connectivity and shows
 * an alert instead when offline. Deleting runs in two passes: an unconfirmed call only shows a
 * confirmation dialog whose confirm button calls back with isConfirmed true, and the confirmed
 * call logs a click event and sends the delete request. On success the tabs are refreshed and a
 * DeleteArticleEvent with the article number is posted through the given view; on failure the
 * error message is shown in an alert.
 */
package com.naver.plug.cafe.ui.articlecomments;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.ui.write.model.WritingArticle;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.core.model.BaseModel;
import com.naver.plug.cafe.util.NetworkUtils;
import com.naver.plug.ui.base.PlugFragmentView;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;

public class ArticleActions {
    public static void openWriteArticle(Context context, int menuId) {
        if (!NetworkUtils.isConnected(context)) {
            AlertDialogFragmentView
                    .alert(context, context.getString(R.string.internet_not_connected_error))
                    .show();
            return;
        }

        TabManager.open(WritingArticle.newBuilder(-1, menuId).build());
    }

    public static void deleteArticle(final Context context, final PlugFragmentView view, final int articleNo, boolean isConfirmed) {
        // Returning here means nothing is sent until the user confirms; the listener re-enters
        // with isConfirmed true, so the analytics and request below run once per confirmation.
        if (!isConfirmed) {
            ((AlertDialogFragmentView.Builder) AlertDialogFragmentView
                    .confirm(context, context.getString(R.string.delete_confirm_message))
                    .setOnConfirmListener(new AlertDialogFragmentView.OnConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog, int which) {
                            deleteArticle(context, view, articleNo, true);
                        }
                    }))
                    .show();
            return;
        }

        // Logged only on the confirmed pass, so a cancelled dialog sends no click event.
        Analytics.sendClickEvent(JackpotEvent.CLICK.ARTICLE_DETAIL_DELETE_ARTICLE, articleNo);

        CafeRequests.deleteArticle(articleNo)
                .showProgress(true)
                .execute(context, new RequestListener<Responses.SuccessResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.SuccessResponse response) {
                        // Tabs are refreshed before the event is posted through the view that
                        // started the delete.
                        TabManager.refresh();
                        view.postEvent(new DeleteArticleEvent(articleNo));
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        AlertDialogFragmentView
                                .alert(context, error.errorMessage)
                                .show();
                    }
                });
    }

    /**
     * Event object carrying only the number of the deleted article.
     */
    public static class DeleteArticleEvent extends BaseModel {
        public final int articleNo;

        public DeleteArticleEvent(int articleNo) {
            this.articleNo = articleNo;
        }
    }
}
