/*
 * Hosts a board that lists articles for one menu. It packs the menu ID and a back-button flag into
 * the arguments and delegates lifecycle and item clicks to a presenter from PresenterFactory. The
 * presenter is created in onViewCreated, after the base setup and the log call. onResume, onPause,
 * onItemClick and onDestroy therefore depend on the view having been created first.
 */
package com.naver.plug.ui.article.individual;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class IndividualArticlesBoardFragmentView extends PlugListFragmentView {

	private IndividualArticlesBoardPresenter mPresenter;

	public IndividualArticlesBoardFragmentView(Context context) {
		super(context);
	}

	public static IndividualArticlesBoardFragmentView create(Context context, int menuId, boolean showBackButton) {
		IndividualArticlesBoardFragmentView fragment = new IndividualArticlesBoardFragmentView(context);
		Bundle b = new Bundle();
		b.putInt("com.naver.glink.ARG_MENU_ID", menuId);
		b.putBoolean("com.naver.glink.ARG_BACK_BUTTON", showBackButton);
		fragment.setArguments(b);
		return fragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_articles, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
		// A new presenter is built each time a view is created, and its onCreate is called
		// immediately.
		mPresenter = PresenterFactory.createIndividualArticlesBoardPresenter(this);
		mPresenter.onCreate();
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
	public void onItemClick(ListView l, View v, int position, long id) {
		mPresenter.onItemClick(l, v, position, id);
	}

	@Override
	public void onDestroy() {
		// On destroy, only the presenter's onDestroy runs.
		mPresenter.onDestroy();
	}

	@Subscribe
	public void onArticlesAdapterEvent(ArticlesAdapter.ReloadEvent e) {
		// An adapter reload only records an analytics event; neither the list nor the presenter is
		// touched here.
		Analytics.sendEvent(JackpotEvent.OCCUR.ARTICLE_LIST_OTHERS);
	}

	public static class Placeholder {}
}
