/*
 * Binds an EditCompanyAct's input views to its fields, mostly EditText, and routes clicks on five
 * views to the activity's clickEnter. Three clickable views, rlRegion, rlLatitudeLongitude and
 * tvUpdate, are also stored as fields. rlIndustryQualification and rlWhetherCertification only get
 * a listener. Each required lookup throws if its id is missing or the view has the wrong type.
 * unbind nulls every bound field, detaches all five listeners and clears target, and a second call
 * throws.
 */
package com.melsaza.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class EditCompanyAct_ViewBinding<T extends EditCompanyAct> implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind, which is what the repeated-unbind
   * check tests.
   */
  protected T target;

  /**
   * Each of these five views is kept solely so unbind can remove its click listener.
   */
  private View rlRegionView;

  private View rlLatitudeLongitudeView;

  private View tvUpdateView;

  private View rlIndustryQualificationView;

  private View rlWhetherCertificationView;

  @UiThread
  public EditCompanyAct_ViewBinding(final T target, View source) {
    this.target = target;

    // These are typed as EditText, so the layout must supply an editable view for each of these
    // ids or binding throws.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.etContactPerson, "field 'etContactPerson'", EditText.class);
    target.etContactPersonPhone = Utils.findRequiredViewAsType(source, R.id.etContactPersonPhone, "field 'etContactPersonPhone'", EditText.class);
    // Looked up once and then cast, so the same instance serves as the field, the view kept for
    // unbind and the click source.
    View view = Utils.findRequiredView(source, R.id.rlRegion, "field 'rlRegion' and method 'clickEnter'");
    target.rlRegion = Utils.castView(view, R.id.rlRegion, "field 'rlRegion'", RelativeLayout.class);
    rlRegionView = view;
    // Rapid repeat clicks are dropped by the debouncing listener, so one tap produces one
    // clickEnter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLatitudeLongitude, "field 'rlLatitudeLongitude' and method 'clickEnter'");
    target.rlLatitudeLongitude = Utils.castView(view, R.id.rlLatitudeLongitude, "field 'rlLatitudeLongitude'", RelativeLayout.class);
    rlLatitudeLongitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvLatitudeLongitude = Utils.findRequiredViewAsType(source, R.id.tvLatitudeLongitude, "field 'tvLatitudeLongitude'", TextView.class);
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.etDetailedAddress, "field 'etDetailedAddress'", EditText.class);
    target.rbTeam = Utils.findRequiredViewAsType(source, R.id.rbTeam, "field 'rbTeam'", RadioButton.class);
    target.rbService = Utils.findRequiredViewAsType(source, R.id.rbService, "field 'rbService'", RadioButton.class);
    target.rbSupplier = Utils.findRequiredViewAsType(source, R.id.rbSupplier, "field 'rbSupplier'", RadioButton.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", EditText.class);
    target.tvIndustryQualification = Utils.findRequiredViewAsType(source, R.id.tvIndustryQualification, "field 'tvIndustryQualification'", TextView.class);
    target.etMargin = Utils.findRequiredViewAsType(source, R.id.etMargin, "field 'etMargin'", EditText.class);
    target.tvWhetherCertification = Utils.findRequiredViewAsType(source, R.id.tvWhetherCertification, "field 'tvWhetherCertification'", TextView.class);
    target.etTaxpayerIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.etTaxpayerIdentificationNumber, "field 'etTaxpayerIdentificationNumber'", EditText.class);
    target.rbNormalBusiness = Utils.findRequiredViewAsType(source, R.id.rbNormalBusiness, "field 'rbNormalBusiness'", RadioButton.class);
    target.rbSuspensionBusiness = Utils.findRequiredViewAsType(source, R.id.rbSuspensionBusiness, "field 'rbSuspensionBusiness'", RadioButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    target.ivRoadPermit = Utils.findRequiredViewAsType(source, R.id.ivRoadPermit, "field 'ivRoadPermit'", ImageView.class);
    // tvUpdate is both a bound field and a click source, and its clicks go to the same clickEnter
    // as the other views.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'clickEnter'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.rbEntity = Utils.findRequiredViewAsType(source, R.id.rbEntity, "field 'rbEntity'", RadioButton.class);
    target.rbEmergency = Utils.findRequiredViewAsType(source, R.id.rbEmergency, "field 'rbEmergency'", RadioButton.class);
    // No field is assigned here, so the activity cannot reach this view except through the p0
    // passed to clickEnter.
    view = Utils.findRequiredView(source, R.id.rlIndustryQualification, "method 'clickEnter'");
    rlIndustryQualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWhetherCertification, "method 'clickEnter'");
    rlWhetherCertificationView = view;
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
    // Copied locally so the fields are cleared on the captured instance before this.target is
    // nulled.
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
    target.tvUpdate = null;
    target.rbEntity = null;
    target.rbEmergency = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views
    // stop referencing the activity.
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    rlLatitudeLongitudeView.setOnClickListener(null);
    rlLatitudeLongitudeView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    rlIndustryQualificationView.setOnClickListener(null);
    rlIndustryQualificationView = null;
    rlWhetherCertificationView.setOnClickListener(null);
    rlWhetherCertificationView = null;

    // Cleared last, so a second unbind throws at the null check instead of repeating the work.
    this.target = null;
  }
}
