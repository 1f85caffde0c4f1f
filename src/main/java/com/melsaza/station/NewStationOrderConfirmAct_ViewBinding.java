/*
 * Connects NewStationOrderConfirmAct's view fields to views found by id in a given root and routes
 * clicks on both submit buttons to clickEnter. The constructor fills every bound field and keeps
 * the two clickable views in its own fields so unbind() can detach their listeners; unbind() then
 * nulls the target's fields and its own, and a second unbind() throws IllegalStateException.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

/**
 * Generic over the activity type so a subclass of NewStationOrderConfirmAct can be bound with the
 * same code.
 */
public class NewStationOrderConfirmAct_ViewBinding<T extends NewStationOrderConfirmAct> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind() can remove the click listener set on this view.
     */
    private View tvSubmitView;
    private View tvNewSubmitView;
    @UiThread
    public NewStationOrderConfirmAct_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llReimbursed = Utils.findRequiredViewAsType(source, R.id.llReimbursed, "field 'llReimbursed'", LinearLayout.class);
        target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectNumber, "field 'tvSelectNumber'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
        target.tvPartners = Utils.findRequiredViewAsType(source, R.id.tvPartners, "field 'tvPartners'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickEnter'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap reaches clickEnter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        target.llMileageSettlement = Utils.findRequiredViewAsType(source, R.id.llMileageSettlement, "field 'llMileageSettlement'", LinearLayout.class);
        target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tvStartMileage, "field 'tvStartMileage'", TextView.class);
        target.tvLastMileage = Utils.findRequiredViewAsType(source, R.id.tvLastMileage, "field 'tvLastMileage'", TextView.class);
        target.tvActualMileage = Utils.findRequiredViewAsType(source, R.id.tvActualMileage, "field 'tvActualMileage'", TextView.class);
        target.tvSettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvSettlementMileage, "field 'tvSettlementMileage'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvPaySettlementMileage = Utils.findRequiredViewAsType(source, R.id.tvPaySettlementMileage, "field 'tvPaySettlementMileage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNewSubmit, "field 'tvNewSubmit' and method 'clickEnter'");
        target.tvNewSubmit = Utils.castView(view, R.id.tvNewSubmit, "field 'tvNewSubmit'", TextView.class);
        tvNewSubmitView = view;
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
        T target = this . target;
        // target is nulled at the end of unbind(), so this check turns a repeated unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target . recyclerView = null;
        target . llReimbursed = null;
        target . tvSelectNumber = null;
        target . tvTotalMoney = null;
        target . tvSelectPrice = null;
        target . tvPartners = null;
        target . tvSubmit = null;
        target . llMileageSettlement = null;
        target . tvStartMileage = null;
        target . tvLastMileage = null;
        target . tvActualMileage = null;
        target . tvSettlementMileage = null;
        target . tvServiceCharge = null;
        target . tvPaySettlementMileage = null;
        target . tvNewSubmit = null;
        // Listeners are cleared before dropping the view references so the views no longer call
        // into the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvNewSubmitView.setOnClickListener(null);
        tvNewSubmitView = null;
        this.target = null;
    }
}
