/*
 * Binds the five views of the salary detail layout to SalaryDetaliAct's fields and clears them on
 * unbind. Every lookup is required, so a missing id or a wrong view type throws at bind time. Only
 * one unbind per binding is allowed.
 */
package com.melsaza.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryDetaliAct_ViewBinding<T extends SalaryDetaliAct> implements Unbinder {
  protected T target;

  @UiThread
  public SalaryDetaliAct_ViewBinding(T target, View source) {
    this.target = target;

    // Finds the view in source and casts it to the given class; the quoted text only labels the
    // error message if that fails.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'vRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_view, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'vNameTV'", TextView.class);
    target.vDaysTV = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'vDaysTV'", TextView.class);
    target.vDeducDaysTV = Utils.findRequiredViewAsType(source, R.id.tv_deduction_days, "field 'vDeducDaysTV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vRecyclerView = null;
    target.refreshLayout = null;
    target.vNameTV = null;
    target.vDaysTV = null;
    target.vDeducDaysTV = null;

    this.target = null;
  }
}
