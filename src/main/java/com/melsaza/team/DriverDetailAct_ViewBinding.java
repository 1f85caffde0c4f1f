/*
 * Connects DriverDetailAct's six text views and routes taps on five views to its clickEnter. The
 * constructor finds each required view under source, which fails if an id is missing. unbind
 * clears those fields, removes the listeners and can run only once.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

/**
 * target stays set from construction until unbind, which is the only place it is cleared.
 */
public class DriverDetailAct_ViewBinding<T extends DriverDetailAct> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can detach their listeners; the activity has no fields for them.
   */
  private View tvCarSchedulingView;
  private View tvIdCardView;
  private View tvDriverCardView;
  private View tvCertificateView;
  private View ivBackView;

  /**
   * Must run on the UI thread. A lookup failure throws IllegalStateException whose message
   * includes the quoted field or method text.
   */
  @UiThread
  public DriverDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These views are only shown, so they are found and cast without a listener.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverState = Utils.findRequiredViewAsType(source, R.id.tvDriverState, "field 'tvDriverState'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriverCarNumber = Utils.findRequiredViewAsType(source, R.id.tvDriverCarNumber, "field 'tvDriverCarNumber'", TextView.class);
    target.tvDriverLine = Utils.findRequiredViewAsType(source, R.id.tvDriverLine, "field 'tvDriverLine'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    // Each of these five listeners sends the tapped view to clickEnter, which switches on its id,
    // so all five share one method.
    view = Utils.findRequiredView(source, R.id.tvCarScheduling, "method 'clickEnter'");
    tvCarSchedulingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIdCard, "method 'clickEnter'");
    tvIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDriverCard, "method 'clickEnter'");
    tvDriverCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCertificate, "method 'clickEnter'");
    tvCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEnter'");
    ivBackView = view;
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
    // Because target is cleared at the end, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDriverName = null;
    target.tvDriverState = null;
    target.tvDriverPhone = null;
    target.tvDriverCarNumber = null;
    target.tvDriverLine = null;
    target.tvProvince = null;

    // Listeners are removed before the references go, so taps after unbind no longer reach the
    // activity.
    tvCarSchedulingView.setOnClickListener(null);
    tvCarSchedulingView = null;
    tvIdCardView.setOnClickListener(null);
    tvIdCardView = null;
    tvDriverCardView.setOnClickListener(null);
    tvDriverCardView = null;
    tvCertificateView.setOnClickListener(null);
    tvCertificateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last, after all fields and listeners, so the check at the top rejects any later
    // call.
    this.target = null;
  }
}
