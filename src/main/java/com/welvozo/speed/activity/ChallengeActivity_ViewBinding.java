/*
 * Connects ChallengeActivity's five level images to their layout views and routes each image's
 * clicks to onViewClicked, then undoes all of it in unbind. The one-argument constructor searches
 * the activity's whole window, and the two-argument one searches a given root view. The click
 * views are also kept here, so that unbind can detach their listeners after the activity's fields
 * are cleared. unbind may run only once; a second call throws IllegalStateException.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class ChallengeActivity_ViewBinding implements Unbinder {
  private ChallengeActivity target;

  private View primtyView;
  private View halfView;
  private View highView;
  private View worldView;
  private View millionView;

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeActivity_ViewBinding(final ChallengeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout, instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.iv_challenge_primty, "field 'ivChallengePrimty' and method 'onViewClicked'");
    target.ivChallengePrimty = Utils.castView(view, R.id.iv_challenge_primty, "field 'ivChallengePrimty'", ImageView.class);
    primtyView = view;
    // The debouncing listener ignores a click that follows an accepted one too closely, so a quick
    // double tap does not send two level requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_challenge_half, "field 'ivChallengeHalf' and method 'onViewClicked'");
    target.ivChallengeHalf = Utils.castView(view, R.id.iv_challenge_half, "field 'ivChallengeHalf'", ImageView.class);
    halfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_challenge_high, "field 'ivChallengeHigh' and method 'onViewClicked'");
    target.ivChallengeHigh = Utils.castView(view, R.id.iv_challenge_high, "field 'ivChallengeHigh'", ImageView.class);
    highView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_challenge_world, "field 'ivChallengeWorld' and method 'onViewClicked'");
    target.ivChallengeWorld = Utils.castView(view, R.id.iv_challenge_world, "field 'ivChallengeWorld'", ImageView.class);
    worldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_challenge_million, "field 'ivChallengeMillion' and method 'onViewClicked'");
    target.ivChallengeMillion = Utils.castView(view, R.id.iv_challenge_million, "field 'ivChallengeMillion'", ImageView.class);
    millionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeActivity target = this.target;
    // Clearing target before anything else makes any later unbind call stop at this check instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChallengePrimty = null;
    target.ivChallengeHalf = null;
    target.ivChallengeHigh = null;
    target.ivChallengeWorld = null;
    target.ivChallengeMillion = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, each of which
    // captures the activity.
    primtyView.setOnClickListener(null);
    primtyView = null;
    halfView.setOnClickListener(null);
    halfView = null;
    highView.setOnClickListener(null);
    highView = null;
    worldView.setOnClickListener(null);
    worldView = null;
    millionView.setOnClickListener(null);
    millionView = null;
  }
}
