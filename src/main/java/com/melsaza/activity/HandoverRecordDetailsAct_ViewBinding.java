/*
 * Connects the handover details activity to its layout. The constructor looks up nine views in the
 * source view by id and assigns them to the target's fields. Unbind sets the same fields back to
 * null and drops the target. The constructor must run first, and unbind can run only once.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class HandoverRecordDetailsAct_ViewBinding<T extends HandoverRecordDetailsAct> implements Unbinder {
  protected T target;

  @UiThread
  public HandoverRecordDetailsAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.tireRecyclerView = Utils.findRequiredViewAsType(source, R.id.tireRecyclerView, "field 'tireRecyclerView'", RecyclerView.class);
    target.certificateRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificateRecyclerView, "field 'certificateRecyclerView'", RecyclerView.class);
    target.toolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolsRecyclerView, "field 'toolsRecyclerView'", RecyclerView.class);
    target.tvOriginalDriverName = Utils.findRequiredViewAsType(source, R.id.tvOriginalDriverName, "field 'tvOriginalDriverName'", TextView.class);
    target.tvOriginalDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvOriginalDriverPhone, "field 'tvOriginalDriverPhone'", TextView.class);
    target.tvPickUpDriverName = Utils.findRequiredViewAsType(source, R.id.tvPickUpDriverName, "field 'tvPickUpDriverName'", TextView.class);
    target.tvPickUpDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvPickUpDriverPhone, "field 'tvPickUpDriverPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tireRecyclerView = null;
    target.certificateRecyclerView = null;
    target.toolsRecyclerView = null;
    target.tvOriginalDriverName = null;
    target.tvOriginalDriverPhone = null;
    target.tvPickUpDriverName = null;
    target.tvPickUpDriverPhone = null;
    target.tvRemark = null;
    target.npl_item_moment_photos = null;

    // Dropping the reference releases the activity and marks this binding as spent for the check
    // above.
    this.target = null;
  }
}
