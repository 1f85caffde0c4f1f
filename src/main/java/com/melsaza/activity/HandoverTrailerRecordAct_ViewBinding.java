/*
 * Connects HandoverTrailerRecordAct to its layout. The constructor fills the recyclerView,
 * smartRefreshLayout and vEmptyView fields and sends taps on tvCreateHandoverTrailer to
 * clickEnter. unbind() removes that listener and nulls the fields and the target. A second
 * unbind() call throws IllegalStateException because target is already null.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandoverTrailerRecordAct_ViewBinding<T extends HandoverTrailerRecordAct> implements Unbinder {
  protected T target;

  /**
   * Holds the view whose listener was set, since unbind() needs it to clear that listener.
   */
  private View view2131296560;

  @UiThread
  public HandoverTrailerRecordAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
    view = Utils.findRequiredView(source, R.id.tvCreateHandoverTrailer, "method 'clickEnter'");
    view2131296560 = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a double tap does not run clickEnter twice.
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
    target.smartRefreshLayout = null;
    target.vEmptyView = null;

    view2131296560.setOnClickListener(null);
    view2131296560 = null;

    this.target = null;
  }
}
