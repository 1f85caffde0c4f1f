/*
 * Binds VehicleLicenseAct's view fields from a root view and routes llScan clicks to clickEnter;
 * unbind undoes both. The constructor must run before the fields are used, and unbind may run only
 * once.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class VehicleLicenseAct_ViewBinding<T extends VehicleLicenseAct> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this view after the target's field is
   * cleared.
   */
  private View llScanView;

  @UiThread
  public VehicleLicenseAct_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivFm = Utils.findRequiredViewAsType(source, R.id.ivFm, "field 'ivFm'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'clickEnter'");
    target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // clickEnter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.vNextTV = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'vNextTV'", TextView.class);
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tvImg1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tvImg2, "field 'tvImg2'", TextView.class);
    target.etVehicleFileNumber = Utils.findRequiredViewAsType(source, R.id.etVehicleFileNumber, "field 'etVehicleFileNumber'", EditText.class);
    target.tvRegistrationDate = Utils.findRequiredViewAsType(source, R.id.tvRegistrationDate, "field 'tvRegistrationDate'", TextView.class);
    target.tvValidTerm = Utils.findRequiredViewAsType(source, R.id.tvValidTerm, "field 'tvValidTerm'", TextView.class);
    target.etAuthorizedStrength = Utils.findRequiredViewAsType(source, R.id.etAuthorizedStrength, "field 'etAuthorizedStrength'", EditText.class);
    target.tvLicenseRemark = Utils.findRequiredViewAsType(source, R.id.tvLicenseRemark, "field 'tvLicenseRemark'", TextView.class);
    target.tvInspectionRecords = Utils.findRequiredViewAsType(source, R.id.tvInspectionRecords, "field 'tvInspectionRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFront = null;
    target.ivFm = null;
    target.llScan = null;
    target.vNextTV = null;
    target.tvImg1 = null;
    target.tvImg2 = null;
    target.etVehicleFileNumber = null;
    target.tvRegistrationDate = null;
    target.tvValidTerm = null;
    target.etAuthorizedStrength = null;
    target.tvLicenseRemark = null;
    target.tvInspectionRecords = null;

    // Removing the listener drops its reference to target before the binding lets go of the view.
    llScanView.setOnClickListener(null);
    llScanView = null;

    this.target = null;
  }
}
