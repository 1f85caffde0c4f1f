/*
 * Binds a CompanyDetailAct's layout views to its fields and routes clicks on two image views to
 * the activity's clickEnter, using ButterKnife's Utils lookups. The constructor does all the
 * binding in one pass over the source view. Each required lookup throws an IllegalStateException
 * if the id is absent or the view has the wrong type, so a layout change surfaces at bind time and
 * not as a later null. unbind reverses the work: it nulls every bound field, detaches both click
 * listeners and clears target, and a second call throws.
 */
package com.melsaza.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class CompanyDetailAct_ViewBinding<T extends CompanyDetailAct> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it back to null, and that null is what marks
   * the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because target.ivBusinessLicense itself is nulled
   * before the listeners are removed.
   */
  private View ivBusinessLicenseView;

  private View ivRoadPermitView;

  @UiThread
  public CompanyDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", TextView.class);
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.etContactPerson, "field 'etContactPerson'", TextView.class);
    target.etContactPersonPhone = Utils.findRequiredViewAsType(source, R.id.etContactPersonPhone, "field 'etContactPersonPhone'", TextView.class);
    target.rlRegion = Utils.findRequiredViewAsType(source, R.id.rlRegion, "field 'rlRegion'", RelativeLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.rlLatitudeLongitude = Utils.findRequiredViewAsType(source, R.id.rlLatitudeLongitude, "field 'rlLatitudeLongitude'", RelativeLayout.class);
    target.tvLatitudeLongitude = Utils.findRequiredViewAsType(source, R.id.tvLatitudeLongitude, "field 'tvLatitudeLongitude'", TextView.class);
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.etDetailedAddress, "field 'etDetailedAddress'", TextView.class);
    target.rbTeam = Utils.findRequiredViewAsType(source, R.id.rbTeam, "field 'rbTeam'", RadioButton.class);
    target.rbService = Utils.findRequiredViewAsType(source, R.id.rbService, "field 'rbService'", RadioButton.class);
    target.rbSupplier = Utils.findRequiredViewAsType(source, R.id.rbSupplier, "field 'rbSupplier'", RadioButton.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", TextView.class);
    target.tvIndustryQualification = Utils.findRequiredViewAsType(source, R.id.tvIndustryQualification, "field 'tvIndustryQualification'", TextView.class);
    target.etMargin = Utils.findRequiredViewAsType(source, R.id.etMargin, "field 'etMargin'", TextView.class);
    target.tvWhetherCertification = Utils.findRequiredViewAsType(source, R.id.tvWhetherCertification, "field 'tvWhetherCertification'", TextView.class);
    target.etTaxpayerIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.etTaxpayerIdentificationNumber, "field 'etTaxpayerIdentificationNumber'", TextView.class);
    target.rbNormalBusiness = Utils.findRequiredViewAsType(source, R.id.rbNormalBusiness, "field 'rbNormalBusiness'", RadioButton.class);
    target.rbSuspensionBusiness = Utils.findRequiredViewAsType(source, R.id.rbSuspensionBusiness, "field 'rbSuspensionBusiness'", RadioButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", TextView.class);
    // The view is looked up once and then cast, so the same instance fills the typed field, is
    // kept for unbind and gets the listener.
    View view = Utils.findRequiredView(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense' and method 'clickEnter'");
    target.ivBusinessLicense = Utils.castView(view, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    ivBusinessLicenseView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // fast double tap reaches clickEnter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both image views call the same clickEnter, and the clicked view p0 is the only thing
        // passed that tells them apart.
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoadPermit, "field 'ivRoadPermit' and method 'clickEnter'");
    target.ivRoadPermit = Utils.castView(view, R.id.ivRoadPermit, "field 'ivRoadPermit'", ImageView.class);
    ivRoadPermitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.rbEntity = Utils.findRequiredViewAsType(source, R.id.rbEntity, "field 'rbEntity'", RadioButton.class);
    target.rbEmergency = Utils.findRequiredViewAsType(source, R.id.rbEmergency, "field 'rbEmergency'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the fields are cleared on the instance captured before this.target is
    // nulled at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCompanyName = null;
    target.etContactPerson = null;
    target.etContactPersonPhone = null;
    target.rlRegion = null;
    target.tvRegion = null;
    target.rlLatitudeLongitude = null;
    target.tvLatitudeLongitude = null;
    target.etDetailedAddress = null;
    target.rbTeam = null;
    target.rbService = null;
    target.rbSupplier = null;
    target.etBrand = null;
    target.tvIndustryQualification = null;
    target.etMargin = null;
    target.tvWhetherCertification = null;
    target.etTaxpayerIdentificationNumber = null;
    target.rbNormalBusiness = null;
    target.rbSuspensionBusiness = null;
    target.etRemark = null;
    target.ivBusinessLicense = null;
    target.ivRoadPermit = null;
    target.rbEntity = null;
    target.rbEmergency = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    ivBusinessLicenseView.setOnClickListener(null);
    ivBusinessLicenseView = null;
    ivRoadPermitView.setOnClickListener(null);
    ivRoadPermitView = null;

    // Cleared last, so a repeated unbind fails the null check above rather than nulling fields a
    // second time.
    this.target = null;
  }
}
