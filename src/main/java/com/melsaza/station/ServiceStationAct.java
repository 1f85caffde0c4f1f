/*
 * Hosts a station screen with two fragments and a drawer. onCreate reuses or adds the order-screen
 * fragment in the drawer pane and the order-management fragment in the main pane, then registers a
 * drawer listener that onDestroy removes. Clicks routed through clickEnter open the drawer, close
 * the screen or open the parts list. onNewIntent asks the management fragment to reload its data.
 */
package com.melsaza.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.fragment.ServiceScreenOrderFrg;
import com.melsaza.fragment.ServiceStationFrg;
import com.melsaza.fragment.StationSetFrg;

public class ServiceStationAct extends BaseActivity {
    @BindView(R.id.activity_home)
    DrawerLayout mActivityHome;
    @BindView(R.id.fragOrderScreen)
    FrameLayout fragOrderScreen;
    private ServiceScreenOrderFrg serviceScreenOrderFrg;
    private ServiceStationFrg serviceStationFrg;
    private StationSetFrg stationSetFrg;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ServiceStationAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_service_station;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looking the fragment up by container id first means that after a recreate the one
        // restored by the fragment manager is reused, instead of a second copy being stacked on
        // top.
        serviceScreenOrderFrg = (ServiceScreenOrderFrg) getSupportFragmentManager().findFragmentById(R.id.fragOrderScreen);
        if (serviceScreenOrderFrg == null) {
            serviceScreenOrderFrg = new ServiceScreenOrderFrg();
            getSupportFragmentManager().beginTransaction().add(R.id.fragOrderScreen, serviceScreenOrderFrg).commit();
        }

        serviceStationFrg = (ServiceStationFrg) getSupportFragmentManager().findFragmentById(R.id.fragOrderManagement);
        if (serviceStationFrg == null) {
            serviceStationFrg = new ServiceStationFrg();
            getSupportFragmentManager().beginTransaction().add(R.id.fragOrderManagement, serviceStationFrg).commit();
        }

        // Created but not added to any container here, so its views exist only if something else
        // attaches it.
        stationSetFrg = new StationSetFrg();

        mActivityHome.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The close-drawer listener is attached only when the settings fragment's rlMyOrder view
        // already exists at start time; otherwise nothing is set.
        if (stationSetFrg.rlMyOrder != null) {
            stationSetFrg.rlMyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 关闭抽屉
                    if (mActivityHome != null) {
                        mActivityHome.closeDrawer(Gravity.LEFT);
                    }
                }
            });
        }
    }

    /**
     * 抽屉状态监听器
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // A clickable drawer consumes touches, so taps on it do not fall through to the
            // content underneath.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    /**
     * 点击事件
     */
    @OnClick({R.id.rlRight, R.id.rl_back, R.id.tvPartsManagement})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.rlRight:
                // Opens the drawer that holds the order-screen fragment, identified by its
                // container view.
                mActivityHome.openDrawer(fragOrderScreen);
                break;

            case R.id.rl_back:
                finish();
                break;

            case R.id.tvPartsManagement:
                PartsListAct.actionStart(ServiceStationAct.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, pairing the two calls over the activity's
        // life.
        mActivityHome.removeDrawerListener(mSimpleDrawerListener);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Guarded by isAdded so that a new intent arriving before the fragment is attached does
        // not trigger a refresh.
        if (serviceStationFrg.isAdded()) {
            serviceStationFrg.refreshDate();
        }
    }
}
