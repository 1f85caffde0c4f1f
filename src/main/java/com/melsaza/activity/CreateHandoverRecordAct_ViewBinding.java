/*
 * Binds eleven views of CreateHandoverRecordAct from a root view and releases them on unbind.
 * Three RecyclerViews, four TextViews for the pick-up and pay drivers' names and phones, two
 * clickable TextViews, a remark EditText and a sortable nine-photo layout are each found by id and
 * assigned to the target's fields. The clickable views, tvConfirm and tvCreateTire, share one
 * handler, since both debounced listeners call clickEnter with the clicked view, so that method
 * has to tell them apart by id. Each clickable view is also kept in its own field so unbind can
 * remove its listener.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melsaza.R;

public class CreateHandoverRecordAct_ViewBinding<T extends CreateHandoverRecordAct> implements Unbinder {
  protected T target;

  private View view2131297066;

  private View view2131297076;

  @UiThread
  public CreateHandoverRecordAct_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, so a layout that
    // lacks any of these views fails when binding runs rather than later.
    target.tireRecyclerView = Utils.findRequiredViewAsType(source, R.id.tireRecyclerView, "field 'tireRecyclerView'", RecyclerView.class);
    target.certificateRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificateRecyclerView, "field 'certificateRecyclerView'", RecyclerView.class);
    target.toolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolsRecyclerView, "field 'toolsRecyclerView'", RecyclerView.class);
    target.tvPickUpDriverName = Utils.findRequiredViewAsType(source, R.id.tvPickUpDriverName, "field 'tvPickUpDriverName'", TextView.class);
    target.tvPickUpDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvPickUpDriverPhone, "field 'tvPickUpDriverPhone'", TextView.class);
    target.tvPayDriverName = Utils.findRequiredViewAsType(source, R.id.tvPayDriverName, "field 'tvPayDriverName'", TextView.class);
    target.tvPayDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvPayDriverPhone, "field 'tvPayDriverPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'clickEnter'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The local variable view is reused here, after tvConfirm has already been saved in
    // view2131297066, so that earlier reference is not lost.
    view = Utils.findRequiredView(source, R.id.tvCreateTire, "field 'tvCreateTire' and method 'clickEnter'");
    target.tvCreateTire = Utils.castView(view, R.id.tvCreateTire, "field 'tvCreateTire'", TextView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The field snpl_moment_add_photos is filled from the view with id npl_item_moment_photos; the
    // two names differ, so this id must stay in the layout.
    target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tireRecyclerView = null;
    target.certificateRecyclerView = null;
    target.toolsRecyclerView = null;
    target.tvPickUpDriverName = null;
    target.tvPickUpDriverPhone = null;
    target.tvPayDriverName = null;
    target.tvPayDriverPhone = null;
    target.tvConfirm = null;
    target.tvCreateTire = null;
    target.etRemark = null;
    target.snpl_moment_add_photos = null;

    // Listeners are removed before the stored views are dropped; the anonymous listeners capture
    // target, so a view left with its listener would still point at the unbound activity.
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;

    this.target = null;
  }
}
