/*
 * Connects SystemMainAct's annotated fields and click handler to views under a given root. The
 * constructor looks up the grid, name and company views and wires the logout and agreement views
 * to clickEnter through debouncing listeners. unbind reverses all of it.
 */
package com.melsaza.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class SystemMainAct_ViewBinding<T extends SystemMainAct> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  private View tvLoginOutView;
  private View tvAgreementView;

  @UiThread
  public SystemMainAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.grid_recyclerView = Utils.findRequiredViewAsType(source, R.id.grid_recyclerView, "field 'grid_recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    View view;
    // The view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'clickEnter'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'clickEnter'");
    tvAgreementView = view;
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
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grid_recyclerView = null;
    target.tvName = null;
    target.tvCompanyName = null;

    // Removing the listeners stops these views from calling back into the activity once it has
    // been cleared.
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    this.target = null;
  }
}
