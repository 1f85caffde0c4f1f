/*
 * Links MainNewActivity's vBottomView to the view_bottom view in the inflated layout and clears it
 * in unbind. findRequiredViewAsType fails if that view is missing or is not a MainBottomView.
 * unbind throws IllegalStateException if it is called a second time.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.MainBottomView;

public class MainNewActivity_ViewBinding<T extends MainNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBottomView = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'vBottomView'", MainBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBottomView = null;

    this.target = null;
  }
}
