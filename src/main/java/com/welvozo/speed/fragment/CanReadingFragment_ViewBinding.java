/*
 * Connects CanReadingFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears them on unbind. findRequiredViewAsType fails when an id is missing or its
 * view has another type, and a second unbind throws.
 */
package com.welvozo.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.R;

public class CanReadingFragment_ViewBinding implements Unbinder {
  private CanReadingFragment target;

  @UiThread
  public CanReadingFragment_ViewBinding(CanReadingFragment target, View source) {
    this.target = target;

    target.recGlobal = Utils.findRequiredViewAsType(source, R.id.rec_global, "field 'recGlobal'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.srlGlobal = Utils.findRequiredViewAsType(source, R.id.srl_global, "field 'srlGlobal'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanReadingFragment target = this.target;
    // target is set to null before the fields are cleared, so any repeated unbind fails here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recGlobal = null;
    target.imgGone = null;
    target.srlGlobal = null;
  }
}
