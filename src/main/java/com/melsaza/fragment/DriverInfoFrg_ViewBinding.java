/*
 * Binds a DriverInfoFrg to its layout: twelve view fields are filled by id, and six views, the two
 * images, the next button, the scan row and the two date rows, send their clicks to the target's
 * single onClick(View). The binding keeps its own reference to each clickable view so unbind can
 * remove the listeners as well as null the fields. Construct it once per inflated view and call
 * unbind exactly once, before the views are released.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class DriverInfoFrg_ViewBinding<T extends DriverInfoFrg> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one view that got a click listener; only unbind reads them.
   */
  private View view2131296356;

  private View view2131296355;

  private View view2131296639;

  private View view2131296399;

  private View view2131296458;

  private View view2131296456;

  @UiThread
  public DriverInfoFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tvImg1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tvImg2, "field 'tvImg2'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast to its
    // field type, then given the listener, so a wrong view type fails here before any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.ivFront, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.ivFront, "field 'ivFront'", ImageView.class);
    view2131296356 = view;
    // All six listeners call target.onClick with the clicked view; the debouncing base drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFm, "field 'ivFm' and method 'onClick'");
    target.ivFm = Utils.castView(view, R.id.ivFm, "field 'ivFm'", ImageView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etJszNo = Utils.findRequiredViewAsType(source, R.id.etJszNo, "field 'etJszNo'", EditText.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tvFirstDate, "field 'tvFirstDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.etZjcx = Utils.findRequiredViewAsType(source, R.id.etZjcx, "field 'etZjcx'", EditText.class);
    target.etDabh = Utils.findRequiredViewAsType(source, R.id.etDabh, "field 'etDabh'", EditText.class);
    target.etJszRecord = Utils.findRequiredViewAsType(source, R.id.etJszRecord, "field 'etJszRecord'", EditText.class);
    // The field is named vNextTV while the id is tvNext; renaming either side means changing this
    // lookup.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'vNextTV' and method 'onClick'");
    target.vNextTV = Utils.castView(view, R.id.tvNext, "field 'vNextTV'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two date rows are only click targets with no field on the fragment, so the binding's own
    // references are the only ones unbind can use to clear them.
    view = Utils.findRequiredView(source, R.id.rlFirstDate, "method 'onClick'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndDate, "method 'onClick'");
    view2131296456 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvImg1 = null;
    target.tvImg2 = null;
    target.ivFront = null;
    target.ivFm = null;
    target.etJszNo = null;
    target.tvFirstDate = null;
    target.tvEndDate = null;
    target.etZjcx = null;
    target.etDabh = null;
    target.etJszRecord = null;
    target.vNextTV = null;
    target.llScan = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the fragment after unbind.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    this.target = null;
  }
}
