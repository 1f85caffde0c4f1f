/*
 * Binds HomeSubEmployeeAct's four text fields (name, phone, number and email) and sends clicks on
 * one view to the activity's onClick. unbind nulls the fields, removes that listener and clears
 * the target.
 */
package com.melsaza.activity.home.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class HomeSubEmployeeAct_ViewBinding<T extends HomeSubEmployeeAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View view2131296790;

  @UiThread
  public HomeSubEmployeeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    // This view has no field; a missing view throws, and the message names onClick.
    view = Utils.findRequiredView(source, R.id.tvWs, "method 'onClick'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.tvNumber = null;
    target.tvEmail = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;

    this.target = null;
  }
}
