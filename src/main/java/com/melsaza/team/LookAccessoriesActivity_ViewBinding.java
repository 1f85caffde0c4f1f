/*
 * Binds a LookAccessoriesActivity's list into its field and routes clicks on the confirm view to
 * the target's clickEnter. The confirm view is kept in a field so unbind can remove its listener.
 * unbind then nulls the target, and a second unbind throws IllegalStateException.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class LookAccessoriesActivity_ViewBinding<T extends LookAccessoriesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; it is null after unbind.
   */
  private View view2131296552;

  @UiThread
  public LookAccessoriesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'clickEnter'");
    view2131296552 = view;
    // Clicks arriving while an earlier one is still being handled are dropped, so a quick double
    // tap reaches clickEnter once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131296552.setOnClickListener(null);
    view2131296552 = null;

    this.target = null;
  }
}
