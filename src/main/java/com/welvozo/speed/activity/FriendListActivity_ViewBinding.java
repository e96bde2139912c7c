/*
 * Binds the friend-list screen's RecyclerView, empty-state ImageView and SmartRefreshLayout from a
 * view tree into FriendListActivity's fields, and clears them on unbind. A binding can be unbound
 * only once.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    // Searches the whole window, so the activity's content view must already contain these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception that names the field.
    target.recFriends = Utils.findRequiredViewAsType(source, R.id.rec_friends, "field 'recFriends'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.srlFriends = Utils.findRequiredViewAsType(source, R.id.srl_friends, "field 'srlFriends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // target is nulled by the first unbind, so calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recFriends = null;
    target.imgGone = null;
    target.srlFriends = null;
  }
}
