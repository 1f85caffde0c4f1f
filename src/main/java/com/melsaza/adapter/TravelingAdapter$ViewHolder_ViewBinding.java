/*
 * Binds the eight row views of TravelingAdapter.ViewHolder and later releases them. The
 * constructor looks up each view by id in the inflated row and stores it in the holder's matching
 * field. unbind nulls those fields and drops the holder so it can no longer be reached through
 * this object. Each instance supports one bind followed by at most one unbind.
 */
package com.melsaza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;

public class TravelingAdapter$ViewHolder_ViewBinding<T extends TravelingAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TravelingAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the row
        // or its view has another type, so the row layout must contain all eight views.
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
        target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tvOrderSource, "field 'tvOrderSource'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivIsSecond = Utils.findRequiredViewAsType(source, R.id.ivIsSecond, "field 'ivIsSecond'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderType = null;
        target.tvOrderNumber = null;
        target.tvOrderState = null;
        target.tvCarNo = null;
        target.tvOrderSource = null;
        target.tvPhoneNumber = null;
        target.tvTime = null;
        target.ivIsSecond = null;

        this.target = null;
    }
}
