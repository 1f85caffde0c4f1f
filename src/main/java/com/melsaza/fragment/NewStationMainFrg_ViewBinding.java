/*
 * Binds the list, the order header and the tvMore view of a NewStationMainFrg, sends clicks on
 * tvMore to clickEnter, and reverses all of it on unbind.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.SmoothListView.SmoothListView;

public class NewStationMainFrg_ViewBinding<T extends NewStationMainFrg> implements Unbinder {
  protected T target;

  private View view2131296635;

  @UiThread
  public NewStationMainFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
    target.llHeaderOrder = Utils.findRequiredViewAsType(source, R.id.ll_header_order, "field 'llHeaderOrder'", LinearLayout.class);
    // tvMore is looked up once and serves both as a TextView field and as the click source. The
    // view is also kept privately, so unbind can clear its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'clickEnter'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks here go to clickEnter, not onClick.
        target.clickEnter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smoothListView = null;
    target.llHeaderOrder = null;
    target.tvMore = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    this.target = null;
  }
}
