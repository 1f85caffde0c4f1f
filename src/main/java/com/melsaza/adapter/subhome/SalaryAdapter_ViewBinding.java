/*
 * Assigns SalaryAdapter's two view fields from a source view and clears them again on unbind.
 * After unbind, target is null, so a second unbind throws.
 */
package com.melsaza.adapter.subhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class SalaryAdapter_ViewBinding<T extends SalaryAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public SalaryAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or not a TextView; the quoted field name goes into that error
        // message.
        target.vItemMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'vItemMoneyTV'", TextView.class);
        target.vItemDataTV = Utils.findRequiredViewAsType(source, R.id.tv_item_data, "field 'vItemDataTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vItemMoneyTV = null;
        target.vItemDataTV = null;

        this.target = null;
    }
}
