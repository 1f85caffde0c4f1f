/*
 * Binds the work-order creation screen's views to fields of a CreateWorkOrderAct, or a subclass,
 * and sends clicks from ten views to its single clickEnter method; unbind reverses both steps.
 * Eight of the clickable views are also stored on the target as TextViews, while tvNext and
 * rlTrailer are click sources only and have no field. The constructor must run on the UI thread
 * against a view tree that contains every listed id, since each lookup throws if the id is missing
 * or the view has the wrong type. unbind may be called only once.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

/**
 * The type parameter lets the same bindings serve CreateWorkOrderAct and any subclass that
 * inherits its fields and clickEnter.
 */
public class CreateWorkOrderAct_ViewBinding<T extends CreateWorkOrderAct> implements Unbinder {
  /**
   * This field holds the activity until unbind runs and is null afterwards, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these ten View fields keeps a clickable view only so that unbind can remove its
   * listener.
   */
  private View carContactView;

  private View dataView;

  private View isFirstConfirmedView;

  private View serviceModeView;

  private View selectServiceStationView;

  private View locationView;

  private View isMileageSettlementView;

  private View secondServiceView;

  private View nextView;

  private View trailerView;

  @UiThread
  public CreateWorkOrderAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // The view is fetched once as a plain View so that the same instance can be cast into the
    // target's field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tvCarContact, "field 'tvCarContact' and method 'clickEnter'");
    target.tvCarContact = Utils.castView(view, R.id.tvCarContact, "field 'tvCarContact'", TextView.class);
    carContactView = view;
    // Every clickable view forwards to the same clickEnter with the clicked view, so the handler
    // must tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tvVehicleBrand, "field 'tvVehicleBrand'", TextView.class);
    target.tvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tvVehicleModel, "field 'tvVehicleModel'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'clickEnter'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIsFirstConfirmed, "field 'tvIsFirstConfirmed' and method 'clickEnter'");
    target.tvIsFirstConfirmed = Utils.castView(view, R.id.tvIsFirstConfirmed, "field 'tvIsFirstConfirmed'", TextView.class);
    isFirstConfirmedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceMode, "field 'tvServiceMode' and method 'clickEnter'");
    target.tvServiceMode = Utils.castView(view, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
    serviceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectServiceStation, "field 'tvSelectServiceStation' and method 'clickEnter'");
    target.tvSelectServiceStation = Utils.castView(view, R.id.tvSelectServiceStation, "field 'tvSelectServiceStation'", TextView.class);
    selectServiceStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'clickEnter'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The mileage and note inputs are bound as EditTexts without listeners, so their contents are
    // read by the target rather than pushed here.
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.etMileage, "field 'etMileage'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    // These row containers are bound as plain fields with no click handling; clicks are taken on
    // the separate TextViews instead. The trailer row is the exception, and there the container
    // itself is clickable.
    target.rlIsFirstConfirmed = Utils.findRequiredViewAsType(source, R.id.rlIsFirstConfirmed, "field 'rlIsFirstConfirmed'", RelativeLayout.class);
    target.rlIsMileageSettlement = Utils.findRequiredViewAsType(source, R.id.rlIsMileageSettlement, "field 'rlIsMileageSettlement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvIsMileageSettlement, "field 'tvIsMileageSettlement' and method 'clickEnter'");
    target.tvIsMileageSettlement = Utils.castView(view, R.id.tvIsMileageSettlement, "field 'tvIsMileageSettlement'", TextView.class);
    isMileageSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The trailer TextView gets a field only; clicks for it are taken on rlTrailer further down.
    target.tvTrailer = Utils.findRequiredViewAsType(source, R.id.tvTrailer, "field 'tvTrailer'", TextView.class);
    target.rlSecondService = Utils.findRequiredViewAsType(source, R.id.rlSecondService, "field 'rlSecondService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondService, "field 'tvSecondService' and method 'clickEnter'");
    target.tvSecondService = Utils.castView(view, R.id.tvSecondService, "field 'tvSecondService'", TextView.class);
    secondServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // tvNext has no field on the target; the description string names only the method and appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'clickEnter'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The trailer row container is bound only as a click source, so it is absent from the field
    // clearing in unbind.
    view = Utils.findRequiredView(source, R.id.rlTrailer, "method 'clickEnter'");
    trailerView = view;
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
    // A second unbind fails here, before the listener removal below can dereference views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarNo = null;
    target.tvType = null;
    target.tvCarContact = null;
    target.tvPhone = null;
    target.tvBrand = null;
    target.tvVehicleBrand = null;
    target.tvVehicleModel = null;
    target.tvVehicleType = null;
    target.tvData = null;
    target.tvIsFirstConfirmed = null;
    target.tvServiceMode = null;
    target.tvSelectServiceStation = null;
    target.tvLocation = null;
    target.etMileage = null;
    target.etNote = null;
    target.rlIsFirstConfirmed = null;
    target.rlIsMileageSettlement = null;
    target.tvIsMileageSettlement = null;
    target.tvTrailer = null;
    target.rlSecondService = null;
    target.tvSecondService = null;

    // Listeners are removed from all ten clickable views, including the two without target fields,
    // so that none of them keeps a reference to the target.
    carContactView.setOnClickListener(null);
    carContactView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    isFirstConfirmedView.setOnClickListener(null);
    isFirstConfirmedView = null;
    serviceModeView.setOnClickListener(null);
    serviceModeView = null;
    selectServiceStationView.setOnClickListener(null);
    selectServiceStationView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    isMileageSettlementView.setOnClickListener(null);
    isMileageSettlementView = null;
    secondServiceView.setOnClickListener(null);
    secondServiceView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    trailerView.setOnClickListener(null);
    trailerView = null;

    // The target is cleared last, so the check at the top holds only after every step above has
    // run.
    this.target = null;
  }
}
