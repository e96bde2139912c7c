/*
 * Binds SetActivity's two text views, the modify-password entry and logout, and sends clicks on
 * both to the one target.onViewClicked handler, which must tell them apart by the view it
 * receives. The constructor fills the target's fields and also keeps its own references to the two
 * views. unbind reverses every step and may run only once per binding.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View tvModifyPwdView;

  private View tvLogoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the whole window, so it must run after the content view is set; otherwise
    // findRequiredView throws because the ids are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'tvModifyPwd' and method 'onViewClicked'");
    target.tvModifyPwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'tvModifyPwd'", TextView.class);
    // Kept only so unbind can detach the click listener later.
    tvModifyPwdView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyPwd = null;
    target.tvLogout = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which each of
    // them captured as target.
    tvModifyPwdView.setOnClickListener(null);
    tvModifyPwdView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
