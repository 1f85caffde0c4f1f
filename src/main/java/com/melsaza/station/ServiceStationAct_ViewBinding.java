/*
 * Connects ServiceStationAct's annotated fields and its clickEnter handler to views in the given
 * layout, and undoes that in unbind. The constructor fills the drawer and frame fields, then gives
 * rlRight, tvPartsManagement and rl_back a debounced click listener that forwards to clickEnter.
 * Each of those views is kept in a field so unbind can detach its listener.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class ServiceStationAct_ViewBinding<T extends ServiceStationAct> implements Unbinder {
  protected T target;

  private View view2131296857;

  private View view2131297186;

  private View view2131296870;

  @UiThread
  public ServiceStationAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing or has a different type, so a layout lacking
    // these views fails at bind time.
    target.mActivityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'mActivityHome'", DrawerLayout.class);
    target.fragOrderScreen = Utils.findRequiredViewAsType(source, R.id.fragOrderScreen, "field 'fragOrderScreen'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rlRight, "method 'clickEnter'");
    view2131296857 = view;
    // Debouncing drops a rapid second tap, so a double click cannot run clickEnter twice, for
    // instance opening the parts list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPartsManagement, "method 'clickEnter'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'clickEnter'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivityHome = null;
    target.fragOrderScreen = null;

    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;

    this.target = null;
  }
}
