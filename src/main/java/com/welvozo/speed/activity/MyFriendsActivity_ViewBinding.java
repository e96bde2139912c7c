/*
 * Connects MyFriendsActivity to its layout. The constructor looks up the three required text
 * views, stores them in the activity's fields and attaches a debouncing click listener to each
 * that forwards to onViewClicked. Each view is also kept in a private field, so unbind can detach
 * its listener after the activity fields are nulled. The constructor must run before unbind, and
 * unbind can succeed only once.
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

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  private View view2131296859;

  private View view2131296882;

  private View view2131296922;

  @UiThread
  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_friend_list, "field 'tvFriendList' and method 'onViewClicked'");
    target.tvFriendList = Utils.castView(view, R.id.tv_friend_list, "field 'tvFriendList'", TextView.class);
    // Kept only so unbind can remove this view's listener; view2131296882 and view2131296922 do
    // the same for tv_news and tv_team.
    view2131296859 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onViewClicked'");
    target.tvTeam = Utils.castView(view, R.id.tv_team, "field 'tvTeam'", TextView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsActivity target = this.target;
    // target is cleared just below, so a second unbind throws here rather than running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriendList = null;
    target.tvNews = null;
    target.tvTeam = null;

    // Removing the listeners drops the anonymous instances, which capture target, from the views.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
