/*
 * Finds the view with id open_ad_view under the given source and stores it in
 * OpenActivity.rootView as a LinearLayout; unbind() sets that field back to null.
 */
package com.star.kux.kxstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OpenActivity's ad container; unbind clears it again and may run only once.
 */
public class OpenActivity_ViewBinding implements Unbinder {
  private OpenActivity target;

  @UiThread
  public OpenActivity_ViewBinding(OpenActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenActivity_ViewBinding(OpenActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.open_ad_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
