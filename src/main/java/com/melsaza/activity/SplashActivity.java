/*
 * Launch screen that waits briefly, then decides where the user goes. A countdown on the
 * main-thread Handler, or a tap on the image, calls startActivity(). That method first requires
 * the stored privacy flag to be "1"; when it is not, it builds a PrivacyDialog whose confirm
 * button stores the flag. With the flag set, it requests the five runtime permissions if any is
 * missing, and PermissionUtility reports the outcome to mListener, whose all-granted callback
 * re-enters startActivity(). Once permissions are settled, a saved login user goes to the main
 * screen for their role, anyone else to SignInActivity, and the splash finishes.
 */
package com.melsaza.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsaza.R;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.system.SystemMainAct;
import com.melsaza.team.ManagementMainAct;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GpsUtility;
import com.melsaza.utils.NetworkUtility;
import com.melsaza.utils.PermissionUtility;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.PrivacyDialog;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class SplashActivity extends AppCompatActivity{
    @BindView(R.id.splash_view)
    ImageView mSplashView;

    /**
     * Number of one-second ticks before leaving: the runnable runs at 1 s (2 to 1), at 2 s (1 to
     * 0) and at 3 s, when it sees 0 and navigates, so the wait is about three seconds.
     */
    private static final int MAX_COUNTER = 2;

    private int mRemainingSeconds = MAX_COUNTER;
    /**
     * The whole array is passed both to the permission check and to the request in
     * startActivity().
     */
    private String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA};
    private Handler mHandler = new Handler();
    /**
     * Reschedules itself with postDelayed while the counter is above zero, so removeCallbacks on
     * this one object cancels the countdown at any tick.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if(mRemainingSeconds == 0 ){
                startActivity();
            } else{
                mRemainingSeconds = mRemainingSeconds - 1;
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**网络状态监听事件**/
    private NetworkUtility.OnNetworkChangeListener mNetworkListener = new NetworkUtility.OnNetworkChangeListener() {
        @Override
        public void onChange(boolean isSuccess) {

        }
    };

    /**
     * Receives the outcome of the permission request made in startActivity(), forwarded from
     * onRequestPermissionsResult.
     */
    private PermissionUtility.PermissionListener mListener = new PermissionUtility.PermissionListener() {
        @Override
        public void onAllPermissionGranted() {
            // Re-enters startActivity(); the privacy flag is already "1" and the permissions are
            // now held, so it takes the routing branch instead of asking again.
            startActivity();
        }

        @Override
        public void onPermissionsGranted(List<String> perms) {
        }

        @Override
        public void onPermissionsDenied(List<String> perms) {
            // Even with permissions refused, the user still proceeds: roles 0 to 4 open their main
            // screen, a missing login user opens sign-in, and any other role opens nothing before
            // the splash closes.
            LoginUserBean loginUserBean = DriverUtils.getLoginUser();
            if (null != loginUserBean) {
                if (0 == loginUserBean.getRole()) {
                    MainNewActivity.actionStart(SplashActivity.this);
                }else if(1 == loginUserBean.getRole()){
                    ManagementMainAct.actionStart(SplashActivity.this);
                }else if(2 == loginUserBean.getRole()){
                    NewStationMainAct.actionStart(SplashActivity.this);
                }else if(3 == loginUserBean.getRole()){
                    TechnicianMainAct.actionStart(SplashActivity.this);
                }else if(4 ==loginUserBean.getRole()){
                    SystemMainAct.actionStart(SplashActivity.this);
                }
            }else{
                startActivity(new Intent(SplashActivity.this,SignInActivity.class));
            }
            finish();
        }

        @Override
        public void onPermissionRequestRejected() {
            // Rejecting the request itself closes the splash without opening any other screen.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initUI(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissNoticeDialog();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the runnable cannot call startActivity() on a destroyed
        // activity.
        mHandler.removeCallbacks(mUpdateRunnable);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtility turns the raw results into calls on mListener.
        PermissionUtility.onRequestPermissionsResult(this, mListener, requestCode, permissions, grantResults);
    }

    /**
     * 初始化界面
     * @param savedInstanceState
     */
    private void initUI(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Starts the countdown; the first tick runs one second after the screen is built.
        mHandler.postDelayed(mUpdateRunnable,1000);
        mSplashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending tick so a tap skips the rest of the wait and the countdown
                // cannot navigate a second time.
                mHandler.removeCallbacks(mUpdateRunnable);
                startActivity();
            }
        });
    }
    /**
     * check GPS state
     * @return true opened ,otherwise, closed
     */
    private boolean checkGps() {
        //check whether GPS is enabled
        boolean result = false;
        // When GPS is off, the notice dialog's confirm button runs mDoFinish and closes the
        // splash; the result is returned either way.
        result = GpsUtility.isOpen(this);
        if(!result) {
            showNoticeDialog(getString(R.string.notice_text), getString(R.string.gps_disabled_text), mDoFinish);
        }
        return result;
    }

    /**
     * check wireless network
     * @return true is open, otherwise it is closed
     */
    private boolean checkNetwork() {
        //check wireless network state
        boolean result = false;
        result = NetworkUtility.isNetworkConnected(this);
        if(!result) {
            showNoticeDialog(getString(R.string.notice_text), getString(R.string.network_disabled_text), mDoFinish);
        }
        return result;
    }

    /**
     * Also called from onStop, so a notice dialog does not stay open after the activity leaves the
     * screen.
     */
    private void dismissNoticeDialog() {
        if(mMaterialDialog !=null) {
            mMaterialDialog.dismiss();
        }
    }

    private void showNoticeDialog(String title, String message, View.OnClickListener listener) {
        // Only one notice dialog is kept at a time: any earlier one is dismissed before
        // mMaterialDialog is replaced.
        dismissNoticeDialog();
        mMaterialDialog = new MaterialDialog(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm_text, listener);
        if(mMaterialDialog != null) {
            mMaterialDialog.show();
        }
    }

    private MaterialDialog mMaterialDialog = null;

    private View.OnClickListener mDoFinish = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissNoticeDialog();
            finish();
        }
    };

    private void startActivity() {
        String privacy = SpUserUtil.getPrivacy();
        // Only the exact value "1" counts as accepted; any other stored value, including none,
        // goes to the privacy dialog branch.
        if (!TextUtils.isEmpty(privacy)&&"1".equals(privacy)){
            if(!PermissionUtility.hasPermissions(this,mPermissions)) {
                // The outcome arrives in mListener, which either routes the user after a denial or
                // calls this method again once all permissions are granted.
                PermissionUtility.requestPermissionsNoNegativeButton(this,mListener, "为了向您提供更好的服务请开启权限", R.string.i_see, mPermissions);
            }else{
                LoginUserBean loginUserBean = DriverUtils.getLoginUser();
                if (null != loginUserBean) {
                    // Roles 0 to 4 each open a different main screen; role 0 starts
                    // MainNewActivity with a plain Intent here, while the other branches use
                    // actionStart.
                    if (0 == loginUserBean.getRole()) {
                        startActivity(new Intent(SplashActivity.this,MainNewActivity.class));
                        finish();
                    }else if(1 == loginUserBean.getRole()){
                        ManagementMainAct.actionStart(SplashActivity.this);
                        finish();
                    }else if(2 == loginUserBean.getRole()){
                        NewStationMainAct.actionStart(SplashActivity.this);
                        finish();
                    }else if(3 == loginUserBean.getRole()){
                        TechnicianMainAct.actionStart(SplashActivity.this);
                        finish();
                    }else if(4 ==loginUserBean.getRole()){
                        SystemMainAct.actionStart(SplashActivity.this);
                        finish();
                    }
                }else{
                    // With no saved login user the user is sent to sign-in; for a role outside 0
                    // to 4 no screen is opened, though the splash still finishes below.
                    startActivity(new Intent(SplashActivity.this,SignInActivity.class));
                }
                // Runs after every routing branch, so the splash closes even when no role matched.
                finish();
            }
        }else{
            // The dialog's buttons decide the outcome: cancel closes the splash, confirm records
            // acceptance and continues.
            PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this);
            privacyDialog.setOnCancelClickListener(new PrivacyDialog.OnCancelClickListener() {
                @Override
                public void onclick() {
                    finish();
                }
            });
            privacyDialog.setOnComfirmClickListener(new PrivacyDialog.OnComfirmClickListener() {
                @Override
                public void onclick() {
                    // Stores "1" before continuing, which is the exact value the flag check in
                    // startActivity() accepts.
                    SpUserUtil.setPrivacy("1");
                    if(!PermissionUtility.hasPermissions(SplashActivity.this,mPermissions)) {
                        PermissionUtility.requestPermissionsNoNegativeButton(SplashActivity.this,mListener, "为了向您提供更好的服务请开启权限", R.string.i_see, mPermissions);
                    }else{
                        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
                        if (null != loginUserBean) {
                            if (0 == loginUserBean.getRole()) {
                                MainNewActivity.actionStart(SplashActivity.this);
                                finish();
                            }else if(1 == loginUserBean.getRole()){
                                ManagementMainAct.actionStart(SplashActivity.this);
                                finish();
                            }else if(2 == loginUserBean.getRole()){
                                NewStationMainAct.actionStart(SplashActivity.this);
                                finish();
                            }else if(3 == loginUserBean.getRole()){
                                TechnicianMainAct.actionStart(SplashActivity.this);
                                finish();
                            }else if(4 ==loginUserBean.getRole()){
                                SystemMainAct.actionStart(SplashActivity.this);
                                finish();
                            }
                        }else{
                            // This branch uses SignInActivity.actionStart and
                            // MainNewActivity.actionStart where the already-accepted path builds
                            // Intents, but the routing by role is the same.
                            SignInActivity.actionStart(SplashActivity.this);
                        }
                        finish();
                    }
                }
            });
        }
    }
}
