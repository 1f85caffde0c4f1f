/*
 * Fills ScanTyreNumAct's mScannerView and ivLight from the inflated layout and sends debounced
 * taps on the back view to clickBack. Every lookup is required, so a layout lacking any of these
 * ids fails during construction. unbind clears the two fields, detaches the back listener and
 * drops the target, after which the binding cannot be reused.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.scanner.ScannerView;

public class ScanTyreNumAct_ViewBinding<T extends ScanTyreNumAct> implements Unbinder {
  protected T target;

  private View topBackView;

  @UiThread
  public ScanTyreNumAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanerView, "field 'mScannerView'", ScannerView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.top_mask, "field 'ivLight'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_back, "method 'clickBack'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScannerView = null;
    target.ivLight = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
