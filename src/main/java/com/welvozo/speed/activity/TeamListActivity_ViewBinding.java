/*
 * Finds the required RecyclerView with id rec_team and stores it in TeamListActivity.recTeam.
 * unbind nulls that field and drops the target. The one-argument constructor looks in the
 * activity's decor view, so setContentView must come first.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class TeamListActivity_ViewBinding implements Unbinder {
  private TeamListActivity target;

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target, View source) {
    this.target = target;

    target.recTeam = Utils.findRequiredViewAsType(source, R.id.rec_team, "field 'recTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamListActivity target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recTeam = null;
  }
}
