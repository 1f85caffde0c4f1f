/*
 * Binds three views of an AddPartsAct's layout into its fields when constructed: the left and
 * right RecyclerViews and the SmartRefreshLayout. Each is looked up by id in the source view and
 * must exist with the stated type. unbind clears those fields and the held target, so it can run
 * only once.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddPartsAct_ViewBinding<T extends AddPartsAct> implements Unbinder {
  protected T target;

  @UiThread
  public AddPartsAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mLeftRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'", RecyclerView.class);
    target.mRightRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mRightRvRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftRvRecyclerView = null;
    target.mRightRvRecyclerView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
