/*
 * Looks up a list, an empty-state image and a pull-to-refresh layout by id in a view tree and
 * stores them in the fields of a ChoiceFriendsActivity. unbind then nulls those fields again. Each
 * binding allows exactly one unbind.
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

public class ChoiceFriendsActivity_ViewBinding implements Unbinder {
  private ChoiceFriendsActivity target;

  @UiThread
  public ChoiceFriendsActivity_ViewBinding(ChoiceFriendsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceFriendsActivity_ViewBinding(ChoiceFriendsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent or the view has a
    // different type.
    target.recFriends = Utils.findRequiredViewAsType(source, R.id.rec_friends, "field 'recFriends'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.srlFriends = Utils.findRequiredViewAsType(source, R.id.srl_friends, "field 'srlFriends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceFriendsActivity target = this.target;
    // The first unbind nulls target, so a second call on the same binding always lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recFriends = null;
    target.imgGone = null;
    target.srlFriends = null;
  }
}
