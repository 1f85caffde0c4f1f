/*
 * Connects the views of a DistributionServiceStationAct layout to the activity and sends their
 * clicks to it. The constructor looks up each required view under the given source view and stores
 * typed references in the activity's fields. It also gives nine views a debouncing click listener
 * that calls the activity's clickEnter with the tapped view. unbind reverses this once: it clears
 * the activity's view fields, detaches every listener this object attached and then drops the
 * target.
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
 * Holds the activity it filled, so unbind can clear the same fields later; null after unbind.
 */
public class DistributionServiceStationAct_ViewBinding<T extends DistributionServiceStationAct> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clickable view, so unbind can remove its listener. Some, such as
   * tvCommitView, rlTrailerView and llServiceTypeView, have no matching activity field and are
   * only kept here.
   */
  private View tvServiceDateView;
  private View tvIsFirstConfirmedView;
  private View tvServiceModeView;
  private View tvSelectServiceStationView;
  private View tvIsMileageSettlementView;
  private View tvSecondServiceView;
  private View tvCommitView;
  private View rlTrailerView;
  private View llServiceTypeView;

  /**
   * Must run on the UI thread. Utils.findRequiredView throws IllegalStateException if an id is
   * missing from source, and castView throws if the view has the wrong class, so the layout has to
   * contain every id used below.
   */
  @UiThread
  public DistributionServiceStationAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text is only used to build the error message when lookup fails. This view both
    // fills a field and gets a click handler, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvServiceDate, "field 'tvServiceDate' and method 'clickEnter'");
    target.tvServiceDate = Utils.castView(view, R.id.tvServiceDate, "field 'tvServiceDate'", TextView.class);
    tvServiceDateView = view;
    // The listener holds the final target, so clicks reach the activity until unbind detaches
    // them; every click handler here calls the same clickEnter, which tells views apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIsFirstConfirmed, "field 'tvIsFirstConfirmed' and method 'clickEnter'");
    target.tvIsFirstConfirmed = Utils.castView(view, R.id.tvIsFirstConfirmed, "field 'tvIsFirstConfirmed'", TextView.class);
    tvIsFirstConfirmedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // Views that only fill a field are looked up and cast in one call and get no listener.
    target.rlIsFirstConfirmed = Utils.findRequiredViewAsType(source, R.id.rlIsFirstConfirmed, "field 'rlIsFirstConfirmed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvServiceMode, "field 'tvServiceMode' and method 'clickEnter'");
    target.tvServiceMode = Utils.castView(view, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
    tvServiceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectServiceStation, "field 'tvSelectServiceStation' and method 'clickEnter'");
    target.tvSelectServiceStation = Utils.castView(view, R.id.tvSelectServiceStation, "field 'tvSelectServiceStation'", TextView.class);
    tvSelectServiceStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
    // The mileage field is bound as an EditText, so it can take user input, unlike the TextViews
    // around it.
    target.tvCarCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tvCarCurrentMileage, "field 'tvCarCurrentMileage'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.rlIsMileageSettlement = Utils.findRequiredViewAsType(source, R.id.rlIsMileageSettlement, "field 'rlIsMileageSettlement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvIsMileageSettlement, "field 'tvIsMileageSettlement' and method 'clickEnter'");
    target.tvIsMileageSettlement = Utils.castView(view, R.id.tvIsMileageSettlement, "field 'tvIsMileageSettlement'", TextView.class);
    tvIsMileageSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvTrailer = Utils.findRequiredViewAsType(source, R.id.tvTrailer, "field 'tvTrailer'", TextView.class);
    target.rlSecondService = Utils.findRequiredViewAsType(source, R.id.rlSecondService, "field 'rlSecondService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondService, "field 'tvSecondService' and method 'clickEnter'");
    target.tvSecondService = Utils.castView(view, R.id.tvSecondService, "field 'tvSecondService'", TextView.class);
    tvSecondServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The last three views are only click targets; nothing is assigned on the activity for them.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'clickEnter'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTrailer, "method 'clickEnter'");
    rlTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llServiceType, "method 'clickEnter'");
    llServiceTypeView = view;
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
    // target is nulled at the end, so a second call fails here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields the constructor assigned, which drops the activity's references to
    // views after unbind.
    target.tvServiceDate = null;
    target.tvIsFirstConfirmed = null;
    target.rlIsFirstConfirmed = null;
    target.tvServiceMode = null;
    target.tvSelectServiceStation = null;
    target.tvServiceType = null;
    target.tvCarLocation = null;
    target.tvCarCurrentMileage = null;
    target.etNote = null;
    target.rlIsMileageSettlement = null;
    target.tvIsMileageSettlement = null;
    target.tvTrailer = null;
    target.rlSecondService = null;
    target.tvSecondService = null;

    // Each listener is removed before its reference is dropped, so later taps on a view that is
    // still alive no longer call the activity.
    tvServiceDateView.setOnClickListener(null);
    tvServiceDateView = null;
    tvIsFirstConfirmedView.setOnClickListener(null);
    tvIsFirstConfirmedView = null;
    tvServiceModeView.setOnClickListener(null);
    tvServiceModeView = null;
    tvSelectServiceStationView.setOnClickListener(null);
    tvSelectServiceStationView = null;
    tvIsMileageSettlementView.setOnClickListener(null);
    tvIsMileageSettlementView = null;
    tvSecondServiceView.setOnClickListener(null);
    tvSecondServiceView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    rlTrailerView.setOnClickListener(null);
    rlTrailerView = null;
    llServiceTypeView.setOnClickListener(null);
    llServiceTypeView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
