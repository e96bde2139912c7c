/*
 * Binds ReadingTestActivity's views. The constructor looks up each view by id under the given
 * root, stores it in the matching field of the activity, and routes taps on the next button to
 * onViewClicked; unbind clears those fields and detaches the click listener.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;
import com.welvozo.speed.view.XRadioGroup;

public class ReadingTestActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ReadingTestActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View btnNextView;

  @UiThread
  public ReadingTestActivity_ViewBinding(ReadingTestActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingTestActivity_ViewBinding(final ReadingTestActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so a layout lacking any bound view
    // fails here instead of later.
    target.ivDialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'ivDialog'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rb_A, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rb_B, "field 'rbB'", RadioButton.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rb_C, "field 'rbC'", RadioButton.class);
    target.rbD = Utils.findRequiredViewAsType(source, R.id.rb_D, "field 'rbD'", RadioButton.class);
    target.rgChoice = Utils.findRequiredViewAsType(source, R.id.rg_choice, "field 'rgChoice'", XRadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    target.tvArtiTitle = Utils.findRequiredViewAsType(source, R.id.tv_arti_title, "field 'tvArtiTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingTestActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialog = null;
    target.ivBg = null;
    target.tvTitle = null;
    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.rgChoice = null;
    target.btnNext = null;
    target.llTest = null;
    target.tvArtiTitle = null;
    target.tvNum = null;
    target.llTitle = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
