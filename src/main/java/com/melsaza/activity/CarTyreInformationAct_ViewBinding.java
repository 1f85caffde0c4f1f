/*
 * Binds a CarTyreInformationAct's list, car number text and add button to its fields, and routes
 * taps on the add button to clickEnter. On unbind it clears those fields and the listener; a
 * second unbind throws because target is already null.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class CarTyreInformationAct_ViewBinding<T extends CarTyreInformationAct> implements Unbinder {
  protected T target;

  /**
   * The tvAdd view, kept so unbind can remove its click listener.
   */
  private View view2131296507;

  @UiThread
  public CarTyreInformationAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    // One lookup serves both the field and the click listener. The error text raised when the id
    // is missing names both.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'clickEnter'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view2131296507 = view;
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

    target.recyclerView = null;
    target.tvCarNumber = null;
    target.tvAdd = null;

    view2131296507.setOnClickListener(null);
    view2131296507 = null;

    this.target = null;
  }
}
