/*
 * Looks up DataInput's four step images by id and stores them on the activity, then clears them
 * again on unbind.
 */
package com.melsaza.activity.inputdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class DataInput_ViewBinding<T extends DataInput> implements Unbinder {
    protected T target;

    /**
     * A missing id, or a view that is not an ImageView, makes the matching lookup throw with the
     * field named in the message.
     */
    @UiThread
    public DataInput_ViewBinding(T target, View source) {
        this.target = target;

        target.ivJsz = Utils.findRequiredViewAsType(source, R.id.ivJsz, "field 'ivJsz'", ImageView.class);
        target.ivCyzg = Utils.findRequiredViewAsType(source, R.id.ivCyzg, "field 'ivCyzg'", ImageView.class);
        target.ivJt1 = Utils.findRequiredViewAsType(source, R.id.ivJt1, "field 'ivJt1'", ImageView.class);
        target.ivJt2 = Utils.findRequiredViewAsType(source, R.id.ivJt2, "field 'ivJt2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivJsz = null;
        target.ivCyzg = null;
        target.ivJt1 = null;
        target.ivJt2 = null;

        this.target = null;
    }
}
