/*
 * Binds the recycler view, refresh layout and empty-state view of HomeSubQuerySalaryAct from
 * source, and throws if any id is missing or has the wrong type. unbind nulls these fields and the
 * target, and it throws if it runs a second time.
 */
package com.melsaza.activity.home.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSubQuerySalaryAct_ViewBinding<T extends HomeSubQuerySalaryAct> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSubQuerySalaryAct_ViewBinding(T target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'vRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_view, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The empty view is looked up as a plain View, so no class check applies to it.
    target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vRecyclerView = null;
    target.refreshLayout = null;
    target.vEmptyView = null;

    this.target = null;
  }
}
