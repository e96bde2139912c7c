/*
 * Butter Knife binding for MyReportActivity. The constructor looks up the tab bar, the pager and
 * both radio buttons by id under the given root and assigns them to the activity's fields, and
 * unbind clears those fields again.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.speed.R;
import com.welvozo.speed.view.XRadioGroup;

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target, View source) {
    this.target = target;

    target.rgTabBar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rgTabBar'", XRadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rbReadTest = Utils.findRequiredViewAsType(source, R.id.rb_read_test, "field 'rbReadTest'", RadioButton.class);
    target.rbChallenge = Utils.findRequiredViewAsType(source, R.id.rb_challenge, "field 'rbChallenge'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTabBar = null;
    target.vp = null;
    target.rbReadTest = null;
    target.rbChallenge = null;
  }
}
