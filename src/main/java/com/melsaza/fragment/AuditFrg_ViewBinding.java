/*
 * Binds AuditFrg's two tab labels and its ViewPager from a root view, and routes clicks on both
 * labels to enterClick. The constructor fills the target's fields and attaches listeners; unbind
 * clears those fields, detaches the listeners and drops the target, and may run only once.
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

public class AuditFrg_ViewBinding<T extends AuditFrg> implements Unbinder {
  protected T target;

  /**
   * The label views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View checkPendingView;

  private View refusedView;

  @UiThread
  public AuditFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.tvCheckPending, "field 'tvCheckPending' and method 'enterClick'");
    target.tvCheckPending = Utils.castView(view, R.id.tvCheckPending, "field 'tvCheckPending'", TextView.class);
    checkPendingView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap yields
    // one enterClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefused, "field 'tvRefused' and method 'enterClick'");
    target.tvRefused = Utils.castView(view, R.id.tvRefused, "field 'tvRefused'", TextView.class);
    refusedView = view;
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
    // Because the target is nulled at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvCheckPending = null;
    target.tvRefused = null;
    target.viewpager = null;

    // Listeners are removed so the views no longer reference the target through enterClick.
    checkPendingView.setOnClickListener(null);
    checkPendingView = null;
    refusedView.setOnClickListener(null);
    refusedView = null;

    this.target = null;
  }
}
