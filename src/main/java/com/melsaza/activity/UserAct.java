/*
 * Shows the signed-in driver's profile and opens the related edit and record screens. On each
 * resume, the screen asks the server for the user record and fills the text views. That same reply
 * also stores the vehicle number and id and the trailer list. The click handler later reads these
 * to build the tyre-binding vehicle list, the trailer popup and the trailer handover screen, so
 * taps before the first reply see empty values. A token error signs the driver out and replaces
 * this screen with sign-in.
 */
package com.melsaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.TrailerBean;
import com.melsaza.driver.DriverManager;
import com.melsaza.entity.UserBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.CircleImageView;
import com.melsaza.widget.dialog.CarListDialog;
import com.melsaza.widget.dialog.DialogHelper;

import java.util.ArrayList;

public class UserAct extends BaseActivity {
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvRoute)
    TextView tvRoute;
    @BindView(R.id.tvDriverCar)
    TextView tvDriverCar;
    @BindView(R.id.tvDriverTrailer)
    TextView tvDriverTrailer;
    @BindView(R.id.tvAutoCurrentMileage)
    TextView tvAutoCurrentMileage;
    @BindView(R.id.tvTrailerEdit)
    TextView tvTrailerEdit;

    /**
     * Trailers from the latest user reply, refilled on every onResume response and passed as-is to
     * the trailer handover screen.
     */
    public ArrayList<TrailerBean> trailer_list = new ArrayList<>();//挂车列表
    /**
     * Scratch list rebuilt on each tyre-binding tap: the driver's own vehicle first, then every
     * trailer.
     */
    public ArrayList<TrailerBean> trailerBeanArrayList = new ArrayList<>();
    private String loginType;
    /**
     * Set only from a reply whose auto_number is non-empty.
     */
    private String autoNumber, autoId;
    private String trailer_number, trailer_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.basic_information));
        String loginUserBeanString = SpUserUtil.getLoginUser();
        if (!TextUtils.isEmpty(loginUserBeanString)) {
            // The stored login JSON is parsed only when present; a null bean or an empty login
            // type leaves loginType null.
            LoginUserBean loginUserBean = GsonUtils.json2Bean(loginUserBeanString, LoginUserBean.class);
            if (loginUserBean != null && !TextUtils.isEmpty(loginUserBean.getLogin_type())) {
                loginType = loginUserBean.getLogin_type();
            }
        }
    }

    @OnClick({R.id.rlUpdate, R.id.tvVehicleHandover, R.id.tvTrailerEdit, R.id.rlTyreBinding, R.id.tvCarEdit, R.id.tvDriverTrailer, R.id.tvUploadsMaintenanceRecords})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlTyreBinding://车辆绑定轮胎
                // Cleared first so that repeated taps do not pile up duplicate entries.
                trailerBeanArrayList.clear();
                if (!TextUtils.isEmpty(autoNumber)) {
                    TrailerBean trailerBean = new TrailerBean();//我的车辆
                    trailerBean.setTrailer_number(autoNumber);
                    trailerBean.setTrailer_id(autoId);
                    trailerBeanArrayList.add(trailerBean);
                }
                if (null != trailer_list && trailer_list.size() > 0) {
                    for (int i = 0; i < trailer_list.size(); i++) {
                        TrailerBean trailerBean = trailer_list.get(i);
                        // This marks the same bean objects held in trailer_list, so the trailer
                        // flag stays set on them afterwards.
                        trailerBean.setTrailer(true);
                        trailerBeanArrayList.add(trailerBean);
                    }
                }
                // With no vehicle and no trailers the list is empty, and a toast says that tyres
                // cannot be bound.
                if (null != trailerBeanArrayList && trailerBeanArrayList.size() > 0) {
                    new CarListDialog(this, trailerBeanArrayList);
                } else {
                    MyToastUtils.showShortToast(this, "您尚未绑定车辆，无法为车辆绑定轮胎");
                }
                break;
            case R.id.rlUpdate://修改密码
                ChangePasswordAct.actionStart(this);
                break;
            case R.id.tvCarEdit://修改车辆
                ScanCarJoinAct.actionStart(this, "1");
                break;
            case R.id.tvDriverTrailer://查看挂车
                // Unlike the two-item label in tvDriverTrailer, this joins every trailer number:
                // A, B, C gives "A/B/C". With no trailers it stays null and no popup appears.
                String showTrailerNumber = null;
                if (null != trailer_list && trailer_list.size() > 0) {
                    for (int i = 0; i < trailer_list.size(); i++) {
                        if (i == 0) {
                            showTrailerNumber = trailer_list.get(i).getTrailer_number();
                        } else {
                            showTrailerNumber = showTrailerNumber + "/" + trailer_list.get(i).getTrailer_number();
                        }
                    }
                }
                if (!TextUtils.isEmpty(showTrailerNumber)) {
                    // The popup shows the joined numbers with its cancel button hidden.
                    new DialogHelper(this, DialogHelper.CAR_BINDING_TRAILER, showTrailerNumber).setCancelButtonShow(false);
                }
                break;
            case R.id.tvTrailerEdit://挂车具体交接信息
                HandoverTrailerRecordAct.actionStart(this, trailer_list);
                break;
            case R.id.tvUploadsMaintenanceRecords://保养记录
                UploadsMaintenanceRecordsAct.actionStart(this);
                break;
            case R.id.tvVehicleHandover:
                HandoverRecordAct.actionStart(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The fetch runs on every resume, not once in onCreate, so returning from the edit or
        // handover screens refreshes the shown data.
        super.onResume();
        // Fully qualified because the imported DriverManager is the com.melsaza.driver one, used
        // below for signOut.
        com.melsaza.http.manager.DriverManager.getDriverManager().getUser(new ResultCallback<ResultBean<UserBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onResponse(ResultBean<UserBean> response) {
                UserBean userBean = response.getData();
                // Each field is written only when non-empty, so a blank value leaves whatever the
                // view already shows.
                if (!TextUtils.isEmpty(userBean.getDriver_name())) {
                    tvName.setText(userBean.getDriver_name());
                }
                if (!TextUtils.isEmpty(userBean.getMobile())) {
                    tvPhoneNum.setText(userBean.getMobile());
                }
                if (!TextUtils.isEmpty(userBean.getTeam())) {
                    tvTeam.setText(userBean.getTeam());
                }
                if (!TextUtils.isEmpty(userBean.getRoute())) {
                    tvRoute.setText(userBean.getRoute());
                }
                if (!TextUtils.isEmpty(userBean.getDriver_companyName())) {
                    tvCompany.setText(userBean.getDriver_companyName());
                }
                if (!TextUtils.isEmpty(userBean.getAuto_current_mileage())) {
                    // The server value gets a km suffix, e.g. "1200" is shown as "1200km".
                    tvAutoCurrentMileage.setText(userBean.getAuto_current_mileage() + "km");
                }
                if (!TextUtils.isEmpty(userBean.getAuto_number())) {
                    tvDriverCar.setText(userBean.getAuto_number());
                    autoNumber = userBean.getAuto_number();
                    autoId = userBean.getAuto_id();
                }
                // Decides whether the trailer handover entry can be reached at all.
                if (userBean.isCan_trailer_handover()) {//挂车是否需要交接
                    tvTrailerEdit.setVisibility(View.VISIBLE);
                } else {
                    tvTrailerEdit.setVisibility(View.GONE);
                }
                trailer_id = userBean.getTrailer_id();
                // trailer_list and trailer_number are replaced on every response. An empty or
                // missing list clears the previous ones.
                trailer_list.clear();
                trailer_number = null;
                if (null != userBean.getTrailer_list() && userBean.getTrailer_list().size() > 0) {
                    trailer_list.addAll(userBean.getTrailer_list());
                    // Builds a short label from at most the first two trailer numbers. A and B
                    // give "A/B", while A, B and C give "A/B...", with the dots marking the rest.
                    for (int i = 0; i < userBean.getTrailer_list().size(); i++) {
                        if (i == 0) {
                            trailer_number = userBean.getTrailer_list().get(i).getTrailer_number();
                        } else if (i == 1) {
                            trailer_number = trailer_number + "/" + userBean.getTrailer_list().get(i).getTrailer_number();
                        }
                    }
                    if (userBean.getTrailer_list().size() > 2) {
                        trailer_number = trailer_number + "...";
                    }
                }
                if (!TextUtils.isEmpty(trailer_number)) {
                    tvDriverTrailer.setText(trailer_number);
                } else {
                    // Cleared explicitly so that a driver whose trailers were removed no longer
                    // sees the old label.
                    tvDriverTrailer.setText("");
                }
            }

            @Override
            public void onTokenError() {
                // A rejected token logs the driver out, then opens sign-in; finish removes this
                // screen so Back does not return to it.
                DriverManager.signOut(getApplicationContext());
                //跳转登录
                Intent intent = new Intent(UserAct.this, SignInActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
