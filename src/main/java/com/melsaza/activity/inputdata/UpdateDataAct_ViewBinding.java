/*
 * Puts UpdateDataAct's FrameLayout into the vFramLayout field and clears it in unbind, which works
 * only once.
 */
package com.melsaza.activity.inputdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class UpdateDataAct_ViewBinding<T extends UpdateDataAct> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateDataAct_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a FrameLayout.
    target.vFramLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'vFramLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vFramLayout = null;

    this.target = null;
  }
}
