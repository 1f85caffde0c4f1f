/*
 * Binds the gv_operation FixedGridView into a HeaderStationSetView's gvOperation field, failing if
 * the id is missing or has another type. unbind() clears that field and the target, and throws if
 * called a second time.
 */
package com.melsaza.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class HeaderStationSetView_ViewBinding<T extends HeaderStationSetView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderStationSetView_ViewBinding(T target, View source) {
    this.target = target;

    target.gvOperation = Utils.findRequiredViewAsType(source, R.id.gv_operation, "field 'gvOperation'", FixedGridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvOperation = null;

    this.target = null;
  }
}
