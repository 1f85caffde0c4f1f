/*
 * Binds three views of a HeaderBannerView from a source view. The constructor looks up each view
 * by id, checks its type and stores it in the target's fields. unbind() sets those fields back to
 * null and releases the target, so a second unbind throws.
 */
package com.melsaza.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class HeaderBannerView_ViewBinding<T extends HeaderBannerView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderBannerView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view has another type.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llIndexContainer = Utils.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpBanner = null;
    target.llIndexContainer = null;
    target.rlBanner = null;

    this.target = null;
  }
}
