// Stand-in for the part of the forum SDK that lists a member's articles (used by the profile article presenters, com.naver.plug.ui.article.profile.*PresenterImpl); that part of the bundled SDK is not in the tree.
package com.naver.plug.ui.article.profile;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.model.Article;
import com.naver.plug.cafe.ui.articles.holder.ArticleViewHolder;
import com.naver.plug.cafe.ui.profile.articles.ProfileTab;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

/**
 * A member's articles of one kind (written, commented, liked) as list rows; a tap opens the
 * article. The request comes from the cafe or the plug API.
 */
public abstract class ProfileArticleRows implements ProfileArticlesPresenter {

    private final ProfileArticlesFragmentView view;
    private ArrayAdapter<Article> adapter;

    protected ProfileArticleRows(ProfileArticlesFragmentView view) {
        this.view = view;
    }

    protected abstract Request<Responses.UserArticlesResponse> createRequest(String articleType, String memberId);

    @Override
    public void init() {
        adapter = new ArrayAdapter<Article>(view.getContext(), 0) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = convertView;
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_article, parent, false);
                    row.setTag(new ArticleViewHolder(row));
                }
                ((ArticleViewHolder) row.getTag()).bind(getContext(), getItem(position), null, null);
                return row;
            }
        };
        view.setListAdapter(adapter);
        refresh();
    }

    @Override
    public void refresh() {
        String memberId = view.getArguments().getString("com.naver.glink.OTHERPROFILE_ID", "-1");
        ProfileTab.Type type = (ProfileTab.Type) view.getArguments().getSerializable("com.naver.glink.TYPE");
        createRequest(type == null ? ProfileTab.Type.WRITTEN.articleType : type.articleType, memberId)
                .execute(view.getContext(), new RequestListener<Responses.UserArticlesResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.UserArticlesResponse response) {
                        adapter.clear();
                        adapter.addAll(response.articles);
                        if (response.articles.isEmpty()) {
                            view.showMessage(view.getString(R.string.article_empty));
                        } else {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        view.showError(error);
                    }
                });
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        Article article = adapter.getItem(position);
        if (article != null) {
            TabManager.showArticle(article.articleId);
        }
    }

}
