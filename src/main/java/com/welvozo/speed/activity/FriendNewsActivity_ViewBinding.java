/*
 * Finds the list, empty-state image and refresh layout for FriendNewsActivity in a view tree and
 * assigns them to its fields. unbind later resets those fields to null, and only one unbind per
 * binding is allowed.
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

public class FriendNewsActivity_ViewBinding implements Unbinder {
  private FriendNewsActivity target;

  @UiThread
  public FriendNewsActivity_ViewBinding(FriendNewsActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendNewsActivity_ViewBinding(FriendNewsActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the found view is not of the requested
    // class.
    target.recFriends = Utils.findRequiredViewAsType(source, R.id.rec_friends, "field 'recFriends'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.srlFriends = Utils.findRequiredViewAsType(source, R.id.srl_friends, "field 'srlFriends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendNewsActivity target = this.target;
    // After the first unbind target is null, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recFriends = null;
    target.imgGone = null;
    target.srlFriends = null;
  }
}
