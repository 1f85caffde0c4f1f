/*
 * Binds seven views of the trailer handover details activity. The constructor finds each one by id
 * in the source view and assigns it to the matching target field. Unbind nulls the same fields and
 * drops the target. Binding must happen before unbind, which may run only once.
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

public class HandoverTrailerRecordDetailsAct_ViewBinding<T extends HandoverTrailerRecordDetailsAct> implements Unbinder {
  protected T target;

  @UiThread
  public HandoverTrailerRecordDetailsAct_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail at bind time when the id is missing or the view has another class, and
    // the error names the quoted field.
    target.tireRecyclerView = Utils.findRequiredViewAsType(source, R.id.tireRecyclerView, "field 'tireRecyclerView'", RecyclerView.class);
    target.certificateRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificateRecyclerView, "field 'certificateRecyclerView'", RecyclerView.class);
    target.toolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolsRecyclerView, "field 'toolsRecyclerView'", RecyclerView.class);
    target.tvOriginalTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tvOriginalTrailerNumber, "field 'tvOriginalTrailerNumber'", TextView.class);
    target.tvTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tvTrailerNumber, "field 'tvTrailerNumber'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tireRecyclerView = null;
    target.certificateRecyclerView = null;
    target.toolsRecyclerView = null;
    target.tvOriginalTrailerNumber = null;
    target.tvTrailerNumber = null;
    target.tvRemark = null;
    target.npl_item_moment_photos = null;

    // Releasing the activity here is what the check above detects.
    this.target = null;
  }
}
