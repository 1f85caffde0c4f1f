/*
 * Binds the views of a parts-editing screen onto fields of the target activity and sends clicks on
 * three views to its clickEnter handler. Compared with the add screen, the part name is a TextView
 * rather than an EditText, and two radio buttons replace the clickable tvKeep. The constructor
 * finds each view by id, stores the clickable ones privately and attaches debouncing listeners.
 * unbind is allowed once: it removes those listeners and nulls every field, so neither the views
 * nor the target stay referenced.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class PartsEditorAct_ViewBinding<T extends PartsEditorAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this listener; tvUpdate and rlVehicleBrand have no field on the
   * target.
   */
  private View rlPartsTypeView;

  private View tvUpdateView;

  private View rlVehicleBrandView;

  @UiThread
  public PartsEditorAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.tvPartsName = Utils.findRequiredViewAsType(source, R.id.tvPartsName, "field 'tvPartsName'", TextView.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvPartsType = Utils.findRequiredViewAsType(source, R.id.tvPartsType, "field 'tvPartsType'", TextView.class);
    // Found once as a View, then cast for the field and reused as the click source, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rlPartsType, "field 'rlPartsType' and method 'clickEnter'");
    target.rlPartsType = Utils.castView(view, R.id.rlPartsType, "field 'rlPartsType'", RelativeLayout.class);
    rlPartsTypeView = view;
    // Every listener here calls the same clickEnter, which must tell sources apart by the view it
    // receives. Taps in quick succession are filtered by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.etPartsSerialNumber = Utils.findRequiredViewAsType(source, R.id.etPartsSerialNumber, "field 'etPartsSerialNumber'", EditText.class);
    target.etSupplierCode = Utils.findRequiredViewAsType(source, R.id.etSupplierCode, "field 'etSupplierCode'", EditText.class);
    target.etSupplierName = Utils.findRequiredViewAsType(source, R.id.etSupplierName, "field 'etSupplierName'", EditText.class);
    target.etPartsPrice = Utils.findRequiredViewAsType(source, R.id.etPartsPrice, "field 'etPartsPrice'", EditText.class);
    target.etSpecificationsUnit = Utils.findRequiredViewAsType(source, R.id.etSpecificationsUnit, "field 'etSpecificationsUnit'", EditText.class);
    target.etSpecifications = Utils.findRequiredViewAsType(source, R.id.etSpecifications, "field 'etSpecifications'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The two radio buttons get fields but no listeners in this binder.
    target.rbKeepInside = Utils.findRequiredViewAsType(source, R.id.rbKeepInside, "field 'rbKeepInside'", RadioButton.class);
    target.rbKeepOutside = Utils.findRequiredViewAsType(source, R.id.rbKeepOutside, "field 'rbKeepOutside'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'clickEnter'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVehicleBrand, "method 'clickEnter'");
    rlVehicleBrandView = view;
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
    // Throws if already unbound, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.npl_item_moment_photos = null;
    target.tvPartsName = null;
    target.tvVehicleBrand = null;
    target.tvPartsType = null;
    target.rlPartsType = null;
    target.etPartsSerialNumber = null;
    target.etSupplierCode = null;
    target.etSupplierName = null;
    target.etPartsPrice = null;
    target.etSpecificationsUnit = null;
    target.etSpecifications = null;
    target.etRemark = null;
    target.rbKeepInside = null;
    target.rbKeepOutside = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped; leaving them set would keep the activity reachable from its views.
    rlPartsTypeView.setOnClickListener(null);
    rlPartsTypeView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    rlVehicleBrandView.setOnClickListener(null);
    rlVehicleBrandView = null;

    this.target = null;
  }
}
