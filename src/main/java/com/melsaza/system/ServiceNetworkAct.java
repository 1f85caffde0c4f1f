/*
 * Lists service stations, asking the server for them with the phone's last known coordinates when
 * location permission is held. onCreate sets up the adapter over a shared list, picks coordinates
 * via lastLocation and calls getServiceList. The callback refills that same list in place,
 * refreshes the adapter, and shows the empty label when nothing came back. A token error shows a
 * dialog that leads the user to the login screen.
 */
package com.melsaza.system;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.TeamSecondStationAdapter;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SecondStationBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网络：全部服务站，有手机定位时由近到远
 */
public class ServiceNetworkAct extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private TeamSecondStationAdapter adapter;

    /**
     * Owned by the activity and shared with the adapter. It is cleared and refilled rather than
     * replaced, so the adapter always sees the current data.
     */
    private List<SecondStationBean.ServicesBean> servicesBeanList = new ArrayList<>();

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, ServiceNetworkAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_service_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.station_network));
        adapter = new TeamSecondStationAdapter(this, servicesBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Without a location, both coordinates are sent as empty strings. With one, they are sent
        // as decimal text, longitude first, matching getServiceList's parameter order.
        Location location = lastLocation();
        if (location == null) {
            getServiceList("", "");
        } else {
            getServiceList("" + location.getLongitude(), "" + location.getLatitude());
        }
    }

    /**
     * 手机最近一次定位，没有或未授权时为null
     */
    private Location lastLocation() {
        // Only the fine-location permission is checked; without it no fix is read and the method
        // returns null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is preferred. If that provider has none, the network provider's last fix is
        // used, which may also be null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 获取服务站点
     */
    public void getServiceList(String longitude, String latitude) {
        // The progress dialog shown here is dismissed in each of the three callback paths.
        showProgress(getResources().getString(R.string.date_loading));
        TeamManager.getTeamManager().getServiceList(longitude, latitude, new ResultCallback<ResultBean<SecondStationBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                // On error the current list and the empty label are left as they were; only a
                // non-empty message is toasted.
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(ServiceNetworkAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<SecondStationBean> response) {
                dismissProgress();
                // The list is cleared before the null checks, so a response without data leaves it
                // empty and shows the empty label rather than stale stations.
                servicesBeanList.clear();
                if (response != null && response.getData() != null && response.getData().getServices() != null) {
                    servicesBeanList.addAll(response.getData().getServices());
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(servicesBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.intentLogin(ServiceNetworkAct.this);
                            }
                        }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }
}
