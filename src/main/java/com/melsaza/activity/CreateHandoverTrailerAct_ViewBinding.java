/*
 * Connects the views of a trailer handover screen to the fields of its activity, wires two click
 * handlers, and undoes all of it on request. The constructor looks up each view by id in the given
 * root view and assigns it to the matching target field; a missing view or one of the wrong type
 * throws an exception that names the field. Both the confirm view and the create-tire view send
 * their clicks to the same target method, clickEnter, which must tell them apart by the view it
 * receives. unbind may run once, after the constructor, and clears every reference the constructor
 * set.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melsaza.R;

public class CreateHandoverTrailerAct_ViewBinding<T extends com.melsaza.activity.CreateHandoverTrailerAct> implements Unbinder {
    /**
     * Activity whose fields receive the views; unbind sets this to null, which also marks the
     * binding as cleared.
     */
    protected T target;

    /**
     * Keeps the confirm view after the target's field is nulled, so unbind can still detach its
     * click listener.
     */
    private View view2131297066;
    /**
     * Same role as the field above, for the create-tire view.
     */
    private View view2131297076;

    @UiThread
    public CreateHandoverTrailerAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.tireRecyclerView = Utils.findRequiredViewAsType(source, R.id.tireRecyclerView, "field 'tireRecyclerView'", RecyclerView.class);
        target.certificateRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificateRecyclerView, "field 'certificateRecyclerView'", RecyclerView.class);
        target.toolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolsRecyclerView, "field 'toolsRecyclerView'", RecyclerView.class);
        target.tvOriginalTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tvOriginalTrailerNumber, "field 'tvOriginalTrailerNumber'", TextView.class);
        target.tvTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tvTrailerNumber, "field 'tvTrailerNumber'", TextView.class);
        View view;
        // The untyped view is fetched once and then used twice: cast into the target field and
        // kept for listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'clickEnter'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        view2131297066 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap reaches clickEnter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, so the listener keeps calling the same
                // activity until unbind removes it.
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateTire, "field 'tvCreateTire' and method 'clickEnter'");
        target.tvCreateTire = Utils.castView(view, R.id.tvCreateTire, "field 'tvCreateTire'", TextView.class);
        view2131297076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        // The field name and the view id differ here, so a rename must change both the field and
        // the id lookup together.
        target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
        target.llCertificate = Utils.findRequiredViewAsType(source, R.id.llCertificate, "field 'llCertificate'", LinearLayout.class);
        target.llTool = Utils.findRequiredViewAsType(source, R.id.llTool, "field 'llTool'", LinearLayout.class);
        target.tvAccessoryTools = Utils.findRequiredViewAsType(source, R.id.tvAccessoryTools, "field 'tvAccessoryTools'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here rather than touching fields and views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tireRecyclerView = null;
        target.certificateRecyclerView = null;
        target.toolsRecyclerView = null;
        target.tvOriginalTrailerNumber = null;
        target.tvTrailerNumber = null;
        target.tvConfirm = null;
        target.tvCreateTire = null;
        target.etRemark = null;
        target.snpl_moment_add_photos = null;
        target.llCertificate = null;
        target.llTool = null;
        target.tvAccessoryTools = null;

        // Detaching the listeners drops the views' references to anonymous classes that capture
        // the target activity.
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131297076.setOnClickListener(null);
        view2131297076 = null;

        this.target = null;
    }
}
