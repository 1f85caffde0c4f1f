/*
 * Binds the views of a NewTeamOrderConfirmAct layout into that activity's fields and routes taps
 * on its two submit views to the activity's clickEnter method. The constructor looks up every view
 * by id in source and keeps the two clickable views in private fields so their listeners can be
 * detached later. unbind undoes all of this, and it may be called only once, because a second call
 * finds target already cleared and throws.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class NewTeamOrderConfirmAct_ViewBinding<T extends NewTeamOrderConfirmAct> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is how unbind recognises bindings that were
   * already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.tvSubmit because unbind nulls the target's fields before it detaches
   * the listener, so it needs its own reference to the view.
   */
  private View tvSubmitView;

  private View tvNewSubmitView;

  @UiThread
  public NewTeamOrderConfirmAct_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and the quoted description names the field in that failure.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llReimbursed = Utils.findRequiredViewAsType(source, R.id.llReimbursed, "field 'llReimbursed'", LinearLayout.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectNumber, "field 'tvSelectNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
    target.tvPartners = Utils.findRequiredViewAsType(source, R.id.tvPartners, "field 'tvPartners'", TextView.class);
    // The lookup is split into findRequiredView and castView so that the same raw View can be cast
    // into the field, stored for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickEnter'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener swallows a rapid repeat tap, so a double tap on submit does not call
    // clickEnter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.llMileageSettlement = Utils.findRequiredViewAsType(source, R.id.llMileageSettlement, "field 'llMileageSettlement'", LinearLayout.class);
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tvStartMileage, "field 'tvStartMileage'", TextView.class);
    target.tvLastMileage = Utils.findRequiredViewAsType(source, R.id.tvLastMileage, "field 'tvLastMileage'", TextView.class);
    target.tvActualMileage = Utils.findRequiredViewAsType(source, R.id.tvActualMileage, "field 'tvActualMileage'", TextView.class);
    target.tvSettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvSettlementMileage, "field 'tvSettlementMileage'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvPaySettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvPaySettlementMileage, "field 'tvPaySettlementMileage'", TextView.class);
    // Both submit views call the same clickEnter, so the activity tells them apart only through
    // the View it is passed.
    view = Utils.findRequiredView(source, R.id.tvNewSubmit, "field 'tvNewSubmit' and method 'clickEnter'");
    target.tvNewSubmit = Utils.castView(view, R.id.tvNewSubmit, "field 'tvNewSubmit'", TextView.class);
    tvNewSubmitView = view;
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
    // Failing loudly here stops a second unbind from running with every field already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llReimbursed = null;
    target.tvSelectNumber = null;
    target.tvTotalMoney = null;
    target.tvSelectPrice = null;
    target.tvPartners = null;
    target.tvSubmit = null;
    target.llMileageSettlement = null;
    target.tvStartMileage = null;
    target.tvLastMileage = null;
    target.tvActualMileage = null;
    target.tvSettlementMileage = null;
    target.tvServiceCharge = null;
    target.tvPaySettlementMileage = null;
    target.tvNewSubmit = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // keep the activity reachable after unbind.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvNewSubmitView.setOnClickListener(null);
    tvNewSubmitView = null;

    // Cleared last so that the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
