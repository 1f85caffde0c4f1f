/*
 * Binds NewStationMainAct's drawer layout and settings container to their views by id, and clears
 * those fields again on unbind.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class NewStationMainAct_ViewBinding<T extends NewStationMainAct> implements Unbinder {
  protected T target;

  @UiThread
  public NewStationMainAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and names the field in the
    // message.
    target.mActivityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'mActivityHome'", DrawerLayout.class);
    target.fragStationSet = Utils.findRequiredViewAsType(source, R.id.fragStationSet, "field 'fragStationSet'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivityHome = null;
    target.fragStationSet = null;

    this.target = null;
  }
}
