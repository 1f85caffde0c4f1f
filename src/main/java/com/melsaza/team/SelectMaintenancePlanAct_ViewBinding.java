/*
 * Binds the views of a SelectMaintenancePlanAct layout to the activity's fields, and sends taps on
 * the submit view to the activity's clickEnter method. The constructor looks up every view by id
 * in source, and it throws if an id is absent or its view has the wrong type. unbind may run once;
 * after it, the view fields are null and the submit view has no listener.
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

public class SelectMaintenancePlanAct_ViewBinding<T extends SelectMaintenancePlanAct> implements Unbinder {
  protected T target;

  /**
   * Kept here because unbind nulls target.tvSubmit before it removes the listener, so this is the
   * only reference left at that point.
   */
  private View tvSubmitView;

  @UiThread
  public SelectMaintenancePlanAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPartners = Utils.findRequiredViewAsType(source, R.id.tvPartners, "field 'tvPartners'", TextView.class);
    target.tvSelectPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPlanPrice, "field 'tvSelectPlanPrice'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvSelectNumberPlan = Utils.findRequiredViewAsType(source, R.id.tvSelectNumberPlan, "field 'tvSelectNumberPlan'", TextView.class);
    // The submit view is first found as a plain View, so that one object can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickEnter'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    // Setting target to null before the fields are cleared means a second call throws here and
    // does not touch a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPartners = null;
    target.tvSelectPlanPrice = null;
    target.tvPayMoney = null;
    target.tvSelectNumberPlan = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
