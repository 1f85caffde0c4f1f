/*
 * Connects RedistributionAct's fields to the views under the given root and sends clicks on six of
 * them to clickEnter; unbind undoes both. The constructor finds each view by id through Utils,
 * which fails on a missing required view, casts it to the field's type, and keeps each clickable
 * view in a view2131297 field so unbind can detach its listener. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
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

public class RedistributionAct_ViewBinding<T extends RedistributionAct> implements Unbinder {
  protected T target;

  private View view2131297079;

  private View view2131297247;

  private View view2131297241;

  private View view2131297136;

  private View view2131297229;

  private View view2131297268;

  /**
   * Each clickable view is assigned to the target field first, then given a listener that forwards
   * the clicked view, so clickEnter can switch on its id.
   */
  @UiThread
  public RedistributionAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'clickEnter'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceMode, "field 'tvServiceMode' and method 'clickEnter'");
    target.tvServiceMode = Utils.castView(view, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectServiceStation, "field 'tvSelectServiceStation' and method 'clickEnter'");
    target.tvSelectServiceStation = Utils.castView(view, R.id.tvSelectServiceStation, "field 'tvSelectServiceStation'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'clickEnter'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // These three views get fields only and no click listener.
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.etMileage, "field 'etMileage'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.rlSecondService = Utils.findRequiredViewAsType(source, R.id.rlSecondService, "field 'rlSecondService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSecondService, "field 'tvSecondService' and method 'clickEnter'");
    target.tvSecondService = Utils.castView(view, R.id.tvSecondService, "field 'tvSecondService'", TextView.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // tvSubmit has no field on the target; it is looked up only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'clickEnter'");
    view2131297268 = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views.
    target.tvData = null;
    target.tvServiceMode = null;
    target.tvSelectServiceStation = null;
    target.tvLocation = null;
    target.etMileage = null;
    target.etNote = null;
    target.rlSecondService = null;
    target.tvSecondService = null;

    // Listeners are removed before the held views are dropped, so the views stop calling into the
    // activity.
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;

    this.target = null;
  }
}
