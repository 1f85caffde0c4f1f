/*
 * Binds StationEvaluateAct's sliding panel, pager and shadow image fields to the layout. Taps on
 * bt_pre and bt_next go through a debounced listener to clickEnter. The two button views are kept
 * in fields so unbind can detach their listeners; unbind then nulls every bound field and the
 * target.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.ReaderViewPager;
import com.melsaza.widget.SlidingUpPanelLayout;

public class StationEvaluateAct_ViewBinding<T extends StationEvaluateAct> implements Unbinder {
  protected T target;

  private View view2131296317;

  private View view2131296316;

  @UiThread
  public StationEvaluateAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has a different view type, so a
    // mismatched layout fails here rather than later on use.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.readerViewPager = Utils.findRequiredViewAsType(source, R.id.readerViewPager, "field 'readerViewPager'", ReaderViewPager.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_pre, "method 'clickEnter'");
    view2131296317 = view;
    // The debounced listener ignores a quick second tap, so one double tap on the previous or next
    // button reaches clickEnter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'clickEnter'");
    view2131296316 = view;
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
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.readerViewPager = null;
    target.shadowView = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
