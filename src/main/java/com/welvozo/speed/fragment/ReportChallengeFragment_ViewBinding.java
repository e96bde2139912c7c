/*
 * Attaches the fragment's RecyclerView and ImageView fields to views found in its inflated layout,
 * and detaches them again on unbind.
 */
package com.welvozo.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class ReportChallengeFragment_ViewBinding implements Unbinder {
  private ReportChallengeFragment target;

  @UiThread
  public ReportChallengeFragment_ViewBinding(ReportChallengeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // fragment never sees a missing view here.
    target.recChallenge = Utils.findRequiredViewAsType(source, R.id.rec_challenge, "field 'recChallenge'", RecyclerView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportChallengeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Nulling imgGone lets the fragment's reply
    // handler skip late replies.
    this.target = null;

    target.recChallenge = null;
    target.imgGone = null;
  }
}
