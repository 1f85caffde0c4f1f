/*
 * Fills the three view fields of MaintenanceProceedFrg (list, empty placeholder, refresh layout)
 * from its layout and clears them again on unbind; no click listeners are attached.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaintenanceProceedFrg_ViewBinding<T extends MaintenanceProceedFrg> implements Unbinder {
  protected T target;

  @UiThread
  public MaintenanceProceedFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The empty placeholder is fetched as a plain View with no type check, so any view type may
    // carry this id.
    target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.vEmptyView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
