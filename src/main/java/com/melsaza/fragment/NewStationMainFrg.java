/*
 * Builds the station home screen: a SmoothListView with a stack of headers (title, banner
 * carousel, shortcut grid, order section) above a list of orders, plus a pinned copy of the order
 * header that appears once the in-list one scrolls up. initData reads the logged-in user, builds
 * the headers and adapter in initView1, requests banners and then wires the listeners. The order
 * list is fetched again on every onResume, on pull-to-refresh and on each
 * NewStationMainFrgRefreshEvent, and each response replaces ordersBeanList in place. One shortcut
 * checks permissions, takes a single AMap location fix and opens the watermark camera with the
 * resulting address. Banner autoplay follows onStart/onStop, and the location client is stopped in
 * onPause and destroyed with the view.
 */
package com.melsaza.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melsaza.R;
import com.melsaza.activity.JsbridgeWebviewAct;
import com.melsaza.activity.WatermarkCameraActivity;
import com.melsaza.adapter.TravelingAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.bean.AllOrderListBean;
import com.melsaza.bean.BannerBean;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ModelUtil;
import com.melsaza.bean.OrdersBean;
import com.melsaza.bean.Result;
import com.melsaza.bean.ResultBean;
import com.melsaza.event.NewStationMainFrgRefreshEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.station.PartsListAct;
import com.melsaza.station.ServiceStationAct;
import com.melsaza.station.TechnicianListAct;
import com.melsaza.utils.DensityUtil;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.HeaderBannerCardView;
import com.melsaza.widget.HeaderOrderView;
import com.melsaza.widget.HeaderStationSetView;
import com.melsaza.widget.HeaderStationTitleView;
import com.melsaza.widget.SmoothListView.SmoothListView;
import com.melsaza.widget.StationSetEntity;
import com.milo.base.util.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements ISmoothListViewListener so the list can call onRefresh on pull-down; onLoadMore is
 * part of the contract but load-more is switched off in initListener.
 */
public class NewStationMainFrg extends BaseFrg implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.listView)
    SmoothListView smoothListView;
    /**
     * Pinned order header that lives outside the list; onScroll toggles it between GONE and
     * VISIBLE.
     */
    @BindView(R.id.ll_header_order)
    LinearLayout llHeaderOrder;
    @BindView(R.id.tvMore)
    TextView tvMore;

    private String companyId; // 用户公司id
    private String stationName; // 用户的名字
    private TravelingAdapter mAdapter;
    /**
     * The same list object is handed to TravelingAdapter and is only cleared and refilled, never
     * reassigned, before notifyDataSetChanged.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();// 订单列表
    /**
     * Starts with three fixed image URLs and is replaced by the server images once a banner
     * response brings at least one entry.
     */
    private List<String> bannerList = new ArrayList<>();// 轮播图图片列表
    private List<StationSetEntity> stationSetEntityList = new ArrayList<>();
    /**
     * Kept index-aligned with bannerList, so a banner click position picks the matching bean and
     * its link.
     */
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    public HeaderStationTitleView headerStationTitleView;
    private HeaderBannerCardView headerBannerCardView;
    private HeaderStationSetView headerStationSetView;
    private HeaderOrderView headerOrderView;

    /**
     * header悬浮处理
     */
    private int filterViewPosition = 4;
    /**
     * Top of the in-list order header, in the units returned by DensityUtil.px2dip, recomputed on
     * every scroll callback.
     */
    private int filterViewTopMargin;
    /**
     * Resolved on the first scroll event in which the header is on screen, then kept for later
     * callbacks.
     */
    private View itemHeaderOrderView; // order布局

    private boolean isScrollIdle = true;// 滑动是否空闲状态
    private View itemHeaderStationSetView;
    private int headerStationSetViewTopMargin;
    private int headerStationSetViewHeight = 0; // 设置头的高度
    private int titleViewHeight = 0; // titleView的高度

    private static final int PRC_PHOTO_PICKER = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_new_station_main, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy; the two must stay paired or events reach
        // a destroyed fragment.
        EventBus.getDefault().register(this);
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        // Without a logged-in user, companyId and stationName stay null and are still passed to
        // the title header and the adapter.
        if (loginUserBean != null) {
            companyId = loginUserBean.getCompanyId();
            stationName = loginUserBean.getName();
        }

        // initView1 must run first: the banner callback uses headerBannerCardView, and
        // initListener attaches listeners to the header views it creates.
        initView1();
        getBannerList("4"); // 查询轮播图
        initListener();
    }

    public void initView1() {

        bannerList.add("http://img3.imgtn.bdimg.com/it/u=698582197,4250615262&fm=206&gp=0.jpg");
        bannerList.add("http://img3.imgtn.bdimg.com/it/u=698582197,4250615262&fm=206&gp=0.jpg");
        bannerList.add("http://img3.imgtn.bdimg.com/it/u=698582197,4250615262&fm=206&gp=0.jpg");

        // Replaces the initially empty list with the shortcut entries shown in the grid.
        stationSetEntityList = ModelUtil.getStationSetEntity();
        headerStationTitleView = new HeaderStationTitleView(getActivity());
        headerStationTitleView.fillView(stationName, smoothListView);

        headerBannerCardView = new HeaderBannerCardView(getActivity());
        headerBannerCardView.fillView(bannerList, smoothListView);

        headerStationSetView = new HeaderStationSetView(getActivity());
        headerStationSetView.fillView(stationSetEntityList, smoothListView);

        headerOrderView = new HeaderOrderView(getActivity());
        headerOrderView.fillView("", smoothListView);

        // 填充
        mAdapter = new TravelingAdapter(getActivity(), ordersBeanList, companyId);
        // The adapter starts with an empty ordersBeanList; rows appear once getAllOrderList
        // returns.
        smoothListView.setAdapter(mAdapter);

        // Index of the last list header, taken as the position of the in-list order header; with
        // five headers it is 4, the field's initial value.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
    }

    public void initListener() {
        // Load-more is off, so only pull-to-refresh reaches this fragment through onRefresh.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setRefreshEnable(true);
        smoothListView.setSmoothListViewListener(this);

        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // True only while the list is at rest; any touch scroll or fling sets it false.
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // getChildAt takes an index among the visible children, so the header's absolute
                // position is shifted by the first visible item: with the header at 4 and item 2
                // first visible, child 2 is read. When the header is off screen the index is out
                // of range, the lookup gives null, and it is retried on the next scroll.
                if (itemHeaderOrderView == null) {
                    itemHeaderOrderView = smoothListView
                            .getChildAt(filterViewPosition - firstVisibleItem);
                }

                if (itemHeaderOrderView != null) {
                    // Converts the header's pixel top so it can be compared against
                    // titleViewHeight.
                    filterViewTopMargin = DensityUtil.px2dip(getActivity(), itemHeaderOrderView.getTop());
                }

                // The pinned header stays hidden while the in-list header is still lower than
                // titleViewHeight and not scrolled past. With titleViewHeight at 0, it shows once
                // the in-list header's top reaches 0 or above, or once firstVisibleItem passes
                // filterViewPosition (for example 5 against 4).
                if (filterViewTopMargin > titleViewHeight
                        && firstVisibleItem <= filterViewPosition) {
                    llHeaderOrder.setVisibility(View.GONE);
                } else {
                    llHeaderOrder.setVisibility(View.VISIBLE);
                }



            }
        });

        headerStationSetView.setItemHeaderSetListen(new HeaderStationSetView.ItemHeaderSetListener() {
            @Override
            public void setItemHeaderSetListen(int position) {
                // Grid positions 0 to 4 each open one screen; any other position does nothing.
                if (position == 0) {
                    PartsListAct.actionStart(getActivity());
                } else if (1 == position) {
                    ServiceStationAct.actionStart(getActivity());
                } else if (2 == position) {
                    TechnicianListAct.actionStart(getActivity());
                } else if (3 == position) {
                    // Position 3 opens a fixed shop page in the JS-bridge web view.
                    String url = "https://shop.example/v2/showcase/homepage?kdt_id=YOUR_SHOP_ID";
                    JsbridgeWebviewAct.actionStart(getActivity(), url);
                } else if (4 == position) {
                    // Position 4 starts the permission check, which leads to a location fix and
                    // then the watermark camera.
                    choicePhotoWrapper();
                }
            }
        });

        headerBannerCardView.onClickBanner(new HeaderBannerCardView.OnClickBannerListener() {
            @Override
            public void onClickBanner(int position) {
                // While bannerBeanList is empty, clicks do nothing; a bean with an empty link is
                // also ignored.
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    if (!TextUtils.isEmpty(bannerBeanList.get(position).getLink())) {
                        JsbridgeWebviewAct.actionStart(getActivity(), bannerBeanList.get(position).getLink());
                    }
                }
            }
        });

        headerOrderView.clickHeaderOrderViewListen(new HeaderOrderView.OnHeaderOrderViewListener() {
            @Override
            public void onHeaderOrderViewMoreListen() {
                ServiceStationAct.actionStart(getActivity());
            }
        });

    }

    /*
     * 以下为动态权限的处理
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // All four permissions must be held; the location pair is needed by
        // getCurrentLocationLatLng and the camera and storage pair by the camera screen.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // When any permission is missing they are requested, and the location toast is shown
        // whichever permission is missing.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            getCurrentLocationLatLng();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(getActivity(), "图片选择需要以下权限:\n\n"+"1.访问设备上的照片\n\n2.拍照",
                    PRC_PHOTO_PICKER, perms);
            MyToastUtils.showShortToast(getContext(), "请打开定位权限");
        }
    }

    // 定位拍照
    AMapLocationClient mLocationClient = null;
    AMapLocationClientOption mLocationOption = null;

    private void getCurrentLocationLatLng() {
        // Any earlier client is destroyed before a new one is made, so repeated taps do not leave
        // several clients running.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // 初始化client
        mLocationClient = new AMapLocationClient(ApplicationContext.getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // One-shot mode: each startLocation delivers a single fix to mLocationListener.
        mLocationOption.setOnceLocation(true);
        // 设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3500);
        // Options must be applied before startLocation for the one-shot, high-accuracy settings to
        // take effect.
        mLocationClient.setLocationOption(mLocationOption);

        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Address from the latest successful fix; it is passed on to the camera screen.
     */
    String locationAddress;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 marks a successful fix; any other code is logged with its info and
                // shown to the user as a failure toast.
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getLocationType();//可在其中解析amapLocation获取相应内容。
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息

                    locationAddress = amapLocation.getAddress();

                    // A fix without an address does not open the camera; the user is asked to
                    // locate again.
                    if (!TextUtils.isEmpty(locationAddress)) {
                        WatermarkCameraActivity.actionStart(getActivity(), "", locationAddress);
                    } else {
                        MyToastUtils.showShortToast(getActivity(), "定位不成功，请重新定位");
                    }

                } else {
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    MyToastUtils.showShortToast(getContext(), "定位不成功，请重新定位");
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending fix when the fragment pauses; a later tap recreates the client in
        // getCurrentLocationLatLng.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the client together with the view.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    // 获取全部订单列表
    public void getAllOrderList(final String operate, int pg, int ps) {
        // operate, pg and ps are passed straight to StationManager; every outcome dismisses the
        // progress and ends the refresh animation.
        StationManager.getStationManager().getAllOrderList(operate, pg, ps, new ResultCallback<ResultBean<AllOrderListBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smoothListView.stopRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<AllOrderListBean> response) {
                dismissProgress();
                smoothListView.stopRefresh();
                // The list is cleared before the response is checked, so a null response or empty
                // orders leaves the list empty rather than stale.
                ordersBeanList.clear();
                if (response != null && response.getData() != null) {
                    AllOrderListBean stationOrderListBean = response.getData();
                    if (stationOrderListBean.getOrders() != null && stationOrderListBean.getOrders().size() > 0) {
                        ordersBeanList.addAll(stationOrderListBean.getOrders());
                    }
                }
                // Runs on every response, including empty ones, so the cleared list is always
                // redrawn.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smoothListView.stopRefresh();
                // On token failure, a dialog is shown and its confirm button sends the user to
                // login.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(getActivity());
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    // 获取轮播图列表
    public void getBannerList(String scenes) {
        // The scenes value is passed through unchanged; the refresh animation is stopped on each
        // outcome.
        StationManager.getStationManager().getBanner(scenes, new ResultCallback<Result<List<BannerBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }
                smoothListView.stopRefresh();
            }

            @Override
            public void onResponse(Result<List<BannerBean>> response) {
                dismissProgress();
                // Unlike the order list, an empty or null data list keeps the banners already
                // shown.
                if (response.data != null && response.data.size() > 0) {
                    bannerBeanList.clear();
                    bannerBeanList.addAll(response.data);
                    bannerList.clear();
                    // Image URLs are collected in the same order as the beans, keeping click
                    // positions aligned.
                    for (int i = 0; i < response.data.size(); i++) {
                        bannerList.add(response.data.get(i).getImg());
                    }
                    headerBannerCardView.exchangeDate(bannerList);
                }

                smoothListView.stopRefresh();
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                smoothListView.stopRefresh();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(getActivity());
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    @OnClick(R.id.tvMore)
    public void clickEnter(View view) {
        // Only tvMore is bound, so the default branch is not reached by the shown binding.
        switch (view.getId()) {
            case R.id.tvMore:
                ServiceStationAct.actionStart(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page (pg 1, ps 20) each time the fragment resumes, including the first
        // display.
        getAllOrderList("1", 1, 20);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is started here and stopped in onStop, so the carousel runs only while the
        // fragment is visible.
        headerBannerCardView.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        headerBannerCardView.stopAutoPlay();
    }

    @Override
    public void onRefresh() {
        // The reload starts one second after the pull; stopRefresh is called from the request
        // callback.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        getAllOrderList("1", 1, 20);
                    }
                }, 1000);
    }

    /**
     * Left empty because load-more is disabled in initListener.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Delivered on the main thread, so the reload and its list updates start from the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewStationMainFrgRefreshEvent newStationMainFrgRefreshEvent) {
        getAllOrderList("1", 1, 20);
    }

}
