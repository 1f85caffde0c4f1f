/*
 * Looks up views by id in a source view hierarchy and stores them in fields of a
 * WorkOrderDetailAct. Taps on five of those views are sent to its clickEnter method, and unbind
 * undoes both steps. The constructor must run before the activity reads any bound field. After
 * unbind, every bound field is null and each listener has been removed. Clicks go through Butter
 * Knife's DebouncingOnClickListener, which drops taps that arrive in quick succession. Because all
 * five views share one handler, clickEnter must tell them apart by the View it receives.
 */
package com.melsaza.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.melsaza.R;

public class WorkOrderDetailAct_ViewBinding<T extends WorkOrderDetailAct> implements Unbinder {
    /**
     * Kept so unbind can null this activity's fields. It is set to null at the end of unbind,
     * which is how a second call is detected.
     */
    protected T target;
    /**
     * These five fields hold the views given click listeners in the constructor. They are kept
     * only so unbind can detach those listeners later.
     */
    private View view2131297214;
    private View view2131297039;
    private View view2131297049;
    private View view2131297083;
    private View view2131296642;

    @UiThread
    public WorkOrderDetailAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException, naming the quoted field or method,
        // when the id is absent from source. A layout that lacks any of these views therefore
        // fails here rather than at first use.
        target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", BGANinePhotoLayout.class);
        View view;
        // tvRefused, tvCallNo and tvCarLocation are both stored in a field and given a click
        // handler, so each is found once as a plain View and then cast.
        view = Utils.findRequiredView(source, R.id.tvRefused, "field 'tvRefused' and method 'clickEnter'");
        target.tvRefused = Utils.castView(view, R.id.tvRefused, "field 'tvRefused'", TextView.class);
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCallNo, "field 'tvCallNo' and method 'clickEnter'");
        target.tvCallNo = Utils.castView(view, R.id.tvCallNo, "field 'tvCallNo'", TextView.class);
        view2131297039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tvSeries, "field 'tvSeries'", TextView.class);
        target.tvModels = Utils.findRequiredViewAsType(source, R.id.tvModels, "field 'tvModels'", TextView.class);
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
        target.tvProblemDescribe = Utils.findRequiredViewAsType(source, R.id.tvProblemDescribe, "field 'tvProblemDescribe'", TextView.class);
        target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCarLocation, "field 'tvCarLocation' and method 'clickEnter'");
        target.tvCarLocation = Utils.castView(view, R.id.tvCarLocation, "field 'tvCarLocation'", TextView.class);
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        // tvDistributionServiceStation and llType only get a click handler; they are not stored in
        // the activity.
        view = Utils.findRequiredView(source, R.id.tvDistributionServiceStation, "method 'clickEnter'");
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llType, "method 'clickEnter'");
        view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
    }

    /**
     * CallSuper means a subclass that overrides unbind must still run this clearing.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call nulled target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.npl_item_moment_photos = null;
        target.tvRefused = null;
        target.tvCarNo = null;
        target.tvType = null;
        target.tvLine = null;
        target.tvMileage = null;
        target.tvCallNo = null;
        target.tvBrand = null;
        target.tvSeries = null;
        target.tvModels = null;
        target.tvStyle = null;
        target.tvProblemDescribe = null;
        target.tvSuggest = null;
        target.tvCarLocation = null;

        // Each listener is an anonymous class that captures target. Removing the listeners stops
        // the views from keeping the activity reachable.
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131296642.setOnClickListener(null);
        view2131296642 = null;

        this.target = null;
    }
}
