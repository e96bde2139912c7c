/*
 * Binds MainActivity's home-screen views to its fields and sends taps on twenty-two of them to one
 * handler, target.onViewClicked(v). The constructor looks up each id under the source view and
 * casts it to the field's declared type. For each clickable view it also keeps its own reference
 * and attaches a debouncing listener. unbind undoes this in a fixed order: it detaches the
 * activity, nulls every bound field, then clears the listeners through the kept references.
 * BaseActivity's onCreate calls ButterKnife.bind(this), which creates this object before initView
 * runs, so initView can already use these fields.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;
import com.welvozo.speed.view.ImageViewPlus;
import com.welvozo.speed.view.ShapeImageView;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and unbind treats null here
   * as a sign that it has already run.
   */
  private MainActivity target;

  /**
   * The twenty-two View fields from here down each keep one clickable view. They exist apart from
   * the target's fields because unbind nulls those fields before it removes the listeners.
   */
  private View ivRightView;

  private View ivZxingView;

  private View rlOrderView;

  private View cvSpeedTrainView;

  private View cvReadingTrainView;

  private View cvChallengeView;

  private View cvTimedReadingView;

  private View rlAccountView;

  private View rlScholarshipView;

  private View rlRemainingAmountView;

  private View rlFriendView;

  private View rlNoticeView;

  private View rlTeamView;

  private View rlScoreView;

  private View rlReportView;

  private View rlSetView;

  private View tvXskcView;

  private View tvLxwmView;

  private View tvPhbView;

  private View tvHzjgView;

  private View tvGsjjView;

  private View tvZsjmView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the content layout or the
   * toolbar are found.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field, when the id is missing
   * under source. A failed cast throws too. So a layout that lacks any of these ids, or gives one
   * a different view class, fails here during onCreate and not on a later tap.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One scratch variable serves every clickable view. It is copied into the matching View field
    // before it is reassigned.
    View view;
    // The view is looked up untyped because the same object both fills the field and takes the
    // click handler. The description names both, so an error message points at the field and at
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous debounced
    // click's re-enable has run on the main thread. This guard is shared by all debounced views,
    // so a fast double tap, even across two cards, reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view to the same method, so onViewClicked has only
        // v.getId() to tell the twenty-two sources apart.
        target.onViewClicked(v);
      }
    });
    // iv_back is bound as a field only and gets no listener here. The finish() listener that
    // BaseActivity put on it before binding therefore stays, unless initView replaces it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", TextView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ImageViewPlus and ShapeImageView are project view classes. The typed lookup casts to them,
    // so the layout must declare these ids with those classes or their subclasses.
    target.imgTou = Utils.findRequiredViewAsType(source, R.id.img_tou, "field 'imgTou'", ImageViewPlus.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zxing, "field 'ivZxing' and method 'onViewClicked'");
    target.ivZxing = Utils.castView(view, R.id.iv_zxing, "field 'ivZxing'", ImageView.class);
    ivZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_1 to tv_4 and iv_1 to iv_4 are bound without listeners. For the same reason unbind only
    // nulls them and has no listener to clear.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ShapeImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ShapeImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ShapeImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ShapeImageView.class);
    // The four cv_ cards and the rl_ rows after them are wired in the same way and differ only by
    // id, so any difference in behaviour between them lies in onViewClicked.
    view = Utils.findRequiredView(source, R.id.cv_speed_train, "field 'cvSpeedTrain' and method 'onViewClicked'");
    target.cvSpeedTrain = Utils.castView(view, R.id.cv_speed_train, "field 'cvSpeedTrain'", CardView.class);
    cvSpeedTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_reading_train, "field 'cvReadingTrain' and method 'onViewClicked'");
    target.cvReadingTrain = Utils.castView(view, R.id.cv_reading_train, "field 'cvReadingTrain'", CardView.class);
    cvReadingTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_challenge, "field 'cvChallenge' and method 'onViewClicked'");
    target.cvChallenge = Utils.castView(view, R.id.cv_challenge, "field 'cvChallenge'", CardView.class);
    cvChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_timed_reading, "field 'cvTimedReading' and method 'onViewClicked'");
    target.cvTimedReading = Utils.castView(view, R.id.cv_timed_reading, "field 'cvTimedReading'", CardView.class);
    cvTimedReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rows below are cast to RelativeLayout. Changing a row's root view class in the layout
    // makes this cast throw during binding.
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scholarship, "field 'rlScholarship' and method 'onViewClicked'");
    target.rlScholarship = Utils.castView(view, R.id.rl_scholarship, "field 'rlScholarship'", RelativeLayout.class);
    rlScholarshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remaining_amount, "field 'rlRemainingAmount' and method 'onViewClicked'");
    target.rlRemainingAmount = Utils.castView(view, R.id.rl_remaining_amount, "field 'rlRemainingAmount'", RelativeLayout.class);
    rlRemainingAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friend, "field 'rlFriend' and method 'onViewClicked'");
    target.rlFriend = Utils.castView(view, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    rlFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team, "field 'rlTeam' and method 'onViewClicked'");
    target.rlTeam = Utils.castView(view, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    rlTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onViewClicked'");
    target.rlScore = Utils.castView(view, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
    target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tv_ entries are clickable TextViews. They take the same debounced handler as the cards
    // and rows, so they are also subject to the shared double-tap guard.
    view = Utils.findRequiredView(source, R.id.tv_xskc, "field 'tvXskc' and method 'onViewClicked'");
    target.tvXskc = Utils.castView(view, R.id.tv_xskc, "field 'tvXskc'", TextView.class);
    tvXskcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxwm, "field 'tvLxwm' and method 'onViewClicked'");
    target.tvLxwm = Utils.castView(view, R.id.tv_lxwm, "field 'tvLxwm'", TextView.class);
    tvLxwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phb, "field 'tvPhb' and method 'onViewClicked'");
    target.tvPhb = Utils.castView(view, R.id.tv_phb, "field 'tvPhb'", TextView.class);
    tvPhbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hzjg, "field 'tvHzjg' and method 'onViewClicked'");
    target.tvHzjg = Utils.castView(view, R.id.tv_hzjg, "field 'tvHzjg'", TextView.class);
    tvHzjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gsjj, "field 'tvGsjj' and method 'onViewClicked'");
    target.tvGsjj = Utils.castView(view, R.id.tv_gsjj, "field 'tvGsjj'", TextView.class);
    tvGsjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zsjm, "field 'tvZsjm' and method 'onViewClicked'");
    target.tvZsjm = Utils.castView(view, R.id.tv_zsjm, "field 'tvZsjm'", TextView.class);
    tvZsjmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the fields can still be nulled through it after
    // this.target is cleared.
    MainActivity target = this.target;
    // The binding can be used once: a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above trips on any later call even if a
    // step below throws.
    this.target = null;

    // All thirty-nine fields set by the constructor are nulled, so code that reads them after
    // unbind gets null.
    target.ivRight = null;
    target.ivBack = null;
    target.banner = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
    target.drawerlayout = null;
    target.toolbar = null;
    target.imgTou = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.ivZxing = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.iv1 = null;
    target.rlOrder = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.cvSpeedTrain = null;
    target.cvReadingTrain = null;
    target.cvChallenge = null;
    target.cvTimedReading = null;
    target.rlAccount = null;
    target.rlScholarship = null;
    target.rlRemainingAmount = null;
    target.rlFriend = null;
    target.rlNotice = null;
    target.rlTeam = null;
    target.rlScore = null;
    target.rlReport = null;
    target.rlSet = null;
    target.tvXskc = null;
    target.tvLxwm = null;
    target.tvPhb = null;
    target.tvHzjg = null;
    target.tvGsjj = null;
    target.tvZsjm = null;

    // Listeners are removed through the kept references because the typed fields are already null.
    // Each listener holds the final target, so removing them stops the views from keeping the
    // activity reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivZxingView.setOnClickListener(null);
    ivZxingView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    cvSpeedTrainView.setOnClickListener(null);
    cvSpeedTrainView = null;
    cvReadingTrainView.setOnClickListener(null);
    cvReadingTrainView = null;
    cvChallengeView.setOnClickListener(null);
    cvChallengeView = null;
    cvTimedReadingView.setOnClickListener(null);
    cvTimedReadingView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlScholarshipView.setOnClickListener(null);
    rlScholarshipView = null;
    rlRemainingAmountView.setOnClickListener(null);
    rlRemainingAmountView = null;
    rlFriendView.setOnClickListener(null);
    rlFriendView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlTeamView.setOnClickListener(null);
    rlTeamView = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    tvXskcView.setOnClickListener(null);
    tvXskcView = null;
    tvLxwmView.setOnClickListener(null);
    tvLxwmView = null;
    tvPhbView.setOnClickListener(null);
    tvPhbView = null;
    tvHzjgView.setOnClickListener(null);
    tvHzjgView = null;
    tvGsjjView.setOnClickListener(null);
    tvGsjjView = null;
    tvZsjmView.setOnClickListener(null);
    tvZsjmView = null;
  }
}
