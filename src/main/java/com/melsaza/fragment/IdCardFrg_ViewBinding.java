/*
 * Connects an IdCardFrg to its layout. Twelve widgets are assigned to the fragment's fields, and
 * five views, four of which are also fields, send their clicks to the fragment's single onClick.
 * Every clickable view is also kept in a private field so unbind can clear its listener. Unbind
 * then nulls the fragment's fields and finally its own target reference, so a second unbind call
 * throws.
 */
package com.melsaza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class IdCardFrg_ViewBinding<T extends IdCardFrg> implements Unbinder {
  protected T target;

  private View view2131296356;

  private View view2131296355;

  private View view2131296399;

  private View view2131296639;

  private View view2131296453;

  @UiThread
  public IdCardFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Where a view is both a field and a click target, one findRequiredView result feeds both, and
    // castView throws if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivFront, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.ivFront, "field 'ivFront'", ImageView.class);
    view2131296356 = view;
    // Until unbind clears it, this listener keeps a reference to the fragment through target.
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
    view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.etSex, "field 'etSex'", EditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.etNation, "field 'etNation'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The layout id tvNext is stored in the field vNextTV; the id and the field name differ, so
    // search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'vNextTV' and method 'onClick'");
    target.vNextTV = Utils.castView(view, R.id.tvNext, "field 'vNextTV'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tvImg1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tvImg2, "field 'tvImg2'", TextView.class);
    // rlDate is only clickable and is not assigned to any field, so the fragment sees it only as
    // the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.rlDate, "method 'onClick'");
    view2131296453 = view;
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
    // A null target means unbind already ran; calling it again throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFront = null;
    target.ivFm = null;
    target.llScan = null;
    target.etName = null;
    target.etSex = null;
    target.etNation = null;
    target.etIdCard = null;
    target.etAddress = null;
    target.tvDate = null;
    target.vNextTV = null;
    target.tvImg1 = null;
    target.tvImg2 = null;

    // The listeners are cleared after the fields are nulled; this works because the private view
    // references still hold the views.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;

    this.target = null;
  }
}
