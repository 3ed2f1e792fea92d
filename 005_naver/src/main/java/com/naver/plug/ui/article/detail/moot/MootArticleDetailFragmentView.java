/*
 * Hosts the Moot article detail screen. Static factories put the article ID, an optional menu ID
 * and parent comment, and an editor flag into the arguments, and a presenter from PresenterFactory
 * does the rest of the work. The view forwards its lifecycle callbacks, Otto bus events and its
 * own UI methods to that presenter. As MootPostListener and MootCommentListener it also receives
 * poll, post-ID and snippet callbacks and relays them unchanged to the same presenter that handles
 * the UI calls.
 */
package com.naver.plug.ui.article.detail.moot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.GlinkSdk.DefaultSdkListener;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.Comment;
import com.naver.plug.moot.ui.article.detail.comment.MootCommentListener;
import com.naver.plug.moot.ui.article.detail.post.MootPostListener;
import com.naver.plug.moot.ui.article.detail.post.PollSelection;
import com.naver.plug.moot.util.MootCommentInputPresenter;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.article.write.event.model.ArticleWriteDoneEvent;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class MootArticleDetailFragmentView extends PlugListFragmentView implements MootPostListener, MootCommentListener {

	private MootArticleDetailPresenter mPresenter;

	public MootArticleDetailFragmentView(Context context) {
		super(context);
	}

	public static MootArticleDetailFragmentView create(Context context, int articleId) {
		// Same as createWithEdit with the comment editor closed. No menu ID or parent comment is
		// stored.
		return createWithEdit(context, articleId, false);
	}

	public static MootArticleDetailFragmentView createWithEdit(
			Context context, int articleId, boolean showCommentEdit) {
		MootArticleDetailFragmentView f = new MootArticleDetailFragmentView(context);
		Bundle b = new Bundle();
		b.putInt("com.naver.glink.ARG_ARTICLE_ID", articleId);
		b.putBoolean("com.naver.glink.ARG_SHOW_COMMENT_EDIT", showCommentEdit);
		f.setArguments(b);
		return f;
	}

	public static MootArticleDetailFragmentView createWithComment(
			Context context, int articleId, int menuId, Comment comment, boolean showCommentEdit) {
		MootArticleDetailFragmentView f = new MootArticleDetailFragmentView(context);
		Bundle b = new Bundle();
		b.putInt("com.naver.glink.ARG_ARTICLE_ID", articleId);
		b.putInt("com.naver.glink.ARG_MENU_ID", menuId);
		if (comment != null) {
			// The comment is stored as a Parcelable object. When it is null the key is absent, and
			// a reader gets null.
			b.putParcelable("com.naver.glink.ARG_PARENT_COMMENT_JSON", comment);
		}
		// The editor flag is written by both factories, whatever its value.
		b.putBoolean("com.naver.glink.ARG_SHOW_COMMENT_EDIT", showCommentEdit);
		f.setArguments(b);
		return f;
	}

	// Shows the master (999) or staff (99) badge; hides it for other member levels.
	public static void setStaffIconResource(ImageView staffIcon, int level) {
		switch (level) {
			case 999:
				staffIcon.setImageResource(R.drawable.pl_icon_pfmaster);
				staffIcon.setVisibility(View.VISIBLE);
				break;

			case 99:
				staffIcon.setImageResource(R.drawable.pl_icon_pfstaff);
				staffIcon.setVisibility(View.VISIBLE);
				break;

			default:
				staffIcon.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate so that onViewCreated, the bus handlers and the listener callbacks
		// all find a presenter. Calls arriving before this point would hit a null field.
		mPresenter = PresenterFactory.createMootArticleDetailPresenter(this);
		mPresenter.onCreate();
	}


	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_article, null, false);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		mPresenter.onViewCreated();
	}

	@Override
	public void onResume() {
		super.onResume();
		mPresenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.onPause();
	}

	@Override
	public void onDestroy() {
		// Destruction only clears presenter state, which is the same action taken when an article
		// write finishes.
		mPresenter.clear();
	}

	@Subscribe
	public void onArticleWriteDone(ArticleWriteDoneEvent event) {
		mPresenter.clear();
	}

	@Subscribe
	public void onMootCommentInputEvent(MootCommentInputPresenter.MootCommentInputEvent event) {
		mPresenter.onMootCommentInputEvent(event);
	}

	@Subscribe
	public void onMootArticleDetailEvent(MootArticleDetailFragmentImpl.MootArticleDetailEvent event) {
		mPresenter.onMootArticleDetailEvent(event);
	}

	@Subscribe
	public void onSdkEvent(DefaultSdkListener event) {
		mPresenter.onSdkEvent(event);
	}

	/**
	 * The methods from here on delegate one-to-one to the presenter, which handles the progress,
	 * empty-state, comment and editor display.
	 */
	public void showProgress() {
		mPresenter.showProgress();
	}

	public void showCommentView(View replyView, Comment parentCommentPayload) {
		mPresenter.showCommentView(replyView, parentCommentPayload);
	}

	public void refreshPost() {
		mPresenter.refreshPost();
	}

	public void setViewMode(int mode) {
		mPresenter.setViewMode(mode);
	}

	public void showComment(Comment req) {
		mPresenter.showComment(req);
	}

	public void showCommentEditor(Comment parentCommentPayload, boolean fromButton) {
		mPresenter.showCommentEditor(parentCommentPayload, fromButton);
	}

	public void bindView(View view) {
		mPresenter.bindView(view);
	}

	public void showMessage(String message, boolean isQuestion) {
		mPresenter.showMessage(message, isQuestion);
	}

	public void showEmpty() {
		mPresenter.showEmpty();
	}

	public void hideEmpty() {
		mPresenter.hideEmpty();
	}

	public void clearState() {
		mPresenter.clearState();
	}

	/**
	 * Poll selections reach the presenter with every argument unchanged, including the
	 * initialization flag and the article ID.
	 */
	@Override
	public void onPollSelected(PollSelection selection, boolean isInitialized,
			long artId, Post.Content.Poll poll, Post.Content.Poll.Subject sub) {
		mPresenter.onPollSelected(selection, isInitialized, artId, poll, sub);
	}

	@Override
	public void onPostIdReceived(long postId) {
		// The received post ID and loaded snippets are relayed as they are, in the same way.
		mPresenter.onPostIdReceived(postId);
	}

	@Override
	public void onSnippetLoaded(Post.Content.Snippet snippet) {
		mPresenter.onSnippetLoaded(snippet);
	}
}
