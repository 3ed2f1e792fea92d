/*
 * Builds and hosts an article detail screen whose behaviour lives in a presenter obtained from
 * PresenterFactory. Static factories pack the article ID, optional article flags, a serialized
 * parent comment and an editor flag into an argument Bundle, which this view never reads back
 * itself. Lifecycle callbacks, Otto bus events and the public UI methods are all forwarded to that
 * presenter. The presenter therefore has to exist before any of them run, and it is created in
 * onCreate.
 */
package com.naver.plug.ui.article.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.GlinkSdk.DefaultSdkListener;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.api.requests.like.RequestResultEvent;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.article.write.impl.WritePresenterImpl;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class ArticleDetailFragmentView extends PlugListFragmentView {

	private ArticleDetailPresenter mPresenter;

	public ArticleDetailFragmentView(Context context) {
		super(context);
	}

	/**
	 * Equivalent to createWithOptions with no article info, no parent comment and the editor
	 * closed. Only the article ID and a false edit flag end up in the arguments.
	 */
	public static ArticleDetailFragmentView create(Context context, int articleId) {
		return createWithOptions(context, articleId, null, null, false);
	}

	public static ArticleDetailFragmentView createWithOptions(
			Context context,
			int articleId,
			ArticleInfo articleInfo,
			CommentPayload req,
			boolean showCommentEdit
	) {
		ArticleDetailFragmentView fragment = new ArticleDetailFragmentView(context);
		Bundle b = new Bundle();
		b.putInt("com.naver.glink.ARG_ARTICLE_ID", articleId);

		// Without article info, the like, comment-writable, auth-description and member-level keys
		// are absent, so a reader gets the Bundle defaults of false, 0 or null.
		if (articleInfo != null) {
			b.putBoolean("com.naver.glink.ARG_IS_LIKEABLE", articleInfo.isLikeable);
			b.putBoolean("com.naver.glink.ARG_IS_COMMENT_WRITABLE", articleInfo.isCommentWritable);
			b.putString("com.naver.glink.ARG_COMMENT_AUTH_DESC", articleInfo.commentAuthDesc);
			b.putInt("com.naver.glink.ARG_CAFE_MEMBER_LEVEL", articleInfo.cafeMemberLevel);
		}

		if (req != null) {
			// The parent comment travels as its JSON string rather than as an object, so it has to
			// be rebuilt from that string when it is read.
			b.putString("com.naver.glink.ARG_PARENT_COMMENT_JSON", req.toJsonString());
		}

		// Written unconditionally, so this key is present even when the value is false.
		b.putBoolean("com.naver.glink.ARG_SHOW_COMMENT_EDIT", showCommentEdit);

		fragment.setArguments(b);
		return fragment;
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
		// The presenter is created here, before the view exists, so onViewCreated and every later
		// forwarded call find it set. Any call made before onCreate would throw a
		// NullPointerException.
		mPresenter = PresenterFactory.createArticleDetailPresenter(this);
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
		// Releases presenter state when the fragment is destroyed. The same clear also runs when
		// an article-written event arrives.
		mPresenter.clear();
	}

	@Subscribe
	public void onArticleWritten(WritePresenterImpl.ArticleWrittenEvent e) {
		mPresenter.clear();
	}

	@Subscribe
	public void onCommentInputEvent(CommentInputPresenter.CommentInputEvent event) {
		mPresenter.onCommentInputEvent(event);
	}

	@Subscribe
	public void onArticleDetailEvent(ArticleDetailFragmentImpl.CommentUpdateEvent event) {
		mPresenter.onArticleDetailEvent(event);
	}

	@Subscribe
	public void onSdkEvent(DefaultSdkListener event) {
		mPresenter.onSdkEvent(event);
	}


	@Subscribe
	public void onRequestResult(RequestResultEvent e) {
		mPresenter.onRequestResult(e);
	}

	/**
	 * Each public method from here on delegates unchanged to the presenter, which decides what the
	 * levels, comment IDs, modes and positions mean.
	 */
	public void showPage(int level, int commentId) {
		mPresenter.showPage(level, commentId);
	}

	public void showCommentReply(View replyView, CommentPayload parentCommentPayload) {
		mPresenter.showCommentReply(replyView, parentCommentPayload);
	}

	public void reload() {
		mPresenter.reload();
	}

	public void setViewMode(int mode) {
		mPresenter.setViewMode(mode);
	}

	public void setItemEnabled(int position, boolean enabled) {
		mPresenter.setItemEnabled(position, enabled);
	}

	public void showComment(CommentPayload req) {
		mPresenter.showComment(req);
	}

	public void showCommentEditor(CommentPayload parentCommentPayload, boolean fromButton) {
		mPresenter.showCommentEditor(parentCommentPayload, fromButton);
	}

	public void bindView(View view) {
		mPresenter.bindView(view);
	}

	public void showMessage(String message, boolean isQuestion) {
		mPresenter.showMessage(message, isQuestion);
	}

	public void refreshList() {
		mPresenter.refreshList();
	}

	public void hideLoading() {
		mPresenter.hideLoading();
	}
}
