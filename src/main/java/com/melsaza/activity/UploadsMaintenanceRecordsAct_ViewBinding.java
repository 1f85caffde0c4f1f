/*
 * Connects the maintenance-record upload screen's views to fields of UploadsMaintenanceRecordsAct
 * and sends taps on the commit button to its clickEnter method. The constructor looks up each view
 * in the given source view. Later, unbind drops those references and the click listener, so each
 * binding takes exactly one unbind.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melsaza.R;

public class UploadsMaintenanceRecordsAct_ViewBinding<T extends UploadsMaintenanceRecordsAct> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener set in the constructor.
   */
  private View tvCommitView;

  @UiThread
  public UploadsMaintenanceRecordsAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
    target.rbMaintenance = Utils.findRequiredViewAsType(source, R.id.rbMaintenance, "field 'rbMaintenance'", RadioButton.class);
    target.rbUpkeep = Utils.findRequiredViewAsType(source, R.id.rbUpkeep, "field 'rbUpkeep'", RadioButton.class);
    target.etAbnormalDescription = Utils.findRequiredViewAsType(source, R.id.etAbnormalDescription, "field 'etAbnormalDescription'", EditText.class);
    View view;
    // This is a required lookup: if the layout has no tvCommit, findRequiredView throws instead of
    // returning null, and the 'clickEnter' text labels the error message.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'clickEnter'");
    tvCommitView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not run clickEnter twice.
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
    // A second unbind, or any unbind after target was cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snpl_moment_add_photos = null;
    target.rbMaintenance = null;
    target.rbUpkeep = null;
    target.etAbnormalDescription = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
