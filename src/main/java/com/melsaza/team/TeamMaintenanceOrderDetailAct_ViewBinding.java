/*
 * Binds the many views of a TeamMaintenanceOrderDetailAct to the activity's fields. These cover
 * station, order, cost, technician, vehicle, image, second-service, refusal and mileage details.
 * Taps on four of the views go to the one clickEnter method, which must tell them apart by view
 * id. Each lookup is required, so the layout must hold every id with a compatible view type, or
 * construction throws. unbind reverses the constructor: it clears the target reference, nulls each
 * field, then removes the four listeners through views saved in this class.
 */
package com.melsaza.team;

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

public class TeamMaintenanceOrderDetailAct_ViewBinding<T extends TeamMaintenanceOrderDetailAct> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as already cleared, and unbind
   * checks for it.
   */
  protected T target;

  /**
   * This field and the three below keep the clickable views apart from the activity's fields.
   * unbind nulls those fields before it removes the listeners, so it needs its own references.
   */
  private View tvOrderNumberView;

  private View tvRefusedView;

  private View tvConfirmView;

  private View tvCarLocationView;

  @UiThread
  public TeamMaintenanceOrderDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view. The view is found as a plain View,
    // cast into the activity field, saved in this class and then given a listener.
    View view;
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvStationNumber = Utils.findRequiredViewAsType(source, R.id.tvStationNumber, "field 'tvStationNumber'", TextView.class);
    // The cast inside the lookup fails unless the view with this id is an AppCompatRatingBar or a
    // subclass of it.
    target.rb_employ_score = Utils.findRequiredViewAsType(source, R.id.rb_employ_score, "field 'rb_employ_score'", AppCompatRatingBar.class);
    target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tvStationAddress, "field 'tvStationAddress'", TextView.class);
    target.tvStationPhone = Utils.findRequiredViewAsType(source, R.id.tvStationPhone, "field 'tvStationPhone'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber' and method 'clickEnter'");
    target.tvOrderNumber = Utils.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    tvOrderNumberView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // its shared flag is reset on the main thread. A quick double tap across these views therefore
    // reaches clickEnter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which is how clickEnter tells order number, refuse, confirm and
        // car location apart.
        target.clickEnter(p0);
      }
    });
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceContent, "field 'tvMaintenanceContent'", TextView.class);
    // Two separate lists are bound here. They are distinguished only by their ids, recyclerView
    // and newRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.newRecyclerView = Utils.findRequiredViewAsType(source, R.id.newRecyclerView, "field 'newRecyclerView'", RecyclerView.class);
    target.llMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.llMaintenanceContent, "field 'llMaintenanceContent'", LinearLayout.class);
    target.llNewProject = Utils.findRequiredViewAsType(source, R.id.llNewProject, "field 'llNewProject'", LinearLayout.class);
    target.llTeamMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.llTeamMaintenanceContent, "field 'llTeamMaintenanceContent'", LinearLayout.class);
    target.tvTotalHourCost = Utils.findRequiredViewAsType(source, R.id.tvTotalHourCost, "field 'tvTotalHourCost'", TextView.class);
    target.tvTotalOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalOrderPrice, "field 'tvTotalOrderPrice'", TextView.class);
    target.tvTotalPayStation = Utils.findRequiredViewAsType(source, R.id.tvTotalPayStation, "field 'tvTotalPayStation'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.llConfirm, "field 'llConfirm'", LinearLayout.class);
    // The refuse and confirm views share the same clickEnter handler, so the id check in
    // clickEnter is what separates the two actions.
    view = Utils.findRequiredView(source, R.id.tvRefused, "field 'tvRefused' and method 'clickEnter'");
    target.tvRefused = Utils.castView(view, R.id.tvRefused, "field 'tvRefused'", TextView.class);
    tvRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'clickEnter'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvServiceTechnician = Utils.findRequiredViewAsType(source, R.id.tvServiceTechnician, "field 'tvServiceTechnician'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llServiceTechnician = Utils.findRequiredViewAsType(source, R.id.llServiceTechnician, "field 'llServiceTechnician'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvMaintainDate = Utils.findRequiredViewAsType(source, R.id.tvMaintainDate, "field 'tvMaintainDate'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvCarContact = Utils.findRequiredViewAsType(source, R.id.tvCarContact, "field 'tvCarContact'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", TextView.class);
    target.llDriverInformation = Utils.findRequiredViewAsType(source, R.id.llDriverInformation, "field 'llDriverInformation'", LinearLayout.class);
    // The view must be a BGANinePhotoLayout from the photopicker library, so the layout has to
    // declare that class for this id.
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    // Car location is the fourth and last view bound with both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.tvCarLocation, "field 'tvCarLocation' and method 'clickEnter'");
    target.tvCarLocation = Utils.castView(view, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
    tvCarLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The remaining lookups only assign fields. A failed lookup throws out of the constructor, so
    // no binding object is returned and unbind cannot be called for it.
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.tvIsTrusteeship = Utils.findRequiredViewAsType(source, R.id.tvIsTrusteeship, "field 'tvIsTrusteeship'", TextView.class);
    target.llSecondService = Utils.findRequiredViewAsType(source, R.id.llSecondService, "field 'llSecondService'", LinearLayout.class);
    target.tvSecondServiceName = Utils.findRequiredViewAsType(source, R.id.tvSecondServiceName, "field 'tvSecondServiceName'", TextView.class);
    target.tvSecondServicePhone = Utils.findRequiredViewAsType(source, R.id.tvSecondServicePhone, "field 'tvSecondServicePhone'", TextView.class);
    target.tvSecondServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvSecondServiceAddress, "field 'tvSecondServiceAddress'", TextView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
    target.llStationRefused = Utils.findRequiredViewAsType(source, R.id.llStationRefused, "field 'llStationRefused'", LinearLayout.class);
    target.tvStationRefusedReason = Utils.findRequiredViewAsType(source, R.id.tvStationRefusedReason, "field 'tvStationRefusedReason'", TextView.class);
    target.tvStationRefusedReasonInstruction = Utils.findRequiredViewAsType(source, R.id.tvStationRefusedReasonInstruction, "field 'tvStationRefusedReasonInstruction'", TextView.class);
    target.llMileageSettlement = Utils.findRequiredViewAsType(source, R.id.llMileageSettlement, "field 'llMileageSettlement'", LinearLayout.class);
    target.tvActualMileage = Utils.findRequiredViewAsType(source, R.id.tvActualMileage, "field 'tvActualMileage'", TextView.class);
    target.tvSettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvSettlementMileage, "field 'tvSettlementMileage'", TextView.class);
    target.tvPaySettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvPaySettlementMileage, "field 'tvPaySettlementMileage'", TextView.class);
    target.llReimbursedServiceCharge = Utils.findRequiredViewAsType(source, R.id.llReimbursedServiceCharge, "field 'llReimbursedServiceCharge'", LinearLayout.class);
    target.tvReimbursedServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvReimbursedServiceCharge, "field 'tvReimbursedServiceCharge'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tvTrailerNumber, "field 'tvTrailerNumber'", TextView.class);
    target.tvLastTimeMileage = Utils.findRequiredViewAsType(source, R.id.tvLastTimeMileage, "field 'tvLastTimeMileage'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor one for one. A view added to or removed from the
    // constructor needs the same change here, or the activity keeps a reference to a view from the
    // discarded layout.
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
    target.tvTotalHourCost = null;
    target.tvTotalOrderPrice = null;
    target.tvTotalPayStation = null;
    target.llConfirm = null;
    target.tvRefused = null;
    target.tvConfirm = null;
    target.tvServiceTechnician = null;
    target.tvPhone = null;
    target.llServiceTechnician = null;
    target.tvCreateTime = null;
    target.tvMaintainDate = null;
    target.tvCarNo = null;
    target.tvVehicleBrand = null;
    target.tvCarContact = null;
    target.tvContactPhone = null;
    target.llDriverInformation = null;
    target.npl_item_moment_photos = null;
    target.llImage = null;
    target.tvCarLocation = null;
    target.llTotal = null;
    target.tvIsTrusteeship = null;
    target.llSecondService = null;
    target.tvSecondServiceName = null;
    target.tvSecondServicePhone = null;
    target.tvSecondServiceAddress = null;
    target.llNavigation = null;
    target.llStationRefused = null;
    target.tvStationRefusedReason = null;
    target.tvStationRefusedReasonInstruction = null;
    target.llMileageSettlement = null;
    target.tvActualMileage = null;
    target.tvSettlementMileage = null;
    target.tvPaySettlementMileage = null;
    target.llReimbursedServiceCharge = null;
    target.tvReimbursedServiceCharge = null;
    target.tvServiceCharge = null;
    target.tvTrailerNumber = null;
    target.tvLastTimeMileage = null;
    target.tvMileage = null;

    // Listeners are removed last, through the views this class saved, because the matching target
    // fields were already set to null above.
    tvOrderNumberView.setOnClickListener(null);
    tvOrderNumberView = null;

    tvRefusedView.setOnClickListener(null);
    tvRefusedView = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // After this the binding holds no views and no target, so it can no longer be used.
    tvCarLocationView.setOnClickListener(null);
    tvCarLocationView = null;
  }
}
