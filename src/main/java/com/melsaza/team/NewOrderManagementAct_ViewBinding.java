/*
 * Connects NewOrderManagementAct to its views. The constructor finds the drawer layout and drawer
 * frame in source by id, writes them into the activity's fields, and sends rlRight clicks to
 * clickEnter. unbind reverses this and clears target, so each binding can be unbound only once.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class NewOrderManagementAct_ViewBinding<T extends NewOrderManagementAct> implements Unbinder {
    protected T target;

    private View rlRightView;

    @UiThread
    public NewOrderManagementAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws with a message naming the field if the view is missing or has the wrong type.
        target.mActivityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'mActivityHome'", DrawerLayout.class);
        target.fragOrderScreen = Utils.findRequiredViewAsType(source, R.id.fragOrderScreen, "field 'fragOrderScreen'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlRight, "method 'clickEnter'");
        rlRightView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not call clickEnter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mActivityHome = null;
        target.fragOrderScreen = null;

        rlRightView.setOnClickListener(null);
        rlRightView = null;

        this.target = null;
    }
}
