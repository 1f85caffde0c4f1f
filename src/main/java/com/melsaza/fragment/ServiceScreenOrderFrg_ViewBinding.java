/*
 * Does the same view binding for ServiceScreenOrderFrg: it finds the filter views in a source
 * view, writes them into the fragment's fields and sends each click to clickEnter through a
 * debounced listener. The clickable views are also kept here so that unbind can detach their
 * listeners after clearing the fragment fields. Construction and unbind must come in that order,
 * and unbind may be called only once.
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

public class ServiceScreenOrderFrg_ViewBinding<T extends ServiceScreenOrderFrg> implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * A private copy of the start time view, needed because unbind clears the fragment field before
   * it removes listeners.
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
   * The only reference to the query view, which has a listener but no field on the fragment.
   */
  private View tvQueryView;

  /**
   * Runs on the UI thread. Any id missing from source, or a view of the wrong type, throws an
   * exception partway through and leaves earlier fields already set.
   */
  @UiThread
  public ServiceScreenOrderFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text passed in appears only in the error thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'clickEnter'");
    // Succeeds only if the found view is a TextView, matching the field type expected on the
    // fragment.
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debounced listener ignores a click that comes before the prior one has been re-enabled,
    // so a quick double tap calls clickEnter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this method, so clickEnter must branch on the view it gets.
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
    // These edit fields have no listener, so nothing extra is stored for them and unbind only
    // clears the fragment fields.
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.etOrderNumber, "field 'etOrderNumber'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.etCarNumber, "field 'etCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbMaintenance, "field 'rbMaintenance' and method 'clickEnter'");
    // Also cast to TextView, so the layout must supply a TextView or a subclass under this id.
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
    // Bound only for its click, so the fragment receives query taps through clickEnter without a
    // field for this view.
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
    // Copied to a local so the fragment can still be reached after this.target is cleared at the
    // end.
    T target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view references so the views can be freed while the fragment remains.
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

    // Each listener captures the target, so it is removed before the view reference is dropped.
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

    // Done last, so if a step above fails the binding still counts as active.
    this.target = null;
  }
}
