/*
 * Binds an OrderOperationLogAct's list into its field and clears it on unbind. The required lookup
 * throws at bind time if the view is missing or is not a RecyclerView. unbind throws if the target
 * was already released.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class OrderOperationLogAct_ViewBinding<T extends OrderOperationLogAct> implements Unbinder {
  protected T target;

  @UiThread
  public OrderOperationLogAct_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
