/*
 * Screen where the user changes their password: it reads the old, new and confirm fields, checks
 * them locally, then passes the trimmed new and old values to DriverManager.updatePassword and
 * reacts to its callback. Confirm-button clicks reach clickEnter, which calls doRevisePassword,
 * and that method only calls changePassword once every check passes. A visibility switch toggles
 * plain-text display for the new and confirm fields. focusIndex is written by those fields' focus
 * listeners and read by the switch, so the caret can be put back in whichever of the two has
 * focus. Success shows a toast and closes the screen; a token failure shows a dialog whose button
 * leads to login.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.bean.ApplyCheckDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearEditText;
import com.suke.widget.SwitchButton;

public class ChangePasswordAct extends BaseActivity{

    @BindView(R.id.etOldPassword)
    ClearEditText etOldPassword;

    @BindView(R.id.etNewPassword)
    ClearEditText etNewPassword;

    @BindView(R.id.etConfirmPassword)
    ClearEditText etConfirmPassword;

    @BindView(R.id.confirmButton)
    Button confirmButton;

    @BindView(R.id.pw_hideSwitch)
    SwitchButton pw_hideSwitch;

    /**
     * 1：新密码，2：确认新密码
     */
    private int focusIndex = -1;

    /**
     * Opens this screen from the given context with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChangePasswordAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.change_password));

        // Gaining focus sets focusIndex to 1 and losing it resets it to -1, so the switch only
        // moves the caret of a field that currently holds focus.
        etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    focusIndex = 1;
                }else{
                    focusIndex = -1;
                }
            }
        });
        etConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    focusIndex = 2;
                }else{
                    focusIndex = -1;
                }
            }
        });

        // Only the new and confirm fields change type; the old-password field keeps its layout's
        // input type. TYPE_CLASS_TEXT is OR-ed in because a variation flag alone carries no input
        // class.
        pw_hideSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Swapping the input type can move the caret, so the focused field's selection is
                // put back at the end of its text. For example, with "abc12" in the confirm field
                // and focus there, focusIndex is 2 and the caret goes to index 5; with -1 nothing
                // moves.
                switch (focusIndex){
                    case 1:
                        etNewPassword.setSelection(etNewPassword.getText().length());
                        break;
                    case 2:
                        etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                        break;
                    default: break;
                }
            }
        });
    }

    /**
     * Only confirmButton is bound to this handler, so the default branch ignores any other id.
     */
    @OnClick({ R.id.confirmButton })
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                doRevisePassword();
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    public void doRevisePassword() {
        // Both values are trimmed, so leading and trailing spaces are dropped before comparing and
        // sending; " pass " and "pass" count as equal.
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        // This check uses the trimmed text, the same value that gets sent.
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            MyToastUtils.showShortToast(ChangePasswordAct.this, getResources().getString(R.string.please_input_old_password));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            MyToastUtils.showShortToast(ChangePasswordAct.this, getResources().getString(R.string.please_input_new_password));
            return;
        }
        // Confirm is not checked for empty on its own: newPassword is non-empty by this point, so
        // an empty confirm fails equals and shows the mismatch toast.
        if (!confirmPassword.equals(newPassword)) {
            MyToastUtils.showShortToast(ChangePasswordAct.this, getResources().getString(R.string.two_password_inconformity));
            return;
        }
        // The old password is read and trimmed again here; arguments go new first, then old,
        // matching changePassword's parameter order.
        changePassword(newPassword,etOldPassword.getText().toString().trim());
    }


    /**
     * 修改密码
     */
    public void changePassword(String newPassword,String oldPassword) {
        // The progress indicator is shown before the request, and each of the three callback paths
        // dismisses it first.
        showProgress("");
        DriverManager.getDriverManager().updatePassword(newPassword, oldPassword, new ResultCallback<ResultBean<ApplyCheckDetailBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // The status code is not used, and an empty message shows no toast, so the user
                // only sees the progress indicator vanish.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(ChangePasswordAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<ApplyCheckDetailBean> response) {
                dismissProgress();
                // Any response that reaches onResponse is treated as success, whatever its body
                // holds; finish then closes the screen.
                MyToastUtils.showShortToast(ChangePasswordAct.this, ChangePasswordAct.this.getResources().getString(R.string.change_password_success));
                finish();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // The screen stays open behind the dialog, with title warm_prompt and message
                // logon_failure; only its button sends the user to login via IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(ChangePasswordAct.this);
                    }
                }, ChangePasswordAct.this.getResources().getString(R.string.warm_prompt), ChangePasswordAct.this.getResources().getString(R.string.logon_failure));
            }
        });
    }
}
