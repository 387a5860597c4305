/*
 * Connects MainActivity's annotated fields and click methods to views found under a source view.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * For the three toolbar buttons it also attaches a listener that calls backClick, forwardClick or
 * homeClick. The clicked views are kept so that unbind can detach those listeners and null the
 * target's fields. unbind works only once.
 */
package com.star.kux.kxstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each clickable view is kept so unbind can clear its listener; the three fields belong to the
   * back, forward and home buttons, in that order.
   */
  private View view2131165235;

  private View view2131165236;

  private View view2131165237;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only an activity, views are searched under its window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing from source or has a
    // different type.
    target.bannerAdRootView = Utils.findRequiredViewAsType(source, R.id.main_ad_banner_view, "field 'bannerAdRootView'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.main_loading_view, "field 'loadingView'", LoadingView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.full_web_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnBack1, "field 'backBtn' and method 'backClick'");
    target.backBtn = Utils.castView(view, R.id.btnBack1, "field 'backBtn'", ImageButton.class);
    view2131165235 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap runs backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForward1, "field 'forwardBtn' and method 'forwardClick'");
    target.forwardBtn = Utils.castView(view, R.id.btnForward1, "field 'forwardBtn'", ImageButton.class);
    view2131165236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome1, "field 'homeBtn' and method 'homeClick'");
    target.homeBtn = Utils.castView(view, R.id.btnHome1, "field 'homeBtn'", ImageButton.class);
    view2131165237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields and listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAdRootView = null;
    target.loadingView = null;
    target.webView = null;
    target.backBtn = null;
    target.forwardBtn = null;
    target.homeBtn = null;

    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165236.setOnClickListener(null);
    view2131165236 = null;
    view2131165237.setOnClickListener(null);
    view2131165237 = null;
  }
}
