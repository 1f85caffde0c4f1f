/*
 * Fills the activity's photo grid and submit button fields from a root view. On unbind it sets
 * them back to null, and a second unbind is refused.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melsaza.R;

// 把属性映射到 view
public class AttachmentUploadAct_ViewBinding<T extends AttachmentUploadAct> implements Unbinder {
  protected T target;

  @UiThread
  public AttachmentUploadAct_ViewBinding(T target, View source) {
    this.target = target;

    // source 是个 view
    target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
    target.tvCommitHandover = Utils.findRequiredViewAsType(source, R.id.tvCommitHandover, "field 'tvCommitHandover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snpl_moment_add_photos = null;
    target.tvCommitHandover = null;

    this.target = null;
  }
}
