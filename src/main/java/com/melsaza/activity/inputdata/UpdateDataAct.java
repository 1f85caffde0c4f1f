/*
 * Opens one of three entry forms (IdCardFrg, DriverInfoFrg, EmploymentFrg) in a single container,
 * chosen by an int flag in the launching Intent. When the Intent carries a driver id the form gets
 * true and that id (team mode); otherwise it gets false and an empty id. The fragment is committed
 * only on a fresh start, and OCR token setup is started with results only logged.
 */
package com.melsaza.activity.inputdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.config.IFrom;
import com.melsaza.fragment.DriverInfoFrg;
import com.melsaza.fragment.EmploymentFrg;
import com.melsaza.fragment.IdCardFrg;
import com.melsaza.utils.MyLogUtils;

public class UpdateDataAct extends BaseActivity {

    public static final String IS_TEAM_MANAGEMENT = "is_team_management";
    /**
     * Extra key for the driver id; its presence, not its value, switches the screen into team
     * mode.
     */
    public static final String DRIVER_ID = "driver_id";
    public String driverId;
    public boolean isTeamManagement;

    /**
     * IntDef lets lint flag any int passed as a UudateFlag that is not one of the three constants
     * below.
     */
    @IntDef({UPDATE_FLAG_IDCARD, UPDATE_FLAG_DRIVER_CARD, UPDATE_FLAG_WORK_CARD})
    @interface UudateFlag {
    }

    public static final int UPDATE_FLAG_IDCARD = 0;
    public static final int UPDATE_FLAG_DRIVER_CARD = 1;
    public static final int UPDATE_FLAG_WORK_CARD = 2;

    @UudateFlag
    int flag = UPDATE_FLAG_IDCARD;

    /**
     * Launched this way the Intent has no DRIVER_ID extra, so the screen runs with
     * isTeamManagement false.
     */
    public static void actionStart(Context context, @UudateFlag int flag) {
        Intent intent = new Intent(context, UpdateDataAct.class);
        intent.putExtra("FLAG", flag);
        context.startActivity(intent);
    }

    /**
     * The extra is put even when driverId is null, and hasExtra still reports it, so team mode
     * turns on with a null id.
     */
    public static void actionStart(Context context, @UudateFlag int flag,String driverId) {
        Intent intent = new Intent(context, UpdateDataAct.class);
        intent.putExtra("FLAG", flag);
        intent.putExtra(DRIVER_ID, driverId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_update_data;
    }

    @BindView(R.id.framelayout)
    FrameLayout vFramLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing FLAG falls back to the IdCardFrg form; a value outside 0 to 2 matches no case
        // below, so no fragment is added and the title is left unchanged.
        flag = getIntent().getIntExtra("FLAG", UPDATE_FLAG_IDCARD);
        if (getIntent().hasExtra(DRIVER_ID)) {
            isTeamManagement = true;
            driverId = getIntent().getStringExtra(DRIVER_ID);
        } else {
            isTeamManagement = false;
        }
        // The transaction is built on every create, but each case commits it only when
        // savedInstanceState is null.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (flag) {
            case UPDATE_FLAG_IDCARD:
                setTitle("身份信息录入");
                if (isTeamManagement) {
                    // The first argument is FROM_UPDATE on this screen. DataInput passes FROM_ADD.
                    transaction.add(R.id.framelayout, IdCardFrg.newInstance(IFrom.FROM_UPDATE, true, driverId));
                } else {
                    transaction.add(R.id.framelayout, IdCardFrg.newInstance(IFrom.FROM_UPDATE, false, ""));
                }
                // A recreated screen already holds the restored fragment.
                if (savedInstanceState == null) {
                    transaction.commit();
                }
                break;
            case UPDATE_FLAG_DRIVER_CARD:
                setTitle("驾驶证信息录入");
                // Team mode passes true and the driver id, otherwise false and an empty id, the
                // same split as the IdCardFrg case.
                if (isTeamManagement) {
                    transaction.add(R.id.framelayout, DriverInfoFrg.newInstance(IFrom.FROM_UPDATE, true,driverId));
                } else {
                    transaction.add(R.id.framelayout, DriverInfoFrg.newInstance(IFrom.FROM_UPDATE,false,""));
                }
                if (savedInstanceState == null) {
                    transaction.commit();
                }
                break;
            case UPDATE_FLAG_WORK_CARD:
                setTitle("从业资格信息录入");
                if (isTeamManagement) {
                    transaction.add(R.id.framelayout, EmploymentFrg.newInstance(IFrom.FROM_UPDATE, true,driverId));
                } else {
                    transaction.add(R.id.framelayout, EmploymentFrg.newInstance(IFrom.FROM_UPDATE,false,""));
                }
                if (savedInstanceState == null) {
                    transaction.commit();
                }
                break;
        }

        // 百度识别初始化
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            // The token outcome is only logged, and nothing in this screen waits on it.
            @Override
            public void onResult(AccessToken accessToken) {
                MyLogUtils.info("token obtained");
            }

            @Override
            public void onError(OCRError error) {
                MyLogUtils.info("error:" + error.getMessage());
            }
        }, getApplicationContext());
    }


}
