/*
 * Binds UserAct's profile screen. The constructor fills ten fields (the head image and nine text
 * views), and seven views get debounced click listeners. unbind nulls the ten fields, detaches all
 * seven listeners and clears the target. Two views serve as both a field and a click source.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.CircleImageView;

public class UserAct_ViewBinding<T extends UserAct> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields keeps one clicked view, so unbind can remove its listener.
   */
  private View view2131296577;

  private View view2131296768;

  private View view2131296477;

  private View view2131296781;

  private View view2131296476;

  private View view2131296534;

  private View view2131296776;

  @UiThread
  public UserAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tvRoute, "field 'tvRoute'", TextView.class);
    target.tvDriverCar = Utils.findRequiredViewAsType(source, R.id.tvDriverCar, "field 'tvDriverCar'", TextView.class);
    // A view that is both a field and a click source is looked up once, then cast and kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvDriverTrailer, "field 'tvDriverTrailer' and method 'onClick'");
    // castView throws if the view found is not a TextView.
    target.tvDriverTrailer = Utils.castView(view, R.id.tvDriverTrailer, "field 'tvDriverTrailer'", TextView.class);
    view2131296577 = view;
    // All seven listeners call the same onClick, which must tell the views apart by the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAutoCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tvAutoCurrentMileage, "field 'tvAutoCurrentMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTrailerEdit, "field 'tvTrailerEdit' and method 'onClick'");
    target.tvTrailerEdit = Utils.castView(view, R.id.tvTrailerEdit, "field 'tvTrailerEdit'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity; the saved reference exists only to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.rlUpdate, "method 'onClick'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVehicleHandover, "method 'onClick'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTyreBinding, "method 'onClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarEdit, "method 'onClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadsMaintenanceRecords, "method 'onClick'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvPhoneNum = null;
    target.tvTeam = null;
    target.tvRoute = null;
    target.tvDriverCar = null;
    target.tvDriverTrailer = null;
    target.tvAutoCurrentMileage = null;
    target.tvTrailerEdit = null;

    // Each anonymous listener captures target, so removing the listeners drops the views' path
    // back to the activity.
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;

    this.target = null;
  }
}
