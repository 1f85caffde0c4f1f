/*
 * Binds RepairPartsAct's views for ButterKnife. The constructor looks up each required view by id
 * in source, assigns it to the target's field and wires both buttons to clickEnter through
 * debouncing listeners. unbind undoes all of this and may be called only once.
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

public class RepairPartsAct_ViewBinding<T extends RepairPartsAct> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can take their listeners off.
   */
  private View view2131297021;

  private View view2131297268;

  @UiThread
  public RepairPartsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tvAddAccessories, "field 'tvAddAccessories' and method 'clickEnter'");
    target.tvAddAccessories = Utils.castView(view, R.id.tvAddAccessories, "field 'tvAddAccessories'", TextView.class);
    view2131297021 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach clickEnter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectNumber, "field 'tvSelectNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
    target.tvPartners = Utils.findRequiredViewAsType(source, R.id.tvPartners, "field 'tvPartners'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickEnter'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297268 = view;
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
    // target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddAccessories = null;
    target.recyclerView = null;
    target.tvSelectNumber = null;
    target.tvTotalMoney = null;
    target.tvSelectPrice = null;
    target.tvPartners = null;
    target.tvSubmit = null;

    // Listeners are removed before the references are dropped.
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;

    this.target = null;
  }
}
