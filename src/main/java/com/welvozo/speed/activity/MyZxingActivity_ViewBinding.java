/*
 * Butter Knife binding for MyZxingActivity. The constructor looks up each view by id under the
 * given root and assigns the three share buttons, rlImg and llBg to the activity's fields. It
 * routes clicks on the share buttons and on the back view to onViewClicked. The clicked views are
 * also kept here so that unbind can remove their listeners after clearing the fields.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class MyZxingActivity_ViewBinding implements Unbinder {
  private MyZxingActivity target;

  /**
   * Held only so that unbind can detach the click listener; the same holds for the next three
   * views.
   */
  private View tvFriendView;

  private View tvWeixinView;

  private View tvQqView;

  private View ivBackView;

  @UiThread
  public MyZxingActivity_ViewBinding(MyZxingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZxingActivity_ViewBinding(final MyZxingActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because the untyped view also receives the listener.
    // The description names both the field and the method, so either appears in the error if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onViewClicked'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // The back view has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZxingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriend = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.rlImg = null;
    target.llBg = null;

    // Removing the listeners stops a later click from reaching an activity whose fields are
    // already null.
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
