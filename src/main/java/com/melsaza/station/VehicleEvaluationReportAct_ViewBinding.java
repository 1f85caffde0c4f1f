/*
 * Binds the single expandable list of a VehicleEvaluationReportAct into its field and clears it on
 * unbind. The required lookup fails at construction if the layout has no such view. unbind throws
 * if the target was already released.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class VehicleEvaluationReportAct_ViewBinding<T extends VehicleEvaluationReportAct> implements Unbinder {
  protected T target;

  @UiThread
  public VehicleEvaluationReportAct_ViewBinding(T target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;

    this.target = null;
  }
}
