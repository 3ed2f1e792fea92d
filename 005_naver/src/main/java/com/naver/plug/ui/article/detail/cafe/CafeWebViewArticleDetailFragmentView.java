/*
 * Hosts a web-view article detail screen that keeps only the article ID itself and hands the rest
 * of its behaviour to a presenter from PresenterFactory. create packs the ID into the arguments
 * and onCreate reads it back. The presenter is created only in onViewCreated, so lifecycle or bus
 * calls that arrive before the view exists would find it null.
 */
package com.naver.plug.ui.article.detail.cafe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.GlinkSdk.DefaultSdkListener;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.article.write.impl.WritePresenterImpl;
import com.naver.plug.ui.base.PlugFragmentView;
import com.squareup.otto.Subscribe;

public class CafeWebViewArticleDetailFragmentView extends PlugFragmentView {

	private int mArticleId;
	private CafeWebViewArticleDetailPresenter mPresenter;

	public CafeWebViewArticleDetailFragmentView(Context context) {
		super(context);
	}

	public static CafeWebViewArticleDetailFragmentView create(Context context, int articleId) {
		CafeWebViewArticleDetailFragmentView fragment = new CafeWebViewArticleDetailFragmentView(context);
		Bundle b = new Bundle();
		b.putInt("com.naver.glink.ARG_ARTICLE_ID", articleId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Stays 0 when no arguments were set, in which case getArticleId also returns 0.
			mArticleId = getArguments().getInt("com.naver.glink.ARG_ARTICLE_ID");
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_web_view_article, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
		super.onViewCreated(view, savedInstanceState);

		// Built in onViewCreated rather than in onCreate, so each newly created view gets a fresh
		// presenter.
		mPresenter = PresenterFactory.createCafeWebViewArticleDetailPresenter(this);
		mPresenter.onCreate();
	}

	@Override
	public void onResume() {
		// The presenter resumes before the base class here, whereas onPause runs the base class
		// first.
		mPresenter.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.onPause();
	}

	@Override
	public void onDestroyView() {
		mPresenter.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		mPresenter.clear();
	}

	@Subscribe
	public void onCommentInputEvent(CommentInputPresenter.CommentInputEvent e) {
		// Only successful comment results reach the presenter; failed ones are dropped here.
		if (e.result.success) {
			mPresenter.onCommentInputEvent(e);
		}
	}

	@Subscribe
	public void onSdkEvent(DefaultSdkListener listener) {
		// The event payload is ignored; the presenter is only told that an SDK event happened.
		mPresenter.onSdkEvent();
	}

	@Subscribe
	public void onArticleWritten(WritePresenterImpl.ArticleWrittenEvent e) {
		mPresenter.clear();
	}

	public int getArticleId() {
		return mArticleId;
	}
}
