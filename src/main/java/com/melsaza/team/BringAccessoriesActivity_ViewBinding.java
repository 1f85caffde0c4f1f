/*
 * Connects a BringAccessoriesActivity to the views under a source view and later releases them.
 * The constructor looks up each required view, stores it on the target, and sends clicks on the
 * two text views to the target's clickEnter. Those two views are also kept in fields so that
 * unbind can remove their click listeners. unbind clears every reference, and calling it a second
 * time throws.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.ClearRowEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BringAccessoriesActivity_ViewBinding<T extends BringAccessoriesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the tvLookAccessories view; view7f080206
   * does the same for tvCreate.
   */
  private View view7f0900ff;

  private View view7f080206;

  @UiThread
  public BringAccessoriesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.clearEdit = Utils.findRequiredViewAsType(source, R.id.clearEdit, "field 'clearEdit'", ClearRowEditText.class);
    view = Utils.findRequiredView(source, R.id.tvLookAccessories, "field 'tvLookAccessories' and method 'clickEnter'");
    target.tvLookAccessories = Utils.castView(view, R.id.tvLookAccessories, "field 'tvLookAccessories'", TextView.class);
    view7f0900ff = view;
    // DebouncingOnClickListener passes the click to doClick. Both views call the same clickEnter,
    // so the target must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreate, "field 'tvCreate' and method 'clickEnter'");
    target.tvCreate = Utils.castView(view, R.id.tvCreate, "field 'tvCreate'", TextView.class);
    view7f080206 = view;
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
    // unbind sets target to null at its end, so a repeated unbind fails here before it touches any
    // view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.clearEdit = null;
    target.tvLookAccessories = null;
    target.tvCreate = null;

    // The listener is removed before the field is dropped, so the view no longer holds a reference
    // back to the target.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;

    this.target = null;
  }
}
