/*
 * ButterKnife binding for FriendTeamActivity. The one-argument constructor binds against the
 * window's decor view. The two-argument one looks up the three views by id, each required and cast
 * to its type, and assigns them to the activity's package-private fields. unbind nulls those
 * fields and the stored target.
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

public class FriendTeamActivity_ViewBinding implements Unbinder {
  private FriendTeamActivity target;

  @UiThread
  public FriendTeamActivity_ViewBinding(FriendTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendTeamActivity_ViewBinding(FriendTeamActivity target, View source) {
    this.target = target;

    target.recFriends = Utils.findRequiredViewAsType(source, R.id.rec_friends, "field 'recFriends'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.srlFriends = Utils.findRequiredViewAsType(source, R.id.srl_friends, "field 'srlFriends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTeamActivity target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recFriends = null;
    target.imgGone = null;
    target.srlFriends = null;
  }
}
