/*
 * Binds ScanAct's three view fields, and wires btn_commit to clickCommit and top_back to
 * clickBack. It keeps both clickable views so that unbind can remove their listeners. unbind
 * clears the fields, the listeners and then the target, and a second call throws
 * IllegalStateException.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.scanner.ScannerView;

public class ScanAct_ViewBinding<T extends ScanAct> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_commit view so unbind can clear its listener.
   */
  private View view2131296330;

  /**
   * Holds the top_back view so unbind can clear its listener.
   */
  private View view2131297007;

  @UiThread
  public ScanAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanerView, "field 'mScannerView'", ScannerView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.top_mask, "field 'ivLight'", ImageView.class);
    target.vCodeET = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'vCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clickCommit'");
    view2131296330 = view;
    // DebouncingOnClickListener ignores repeated rapid clicks, so a quick double tap does not run
    // clickCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back, "method 'clickBack'");
    view2131297007 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScannerView = null;
    target.ivLight = null;
    target.vCodeET = null;

    // Each listener is removed before the view reference is dropped.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;

    this.target = null;
  }
}
