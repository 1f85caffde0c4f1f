/*
 * Base fragment: onCreateView inflates the subclass layout with initView, binds it with
 * ButterKnife and then runs initData. onDestroyView closes the progress dialog and unbinds. It
 * also offers helpers for a lazily built progress dialog, an upload-failure toast posted to the
 * main thread, a warning dialog, a login check and starting activities.
 */
package com.melsaza.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.UiHelper;

/**
 * Fragment基类：子类给出布局(initView)和初始化(initData)，视图由ButterKnife绑定
 */
public abstract class BaseFrg extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, so bound fields are valid only between
     * the two.
     */
    private Unbinder mUnbinder;
    /**
     * Built on first use and reused, so repeated showProgress calls only change the title.
     */
    private SweetAlertDialog mProgress;

    public abstract View initView(LayoutInflater inflater);

    /**
     * Runs inside onCreateView, after binding, so the bound views are ready.
     */
    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the view must exist before binding, and initData needs the bound
        // fields.
        View view = initView(inflater);
        mUnbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before unbinding so it does not outlive the fragment's view.
        dismissProgress();
        if (mUnbinder != null) {
            // Nulling the unbinder keeps a later onDestroyView from calling unbind a second time.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 显示进度框，文字为空时显示默认的等待文字
     */
    public void showProgress(String text) {
        // Nothing is shown without a live host activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgress == null) {
            mProgress = UiHelper.buildProgress(getActivity());
        }
        // A null or empty text falls back to the waiting string resource.
        mProgress.setTitleText(TextUtils.isEmpty(text) ? getString(R.string.waiting) : text);
        mProgress.show();
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * For a photo upload that failed on a worker thread: on the main thread, closes the progress
     * and, while the fragment is still added, says so.
     */
    protected void uploadFailed() {
        // The post goes to the main looper, so this may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                // The isAdded check keeps getResources from being called on a fragment that is no
                // longer attached.
                if (isAdded()) {
                    MyToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_picture_failure));
                }
            }
        });
    }

    /**
     * 显示带标题的弹窗，l为空时点击只关闭弹窗
     */
    public void showDialogWithMessage(SweetAlertDialog.OnSweetClickListener l, String title, String detail) {
        // Without a host activity, no dialog is shown.
        if (getActivity() == null) {
            return;
        }
        // With no listener, confirm only dismisses the dialog.
        if (l == null) {
            l = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
        }
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(detail)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(l)
                .show();
    }

    /**
     * 是否已登录（本地保存了登录用户）
     */
    public boolean checkSignIn() {
        // The check depends only on a locally saved login user; the server is not asked.
        return DriverUtils.getLoginUser() != null;
    }

    public void openActivity(Class<?> cls) {
        // Starts the activity with the host activity as context.
        startActivity(new Intent(getActivity(), cls));
    }
}
