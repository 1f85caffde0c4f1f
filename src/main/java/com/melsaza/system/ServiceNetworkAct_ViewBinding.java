/*
 * Binds ServiceNetworkAct's list and empty-state label into its fields and clears both in unbind.
 * The lookups throw at bind time on a missing id or wrong class. Once unbind has nulled the stored
 * target, a second call throws IllegalStateException.
 */
package com.melsaza.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class ServiceNetworkAct_ViewBinding<T extends ServiceNetworkAct> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceNetworkAct_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
