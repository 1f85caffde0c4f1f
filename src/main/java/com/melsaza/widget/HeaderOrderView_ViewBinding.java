/*
 * Binds a HeaderOrderView's tvMore field to the TextView with id tvMore found under the source
 * view, and clears that field again on unbind.
 */
package com.melsaza.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class HeaderOrderView_ViewBinding<T extends HeaderOrderView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderOrderView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;

    this.target = null;
  }
}
