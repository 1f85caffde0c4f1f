/*
 * Wires BindUserAct's two input fields and its bind button to views found by id in a source view,
 * and unbind undoes that wiring. The constructor fills mobile_input and pwd_input and routes
 * clicks on bindButton through a debouncing listener to clickEnter. unbind nulls the fields and
 * the listener, and a second call throws IllegalStateException because target is already null.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class BindUserAct_ViewBinding<T extends BindUserAct> implements Unbinder {
  protected T target;

  private View bindButtonView;

  @UiThread
  public BindUserAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobile_input = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobile_input'", EditText.class);
    target.pwd_input = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwd_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindButton, "method 'clickEnter'");
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile_input = null;
    target.pwd_input = null;

    bindButtonView.setOnClickListener(null);
    bindButtonView = null;

    this.target = null;
  }
}
