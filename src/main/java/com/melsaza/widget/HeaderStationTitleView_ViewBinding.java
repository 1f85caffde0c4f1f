/*
 * Binds a HeaderStationTitleView's tvStationName and civHead fields to the views with those ids
 * found under the source view, and sets both back to null on unbind.
 */
package com.melsaza.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class HeaderStationTitleView_ViewBinding<T extends HeaderStationTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderStationTitleView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once: the second call throws, because the first one cleared target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStationName = null;
    target.civHead = null;

    this.target = null;
  }
}
