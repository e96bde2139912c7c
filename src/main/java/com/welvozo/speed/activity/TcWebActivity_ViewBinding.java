/*
 * Finds the required WebView with id web and stores it in TcWebActivity.web. unbind nulls that
 * field and the target. The one-argument constructor searches the activity's decor view, so it
 * needs the content view set first.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.welvozo.speed.R;

public class TcWebActivity_ViewBinding implements Unbinder {
  private TcWebActivity target;

  @UiThread
  public TcWebActivity_ViewBinding(TcWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TcWebActivity_ViewBinding(TcWebActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TcWebActivity target = this.target;
    // Guards against a second unbind, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
