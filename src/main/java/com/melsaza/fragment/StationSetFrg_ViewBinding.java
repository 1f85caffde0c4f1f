/*
 * Connects StationSetFrg to its inflated layout. It finds the views the fragment needs by id,
 * stores the two bound fields, and sends clicks on four views to the fragment's clickEnter. unbind
 * reverses this, and it can be called only once.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

/**
 * Keeps a reference to each clicked view so unbind can detach exactly the listeners it attached.
 */
public class StationSetFrg_ViewBinding<T extends StationSetFrg> implements Unbinder {
  protected T target;

  private View rlMyOrderView;

  private View rlPartManagementView;

  private View tvLoginOutView;

  private View rlChangeAccountView;

  @UiThread
  public StationSetFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id. rlMyOrder is both a
    // bound field and a click source.
    view = Utils.findRequiredView(source, R.id.rlMyOrder, "field 'rlMyOrder' and method 'clickEnter'");
    target.rlMyOrder = Utils.castView(view, R.id.rlMyOrder, "field 'rlMyOrder'", RelativeLayout.class);
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // tvName is bound only as a field; it gets no click listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The three remaining views have no field in the fragment, so only the view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rlPartManagement, "method 'clickEnter'");
    rlPartManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The sign-out click is routed to clickEnter like the others; clickEnter then picks the action
    // from the view id.
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'clickEnter'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChangeAccount, "method 'clickEnter'");
    rlChangeAccountView = view;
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
    // target is cleared at the end, so a second unbind throws instead of touching released views.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.rlMyOrder = null;
    target.tvName = null;

    // Removing each listener drops its reference to the fragment held by the view.
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlPartManagementView.setOnClickListener(null);
    rlPartManagementView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlChangeAccountView.setOnClickListener(null);
    rlChangeAccountView = null;

    this.target = null;
  }
}
