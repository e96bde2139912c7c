/*
 * Connects ReadingArticleActivity to its layout by looking up each view by id under the given root
 * and storing it in the matching activity field. The one-argument constructor uses the window's
 * decor view as that root. A missing view or a view of the wrong type throws, and the message
 * names the field. Clicks on the finish bar go to onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears those fields and the
 * listener.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;
import com.welvozo.speed.view.MyTextView;
import com.welvozo.speed.view.SlowScrollView;

public class ReadingArticleActivity_ViewBinding implements Unbinder {
  private ReadingArticleActivity target;

  private View rlFinishView;

  @UiThread
  public ReadingArticleActivity_ViewBinding(ReadingArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingArticleActivity_ViewBinding(final ReadingArticleActivity target, View source) {
    this.target = target;

    View view;
    target.tvScroll = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'tvScroll'", MyTextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivDialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'ivDialog'", ImageView.class);
    // This lookup is kept in a local variable because the same view gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the activity field has been cleared.
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv_1, "field 'sv1'", SlowScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingArticleActivity target = this.target;
    // A second call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScroll = null;
    target.tvFinish = null;
    target.ivDialog = null;
    target.rlFinish = null;
    target.sv1 = null;

    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
