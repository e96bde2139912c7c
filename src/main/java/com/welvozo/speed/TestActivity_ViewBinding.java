/*
 * Looks up TestActivity's four view fields by id and assigns them, then clears them on unbind. The
 * single-argument constructor searches the activity window's decor view, so the content view must
 * already be set. Each lookup throws with its quoted field description if a view is missing or has
 * the wrong type.
 */
package com.welvozo.speed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.speed.view.MyTextView;
import com.welvozo.speed.view.SlowScrollView;
import com.vondear.rxui.view.RxRunTextView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.tvRuntitle = Utils.findRequiredViewAsType(source, R.id.tv_runtitle, "field 'tvRuntitle'", RxRunTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", MyTextView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv_1, "field 'sv1'", SlowScrollView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // target is read and nulled before the fields are cleared, so a second unbind reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuntitle = null;
    target.tv1 = null;
    target.sv1 = null;
    target.btn1 = null;
  }
}
