package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

/**
 * The mask and the back view both call clickEnter. The tapped view is passed on because that is
 * the only way clickEnter can tell which one was tapped.
 */
public class ScanCarJoinAct_ViewBinding<T extends ScanCarJoinAct> implements Unbinder {
  protected T target;

  private View topMaskView;

  private View topBackView;

  @UiThread
  public ScanCarJoinAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_mask, "method 'clickEnter'");
    topMaskView = view;
    // The debouncing listener ignores a rapid repeat tap, so clickEnter is not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back, "method 'clickEnter'");
    topBackView = view;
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
    // A second unbind fails here instead of reaching the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    topMaskView.setOnClickListener(null);
    topMaskView = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
