/*
 * Binds a HomeFrg's views from its inflated layout, wires two views to its onClick, and undoes all
 * of it on unbind. The constructor looks up four required views into the fragment's fields. It
 * keeps the two clickable views in private fields so unbind can detach their listeners. Unbind may
 * run only once, because it leaves the target reference null.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.ms.banner.Banner1;

public class HomeFrg_ViewBinding<T extends HomeFrg> implements Unbinder {
  protected T target;

  private View view2131296371;

  private View view2131296370;

  @UiThread
  public HomeFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the stated type; the quoted text
    // names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner1.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid_recyclerView, "field 'vGridRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rfid, "method 'onClick'");
    view2131296371 = view;
    // Both clickable views route to the same target.onClick, which receives the clicked view to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    view2131296370 = view;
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

    target.mBanner = null;
    target.recyclerView = null;
    target.vGridRecyclerView = null;
    target.tvEmpty = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;

    this.target = null;
  }
}
