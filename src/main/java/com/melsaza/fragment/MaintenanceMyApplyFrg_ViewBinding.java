/*
 * Connects MaintenanceMyApplyFrg to its inflated layout: it looks up the two labels and the pager,
 * stores them in the fragment's fields, and routes clicks on both labels to enterClick. unbind
 * reverses this by clearing the fields and the listeners; it may run only once per binding.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class MaintenanceMyApplyFrg_ViewBinding<T extends MaintenanceMyApplyFrg> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked views so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View view2131297058;

  private View view2131297214;

  @UiThread
  public MaintenanceMyApplyFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // and not later as a null field.
    view = Utils.findRequiredView(source, R.id.tvCheckPending, "field 'tvCheckPending' and method 'enterClick'");
    target.tvCheckPending = Utils.castView(view, R.id.tvCheckPending, "field 'tvCheckPending'", TextView.class);
    view2131297058 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls enterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefused, "field 'tvRefused' and method 'enterClick'");
    target.tvRefused = Utils.castView(view, R.id.tvRefused, "field 'tvRefused'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCheckPending = null;
    target.tvRefused = null;
    target.viewpager = null;

    // Removes the listeners so the views no longer hold a path back to the fragment through
    // enterClick.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;

    this.target = null;
  }
}
