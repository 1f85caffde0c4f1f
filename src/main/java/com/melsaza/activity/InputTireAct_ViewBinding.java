/*
 * Binds InputTireAct's recyclerView and wires taps on tvAddTire to clickEnter. unbind() nulls the
 * field, removes the click listener and drops the target, and throws if called a second time.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class InputTireAct_ViewBinding<T extends InputTireAct> implements Unbinder {
  protected T target;

  private View view2131296510;

  @UiThread
  public InputTireAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string names the method clickEnter, so a missing tvAddTire view is reported
    // against that method.
    view = Utils.findRequiredView(source, R.id.tvAddTire, "method 'clickEnter'");
    view2131296510 = view;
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

    // The listener is removed before the stored view reference is cleared; the reverse order would
    // fail with a NullPointerException.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;

    this.target = null;
  }
}
