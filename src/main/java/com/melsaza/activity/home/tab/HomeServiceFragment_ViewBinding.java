/*
 * Binds HomeServiceFragment's tab layout, pager and indicator fields to views found in source, and
 * routes taps on tvApplyMaintenance to clickEnter. unbind reverses both, and fails if called
 * twice.
 */
package com.melsaza.activity.home.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeServiceFragment_ViewBinding<T extends HomeServiceFragment> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the click listener from the same view.
     */
    private View tvApplyMaintenanceView;

    @UiThread
    public HomeServiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);

        View view;
        // The description names the handler method, so a missing view fails with a message
        // pointing at clickEnter.
        view = Utils.findRequiredView(source, R.id.tvApplyMaintenance, "method 'clickEnter'");
        tvApplyMaintenanceView = view;
        // The debouncing listener ignores clicks that arrive before a reset posted to the main
        // thread has run, so a fast double tap calls clickEnter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnter(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mViewPager = null;
        target.magicIndicator = null;

        // Removing the listener stops the view from calling into a target whose fields are now
        // null.
        tvApplyMaintenanceView.setOnClickListener(null);
        tvApplyMaintenanceView = null;

        this.target = null;
    }
}
