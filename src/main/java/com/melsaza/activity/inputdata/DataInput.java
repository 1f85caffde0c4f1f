/*
 * Steps a user through three entry forms (IdCardFrg, DriverInfoFrg, EmploymentFrg) in one
 * container, switching step when a DataInputEvent arrives on the event bus. Each step's fragment
 * is created on first visit and kept afterwards; a switch hides every existing fragment and shows
 * or adds the chosen one in a single transaction. OCR access-token setup starts in onCreate, and
 * its success or failure is only logged.
 */
package com.melsaza.activity.inputdata;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.config.IFrom;
import com.melsaza.event.DataInputEvent;
import com.melsaza.fragment.DriverInfoFrg;
import com.melsaza.fragment.EmploymentFrg;
import com.melsaza.fragment.IdCardFrg;
import com.melsaza.utils.MyLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataInput extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.act_data_input;
    }

    @BindView(R.id.ivJsz)
    ImageView ivJsz;
    @BindView(R.id.ivCyzg)
    ImageView ivCyzg;
    @BindView(R.id.ivJt1)
    ImageView ivJt1;
    @BindView(R.id.ivJt2)
    ImageView ivJt2;

    FragmentManager manager;

    private IdCardFrg idCardFrg;
    private DriverInfoFrg driverInfoFrg;
    private EmploymentFrg employmentFrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("身份证信息录入");
        // Registration has to happen before any DataInputEvent is posted, or that step change is
        // missed; onDestroy undoes it.
        EventBus.getDefault().register(this);

        manager = getSupportFragmentManager();
        // After recreation the manager already holds fragments under these tags; picking them up
        // here keeps initFrg from adding a second copy.
        idCardFrg = (IdCardFrg) manager.findFragmentByTag("idCardFrg");
        driverInfoFrg = (DriverInfoFrg) manager.findFragmentByTag("driverInfoFrg");
        employmentFrg = (EmploymentFrg) manager.findFragmentByTag("employmentFrg");
        // Step 0 is the starting point, so the first fragment is added or, after recreation,
        // shown.
        initFrg(0);


        // 百度识别初始化
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // Both outcomes are only logged, and no step waits on the token.
                MyLogUtils.info("token obtained");
            }

            @Override
            public void onError(OCRError error) {
                MyLogUtils.info("error:" + error.getMessage());
            }
        }, getApplicationContext());

    }

    /**
     * Position 0, 1 or 2 selects a step; any other value leaves every fragment hidden and sets
     * nothing else. Step 1 also switches the images of ivJt1 and ivJsz, and step 2 those of ivJt2
     * and ivCyzg; this method does not set them back for other steps.
     */
    private void initFrg(int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        hideAll(transaction);

        switch (position) {
            case 0:
                setTitle("身份证信息录入");
                if (idCardFrg == null) {
                    idCardFrg = IdCardFrg.newInstance(IFrom.FROM_ADD, false, "");
                    transaction.add(R.id.frameData, idCardFrg, "idCardFrg");
                } else {
                    transaction.show(idCardFrg);
                }
                break;
            case 1:
                setTitle("驾驶证信息录入");
                ivJt1.setImageResource(R.drawable.xuanze);
                ivJsz.setImageResource(R.drawable.jiashi2);
                if (driverInfoFrg == null) {
                    driverInfoFrg = DriverInfoFrg.newInstance(IFrom.FROM_ADD, false, "");
                    transaction.add(R.id.frameData, driverInfoFrg, "driverInfoFrg");
                } else {
                    transaction.show(driverInfoFrg);
                }
                break;
            case 2:
                setTitle("从业资格信息录入");
                ivJt2.setImageResource(R.drawable.xuanze);
                ivCyzg.setImageResource(R.drawable.congye2);
                if (employmentFrg == null) {
                    employmentFrg = EmploymentFrg.newInstance(IFrom.FROM_ADD, false, "");
                    transaction.add(R.id.frameData, employmentFrg, "employmentFrg");
                } else {
                    transaction.show(employmentFrg);
                }
                break;
        }

        // commitAllowingStateLoss does not throw when an event arrives after state has been saved,
        // at the cost of that change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideAll(FragmentTransaction transaction) {
        if (idCardFrg != null) {
            transaction.hide(idCardFrg);
        }
        if (driverInfoFrg != null) {
            transaction.hide(driverInfoFrg);
        }
        if (employmentFrg != null) {
            transaction.hide(employmentFrg);
        }
    }

    /**
     * MAIN delivery runs the fragment transaction and image updates on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataInputEvent event) {
        initFrg(event.position);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
