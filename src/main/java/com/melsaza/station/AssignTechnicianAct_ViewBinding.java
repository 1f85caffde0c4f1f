/*
 * Binds an AssignTechnicianAct's list and its add-technician text view from the source layout.
 * Clicks on that text view are routed to target.clickAdd through a debouncing listener. The
 * clicked view is kept in a field so unbind can detach the listener before dropping the view and
 * the target.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class AssignTechnicianAct_ViewBinding<T extends AssignTechnicianAct> implements Unbinder {
  protected T target;

  private View view2131296509;

  @UiThread
  public AssignTechnicianAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddTechnician, "field 'tvAddTechnician' and method 'clickAdd'");
    target.tvAddTechnician = Utils.castView(view, R.id.tvAddTechnician, "field 'tvAddTechnician'", TextView.class);
    // Kept only so unbind can reach this view again to remove its listener.
    view2131296509 = view;
    // The debouncing listener passes clicks on through doClick and filters repeats that arrive in
    // quick succession, so a double tap does not call clickAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.tvAddTechnician = null;

    // Removing the listener first ends its hold on target, so the view no longer refers to the
    // activity after unbind.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;

    this.target = null;
  }
}
