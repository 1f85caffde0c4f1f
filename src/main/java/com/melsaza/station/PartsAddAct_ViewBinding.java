/*
 * Binds the views of an add-parts screen onto fields of the target activity and sends clicks on
 * four views to the target's single clickEnter handler. The constructor finds each view by
 * resource id and casts it to the field's type. It keeps the clickable views in private fields so
 * that unbind can detach their listeners later. unbind may run only once: it nulls every bound
 * field, then the listeners, then target.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class PartsAddAct_ViewBinding<T extends PartsAddAct> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; tvUpdate and rlVehicleBrand get no target
   * field, so these private references are the only handles on them.
   */
  private View rlPartsTypeView;

  private View tvKeepView;

  private View tvUpdateView;

  private View rlVehicleBrandView;

  @UiThread
  public PartsAddAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source or the view is not the requested class, so the layout and the fields must match.
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.etPartsName = Utils.findRequiredViewAsType(source, R.id.etPartsName, "field 'etPartsName'", EditText.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvPartsType = Utils.findRequiredViewAsType(source, R.id.tvPartsType, "field 'tvPartsType'", TextView.class);
    // rlPartsType is both a field and a click source. It is found once as a plain View, cast for
    // the field and stored for later listener removal, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rlPartsType, "field 'rlPartsType' and method 'clickEnter'");
    target.rlPartsType = Utils.castView(view, R.id.rlPartsType, "field 'rlPartsType'", RelativeLayout.class);
    rlPartsTypeView = view;
    // All four listeners call the same clickEnter, so that method must tell the sources apart by
    // the view passed as p0. The debouncing base class filters rapid repeated taps before the
    // call.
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
    view = Utils.findRequiredView(source, R.id.tvKeep, "field 'tvKeep' and method 'clickEnter'");
    target.tvKeep = Utils.castView(view, R.id.tvKeep, "field 'tvKeep'", TextView.class);
    tvKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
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
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.npl_item_moment_photos = null;
    target.etPartsName = null;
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
    target.tvKeep = null;

    // Each anonymous listener captures target, so clearing the listeners before dropping the
    // references stops the views from keeping the activity reachable.
    rlPartsTypeView.setOnClickListener(null);
    rlPartsTypeView = null;
    tvKeepView.setOnClickListener(null);
    tvKeepView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    rlVehicleBrandView.setOnClickListener(null);
    rlVehicleBrandView = null;

    this.target = null;
  }
}
