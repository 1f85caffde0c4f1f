/*
 * Connects RefusedOrderDetailAct's annotated fields to views found under a source view and wires
 * the phone-number tap to clickEnter, then undoes all of it in unbind. The constructor looks up
 * every view and fails if one is missing or of the wrong type, and unbind may run only once
 * afterwards.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class RefusedOrderDetailAct_ViewBinding<T extends RefusedOrderDetailAct> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvCallNo view so unbind can detach its click listener even after the target's field
   * has been nulled.
   */
  private View view2131297039;

  @UiThread
  public RefusedOrderDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    // tvCallNo is both a field and a click source, so it is looked up once and cast separately,
    // with an error message naming both uses.
    view = Utils.findRequiredView(source, R.id.tvCallNo, "field 'tvCallNo' and method 'clickEnter'");
    target.tvCallNo = Utils.castView(view, R.id.tvCallNo, "field 'tvCallNo'", TextView.class);
    view2131297039 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // clickEnter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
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

    // Clearing the listener drops the anonymous listener's reference to the target, so the view no
    // longer keeps the activity reachable.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;

    this.target = null;
  }
}
