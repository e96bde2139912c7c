/*
 * Connects ReadingReportActivity to its layout. Each view is found by id under the given root and
 * stored in the matching activity field; the one-argument constructor takes the window's decor
 * view as that root. A missing view, or one of the wrong type, throws with a message that names
 * the field, so every listed id has to exist in the layout. Only the exit button gets a listener,
 * a DebouncingOnClickListener that ignores rapid repeat clicks and calls onViewClicked. unbind
 * sets every field to null and removes that listener.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class ReadingReportActivity_ViewBinding implements Unbinder {
  private ReadingReportActivity target;

  private View btnReportExitView;

  @UiThread
  public ReadingReportActivity_ViewBinding(ReadingReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingReportActivity_ViewBinding(final ReadingReportActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvBai = Utils.findRequiredViewAsType(source, R.id.tv_bai, "field 'tvBai'", TextView.class);
    // The button is looked up as a plain View first, so the same object can be cast for the field
    // and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_report_exit, "field 'btnReportExit' and method 'onViewClicked'");
    target.btnReportExit = Utils.castView(view, R.id.btn_report_exit, "field 'btnReportExit'", Button.class);
    // Held separately because unbind nulls target.btnReportExit before it clears the listener.
    btnReportExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.tvReadingTime = Utils.findRequiredViewAsType(source, R.id.tv_reading_time, "field 'tvReadingTime'", TextView.class);
    target.tvTestSpeed = Utils.findRequiredViewAsType(source, R.id.tv_test_speed, "field 'tvTestSpeed'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvRightPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_percent, "field 'tvRightPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingReportActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so unbind works
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvBai = null;
    target.btnReportExit = null;
    target.llReport = null;
    target.tvReadingTime = null;
    target.tvTestSpeed = null;
    target.tvTestTime = null;
    target.tvRight = null;
    target.tvError = null;
    target.tvRightPercent = null;

    // Removing the listener means a late click can no longer reach the activity once the bindings
    // are cleared.
    btnReportExitView.setOnClickListener(null);
    btnReportExitView = null;
  }
}
