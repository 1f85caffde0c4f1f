/*
 * Builds a non-cancelable progress dialog whose overridden setTitle routes the text to the
 * dialog's title text, so the standard Dialog title call changes what the spinner shows; a null
 * title is passed on as null.
 */
package com.melsaza.utils;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 界面辅助
 */
public class UiHelper {

    /**
     * 加载中进度框（不可取消），setTitle的文字显示在进度框上
     */
    public static SweetAlertDialog buildProgress(Activity activity) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE) {
            @Override
            public void setTitle(CharSequence title) {
                setTitleText(title == null ? null : title.toString());
            }
        };
        dialog.setCancelable(false);
        return dialog;
    }
}
