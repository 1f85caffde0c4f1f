/*
 * Looks up the input and display views of a repair-order submission layout inside source and
 * stores them in fields of target. Only tvApply is clickable, and its clicks go to clickEnter. The
 * constructor must run on the UI thread against a root containing every id listed, since a missing
 * id or mismatched widget class throws IllegalStateException midway. unbind clears those fields,
 * detaches the tvApply listener and drops target, and may be called only once.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melsaza.R;

public class SubmitRepairOrderAct_ViewBinding<T extends SubmitRepairOrderAct> implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind relies on that.
   */
  protected T target;

  /**
   * Kept so unbind can still detach the tvApply listener after target's own tvApply field has been
   * nulled.
   */
  private View tvApplyView;

  @UiThread
  public SubmitRepairOrderAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout must declare this exact sortable photopicker widget class at this id, or the type
    // check throws.
    target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
    target.etMaintainMileage = Utils.findRequiredViewAsType(source, R.id.etMaintainMileage, "field 'etMaintainMileage'", EditText.class);
    target.rlMaintainMileage = Utils.findRequiredViewAsType(source, R.id.rlMaintainMileage, "field 'rlMaintainMileage'", RelativeLayout.class);
    // The description names both the field and clickEnter, so a missing id reports every
    // dependency that would break.
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'clickEnter'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // The debouncing listener drops clicks arriving before it re-enables on a posted frame, so a
    // fast double tap on tvApply calls clickEnter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The remaining lookups are display or input only, with no listener and no local reference to
    // release later.
    target.rlStartMileage = Utils.findRequiredViewAsType(source, R.id.rlStartMileage, "field 'rlStartMileage'", RelativeLayout.class);
    target.etStartMileage = Utils.findRequiredViewAsType(source, R.id.etStartMileage, "field 'etStartMileage'", EditText.class);
    target.rlActualMileage = Utils.findRequiredViewAsType(source, R.id.rlActualMileage, "field 'rlActualMileage'", RelativeLayout.class);
    target.tvActualMileage = Utils.findRequiredViewAsType(source, R.id.tvActualMileage, "field 'tvActualMileage'", TextView.class);
    target.etSettlementMileage = Utils.findRequiredViewAsType(source, R.id.etSettlementMileage, "field 'etSettlementMileage'", EditText.class);
    target.etKilometerPrice = Utils.findRequiredViewAsType(source, R.id.etKilometerPrice, "field 'etKilometerPrice'", EditText.class);
    target.tvPaySettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvPaySettlementMileage, "field 'tvPaySettlementMileage'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llCharacter = Utils.findRequiredViewAsType(source, R.id.llCharacter, "field 'llCharacter'", LinearLayout.class);
    target.llDigital = Utils.findRequiredViewAsType(source, R.id.llDigital, "field 'llDigital'", LinearLayout.class);
    target.rlServiceCharge = Utils.findRequiredViewAsType(source, R.id.rlServiceCharge, "field 'rlServiceCharge'", RelativeLayout.class);
    target.etServiceCharge = Utils.findRequiredViewAsType(source, R.id.etServiceCharge, "field 'etServiceCharge'", EditText.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tvOtherMoney, "field 'tvOtherMoney'", TextView.class);
  }

  /**
   * Order matters: fields first, then the listener through tvApplyView, then target. A second call
   * throws because target is already null. Overrides must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snpl_moment_add_photos = null;
    target.etMaintainMileage = null;
    target.rlMaintainMileage = null;
    target.tvApply = null;
    target.rlStartMileage = null;
    target.etStartMileage = null;
    target.rlActualMileage = null;
    target.tvActualMileage = null;
    target.etSettlementMileage = null;
    target.etKilometerPrice = null;
    target.tvPaySettlementMileage = null;
    target.textView = null;
    target.llCharacter = null;
    target.llDigital = null;
    target.rlServiceCharge = null;
    target.etServiceCharge = null;
    target.tvOtherMoney = null;

    // The listener captures target, so removing it stops the view from keeping target reachable.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    this.target = null;
  }
}
