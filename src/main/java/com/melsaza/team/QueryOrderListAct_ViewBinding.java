/*
 * Binds a QueryOrderListAct's list, refresh layout, empty view and count label into its fields,
 * and nulls them in unbind. unbind releases the stored target last, so a repeated call throws
 * IllegalStateException.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QueryOrderListAct_ViewBinding<T extends QueryOrderListAct> implements Unbinder {
  protected T target;

  @UiThread
  public QueryOrderListAct_ViewBinding(T target, View source) {
    this.target = target;

    // The recyclerView field is filled from the rv_list id, so the layout needs rv_list rather
    // than an id named recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Plain View lookup with no class check; it throws only if the id is absent.
    target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.vEmptyView = null;
    target.tvNumber = null;

    this.target = null;
  }
}
