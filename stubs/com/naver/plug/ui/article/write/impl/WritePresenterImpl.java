// Stand-in for the forum SDK's article writer presenter (com.naver.plug.ui.article.write.impl.WritePresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.write.impl;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.model.Article;
import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultRouter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.ui.write.ImagePicker;
import com.naver.plug.cafe.ui.write.WriteScreen;
import com.naver.plug.cafe.ui.write.model.Content;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;
import com.naver.plug.cafe.ui.write.model.Text;
import com.naver.plug.cafe.ui.write.model.WritingArticle;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.article.write.WriteFragmentView;
import com.naver.plug.ui.article.write.WritePresenter;

/**
 * Writes or edits a cafe article: subject, text and attached pictures; saving posts
 * {@link ArticleWrittenEvent} and closes the writer.
 */
public class WritePresenterImpl implements WritePresenter {

    /** Posted after a cafe article has been saved. */
    public static class ArticleWrittenEvent {
        public final Article article;

        public ArticleWrittenEvent(Article article) {
            this.article = article;
        }
    }

    protected final WriteFragmentView view;
    protected WritingArticle article;
    private EditText subjectView;
    private EditText textView;
    private TextView attachView;
    private ImagePicker imagePicker;

    protected WritePresenterImpl(WriteFragmentView view) {
        this.view = view;
    }

    public static WritePresenter create(WriteFragmentView view) {
        return new WritePresenterImpl(view);
    }

    @Override
    public void init() {
        article = view.getArguments() == null ? null
                : (WritingArticle) view.getArguments().getParcelable("com.naver.glink.ARG_ARTICLE");
        if (article == null) {
            article = WritingArticle.newBuilder().build();
        }
        imagePicker = new ImagePicker(uri -> WriteScreen.prepareImage(view.getContext(), uri, prepared -> {
            article.addContent(new ImageAttachment(prepared));
            showAttachments();
        }, 100, false));
    }

    @Override
    public void bindViews() {
        subjectView = (EditText) view.findViewById(R.id.write_subject);
        textView = (EditText) view.findViewById(R.id.write_text);
        attachView = (TextView) view.findViewById(R.id.write_attach);
        view.findViewById(R.id.back).setOnClickListener(v -> TabManager.popBack());
        view.findViewById(R.id.write_save).setOnClickListener(v -> save());
        attachView.setOnClickListener(v -> imagePicker.pick(view.getContext()));
        reload();
    }

    @Override
    public void onResume() {
        showAttachments();
    }

    /** New articles start from the writing form (menus), edited ones from the saved article. */
    @Override
    public void reload() {
        view.showProgress();
        (article.isNew() ? CafeRequests.getWritingForm() : CafeRequests.getModifyArticle(article.getArticleId()))
                .execute(view.getContext(), new RequestListener<Responses.ArticleDetailResponse>() {
                    @Override
                    public void onSuccess(Responses.ArticleDetailResponse response) {
                        article.applyResponse(response);
                        subjectView.setText(article.getSubject());
                        textView.setText(body().getText());
                    }

                    @Override
                    public void onFailure(PlugError error) {
                        view.showError(error);
                    }

                    @Override
                    public void onFinally(Responses.ArticleDetailResponse response, PlugError error) {
                        view.hideProgress();
                    }
                });
    }

    private void save() {
        article.setSubject(subjectView.getText().toString());
        body().setText(textView.getText().toString());
        String error = article.validateForSave();
        if (error != null) {
            Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
            return;
        }
        view.showProgress();
        CafeRequests.saveArticle(article).execute(view.getContext(), new RequestListener<Responses.WriteResultResponse>() {
            @Override
            public void onSuccess(Responses.WriteResultResponse response) {
                Toast.makeText(view.getContext(), R.string.article_save_complete_message, Toast.LENGTH_SHORT).show();
                onSaved(response);
                WriteScreen.close(view.getContext());
            }

            @Override
            public void onFailure(PlugError error) {
                view.showError(error);
            }

            @Override
            public void onFinally(Responses.WriteResultResponse response, PlugError error) {
                view.hideProgress();
            }
        });
    }

    /** The body is the article's first text; an article without one gets an empty one. */
    private Text body() {
        for (Content content : article.getContents()) {
            if (content instanceof Text) {
                return (Text) content;
            }
        }
        Text text = new Text("");
        article.getContents().add(0, text);
        return text;
    }

    protected void onSaved(Responses.WriteResultResponse response) {
        Article saved = new Article();
        saved.articleId = response.articleId;
        saved.menuId = response.menuId;
        saved.subject = article.getSubject();
        EventBus2.post(new ArticleWrittenEvent(saved));
    }

    private void showAttachments() {
        if (attachView != null) {
            int count = article.getImageAttachments().size();
            attachView.setText(count == 0 ? GlinkSdk.getResString(R.string.photo_album)
                    : GlinkSdk.getResString(R.string.photo_album) + " (" + count + ")");
        }
    }

    @Override
    public void onActivityResult(ActivityResultRouter.ActivityResultEvent event) {
        imagePicker.onActivityResult(event);
    }

    /** The SDK is closing: the prepared copies of picked pictures are no longer needed. */
    @Override
    public void onCancelEvent(GlinkSdk.DefaultSdkListener event) {
        WriteScreen.release(view.getContext());
    }

    @Override
    public void onPermissionResult(ActivityResultRouter.PermissionResultEvent event) {
        for (int result : event.grantResults) {
            if (result != 0) {
                Toast.makeText(view.getContext(), R.string.no_permissions, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        imagePicker.pick(view.getContext());
    }
}
