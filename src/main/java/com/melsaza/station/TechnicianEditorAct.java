/*
 * Shows a form for a technician's name, mobile and password, and either edits an existing
 * technician or adds a new one, depending on the jump type passed in the intent. onCreate reads
 * the user id and jump type, sets the title and button text, then loads the technician's details
 * into the name and mobile fields. Tapping the button runs clickEnter, which checks that all three
 * fields are filled and then calls the update or add request. Each request shows a progress dialog
 * first and each callback dismisses it; on success the activity posts a TechnicianUpdateEvent and
 * finishes.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.PartsDetailBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TechnicianBean;
import com.melsaza.event.TechnicianUpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import org.greenrobot.eventbus.EventBus;

public class TechnicianEditorAct extends BaseActivity {
    @BindView(R.id.etTechnicianName)
    EditText etTechnicianName;
    @BindView(R.id.etTechnicianMobile)
    EditText etTechnicianMobile;
    @BindView(R.id.etTechnicianPassword)
    EditText etTechnicianPassword;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    /**
     * Intent extra keys shared by actionStart, which writes them, and onCreate, which reads them.
     */
    private static final String USER_ID = "user_id";
    private static final String JUMP_TYPE = "jump_type";
    /**
     * Set once in onCreate; sent with the detail request and with the update request, but not with
     * the add request.
     */
    String userId;
    /**
     * "1" selects edit mode and "2" selects add mode; onCreate and clickEnter both branch on this
     * value.
     */
    private String jumpType;

    /**
     * The list screen calls this with a real user id and "1" to edit a technician, or with "0" and
     * "2" to add one.
     */
    public static void actionStart(Context context, String user_id, String jumpType) {
        Intent intent = new Intent(context, TechnicianEditorAct.class);
        intent.putExtra(USER_ID, user_id);
        intent.putExtra(JUMP_TYPE, jumpType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_technician_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra(USER_ID);
        jumpType = intent.getStringExtra(JUMP_TYPE);
        //1编辑 2新增
        if ("1".equals(jumpType)) {
            // Edit mode sets the editor title and the modify text on the button; add mode below
            // uses the add title and add text.
            setTitle(getResources().getString(R.string.title_technician_editor));
            tvUpdate.setText(getResources().getString(R.string.modify));
        } else if ("2".equals(jumpType)) {
            setTitle(getResources().getString(R.string.add_the_technician));
            tvUpdate.setText(getResources().getString(R.string.add));
        }
        // The details are requested in both modes, using whatever id came in the intent; whichever
        // requestDate callback runs dismisses this progress dialog.
        showProgress(getResources().getString(R.string.date_loading));
        requestDate(userId);
    }

    @OnClick({R.id.tvUpdate})
    public void clickEnter(View view) {
        // Checks name, then mobile, then password, each trimmed so whitespace-only counts as
        // empty; the first empty field gets its own toast and no request is sent. Example: name
        // "Li", mobile " " and any password stops at the mobile check.
        switch (view.getId()) {
            case R.id.tvUpdate:
                if (TextUtils.isEmpty(etTechnicianName.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.technician_name_no_empty));
                } else if (TextUtils.isEmpty(etTechnicianMobile.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.technician_phone_no_empty));
                } else if (TextUtils.isEmpty(etTechnicianPassword.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.technician_password_no_empty));
                } else {
                    // Shown only after all three checks pass; the update or add callbacks dismiss
                    // it.
                    showProgress(getResources().getString(R.string.date_request));
                    // Editing sends the user id from the intent together with the three trimmed
                    // values; adding sends only the three values.
                    if ("1".equals(jumpType)) {
                        postTechnicianUpdate(userId, etTechnicianName.getText().toString().trim(),
                                etTechnicianMobile.getText().toString().trim(), etTechnicianPassword.getText().toString().trim());
                    } else if ("2".equals(jumpType)) {
                        postTechnicianAdd(etTechnicianName.getText().toString().trim(),
                                etTechnicianMobile.getText().toString().trim(), etTechnicianPassword.getText().toString().trim());
                    }
                }
                break;
        }
    }

    //技师数据
    public void requestDate(String user_id) {
        // Fetches the technician and copies name and mobile into the form. The password field is
        // never filled, so in edit mode it must be typed again before clickEnter will send the
        // update.
        StationManager.getStationManager().getTechnicianDetail
                (user_id, new ResultCallback<ResultBean<TechnicianBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        // An error with a null or empty message only closes the progress dialog,
                        // without a toast.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(TechnicianEditorAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<TechnicianBean> response) {
                        dismissProgress();
                        // Null data leaves the fields as they were.
                        if (response.getData() != null) {
                            TechnicianBean technicianBean = response.getData();
                            // TextUtils.isEmpty is true for both null and "", so a null name and
                            // an empty name both end up as an empty field.
                            if (!TextUtils.isEmpty(technicianBean.getName())) {
                                etTechnicianName.setText(technicianBean.getName());
                            } else {
                                etTechnicianName.setText("");
                            }
                            if (!TextUtils.isEmpty(technicianBean.getMobile())) {
                                etTechnicianMobile.setText(technicianBean.getMobile());
                            } else {
                                etTechnicianMobile.setText("");
                            }
                        }
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        // A token failure shows a dialog whose confirm button calls
                        // IntentUtil.intentLogin.
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(TechnicianEditorAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    //更新技师
    public void postTechnicianUpdate(String user_id, String name, String mobile, String pwd) {
        // Sends the edited values for user_id. On success it shows a toast, posts
        // TechnicianUpdateEvent so TechnicianListAct reloads from page 1, and then finishes. The
        // event is posted before finish, so the list already has it when this screen closes.
        StationManager.getStationManager().postTechnicianUpdate
                (user_id, name, mobile, pwd, new ResultCallback<ResultBean<PartsDetailBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // On failure the form stays open with its values, so the user can tap the
                        // button again.
                        dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(TechnicianEditorAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<PartsDetailBean> response) {
                        dismissProgress();
                        MyToastUtils.showShortToast(TechnicianEditorAct.this,
                                getResources().getString(R.string.editor_technician_success));
                        EventBus.getDefault().post(new TechnicianUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(TechnicianEditorAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }

    //新增技师
    public void postTechnicianAdd(String name, String mobile, String pwd) {
        // Same flow as postTechnicianUpdate, but without a user id and with the add success
        // message.
        StationManager.getStationManager().postTechnicianAdd
                (name, mobile, pwd, new ResultCallback<ResultBean<PartsDetailBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(TechnicianEditorAct.this, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean<PartsDetailBean> response) {
                        dismissProgress();
                        MyToastUtils.showShortToast(TechnicianEditorAct.this,
                                getResources().getString(R.string.add_technician_success));
                        // TechnicianListAct.onEvent reacts to this event by requesting page 1
                        // again with the current search text.
                        EventBus.getDefault().post(new TechnicianUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onTokenError() {
                        dismissProgress();
                        showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                      IntentUtil.intentLogin(TechnicianEditorAct.this);
                                                  }
                                              }, getResources().getString(R.string.warm_prompt),
                                getResources().getString(R.string.logon_failure));
                    }
                });
    }
}
