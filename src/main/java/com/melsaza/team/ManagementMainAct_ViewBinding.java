/*
 * Connects ManagementMainAct's grid_recyclerView, tvName and tvCompanyName fields to views in the
 * source view. Debounced taps on tvLoginOut and tvAgreement go to the one clickEnter method, which
 * tells them apart by view id. Both clickable views are kept in fields so unbind can detach their
 * listeners. unbind then nulls the activity's view fields and the target.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class ManagementMainAct_ViewBinding<T extends ManagementMainAct> implements Unbinder {
  protected T target;

  private View tvLoginOutView;
  private View tvAgreementView;

  @UiThread
  public ManagementMainAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.grid_recyclerView = Utils.findRequiredViewAsType(source, R.id.grid_recyclerView, "field 'grid_recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    View view;
    // These clickable views have no matching fields in the activity, so only a listener is
    // attached, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'clickEnter'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEnter(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'clickEnter'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEnter(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.grid_recyclerView = null;
    target.tvName = null;
    target.tvCompanyName = null;

    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    this.target = null;
  }
}
