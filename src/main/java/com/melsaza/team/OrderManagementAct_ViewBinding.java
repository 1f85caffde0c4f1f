/*
 * Binds an OrderManagementAct's tab indicator and view pager into its fields, and forwards clicks
 * on the first view to the target's clickEnter. The clicked view is held in a field so unbind can
 * clear its listener before releasing the target. Calling unbind twice throws
 * IllegalStateException.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderManagementAct_ViewBinding<T extends OrderManagementAct> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which detaches the listener and nulls this field.
   */
  private View view2131296586;

  @UiThread
  public OrderManagementAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvFirst, "method 'clickEnter'");
    view2131296586 = view;
    // The listener passes the clicked view itself to clickEnter, so the target can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.mViewPager = null;

    view2131296586.setOnClickListener(null);
    view2131296586 = null;

    this.target = null;
  }
}
