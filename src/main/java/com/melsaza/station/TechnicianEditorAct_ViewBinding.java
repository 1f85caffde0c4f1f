/*
 * Connects TechnicianEditorAct's view fields and its click handler to a view hierarchy, and later
 * releases them. The constructor looks up each required view by id, stores it in the target's
 * fields, and routes clicks on tvUpdate to clickEnter; unbind undoes all of this and may be called
 * only once.
 */
package com.melsaza.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class TechnicianEditorAct_ViewBinding<T extends TechnicianEditorAct> implements Unbinder {
    protected T target;
    private View tvUpdateView;

    @UiThread
    public TechnicianEditorAct_ViewBinding(final T target, View source) {
        this.target = target;
        target.etTechnicianName = Utils.findRequiredViewAsType(source, R.id.etTechnicianName, "field 'etTechnicianName'", EditText.class);
        target.etTechnicianMobile = Utils.findRequiredViewAsType(source, R.id.etTechnicianMobile, "field 'etTechnicianMobile'", EditText.class);
        target.etTechnicianPassword = Utils.findRequiredViewAsType(source, R.id.etTechnicianPassword, "field 'etTechnicianPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'clickEnter'");
        target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
        // Kept so that unbind can remove the click listener after target.tvUpdate has been set to
        // null.
        tvUpdateView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick burst of taps reaches
        // clickEnter once.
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
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.etTechnicianName = null;
        target.etTechnicianMobile = null;
        target.etTechnicianPassword = null;
        target.tvUpdate = null;

        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;

        this.target = null;
    }
}
