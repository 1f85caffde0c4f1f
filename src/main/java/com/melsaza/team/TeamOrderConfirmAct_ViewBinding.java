/*
 * Binds the confirmation screen's views into its fields and routes taps on tvSubmit to clickEnter;
 * unbind reverses this. The constructor must run before the fields are used, and unbind may run
 * only once.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class TeamOrderConfirmAct_ViewBinding<T extends TeamOrderConfirmAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the submit view.
   */
  private View view2131297268;

  @UiThread
  public TeamOrderConfirmAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails if the layout has no view with that id or the view has a different type.
    target.tvAddAccessories = Utils.findRequiredViewAsType(source, R.id.tvAddAccessories, "field 'tvAddAccessories'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectNumber, "field 'tvSelectNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
    target.tvPartners = Utils.findRequiredViewAsType(source, R.id.tvPartners, "field 'tvPartners'", TextView.class);
    view2131297268 = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickEnter'");
    target.tvSubmit = Utils.castView(view2131297268, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // one burst of taps calls clickEnter once.
    view2131297268.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddAccessories = null;
    target.recyclerView = null;
    target.tvSelectNumber = null;
    target.tvTotalMoney = null;
    target.tvSelectPrice = null;
    target.tvPartners = null;
    target.tvSubmit = null;

    view2131297268.setOnClickListener(null);
    view2131297268 = null;

    this.target = null;
  }
}
