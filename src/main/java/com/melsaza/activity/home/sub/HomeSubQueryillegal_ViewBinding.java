/*
 * Binds the views of a HomeSubQueryillegal screen to its fields from an inflated layout, and
 * releases them again. The constructor looks up every view by id and stores it on the target;
 * unbind nulls those same fields and then drops the target, so it can run once per binding.
 */
package com.melsaza.activity.home.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsaza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSubQueryillegal_ViewBinding<T extends HomeSubQueryillegal> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested
     * class; the quoted text names the field in that error.
     */
    @UiThread
    public HomeSubQueryillegal_ViewBinding(T target, View source) {
        this.target = target;

        target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'vRecyclerView'", RecyclerView.class);
        target.vCarNumberTV = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'vCarNumberTV'", TextView.class);
        target.vCarNameTV = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'vCarNameTV'", TextView.class);
        target.vIllegalNumTV = Utils.findRequiredViewAsType(source, R.id.tv_illegal_num, "field 'vIllegalNumTV'", TextView.class);
        target.vIllegalMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_illegal_money, "field 'vIllegalMoneyTV'", TextView.class);
        target.vIllegalScoreTV = Utils.findRequiredViewAsType(source, R.id.tv_illegal_score, "field 'vIllegalScoreTV'", TextView.class);
        target.vHandlerTV = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'vHandlerTV'", TextView.class);
        target.vTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vTimeTV'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_view, "field 'refreshLayout'", SmartRefreshLayout.class);
        // vEmptyView is fetched as a plain View, so any view type at layout_empty is accepted.
        target.vEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'vEmptyView'");
        target.text_empty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'text_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vRecyclerView = null;
        target.vCarNumberTV = null;
        target.vCarNameTV = null;
        target.vIllegalNumTV = null;
        target.vIllegalMoneyTV = null;
        target.vIllegalScoreTV = null;
        target.vHandlerTV = null;
        target.vTimeTV = null;
        target.refreshLayout = null;
        target.vEmptyView = null;
        target.text_empty = null;

        // Clearing the reference marks the binding as used up and lets the target be collected.
        this.target = null;
    }
}
