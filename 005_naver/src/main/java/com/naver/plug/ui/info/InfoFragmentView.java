/*
 * Hosts the info screen: it inflates the cafe info layout, creates and binds an InfoPresenter once
 * the view exists, and asks that presenter to reload its data on every resume.
 */
package com.naver.plug.ui.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugFragmentView;

public class InfoFragmentView extends PlugFragmentView {

  private InfoPresenter presenter;

  public InfoFragmentView(Context context) {
    super(context);
  }
  
  public static InfoFragmentView newInstance(Context context) {
    Bundle args = new Bundle();
    InfoFragmentView fragment = new InfoFragmentView(context);
    fragment.setArguments(args);
    return fragment;
  }

  @SuppressLint("InflateParams")
  @Override
  public View createView(LayoutInflater inflater) {
    // A null root with attachToRoot false returns the bare inflated layout, so no parent layout
    // params are applied here.
    return inflater.inflate(R.layout.fragment_cafe_info, null, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    
    presenter = PresenterFactory.createInfoPresenter(this);
    presenter.bind();
  }
  
  @Override
  public void onResume() {
    // presenter is only assigned in onViewCreated, so this relies on that call having run first.
    presenter.refresh();
  }
}
