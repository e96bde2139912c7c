/*
 * Looks up LoginActivity's views under a root view, stores them in the activity's fields, and
 * sends clicks on seven views to the activity's single onViewClicked handler. All binding happens
 * in the constructor, and unbind undoes it. The binding keeps its own reference to every clicked
 * view, so unbind can still detach listeners after it has nulled the activity's fields. unbind may
 * run only once; a second call throws.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; unbind uses null to tell that the bindings were already
   * cleared.
   */
  private LoginActivity target;

  /**
   * These view handles exist only so unbind can remove listeners; iv_back and toolbar_menu have no
   * field in the activity, so these handles are their only references.
   */
  private View tvFindPwdView;

  private View btnLoginView;

  private View ivCleanPhoneView;

  private View mCleanPasswordView;

  private View mIvShowPwdView;

  private View ivBackView;

  private View toolbarMenuView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing or the view has another type; the quoted text names the
    // field in that error.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    // The view is found once and then cast, so the same instance becomes the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_findPwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_findPwd, "field 'tvFindPwd'", TextView.class);
    tvFindPwdView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler, which must branch on v.getId() to tell the views
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'ivCleanPhone' and method 'onViewClicked'");
    target.ivCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
    ivCleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'mCleanPassword' and method 'onViewClicked'");
    target.mCleanPassword = Utils.castView(view, R.id.clean_password, "field 'mCleanPassword'", ImageView.class);
    mCleanPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    mIvShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is bound as a field only and gets no click listener.
    target.tvAutoLogin = Utils.findRequiredViewAsType(source, R.id.tv_auto_login, "field 'tvAutoLogin'", CheckBox.class);
    // Only a click handler is bound here, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onViewClicked'");
    toolbarMenuView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown below, so a later call hits the exception above.
    this.target = null;

    target.etLoginName = null;
    target.etLoginPassword = null;
    target.tvFindPwd = null;
    target.btnLogin = null;
    target.ivCleanPhone = null;
    target.mCleanPassword = null;
    target.mIvShowPwd = null;
    target.tvAutoLogin = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivCleanPhoneView.setOnClickListener(null);
    ivCleanPhoneView = null;
    mCleanPasswordView.setOnClickListener(null);
    mCleanPasswordView = null;
    mIvShowPwdView.setOnClickListener(null);
    mIvShowPwdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}
