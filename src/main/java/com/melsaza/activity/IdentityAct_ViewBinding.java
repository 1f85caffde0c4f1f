/*
 * Binds IdentityAct's six text fields, its refresh layout and its two image views from the layout,
 * and unbind() sets all nine fields back to null before dropping the target. Each lookup checks
 * the view's class, so a layout whose id points to a different widget type fails as soon as
 * binding starts.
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

public class IdentityAct_ViewBinding<T extends IdentityAct> implements Unbinder {
  protected T target;

  @UiThread
  public IdentityAct_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
    target.tvMz = Utils.findRequiredViewAsType(source, R.id.tvMz, "field 'tvMz'", TextView.class);
    target.tvHkType = Utils.findRequiredViewAsType(source, R.id.tvHkType, "field 'tvHkType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The field name refreshLayout and the id refresh_layout are spelled differently; both must
    // stay as written for the lookup to match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind() already ran, since target was set to null at the end of that call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvIdNo = null;
    target.tvMz = null;
    target.tvHkType = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.refreshLayout = null;
    target.ivFront = null;
    target.ivBack = null;

    this.target = null;
  }
}
