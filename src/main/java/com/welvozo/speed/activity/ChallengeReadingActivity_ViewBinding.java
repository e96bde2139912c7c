/*
 * Fills ChallengeReadingActivity's fields for its reading area and its multiple-choice quiz area
 * from a layout root, and sends clicks on the finish area and the next button to onViewClicked.
 * Plain fields are looked up and cast in one step. The two clickable views are also kept here so
 * their listeners can be removed later. unbind clears every field on the activity, then detaches
 * both listeners, and throws if it is called a second time.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;
import com.welvozo.speed.view.MyTextView;
import com.welvozo.speed.view.SlowScrollView;
import com.welvozo.speed.view.XRadioGroup;

public class ChallengeReadingActivity_ViewBinding implements Unbinder {
  private ChallengeReadingActivity target;

  private View rlFinishView;
  private View btnNextView;

  @UiThread
  public ChallengeReadingActivity_ViewBinding(ChallengeReadingActivity target) {
    // The window's decor view serves as the root, so the activity's content must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeReadingActivity_ViewBinding(final ChallengeReadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class ends in
    // an exception that names the field.
    target.tvScroll = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'tvScroll'", MyTextView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv_1, "field 'sv1'", SlowScrollView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    rlFinishView = view;
    // Both clickable views call the same onViewClicked with the clicked view as argument; the
    // debouncing listener ignores a click that follows an accepted one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'ivDialog'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rb_A, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rb_B, "field 'rbB'", RadioButton.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rb_C, "field 'rbC'", RadioButton.class);
    target.rbD = Utils.findRequiredViewAsType(source, R.id.rb_D, "field 'rbD'", RadioButton.class);
    // The view must be an XRadioGroup, not a plain platform RadioGroup, for this cast to pass.
    target.rgChoice = Utils.findRequiredViewAsType(source, R.id.rg_choice, "field 'rgChoice'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeReadingActivity target = this.target;
    // A null target means unbind already ran; the check stops a second pass from working on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScroll = null;
    target.sv1 = null;
    target.tvFinish = null;
    target.rlFinish = null;
    target.ivDialog = null;
    target.tvTitle = null;
    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.rgChoice = null;
    target.btnNext = null;
    target.llTest = null;

    // The listeners are removed after the fields are nulled, because the views stay reachable
    // through the references kept here; those references are then dropped too.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
