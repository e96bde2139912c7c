/*
 * Looks up MyNoticeActivity's recycler view, placeholder image and refresh layout by id and stores
 * them in its fields, with no click listeners. unbind nulls those three fields and the target, and
 * it throws if called a second time.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.R;

public class MyNoticeActivity_ViewBinding implements Unbinder {
  private MyNoticeActivity target;

  @UiThread
  public MyNoticeActivity_ViewBinding(MyNoticeActivity target) {
    // Uses the decor view as the search root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoticeActivity_ViewBinding(MyNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description when its id is missing or the view has the
    // wrong type.
    target.rec_notice = Utils.findRequiredViewAsType(source, R.id.rec_notice, "field 'rec_notice'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.srl_notice = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'srl_notice'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeActivity target = this.target;
    // After the first unbind clears target, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_notice = null;
    target.imgGone = null;
    target.srl_notice = null;
  }
}
