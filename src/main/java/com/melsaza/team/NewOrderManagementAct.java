/*
 * Hosts an order-management screen with a ScreenOrderFrg in a drawer panel and an
 * OrderManagementFrg in the main content. The fragment fields always point at the live instances,
 * whether they were newly added or restored. A click on rlRight opens the drawer. The drawer
 * listener added in onCreate is removed in onDestroy. A new intent sent to a running instance
 * makes the management fragment refreshDate.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.fragment.OrderManagementFrg;
import com.melsaza.fragment.ScreenOrderFrg;

public class NewOrderManagementAct extends BaseActivity {

    @BindView(R.id.activity_home)
    DrawerLayout mActivityHome;
    @BindView(R.id.fragOrderScreen)
    FrameLayout fragOrderScreen;
    private ScreenOrderFrg screenOrderFrg;
    private OrderManagementFrg orderManagementFrg;
    /**
     * Starts the screen with an intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewOrderManagementAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_new_order_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_order_management));

        // On recreation the fragment manager has already restored both fragments, so adding new
        // ones would stack duplicates; they are looked up by container id instead.
        if (savedInstanceState == null) {
            screenOrderFrg = new ScreenOrderFrg();
            getSupportFragmentManager().beginTransaction().add(R.id.fragOrderScreen,screenOrderFrg).commit();
            orderManagementFrg = new OrderManagementFrg();
            getSupportFragmentManager().beginTransaction().add(R.id.fragOrderManagement,orderManagementFrg).commit();
        } else {
            screenOrderFrg = (ScreenOrderFrg) getSupportFragmentManager().findFragmentById(R.id.fragOrderScreen);
            orderManagementFrg = (OrderManagementFrg) getSupportFragmentManager().findFragmentById(R.id.fragOrderManagement);
        }

        mActivityHome.addDrawerListener(mSimpleDrawerListener);

    }


    @OnClick(R.id.rlRight)
    public void clickEnter(View view){
        switch (view.getId()){
            case R.id.rlRight:
                // fragOrderScreen must be a drawer child of the DrawerLayout, or openDrawer
                // throws.
                mActivityHome.openDrawer(fragOrderScreen);
                break;
        }
    }


    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener(){
        @Override
        public void onDrawerOpened(View drawerView) {
            // A clickable drawer consumes touches, so taps do not fall through to the content
            // underneath.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate so the layout keeps no reference to it.
        mActivityHome.removeDrawerListener(mSimpleDrawerListener);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The refresh is skipped while the fragment is not attached.
        if (orderManagementFrg.isAdded()) {
            orderManagementFrg.refreshDate();
        }
    }
}
