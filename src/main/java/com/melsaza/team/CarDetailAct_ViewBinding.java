/*
 * Binds the car-detail screen's views to fields of a CarDetailAct, or a subclass, and routes
 * clicks on the two edit labels to its clickEnter method; unbind reverses both steps. The
 * constructor must run on the UI thread against a view tree that contains every listed id, because
 * each lookup is required and throws if the id is missing or the view has another type. The
 * binding keeps the target and the two clickable views so that unbind can reach them later. unbind
 * may be called only once, and afterwards every bound field on the target is null.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

/**
 * The type parameter lets one binding serve CarDetailAct and its subclasses, so that the same
 * fields and the same clickEnter method are used in every case.
 */
public class CarDetailAct_ViewBinding<T extends CarDetailAct> implements Unbinder {
  /**
   * This field holds the activity until unbind runs and is null after that, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This view is kept only so that unbind can remove its click listener; the matching field on the
   * target is cleared separately.
   */
  private View editRouteView;

  private View editCarLicenseView;

  @UiThread
  public CarDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerCurrentDrive = Utils.findRequiredViewAsType(source, R.id.recyclerCurrentDrive, "field 'recyclerCurrentDrive'", RecyclerView.class);
    target.recyclerMaintenanceRecord = Utils.findRequiredViewAsType(source, R.id.recyclerMaintenanceRecord, "field 'recyclerMaintenanceRecord'", RecyclerView.class);
    // The view is first fetched as a plain View because it serves both as a field and as a click
    // source; castView then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tvEditRoute, "field 'tvEditRoute' and method 'clickEnter'");
    target.tvEditRoute = Utils.castView(view, R.id.tvEditRoute, "field 'tvEditRoute'", TextView.class);
    editRouteView = view;
    // Both edit labels call the same clickEnter with the clicked view, so any distinction between
    // route editing and license editing has to be made inside clickEnter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvRouteLine = Utils.findRequiredViewAsType(source, R.id.tvRouteLine, "field 'tvRouteLine'", TextView.class);
    target.tvVehicleModels = Utils.findRequiredViewAsType(source, R.id.tvVehicleModels, "field 'tvVehicleModels'", TextView.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvOwnerVehicle = Utils.findRequiredViewAsType(source, R.id.tvOwnerVehicle, "field 'tvOwnerVehicle'", TextView.class);
    target.tvChassisNumber = Utils.findRequiredViewAsType(source, R.id.tvChassisNumber, "field 'tvChassisNumber'", TextView.class);
    target.tvEngineNumber = Utils.findRequiredViewAsType(source, R.id.tvEngineNumber, "field 'tvEngineNumber'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
    target.tvFuelType = Utils.findRequiredViewAsType(source, R.id.tvFuelType, "field 'tvFuelType'", TextView.class);
    target.tvCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tvCurrentMileage, "field 'tvCurrentMileage'", TextView.class);
    target.tvVehicleFileNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleFileNumber, "field 'tvVehicleFileNumber'", TextView.class);
    target.tvRegistrationDate = Utils.findRequiredViewAsType(source, R.id.tvRegistrationDate, "field 'tvRegistrationDate'", TextView.class);
    target.tvLicenseVehicleModels = Utils.findRequiredViewAsType(source, R.id.tvLicenseVehicleModels, "field 'tvLicenseVehicleModels'", TextView.class);
    target.tvValidTerm = Utils.findRequiredViewAsType(source, R.id.tvValidTerm, "field 'tvValidTerm'", TextView.class);
    target.tvAuthorizedStrength = Utils.findRequiredViewAsType(source, R.id.tvAuthorizedStrength, "field 'tvAuthorizedStrength'", TextView.class);
    target.tvPrepareQuality = Utils.findRequiredViewAsType(source, R.id.tvPrepareQuality, "field 'tvPrepareQuality'", TextView.class);
    target.tvLicenseRemark = Utils.findRequiredViewAsType(source, R.id.tvLicenseRemark, "field 'tvLicenseRemark'", TextView.class);
    target.tvInspectionRecords = Utils.findRequiredViewAsType(source, R.id.tvInspectionRecords, "field 'tvInspectionRecords'", TextView.class);
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tvRepair, "field 'tvRepair'", TextView.class);
    target.tvMaintenance = Utils.findRequiredViewAsType(source, R.id.tvMaintenance, "field 'tvMaintenance'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEditCarLicense, "field 'tvEditCarLicense' and method 'clickEnter'");
    target.tvEditCarLicense = Utils.castView(view, R.id.tvEditCarLicense, "field 'tvEditCarLicense'", TextView.class);
    editCarLicenseView = view;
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
    // A second unbind fails here, before the code below can dereference the click views it already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerCurrentDrive = null;
    target.recyclerMaintenanceRecord = null;
    target.tvEditRoute = null;
    target.tvCarNo = null;
    target.tvRouteLine = null;
    target.tvVehicleModels = null;
    target.tvVehicleBrand = null;
    target.tvOwnerVehicle = null;
    target.tvChassisNumber = null;
    target.tvEngineNumber = null;
    target.tvCarColor = null;
    target.tvFuelType = null;
    target.tvCurrentMileage = null;
    target.tvVehicleFileNumber = null;
    target.tvRegistrationDate = null;
    target.tvLicenseVehicleModels = null;
    target.tvValidTerm = null;
    target.tvAuthorizedStrength = null;
    target.tvPrepareQuality = null;
    target.tvLicenseRemark = null;
    target.tvInspectionRecords = null;
    target.tvRepair = null;
    target.tvMaintenance = null;
    target.ivQrCode = null;
    target.tvEditCarLicense = null;

    // Removing the anonymous listeners drops their captured reference to the target, so these
    // views no longer keep the activity reachable.
    editRouteView.setOnClickListener(null);
    editRouteView = null;
    editCarLicenseView.setOnClickListener(null);
    editCarLicenseView = null;

    // The target is cleared last, so the null check at the top holds only after a complete unbind.
    this.target = null;
  }
}
