/*
 * Binds the order-filter views inside a source view to fields of a ScreenOrderFrg, using
 * ButterKnife utilities, and sends every click on the clickable ones to the fragment's single
 * clickEnter method. The constructor looks up each view by id, casts it into the fragment's field
 * and attaches a debounced click listener. It keeps its own reference to each clickable view.
 * unbind later clears the fragment fields, detaches those listeners and marks the binding as used
 * up, so it may run only once per binding.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class ScreenOrderFrg_ViewBinding<T extends ScreenOrderFrg> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept separately from target.tvStartTime because unbind nulls the fragment field first and
   * still needs the view to remove its listener.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvSelectOrderStateView;

  private View tvSelectStationView;

  private View tvSelectCompanyView;

  private View rbMaintenanceView;

  private View rbUpkeepView;

  private View rbTrusteeshipYesView;

  private View rbTrusteeshipNoView;

  /**
   * The query view gets a listener but has no fragment field, so this is the only reference unbind
   * can use to detach it.
   */
  private View tvQueryView;

  /**
   * Must run on the UI thread. It throws during lookup or cast if the layout lacks an id or holds
   * the wrong view type, leaving the fragment partly bound.
   */
  @UiThread
  public ScreenOrderFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'clickEnter'");
    // The cast fails if the found view is not a TextView, so the fragment field must be declared
    // as a type this cast can fill.
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled on the main thread. This stops a fast double tap from calling
    // clickEnter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so clickEnter has to tell them apart from
        // the view it is passed, for example by its id.
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'clickEnter'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectOrderState, "field 'tvSelectOrderState' and method 'clickEnter'");
    target.tvSelectOrderState = Utils.castView(view, R.id.tvSelectOrderState, "field 'tvSelectOrderState'", TextView.class);
    tvSelectOrderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectStation, "field 'tvSelectStation' and method 'clickEnter'");
    target.tvSelectStation = Utils.castView(view, R.id.tvSelectStation, "field 'tvSelectStation'", TextView.class);
    tvSelectStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectCompany, "field 'tvSelectCompany' and method 'clickEnter'");
    target.tvSelectCompany = Utils.castView(view, R.id.tvSelectCompany, "field 'tvSelectCompany'", TextView.class);
    tvSelectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The two edit fields are bound without a listener, so no extra view reference is kept and
    // unbind only nulls the fragment fields.
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.etOrderNumber, "field 'etOrderNumber'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.etCarNumber, "field 'etCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbMaintenance, "field 'rbMaintenance' and method 'clickEnter'");
    // Bound as a TextView like the other clickable views, so changing the layout widget to an
    // unrelated type breaks this cast.
    target.rbMaintenance = Utils.castView(view, R.id.rbMaintenance, "field 'rbMaintenance'", TextView.class);
    rbMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbUpkeep, "field 'rbUpkeep' and method 'clickEnter'");
    target.rbUpkeep = Utils.castView(view, R.id.rbUpkeep, "field 'rbUpkeep'", TextView.class);
    rbUpkeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTrusteeshipYes, "field 'rbTrusteeshipYes' and method 'clickEnter'");
    target.rbTrusteeshipYes = Utils.castView(view, R.id.rbTrusteeshipYes, "field 'rbTrusteeshipYes'", TextView.class);
    rbTrusteeshipYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTrusteeshipNo, "field 'rbTrusteeshipNo' and method 'clickEnter'");
    target.rbTrusteeshipNo = Utils.castView(view, R.id.rbTrusteeshipNo, "field 'rbTrusteeshipNo'", TextView.class);
    rbTrusteeshipNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // This view is bound for clicks only, so a query tap reaches clickEnter without the fragment
    // holding a field for it.
    view = Utils.findRequiredView(source, R.id.tvQuery, "method 'clickEnter'");
    tvQueryView = view;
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
    // A local copy is used so the fragment fields can still be cleared after this.target is nulled
    // at the end.
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be released while the fragment object
    // itself lives on.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSelectOrderState = null;
    target.tvSelectStation = null;
    target.tvSelectCompany = null;
    target.etOrderNumber = null;
    target.etCarNumber = null;
    target.rbMaintenance = null;
    target.rbUpkeep = null;
    target.rbTrusteeshipYes = null;
    target.rbTrusteeshipNo = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // the target.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSelectOrderStateView.setOnClickListener(null);
    tvSelectOrderStateView = null;
    tvSelectStationView.setOnClickListener(null);
    tvSelectStationView = null;
    tvSelectCompanyView.setOnClickListener(null);
    tvSelectCompanyView = null;
    rbMaintenanceView.setOnClickListener(null);
    rbMaintenanceView = null;
    rbUpkeepView.setOnClickListener(null);
    rbUpkeepView = null;
    rbTrusteeshipYesView.setOnClickListener(null);
    rbTrusteeshipYesView = null;
    rbTrusteeshipNoView.setOnClickListener(null);
    rbTrusteeshipNoView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;

    // Nulled last, so an exception above leaves the binding still marked as bound.
    this.target = null;
  }
}
