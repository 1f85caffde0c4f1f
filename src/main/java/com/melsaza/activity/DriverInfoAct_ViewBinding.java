/*
 * Assigns the nine views that DriverInfoAct binds data to and refreshes, looking each up by id in
 * the source view and throwing if one is absent or of another type. unbind nulls each of them and
 * the target, and a second call throws instead of clearing again.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverInfoAct_ViewBinding<T extends com.melsaza.activity.DriverInfoAct> implements Unbinder {
  protected T target;

  @UiThread
  public DriverInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.tvZjType = Utils.findRequiredViewAsType(source, R.id.tvZjType, "field 'tvZjType'", TextView.class);
    target.tvlicNo = Utils.findRequiredViewAsType(source, R.id.tvlicNo, "field 'tvlicNo'", TextView.class);
    target.tvJzDate = Utils.findRequiredViewAsType(source, R.id.tvJzDate, "field 'tvJzDate'", TextView.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tvFirstDate, "field 'tvFirstDate'", TextView.class);
    target.tvDaNo = Utils.findRequiredViewAsType(source, R.id.tvDaNo, "field 'tvDaNo'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The id refresh_layout differs from the field name refreshLayout, so the two must be renamed
    // together.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZjType = null;
    target.tvlicNo = null;
    target.tvJzDate = null;
    target.tvFirstDate = null;
    target.tvDaNo = null;
    target.tvDes = null;
    target.ivFront = null;
    target.ivBack = null;
    target.refreshLayout = null;

    // Clearing the target is what makes a later unbind call throw.
    this.target = null;
  }
}
