/*
 * Connects an ApplyCheckDetailAct's view fields to the views under a given root and routes clicks
 * on the car location image to the activity's clickEnter. unbind reverses this. The constructor
 * fills every field through required lookups and keeps the clickable view so its listener can be
 * removed later. unbind nulls the same fields and refuses a second call.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class ApplyCheckDetailAct_ViewBinding<T extends ApplyCheckDetailAct> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's ivCarLocation field, which unbind nulls first, so the
   * listener can still be detached.
   */
  private View ivCarLocationView;

  @UiThread
  public ApplyCheckDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the root lacks that id or the view
    // has another type, so the layout and the fields must stay in step.
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tvSeries, "field 'tvSeries'", TextView.class);
    target.tvModels = Utils.findRequiredViewAsType(source, R.id.tvModels, "field 'tvModels'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    target.tvAbnormalExplanation = Utils.findRequiredViewAsType(source, R.id.tvAbnormalExplanation, "field 'tvAbnormalExplanation'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
    View view;
    // Looked up once as a plain View, so the same object serves both the cast into the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivCarLocation, "field 'ivCarLocation' and method 'clickEnter'");
    target.ivCarLocation = Utils.castView(view, R.id.ivCarLocation, "field 'ivCarLocation'", ImageView.class);
    ivCarLocationView = view;
    // The debouncing listener drops repeat clicks that arrive close together, so one double tap
    // does not run clickEnter twice.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.npl_item_moment_photos = null;
    target.tvCarNo = null;
    target.tvType = null;
    target.tvLine = null;
    target.tvMileage = null;
    target.tvBrand = null;
    target.tvSeries = null;
    target.tvModels = null;
    target.tvVehicleType = null;
    target.tvAbnormalExplanation = null;
    target.tvSuggest = null;
    target.tvCarLocation = null;
    target.ivCarLocation = null;

    // The anonymous listener holds the target, so detaching it stops the view from keeping the
    // activity reachable.
    ivCarLocationView.setOnClickListener(null);
    ivCarLocationView = null;

    this.target = null;
  }
}
