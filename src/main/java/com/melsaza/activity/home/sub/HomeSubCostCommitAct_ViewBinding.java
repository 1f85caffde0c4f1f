/*
 * Binds HomeSubCostCommitAct's form. The constructor fills eleven fields (code and car text, the
 * photo, the amount and remark inputs, and the cost and fuel containers with their inputs and
 * total). It sends clicks from six views to the activity's single onClick. unbind nulls the eleven
 * fields, detaches the six listeners and clears the target.
 */
package com.melsaza.activity.home.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class HomeSubCostCommitAct_ViewBinding<T extends HomeSubCostCommitAct> implements Unbinder {
  protected T target;

  /**
   * These six fields keep the clickable views so that unbind can take their listeners off.
   */
  private View view2131296283;

  private View view2131296362;

  private View view2131296458;

  private View view2131296746;

  private View view2131296515;

  private View view2131296399;

  @UiThread
  public HomeSubCostCommitAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // The car number view is found once, cast to TextView for the field and kept as a click
    // source.
    view = Utils.findRequiredView(source, R.id.etCarNo, "field 'etCarNo' and method 'onClick'");
    target.etCarNo = Utils.castView(view, R.id.etCarNo, "field 'etCarNo'", TextView.class);
    view2131296283 = view;
    // All six listeners forward to one onClick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
    // castView throws if the photo view is not an ImageView.
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The two containers are fetched without a type check and kept as plain views.
    target.vCostContainerView = Utils.findRequiredView(source, R.id.cost_container, "field 'vCostContainerView'");
    target.vFuelContainerView = Utils.findRequiredView(source, R.id.cost_fuel_container, "field 'vFuelContainerView'");
    target.vFuelMoneyTV = Utils.findRequiredViewAsType(source, R.id.et_fuel_money, "field 'vFuelMoneyTV'", EditText.class);
    target.vFuelSizeTV = Utils.findRequiredViewAsType(source, R.id.et_fuel_size, "field 'vFuelSizeTV'", EditText.class);
    target.vFuelTotalTV = Utils.findRequiredViewAsType(source, R.id.tv_fuel_total, "field 'vFuelTotalTV'", TextView.class);
    // The date row, the two submit views and the scan row have no fields; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.rlFirstDate, "method 'onClick'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllSubmit, "method 'onClick'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llScan, "method 'onClick'");
    view2131296399 = view;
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
    // Calling unbind twice throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCode = null;
    target.etCarNo = null;
    target.ivPhoto = null;
    target.tvSelect = null;
    target.etAmount = null;
    target.etRemark = null;
    target.vCostContainerView = null;
    target.vFuelContainerView = null;
    target.vFuelMoneyTV = null;
    target.vFuelSizeTV = null;
    target.vFuelTotalTV = null;

    // Removing each listener drops the captured target reference held by the anonymous class.
    view2131296283.setOnClickListener(null);
    view2131296283 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
