/*
 * Binds a TeamOrderCompleteFrg to views in its inflated layout. The constructor looks up four
 * views by id and stores them in the target's fields, and unbind releases them and may run only
 * once.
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
import com.suke.widget.SwitchButton;

public class TeamOrderCompleteFrg_ViewBinding<T extends TeamOrderCompleteFrg> implements Unbinder {
  protected T target;

  @UiThread
  public TeamOrderCompleteFrg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all four views.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.pw_hideSwitch = Utils.findRequiredViewAsType(source, R.id.pw_hideSwitch, "field 'pw_hideSwitch'", SwitchButton.class);
    target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.smartRefreshLayout = null;
    target.pw_hideSwitch = null;
    target.vEmptyView = null;

    this.target = null;
  }
}
