/*
 * Binds a MineFrg to its layout. Three display views go into the fragment's fields, and eight
 * other views are made clickable, all forwarding to the fragment's one onClick method. None of the
 * eight clickable views is stored on the fragment. This class alone keeps them, so unbind can
 * remove their listeners before it drops its target.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.CircleImageView;

public class MineFrg_ViewBinding<T extends MineFrg> implements Unbinder {
  protected T target;

  private View view2131296609;

  private View view2131296608;

  private View view2131296378;

  private View view2131296816;

  private View view2131296732;

  private View view2131296793;

  private View view2131296474;

  private View view2131296622;

  @UiThread
  public MineFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These three are lookups only, with no listener; each throws if the id is absent or the view
    // has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    // From here on, each view is found only to attach a click handler, and it is remembered in a
    // private field because the fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tvJsxx, "method 'onClick'");
    view2131296609 = view;
    // All eight listeners call the same target.onClick, which receives the clicked view to tell
    // the eight apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJbxx, "method 'onClick'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangeAccount, "method 'onClick'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSfzXx, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZgxx, "method 'onClick'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTop's type is not checked, because the only call made on it is setOnClickListener, which
    // every View has.
    view = Utils.findRequiredView(source, R.id.rlTop, "method 'onClick'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLsdd, "method 'onClick'");
    view2131296622 = view;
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
    // Throws on a second call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are nulled first, so it holds no views after unbind.
    target.tvName = null;
    target.tvMobile = null;
    target.civHead = null;

    // Each of the eight listeners is detached and its private reference dropped, in the same order
    // they were bound.
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;

    this.target = null;
  }
}
