/*
 * Connects the refused-order detail screen's views to a DriverRefusedOrderDetailAct. It fills 14
 * fields from the source view and sends taps on tvCallNo and tvCarLocation through debounced
 * listeners to target.clickEnter. It works the same way as the other binding classes: the
 * constructor runs once, and unbind clears the fields, then the listeners, then target.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class DriverRefusedOrderDetailAct_ViewBinding<T extends DriverRefusedOrderDetailAct> implements Unbinder {
  /**
   * Set to null by unbind. A second unbind detects this and throws.
   */
  protected T target;

  /**
   * The view saved for tvCallNo so that unbind can clear its click listener after the field is
   * nulled.
   */
  private View tvCallNoView;

  /**
   * The view saved for tvCarLocation, kept for the same reason.
   */
  private View tvCarLocationView;

  /**
   * Must be called on the UI thread. Any missing id, or a view of the wrong class, makes
   * construction throw with the quoted field description.
   */
  @UiThread
  public DriverRefusedOrderDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    View view;
    // Its description names both the field and clickEnter, because this view fills tvCallNo and
    // also triggers the handler.
    view = Utils.findRequiredView(source, R.id.tvCallNo, "field 'tvCallNo' and method 'clickEnter'");
    target.tvCallNo = Utils.castView(view, R.id.tvCallNo, "field 'tvCallNo'", TextView.class);
    tvCallNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, so clickEnter must branch on
        // p0's id.
        target.clickEnter(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tvSeries, "field 'tvSeries'", TextView.class);
    target.tvModels = Utils.findRequiredViewAsType(source, R.id.tvModels, "field 'tvModels'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
    target.tvProblemDescribe = Utils.findRequiredViewAsType(source, R.id.tvProblemDescribe, "field 'tvProblemDescribe'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    target.tvRefusedDescribe = Utils.findRequiredViewAsType(source, R.id.tvRefusedDescribe, "field 'tvRefusedDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCarLocation, "field 'tvCarLocation' and method 'clickEnter'");
    target.tvCarLocation = Utils.castView(view, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
    tvCarLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
  }

  /**
   * Clears all bound fields, removes the two listeners through the saved views, and nulls target
   * last. Calling it a second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.npl_item_moment_photos = null;
    target.tvCarNo = null;
    target.tvType = null;
    target.tvLine = null;
    target.tvMileage = null;
    target.tvCallNo = null;
    target.tvBrand = null;
    target.tvSeries = null;
    target.tvModels = null;
    target.tvStyle = null;
    target.tvProblemDescribe = null;
    target.tvSuggest = null;
    target.tvRefusedDescribe = null;
    target.tvCarLocation = null;

    tvCallNoView.setOnClickListener(null);
    tvCallNoView = null;
    tvCarLocationView.setOnClickListener(null);
    tvCarLocationView = null;

    this.target = null;
  }
}
