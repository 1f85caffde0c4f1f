/*
 * Looks up the views of an order-detail layout inside source and stores each one in a field of
 * target. Four of these views (tvRefused, tvReceive, llEvaluationReport and tvCarLocation) are
 * also wired to target's clickEnter handler. For each view the constructor finds it by resource
 * id, checks it against the declared widget class and assigns it. For the four clickable views it
 * also keeps a private reference and attaches a debouncing listener. unbind reverses all of this
 * and may run only once after construction, since it nulls target and a later call throws.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

/**
 * The type parameter lets this binding serve StationMaintenanceOrderDetailAct or any subclass, but
 * every field assigned below must be visible to this class.
 */
public class StationMaintenanceOrderDetailAct_ViewBinding<T extends StationMaintenanceOrderDetailAct> implements Unbinder {
  /**
   * Holds the bound target from construction until unbind; null afterwards, which is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * These four references keep the clickable views apart from the target fields, because unbind
   * nulls the target fields first and still needs the views to remove their listeners.
   */
  private View tvRefusedView;

  private View tvReceiveView;

  private View llEvaluationReportView;

  private View tvCarLocationView;

  /**
   * Must run on the UI thread with source as a root containing every id below. A missing id or a
   * view of another class makes a Utils lookup throw IllegalStateException, leaving target only
   * partly bound.
   */
  @UiThread
  public StationMaintenanceOrderDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is absent, naming both
    // the field and the clickEnter method that depend on it.
    view = Utils.findRequiredView(source, R.id.tvRefused, "field 'tvRefused' and method 'clickEnter'");
    // castView checks the found view against TextView separately, so one view object serves the
    // field, the saved reference and the listener.
    target.tvRefused = Utils.castView(view, R.id.tvRefused, "field 'tvRefused'", TextView.class);
    tvRefusedView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a posted
    // frame, so a quick double tap calls clickEnter once. The anonymous class captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and it is the only thing that tells
        // clickEnter which of the four views fired.
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'clickEnter'");
    target.tvReceive = Utils.castView(view, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // From here the views are display-only: findRequiredViewAsType does the lookup and type check
    // in one step, and no local reference is kept because nothing needs detaching later.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvMaintainWay = Utils.findRequiredViewAsType(source, R.id.tvMaintainWay, "field 'tvMaintainWay'", TextView.class);
    target.tvCarContactPhone = Utils.findRequiredViewAsType(source, R.id.tvCarContactPhone, "field 'tvCarContactPhone'", TextView.class);
    target.tvCarContactPeople = Utils.findRequiredViewAsType(source, R.id.tvCarContactPeople, "field 'tvCarContactPeople'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarSerie = Utils.findRequiredViewAsType(source, R.id.tvCarSerie, "field 'tvCarSerie'", TextView.class);
    target.tvMaintainDate = Utils.findRequiredViewAsType(source, R.id.tvMaintainDate, "field 'tvMaintainDate'", TextView.class);
    target.tvOrderCreate = Utils.findRequiredViewAsType(source, R.id.tvOrderCreate, "field 'tvOrderCreate'", TextView.class);
    target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tvOrderNote, "field 'tvOrderNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEvaluationReport, "field 'llEvaluationReport' and method 'clickEnter'");
    target.llEvaluationReport = Utils.castView(view, R.id.llEvaluationReport, "field 'llEvaluationReport'", LinearLayout.class);
    llEvaluationReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceContent, "field 'tvMaintenanceContent'", TextView.class);
    target.llMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.llMaintenanceContent, "field 'llMaintenanceContent'", LinearLayout.class);
    target.llTeamMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.llTeamMaintenanceContent, "field 'llTeamMaintenanceContent'", LinearLayout.class);
    target.llNewProject = Utils.findRequiredViewAsType(source, R.id.llNewProject, "field 'llNewProject'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.newRecyclerView = Utils.findRequiredViewAsType(source, R.id.newRecyclerView, "field 'newRecyclerView'", RecyclerView.class);
    target.tvOrderCreatePhone = Utils.findRequiredViewAsType(source, R.id.tvOrderCreatePhone, "field 'tvOrderCreatePhone'", TextView.class);
    target.llServiceTechnician = Utils.findRequiredViewAsType(source, R.id.llServiceTechnician, "field 'llServiceTechnician'", LinearLayout.class);
    target.technicianRecyclerView = Utils.findRequiredViewAsType(source, R.id.technicianRecyclerView, "field 'technicianRecyclerView'", RecyclerView.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.llCost, "field 'llCost'", LinearLayout.class);
    // The layout must declare this exact photopicker widget class at this id, or the type check
    // throws.
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvWorkHost = Utils.findRequiredViewAsType(source, R.id.tvWorkHost, "field 'tvWorkHost'", TextView.class);
    target.tvMaterialPrice = Utils.findRequiredViewAsType(source, R.id.tvMaterialPrice, "field 'tvMaterialPrice'", TextView.class);
    target.tvRefusedReasonInstruction = Utils.findRequiredViewAsType(source, R.id.tvRefusedReasonInstruction, "field 'tvRefusedReasonInstruction'", TextView.class);
    // The fourth clickable view follows the same find, cast, remember and listen sequence as
    // tvRefused and shares the same clickEnter handler.
    view = Utils.findRequiredView(source, R.id.tvCarLocation, "field 'tvCarLocation' and method 'clickEnter'");
    target.tvCarLocation = Utils.castView(view, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
    tvCarLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvMaintainMileage = Utils.findRequiredViewAsType(source, R.id.tvMaintainMileage, "field 'tvMaintainMileage'", TextView.class);
    target.llSecondService = Utils.findRequiredViewAsType(source, R.id.llSecondService, "field 'llSecondService'", LinearLayout.class);
    target.tvSecondServiceName = Utils.findRequiredViewAsType(source, R.id.tvSecondServiceName, "field 'tvSecondServiceName'", TextView.class);
    target.tvSecondServicePhone = Utils.findRequiredViewAsType(source, R.id.tvSecondServicePhone, "field 'tvSecondServicePhone'", TextView.class);
    target.tvSecondServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvSecondServiceAddress, "field 'tvSecondServiceAddress'", TextView.class);
    target.tvIsTrusteeship = Utils.findRequiredViewAsType(source, R.id.tvIsTrusteeship, "field 'tvIsTrusteeship'", TextView.class);
    target.llStationRefused = Utils.findRequiredViewAsType(source, R.id.llStationRefused, "field 'llStationRefused'", LinearLayout.class);
    target.tvStationRefused = Utils.findRequiredViewAsType(source, R.id.tvStationRefused, "field 'tvStationRefused'", TextView.class);
    target.llMileageSettlement = Utils.findRequiredViewAsType(source, R.id.llMileageSettlement, "field 'llMileageSettlement'", LinearLayout.class);
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tvStartMileage, "field 'tvStartMileage'", TextView.class);
    target.tvLastMileage = Utils.findRequiredViewAsType(source, R.id.tvLastMileage, "field 'tvLastMileage'", TextView.class);
    target.tvActualMileage = Utils.findRequiredViewAsType(source, R.id.tvActualMileage, "field 'tvActualMileage'", TextView.class);
    target.tvSettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvSettlementMileage, "field 'tvSettlementMileage'", TextView.class);
    target.tvPaySettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvPaySettlementMileage, "field 'tvPaySettlementMileage'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.rlReimbursedServiceCharge = Utils.findRequiredViewAsType(source, R.id.rlReimbursedServiceCharge, "field 'rlReimbursedServiceCharge'", RelativeLayout.class);
    target.tvReimbursedServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvReimbursedServiceCharge, "field 'tvReimbursedServiceCharge'", TextView.class);
  }

  /**
   * Tears the bindings down in a fixed order: target fields, then listeners, then target itself. A
   * first call clears everything, and a second call finds target null and throws, so each
   * construction must be paired with exactly one unbind. Overrides must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the target, so the view hierarchy can be
    // collected even while the target object lives on.
    target.tvRefused = null;
    target.tvReceive = null;
    target.tvOrderType = null;
    target.tvOrderNumber = null;
    target.tvOrderState = null;
    target.tvMaintainWay = null;
    target.tvCarContactPhone = null;
    target.tvCarContactPeople = null;
    target.tvCarNumber = null;
    target.tvCarSerie = null;
    target.tvMaintainDate = null;
    target.tvOrderCreate = null;
    target.tvOrderNote = null;
    target.llEvaluationReport = null;
    target.tvMaintenanceContent = null;
    target.llMaintenanceContent = null;
    target.llTeamMaintenanceContent = null;
    target.llNewProject = null;
    target.recyclerView = null;
    target.newRecyclerView = null;
    target.tvOrderCreatePhone = null;
    target.llServiceTechnician = null;
    target.technicianRecyclerView = null;
    target.llCost = null;
    target.npl_item_moment_photos = null;
    target.llImage = null;
    target.tvNumber = null;
    target.tvTotalPrice = null;
    target.tvWorkHost = null;
    target.tvMaterialPrice = null;
    target.tvRefusedReasonInstruction = null;
    target.tvCarLocation = null;
    target.tvMaintainMileage = null;
    target.llSecondService = null;
    target.tvSecondServiceName = null;
    target.tvSecondServicePhone = null;
    target.tvSecondServiceAddress = null;
    target.tvIsTrusteeship = null;
    target.llStationRefused = null;
    target.tvStationRefused = null;
    target.llMileageSettlement = null;
    target.tvStartMileage = null;
    target.tvLastMileage = null;
    target.tvActualMileage = null;
    target.tvSettlementMileage = null;
    target.tvPaySettlementMileage = null;
    target.tvServiceCharge = null;
    target.rlReimbursedServiceCharge = null;
    target.tvReimbursedServiceCharge = null;

    // Each listener is removed before its reference is dropped; the listener holds target, so
    // leaving it attached would keep target reachable from the view.
    tvRefusedView.setOnClickListener(null);
    tvRefusedView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    llEvaluationReportView.setOnClickListener(null);
    llEvaluationReportView = null;
    tvCarLocationView.setOnClickListener(null);
    tvCarLocationView = null;

    // Clearing target last marks the binding as spent for the null check at the top.
    this.target = null;
  }
}
