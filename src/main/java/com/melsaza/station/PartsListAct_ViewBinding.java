/*
 * Binds a PartsListAct's search field, list and refresh layout from the source view by id, each
 * required to exist with the stated type. unbind nulls the three fields and then the held target,
 * so a second call throws.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.ClearRowEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartsListAct_ViewBinding<T extends PartsListAct> implements Unbinder {
  protected T target;

  @UiThread
  public PartsListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.clearEdit = Utils.findRequiredViewAsType(source, R.id.clearEdit, "field 'clearEdit'", ClearRowEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clearEdit = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
