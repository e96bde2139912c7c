/*
 * Binds MyRemainingAmountActivity's views into its fields and routes clicks on the cash label to
 * onViewClicked, then undoes both on unbind. Each lookup throws if an id is missing or the view
 * has the wrong type. The cash view is kept in its own field so unbind can still detach its click
 * listener after clearing the target's fields.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;
import com.welvozo.speed.view.XRadioGroup;

public class MyRemainingAmountActivity_ViewBinding implements Unbinder {
  private MyRemainingAmountActivity target;

  /**
   * Held apart from target.tvCash, which unbind sets to null, so the listener can still be removed
   * afterwards.
   */
  private View cashView;

  @UiThread
  public MyRemainingAmountActivity_ViewBinding(MyRemainingAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRemainingAmountActivity_ViewBinding(final MyRemainingAmountActivity target,
      View source) {
    this.target = target;

    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    cashView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run checkTiXian twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbRed = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'rbRed'", RadioButton.class);
    target.rbBlue = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'rbBlue'", RadioButton.class);
    target.rgTabBar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rgTabBar'", XRadioGroup.class);
    target.rlDiamondData = Utils.findRequiredViewAsType(source, R.id.rl_diamond_data, "field 'rlDiamondData'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRemainingAmountActivity target = this.target;
    // Guards against a second unbind; the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamondNum = null;
    target.tvCash = null;
    target.rbRed = null;
    target.rbBlue = null;
    target.rgTabBar = null;
    target.rlDiamondData = null;
    target.imgGone = null;

    // Removing the listener drops the anonymous class's reference to the activity, whose fields
    // were just cleared.
    cashView.setOnClickListener(null);
    cashView = null;
  }
}
