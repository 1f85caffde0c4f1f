/*
 * Binds a TechnicianMainAct's list, refresh layout, empty view and name label, and routes clicks
 * on the logout view to the target's clickEnter. The constructor keeps the clicked view in a
 * field. This lets unbind detach its listener before nulling the target, so clicks stop reaching a
 * screen that has been torn down.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianMainAct_ViewBinding<T extends TechnicianMainAct> implements Unbinder {
  protected T target;

  /**
   * Holds the logout view only so unbind can remove its click listener; it is null after unbind.
   */
  private View view2131296620;

  @UiThread
  public TechnicianMainAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The empty view is fetched as a plain View, with no class check.
    target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'clickEnter'");
    view2131296620 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, then
    // passes the clicked view to clickEnter.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.smartRefreshLayout = null;
    target.vEmptyView = null;
    target.tvName = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;

    this.target = null;
  }
}
