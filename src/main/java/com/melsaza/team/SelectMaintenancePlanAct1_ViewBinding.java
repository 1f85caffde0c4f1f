/*
 * Binds a SelectMaintenancePlanAct1 to its views. The constructor looks up each required view by
 * id in source and assigns it to the target's field, failing if one is missing or of the wrong
 * type. It also routes taps on tvSubmit to target.clickEnter through a DebouncingOnClickListener.
 * unbind reverses this and can run only once.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class SelectMaintenancePlanAct1_ViewBinding<T extends SelectMaintenancePlanAct1> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so unbind can detach its click listener after the target's field has
   * been cleared.
   */
  private View view2131297268;

  @UiThread
  public SelectMaintenancePlanAct1_ViewBinding(final T target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.tvPartners = Utils.findRequiredViewAsType(source, R.id.tvPartners, "field 'tvPartners'", TextView.class);
    target.tvSelectPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPlanPrice, "field 'tvSelectPlanPrice'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvSelectNumberPlan = Utils.findRequiredViewAsType(source, R.id.tvSelectNumberPlan, "field 'tvSelectNumberPlan'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickEnter'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297268 = view;
    // The debouncing listener collapses rapid repeated taps on submit into a single clickEnter
    // call.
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
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.tvPartners = null;
    target.tvSelectPlanPrice = null;
    target.tvPayMoney = null;
    target.tvSelectNumberPlan = null;
    target.tvSubmit = null;

    view2131297268.setOnClickListener(null);
    view2131297268 = null;

    this.target = null;
  }
}
