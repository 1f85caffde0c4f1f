/*
 * Wires FillMaintenanceContentsAct's tvCommit and etContent fields to views found in the source
 * view, and sends debounced taps on tvCommit to the activity's clickEnter. The constructor must
 * run before those fields are used. unbind clears them and the click listener so the binding no
 * longer holds the activity or its views.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class FillMaintenanceContentsAct_ViewBinding<T extends FillMaintenanceContentsAct> implements Unbinder {
  protected T target;

  private View tvCommitView;

  @UiThread
  public FillMaintenanceContentsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finding the view fails when the layout has no tvCommit, and the message names both the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'clickEnter'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEnter(view);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCommit = null;
    target.etContent = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
