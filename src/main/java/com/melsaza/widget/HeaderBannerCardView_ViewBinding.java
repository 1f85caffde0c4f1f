/*
 * Binds three views of a HeaderBannerCardView by id into its fields and clears them on unbind,
 * following the Butter Knife Unbinder pattern. It must be constructed after the target's layout
 * exists, since each lookup fails if its view is missing or of the wrong type. unbind may be
 * called only once, because a second call throws.
 */
package com.melsaza.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.ms.banner.Banner1;

public class HeaderBannerCardView_ViewBinding<T extends HeaderBannerCardView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderBannerCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner1.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.indicator = null;
    target.llBanner = null;

    this.target = null;
  }
}
