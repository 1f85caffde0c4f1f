/*
 * Shows the logged-in user's name, phone, internal number and email, and controls entry to the
 * DataInput form. The fields are read once from DriverUtils.getLoginUser when the screen is
 * created. Tapping tvWs shows a progress dialog and asks DriverManager whether the user may edit.
 * A readonly value of 0 opens DataInput, and any other value shows a no-permission toast. A token
 * error offers a dialog that leads to login, and other errors go to DriverUtils.isLoginSucess.
 */
package com.melsaza.activity.home.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.inputdata.DataInput;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ReadOnlyBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

/**
 * 员工入职信息录入
 */
public class HomeSubEmployeeAct extends BaseActivity{

    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPhone) TextView tvPhone;
    @BindView(R.id.tvNumber) TextView tvNumber;
    @BindView(R.id.tvEmail) TextView tvEmail;

    /**
     * Holds the user read in onCreate; when it is null, all four text views keep whatever the
     * layout gave them.
     */
    LoginUserBean loginUserBean;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeSubEmployeeAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_employee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("员工入职信息录入");

        // The fields are filled only in onCreate, so changes to the stored user while the screen
        // stays open are not shown.
        loginUserBean = DriverUtils.getLoginUser();

        if (loginUserBean != null) {
            tvName.setText(loginUserBean.getName());
            tvPhone.setText(loginUserBean.getMobile());
            tvNumber.setText(loginUserBean.getInternalNum());
            tvEmail.setText(loginUserBean.getEmail());
        }
    }

    /**
     * Only tvWs is wired to this handler, so the switch has a single case.
     */
    @OnClick({R.id.tvWs})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWs:
                readOnly();
                break;
        }
    }

    private void readOnly() {
        // onError, onResponse and onTokenError dismiss this progress.
        showProgress("");
        DriverManager.getDriverManager().readOnly(new ResultCallback<ResultBean<ReadOnlyBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // The status and message are passed on unchanged; this screen shows nothing of its
                // own for the error.
                DriverUtils.isLoginSucess(status,errorMsg,HomeSubEmployeeAct.this);
            }

            @Override
            public void onResponse(ResultBean<ReadOnlyBean> response) {
                 dismissProgress();
                 ReadOnlyBean readOnlyBean = response.getData();
                 // A readonly of 0 means editing is allowed; any other value, such as 1, keeps the
                 // user here and shows the toast.
                 if (readOnlyBean.getReadonly() == 0) {
                     Intent intent = new Intent(HomeSubEmployeeAct.this, DataInput.class);
                     startActivity(intent);
                 } else {
                     MyToastUtils.showShortToast(HomeSubEmployeeAct.this,"您没有权限编辑，请联系人事经理");
                 }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // The title and message come from string resources, and only confirming the dialog
                // leads to the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(HomeSubEmployeeAct.this);
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }
}
