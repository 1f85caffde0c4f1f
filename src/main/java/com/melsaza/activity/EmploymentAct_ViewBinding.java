/*
 * Connects EmploymentAct's six BindView fields to their views in the source layout, with no click
 * handling. unbind nulls them so the activity stops holding the layout.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmploymentAct_ViewBinding<T extends EmploymentAct> implements Unbinder {
  protected T target;

  /**
   * Must be called on the UI thread. A missing id, or a view of the wrong class, throws with the
   * quoted field description.
   */
  @UiThread
  public EmploymentAct_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tvFirstDate, "field 'tvFirstDate'", TextView.class);
    target.tvYxDate = Utils.findRequiredViewAsType(source, R.id.tvYxDate, "field 'tvYxDate'", TextView.class);
    target.tvFzjg = Utils.findRequiredViewAsType(source, R.id.tvFzjg, "field 'tvFzjg'", TextView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The layout id refresh_layout fills the field named refreshLayout, so the description names
    // the field, not the id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears the fields and then target. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvFirstDate = null;
    target.tvYxDate = null;
    target.tvFzjg = null;
    target.ivFront = null;
    target.ivBack = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
