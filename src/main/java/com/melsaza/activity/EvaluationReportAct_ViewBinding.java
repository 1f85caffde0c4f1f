/*
 * Looks up the RecyclerView with id rv_list in a view tree, stores it in the target activity's
 * rv_list field, and unbind() clears that field and the target reference again. Each binding can
 * be unbound once; a second unbind() finds target null and throws IllegalStateException.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class EvaluationReportAct_ViewBinding<T extends EvaluationReportAct> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationReportAct_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;

    this.target = null;
  }
}
