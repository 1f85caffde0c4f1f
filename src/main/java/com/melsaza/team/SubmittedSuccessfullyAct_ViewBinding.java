/*
 * Connects taps on the tvReturnHome view of a SubmittedSuccessfullyAct to its clickEnter method,
 * and removes that listener in unbind. No field of the activity is assigned here.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class SubmittedSuccessfullyAct_ViewBinding<T extends SubmittedSuccessfullyAct> implements Unbinder {
  protected T target;

  /**
   * The only reference to the return-home view; unbind needs it to clear the listener.
   */
  private View tvReturnHomeView;

  @UiThread
  public SubmittedSuccessfullyAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvReturnHome, "method 'clickEnter'");
    tvReturnHomeView = view;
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
    // A second call to unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvReturnHomeView.setOnClickListener(null);
    tvReturnHomeView = null;
  }
}
