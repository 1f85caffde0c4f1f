/*
 * Binds MapLocationAct's location-state text, address input and place list, and routes taps on
 * tvUseAddress to clickEnter. unbind() removes that listener, nulls the three fields and the
 * target, and throws IllegalStateException if called again.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class MapLocationAct_ViewBinding<T extends MapLocationAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can take the click listener off the tvUseAddress view.
   */
  private View tvUseAddressView;

  @UiThread
  public MapLocationAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvLocationState = Utils.findRequiredViewAsType(source, R.id.tvLocationState, "field 'tvLocationState'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // findRequiredView throws if tvUseAddress is absent from the layout, naming method
    // 'clickEnter' in the message.
    view = Utils.findRequiredView(source, R.id.tvUseAddress, "method 'clickEnter'");
    tvUseAddressView = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a double tap does not insert the typed address twice.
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

    target.tvLocationState = null;
    target.etAddress = null;
    target.rv_list = null;

    tvUseAddressView.setOnClickListener(null);
    tvUseAddressView = null;

    this.target = null;
  }
}
