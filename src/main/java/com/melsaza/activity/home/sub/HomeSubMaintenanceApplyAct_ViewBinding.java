/*
 * Connects HomeSubMaintenanceApplyAct to its layout. The constructor looks up each required view
 * under source and stores it in the matching field of target. It also routes clicks on tvApply and
 * tvObtainLocation to target.clickEnter. unbind reverses all of this by nulling the fields,
 * detaching both click listeners and dropping target, so it may run only once per binding.
 */
package com.melsaza.activity.home.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melsaza.R;

public class HomeSubMaintenanceApplyAct_ViewBinding<T extends HomeSubMaintenanceApplyAct> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws IllegalStateException.
   */
  protected T target;

  /**
   * Kept so unbind can detach this view's click listener; the same view is also stored in
   * target.tvApply.
   */
  private View tvApplyView;

  /**
   * tvObtainLocation has no field in target, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View tvObtainLocationView;

  @UiThread
  public HomeSubMaintenanceApplyAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
    target.rbMaintenance = Utils.findRequiredViewAsType(source, R.id.rbMaintenance, "field 'rbMaintenance'", RadioButton.class);
    target.rbUpkeep = Utils.findRequiredViewAsType(source, R.id.rbUpkeep, "field 'rbUpkeep'", RadioButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarTeam = Utils.findRequiredViewAsType(source, R.id.tvCarTeam, "field 'tvCarTeam'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tvRoute, "field 'tvRoute'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", EditText.class);
    target.etAbnormalDescription = Utils.findRequiredViewAsType(source, R.id.etAbnormalDescription, "field 'etAbnormalDescription'", EditText.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.etSuggest, "field 'etSuggest'", EditText.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    View view;
    // One lookup serves both the tvApply field and its click handler, so the view is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'clickEnter'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so a quick
    // double tap does not run clickEnter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // Both views call the same clickEnter, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tvObtainLocation, "method 'clickEnter'");
    tvObtainLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snpl_moment_add_photos = null;
    target.rbMaintenance = null;
    target.rbUpkeep = null;
    target.tvName = null;
    target.tvCarNumber = null;
    target.tvCarTeam = null;
    target.tvRoute = null;
    target.tvMileage = null;
    target.etAbnormalDescription = null;
    target.etSuggest = null;
    target.rlLocation = null;
    target.tvLocation = null;
    target.tvApply = null;

    // The anonymous listeners hold the final target, so clearing them stops the views from keeping
    // the activity reachable.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvObtainLocationView.setOnClickListener(null);
    tvObtainLocationView = null;

    this.target = null;
  }
}
