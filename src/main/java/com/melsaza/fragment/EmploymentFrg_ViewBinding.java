/*
 * Binds an EmploymentFrg to its layout: eight fields are filled by id, and six views, the two
 * images, the next and submit buttons and the two date rows, route clicks to the target's
 * onClick(View). unbind nulls the fields, detaches every listener through the binding's own view
 * references and then drops the target, so it can run only once.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class EmploymentFrg_ViewBinding<T extends EmploymentFrg> implements Unbinder {
  protected T target;

  /**
   * These six fields exist only so unbind can reach the clickable views, including the three that
   * have no fragment field.
   */
  private View view2131296356;

  private View view2131296355;

  private View view2131296639;

  private View view2131296746;

  private View view2131296457;

  private View view2131296455;

  @UiThread
  public EmploymentFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tvFirstDate, "field 'tvFirstDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.etFzjg = Utils.findRequiredViewAsType(source, R.id.etFzjg, "field 'etFzjg'", EditText.class);
    // The lookup message names both the field and the method, so a missing ivFront reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.ivFront, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.ivFront, "field 'ivFront'", ImageView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFm, "field 'ivFm' and method 'onClick'");
    target.ivFm = Utils.castView(view, R.id.ivFm, "field 'ivFm'", ImageView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tvImg1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tvImg2, "field 'tvImg2'", TextView.class);
    // tvNext is stored under the field name vNextTV, so the id and the field name differ.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'vNextTV' and method 'onClick'");
    target.vNextTV = Utils.castView(view, R.id.tvNext, "field 'vNextTV'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSubmit, rlFirst and rlEnd get listeners but no field, so the fragment can react to their
    // clicks but cannot otherwise reach them through this binding.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFirst, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The end date row here has the id rlEnd, not rlEndDate as in the driver info layout, so the
    // two bindings are not interchangeable.
    view = Utils.findRequiredView(source, R.id.rlEnd, "method 'onClick'");
    view2131296455 = view;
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

    target.tvFirstDate = null;
    target.tvEndDate = null;
    target.etFzjg = null;
    target.ivFront = null;
    target.ivFm = null;
    target.tvImg1 = null;
    target.tvImg2 = null;
    target.vNextTV = null;

    // Each clickable view loses its listener before its reference is cleared; clearing first would
    // leave no way to reach the view.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    this.target = null;
  }
}
