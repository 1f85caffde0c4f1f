/*
 * Connects ChangePasswordAct's view fields to the views under a root view and detaches them again.
 * The constructor finds each required id, casts it to the field's type and assigns it on the
 * target. The confirm button also gets a debounced click listener that forwards to clickEnter, and
 * it is kept in view2131296362 so unbind can remove that listener. unbind may run only once: it
 * clears every bound field and the listener, then drops the target.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.melsaza.widget.ClearEditText;
import com.suke.widget.SwitchButton;

public class ChangePasswordAct_ViewBinding<T extends ChangePasswordAct> implements Unbinder {
  protected T target;

  private View view2131296362;

  @UiThread
  public ChangePasswordAct_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", ClearEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", ClearEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", ClearEditText.class);
    // The lookup and the cast are split so the same View reference can be stored, given a listener
    // and cleared later in unbind.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'clickEnter'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view2131296362 = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from starting two
    // password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.pw_hideSwitch = Utils.findRequiredViewAsType(source, R.id.pw_hideSwitch, "field 'pw_hideSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.confirmButton = null;
    target.pw_hideSwitch = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;

    this.target = null;
  }
}
