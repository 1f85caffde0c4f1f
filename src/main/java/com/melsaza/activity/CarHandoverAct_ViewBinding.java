/*
 * Connects the views of a CarHandoverAct to its fields and its tvCarBinding click handler, and
 * undoes that on unbind. The constructor looks up each view by id inside the source view and fails
 * if one is missing. It keeps the clickable view so unbind can remove its listener. Unbind works
 * once; a second call finds target null and throws.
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

public class CarHandoverAct_ViewBinding<T extends CarHandoverAct> implements Unbinder {
  protected T target;

  /**
   * The tvCarBinding view that carries the click listener, kept so unbind can detach it.
   */
  private View view2131296528;

  @UiThread
  public CarHandoverAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSubordinateProvinces = Utils.findRequiredViewAsType(source, R.id.tvSubordinateProvinces, "field 'tvSubordinateProvinces'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    // One lookup serves both the field and the listener, which is why the error text names both
    // the field and clickEnter.
    view = Utils.findRequiredView(source, R.id.tvCarBinding, "field 'tvCarBinding' and method 'clickEnter'");
    target.tvCarBinding = Utils.castView(view, R.id.tvCarBinding, "field 'tvCarBinding'", TextView.class);
    view2131296528 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the tap to clickEnter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvCarContact = Utils.findRequiredViewAsType(source, R.id.tvCarContact, "field 'tvCarContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After bindings are cleared, target is null, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvSubordinateProvinces = null;
    target.tvCarNo = null;
    target.tvLine = null;
    target.tvCarBinding = null;
    target.tvCarContact = null;

    view2131296528.setOnClickListener(null);
    view2131296528 = null;

    this.target = null;
  }
}
