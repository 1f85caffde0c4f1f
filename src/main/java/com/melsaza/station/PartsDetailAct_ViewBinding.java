/*
 * Binds fourteen views of a parts-detail screen onto fields of the target activity by resource id,
 * and clears them again on unbind. Unlike the add and edit binders in this package, it attaches no
 * click listeners and keeps no view references of its own. Its only state is target, which unbind
 * sets to null to mark the binding finished.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class PartsDetailAct_ViewBinding<T extends PartsDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public PartsDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // not the requested class. Here tvKeep is bound as a plain TextView, while the add screen also
    // makes it clickable.
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.tvPartsName = Utils.findRequiredViewAsType(source, R.id.tvPartsName, "field 'tvPartsName'", TextView.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvPartsType = Utils.findRequiredViewAsType(source, R.id.tvPartsType, "field 'tvPartsType'", TextView.class);
    target.tvPartsSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvPartsSerialNumber, "field 'tvPartsSerialNumber'", TextView.class);
    target.tvSupplierCode = Utils.findRequiredViewAsType(source, R.id.tvSupplierCode, "field 'tvSupplierCode'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tvSupplierName, "field 'tvSupplierName'", TextView.class);
    target.tvKeep = Utils.findRequiredViewAsType(source, R.id.tvKeep, "field 'tvKeep'", TextView.class);
    target.tvPartsPrice = Utils.findRequiredViewAsType(source, R.id.tvPartsPrice, "field 'tvPartsPrice'", TextView.class);
    target.tvSpecificationsUnit = Utils.findRequiredViewAsType(source, R.id.tvSpecificationsUnit, "field 'tvSpecificationsUnit'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tvSpecifications, "field 'tvSpecifications'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // rlAgentName is bound as a RelativeLayout next to tvAgentName. Both ids must exist in any
    // layout passed as source, whether or not the row is visible.
    target.rlAgentName = Utils.findRequiredViewAsType(source, R.id.rlAgentName, "field 'rlAgentName'", RelativeLayout.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the views held by the activity; target itself is dropped last.
    target.npl_item_moment_photos = null;
    target.tvPartsName = null;
    target.tvVehicleBrand = null;
    target.tvPartsType = null;
    target.tvPartsSerialNumber = null;
    target.tvSupplierCode = null;
    target.tvSupplierName = null;
    target.tvKeep = null;
    target.tvPartsPrice = null;
    target.tvSpecificationsUnit = null;
    target.tvSpecifications = null;
    target.tvRemark = null;
    target.rlAgentName = null;
    target.tvAgentName = null;

    this.target = null;
  }
}
