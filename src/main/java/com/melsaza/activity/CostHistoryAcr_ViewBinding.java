/*
 * Looks up the tab strip and the pager of a CostHistoryAcr by id and assigns them to its fields,
 * throwing if either is missing. Unbind sets both back to null and throws if called a second time.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CostHistoryAcr_ViewBinding<T extends CostHistoryAcr> implements Unbinder {
  protected T target;

  @UiThread
  public CostHistoryAcr_ViewBinding(T target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.mViewPager = null;

    this.target = null;
  }
}
