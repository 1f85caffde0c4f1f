/*
 * Connects the maintenance-order detail screen's layout to the fields of a
 * DriverMaintenanceOrderDetailAct, using ButterKnife's lookup helpers. The constructor fills every
 * view field from the source view and attaches debounced click listeners to two views,
 * tvCarLocation and llNavigation, which both call target.clickEnter. It also keeps its own
 * references to those two views, because unbind nulls the activity fields before it removes the
 * listeners. The intended order is one constructor call, then at most one unbind; a second unbind
 * throws. After unbind, the activity no longer holds any view from the layout.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class DriverMaintenanceOrderDetailAct_ViewBinding<T extends DriverMaintenanceOrderDetailAct> implements Unbinder {
  /**
   * The activity whose fields are written. It is set to null at the end of unbind, and that null
   * is what the already-cleared check tests.
   */
  protected T target;

  /**
   * This is the raw clickable view behind target.tvCarLocation. Keeping it here lets unbind remove
   * its listener even though the activity field has already been nulled by then.
   */
  private View tvCarLocationView;

  /**
   * This is the raw clickable view behind target.llNavigation. It is kept for the same reason as
   * tvCarLocationView.
   */
  private View llNavigationView;

  /**
   * Must be called on the UI thread. Every lookup is required: if an id is missing from source, or
   * its view has a different class, construction fails at once with an exception whose message
   * includes the quoted description, for example "field 'tvStationName'".
   */
  @UiThread
  public DriverMaintenanceOrderDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvStationNumber = Utils.findRequiredViewAsType(source, R.id.tvStationNumber, "field 'tvStationNumber'", TextView.class);
    target.rb_employ_score = Utils.findRequiredViewAsType(source, R.id.rb_employ_score, "field 'rb_employ_score'", AppCompatRatingBar.class);
    target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tvStationAddress, "field 'tvStationAddress'", TextView.class);
    target.tvStationPhone = Utils.findRequiredViewAsType(source, R.id.tvStationPhone, "field 'tvStationPhone'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceContent, "field 'tvMaintenanceContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.newRecyclerView = Utils.findRequiredViewAsType(source, R.id.newRecyclerView, "field 'newRecyclerView'", RecyclerView.class);
    target.llMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.llMaintenanceContent, "field 'llMaintenanceContent'", LinearLayout.class);
    target.llNewProject = Utils.findRequiredViewAsType(source, R.id.llNewProject, "field 'llNewProject'", LinearLayout.class);
    target.llTeamMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.llTeamMaintenanceContent, "field 'llTeamMaintenanceContent'", LinearLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.tvServiceTechnician = Utils.findRequiredViewAsType(source, R.id.tvServiceTechnician, "field 'tvServiceTechnician'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llServiceTechnician = Utils.findRequiredViewAsType(source, R.id.llServiceTechnician, "field 'llServiceTechnician'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvMaintainDate = Utils.findRequiredViewAsType(source, R.id.tvMaintainDate, "field 'tvMaintainDate'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvIsTrusteeship = Utils.findRequiredViewAsType(source, R.id.tvIsTrusteeship, "field 'tvIsTrusteeship'", TextView.class);
    // This is the photo-grid widget from the bingoogolapple photopicker library. It is bound by
    // type like the other plain fields.
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    View view;
    // The lookup and the cast are done in two steps because the uncast view is needed both for the
    // field and for the listener. The description names both the field and clickEnter, so a
    // failure points to both uses.
    view = Utils.findRequiredView(source, R.id.tvCarLocation, "field 'tvCarLocation' and method 'clickEnter'");
    target.tvCarLocation = Utils.castView(view, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
    tvCarLocationView = view;
    // ButterKnife's debouncing listener drops a second tap that comes before the main thread has
    // run again after a handled one. A quick double tap therefore calls clickEnter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views in this class pass themselves as p0 to the same clickEnter, so the
        // activity has to tell them apart by p0's id.
        target.clickEnter(p0);
      }
    });
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    target.llStationRefused = Utils.findRequiredViewAsType(source, R.id.llStationRefused, "field 'llStationRefused'", LinearLayout.class);
    target.tvStationRefusedReason = Utils.findRequiredViewAsType(source, R.id.tvStationRefusedReason, "field 'tvStationRefusedReason'", TextView.class);
    target.tvStationRefusedReasonInstruction = Utils.findRequiredViewAsType(source, R.id.tvStationRefusedReasonInstruction, "field 'tvStationRefusedReasonInstruction'", TextView.class);
    target.llSecondService = Utils.findRequiredViewAsType(source, R.id.llSecondService, "field 'llSecondService'", LinearLayout.class);
    target.tvSecondServiceName = Utils.findRequiredViewAsType(source, R.id.tvSecondServiceName, "field 'tvSecondServiceName'", TextView.class);
    target.tvSecondServicePhone = Utils.findRequiredViewAsType(source, R.id.tvSecondServicePhone, "field 'tvSecondServicePhone'", TextView.class);
    target.tvSecondServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvSecondServiceAddress, "field 'tvSecondServiceAddress'", TextView.class);
    // This is the second view routed to clickEnter. It is handled the same way as tvCarLocation:
    // the raw view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation' and method 'clickEnter'");
    target.llNavigation = Utils.castView(view, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.llMileageSettlement = Utils.findRequiredViewAsType(source, R.id.llMileageSettlement, "field 'llMileageSettlement'", LinearLayout.class);
    target.tvTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tvTrailerNumber, "field 'tvTrailerNumber'", TextView.class);
    target.tvLastTimeMileage = Utils.findRequiredViewAsType(source, R.id.tvLastTimeMileage, "field 'tvLastTimeMileage'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
  }

  /**
   * Must run on the UI thread and only once. Subclasses that override it must call this version
   * (CallSuper). It clears all 38 activity fields, then detaches the two listeners, then drops
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of failing
    // on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvStationName = null;
    target.tvStationNumber = null;
    target.rb_employ_score = null;
    target.tvStationAddress = null;
    target.tvStationPhone = null;
    target.tvOrderNumber = null;
    target.tvOrderState = null;
    target.tvOrderType = null;
    target.tvMaintenanceContent = null;
    target.recyclerView = null;
    target.newRecyclerView = null;
    target.llMaintenanceContent = null;
    target.llNewProject = null;
    target.llTeamMaintenanceContent = null;
    target.llTotal = null;
    target.tvServiceTechnician = null;
    target.tvPhone = null;
    target.llServiceTechnician = null;
    target.tvCreateTime = null;
    target.tvMaintainDate = null;
    target.tvCarNo = null;
    target.tvVehicleBrand = null;
    target.tvIsTrusteeship = null;
    target.npl_item_moment_photos = null;
    target.tvCarLocation = null;
    target.llImage = null;
    target.llStationRefused = null;
    target.tvStationRefusedReason = null;
    target.tvStationRefusedReasonInstruction = null;
    target.llSecondService = null;
    target.tvSecondServiceName = null;
    target.tvSecondServicePhone = null;
    target.tvSecondServiceAddress = null;
    target.llNavigation = null;
    target.llMileageSettlement = null;
    target.tvTrailerNumber = null;
    target.tvLastTimeMileage = null;
    target.tvMileage = null;

    // The listeners are removed through the saved views, because target.tvCarLocation and
    // target.llNavigation are already null at this point.
    tvCarLocationView.setOnClickListener(null);
    tvCarLocationView = null;
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;

    // This is done last, so the guard above trips on any later call.
    this.target = null;
  }
}
