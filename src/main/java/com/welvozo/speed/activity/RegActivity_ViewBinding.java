/*
 * Binds RegActivity's five form views and sends taps on btn_get_code and btn_reg to
 * target.onViewClicked(v) through debouncing listeners. These drop a tap that arrives before the
 * previous one has been handled, so a double tap does not send two requests. The two button views
 * are also kept in private fields so that unbind can remove their listeners after it has nulled
 * the typed fields.
 */
package com.welvozo.speed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.speed.R;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  private View btnGetCodeView;

  private View btnRegView;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws when its id is missing or has another view class, so the layout
    // must contain all five ids with matching types.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    btnRegView = view;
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
    RegActivity target = this.target;
    // The binding can be used once: a second call throws, and target is cleared before the fields
    // so that this check still holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPwd = null;
    target.btnReg = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
  }
}
