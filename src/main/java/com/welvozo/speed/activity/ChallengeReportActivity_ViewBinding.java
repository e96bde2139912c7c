/*
 * Looks up ChallengeReportActivity's background image and two result text views under a root view
 * and assigns them to its fields. unbind sets them back to null and throws on a second call. No
 * click listeners are attached here.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class ChallengeReportActivity_ViewBinding implements Unbinder {
  private ChallengeReportActivity target;

  @UiThread
  public ChallengeReportActivity_ViewBinding(ChallengeReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeReportActivity_ViewBinding(ChallengeReportActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another class.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
    target.tvSuccessText = Utils.findRequiredViewAsType(source, R.id.tv_success_text, "field 'tvSuccessText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvSuccessTitle = null;
    target.tvSuccessText = null;
  }
}
