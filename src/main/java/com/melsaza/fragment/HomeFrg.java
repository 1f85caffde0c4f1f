/*
 * Builds the home screen from three parts: an auto-playing image banner, a three-column grid of
 * six shortcut sections, and a list of the driver's applications. initData wires the views and
 * adapters once, and onResume fetches the application list again every time the fragment comes
 * back into view. Grid taps pass their position to an IHomeNavigate, which picks the screen to
 * open. List taps open a detail screen chosen by the item's state string. The list object is
 * shared with ApplyMainAdapter, so the fetch callback changes that same list in place and then
 * notifies the adapter.
 */
package com.melsaza.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.ApplyCheckDetailAct;
import com.melsaza.activity.DriverRefusedOrderDetailAct;
import com.melsaza.activity.home.HomeNavigateImpl;
import com.melsaza.activity.home.IHomeNavigate;
import com.melsaza.adapter.ApplyMainAdapter;
import com.melsaza.adapter.HomeGridAdapter;
import com.melsaza.base.BaseFrg;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.ApplyCheckBean;
import com.melsaza.bean.AppyCheckDriverBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SectionBean;
import com.melsaza.driver.DriverManager;
import com.melsaza.holder.CustomViewHolder1;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.ms.banner.Banner1;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFrg extends BaseFrg{

    @BindView(R.id.banner)
    Banner1 mBanner;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.grid_recyclerView)
    RecyclerView vGridRecyclerView;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private ApplyMainAdapter applyMainAdapter;
    /**
     * This exact instance is handed to ApplyMainAdapter in initData, so updates must clear and
     * refill it rather than assign a new list, or the adapter would keep showing the old contents.
     */
    private List<AppyCheckDriverBean> appyCheckDriverBeanList = new ArrayList<>();
    private int mDriverId;
    private String mToken;
    HomeGridAdapter adapter;
    /**
     * Created in initData before initGrid runs; the grid click handler still checks it for null
     * before using it.
     */
    IHomeNavigate navigate;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflating with a null root returns the layout's top view without attaching it to a
        // parent, which is what BaseFrg expects from initView.
        return inflater.inflate(R.layout.frg_home,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDriverId = DriverManager.getDriverId(getContext());
        mToken = DriverManager.getDriverToken(getContext());
        navigate = new HomeNavigateImpl(getContext());
        initBanner();
        initGrid();
        // The adapter starts over the empty list; rows only appear after the onResume fetch fills
        // it.
        applyMainAdapter = new ApplyMainAdapter(getActivity(), appyCheckDriverBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(applyMainAdapter);
        applyMainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty or null state opens nothing, and so does any state other than "0" or
                // "2".
                if(!TextUtils.isEmpty(appyCheckDriverBeanList.get(position).getState())){
                    if("0".equals(appyCheckDriverBeanList.get(position).getState())){
                        //审批中
                        ApplyCheckDetailAct.actionStart(getActivity(),
                                appyCheckDriverBeanList.get(position).getAppy_for_driver_id()+"");
                    }else if("2".equals(appyCheckDriverBeanList.get(position).getState())){
                        //审批失败
                        DriverRefusedOrderDetailAct.actionStart(getActivity(),
                                appyCheckDriverBeanList.get(position).getAppy_for_driver_id()+"");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.iv_rfid,R.id.iv_query})
    void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_rfid:
                MyToastUtils.showShortToast(getContext(),"功能未开放");
                break;
            case R.id.iv_query:
                MyToastUtils.showShortToast(getContext(),"功能未开放");
                break;
        }
    }

    private void initBanner() {
        List<Integer> images  = new ArrayList<>();
        images.add(R.drawable.home_ban);
        images.add(R.drawable.banner);
        // Two local drawables rotate automatically, each shown for 3000 ms, drawn through
        // CustomViewHolder1.
        mBanner.setAutoPlay(true)
                .setPages(images, new CustomViewHolder1())
                .setDelayTime(3000)
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(List datas, int position) {
                        Toast.makeText(getActivity(),"你点击了："+position,Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    private void initGrid(){
        // Three columns lay the six sections below out in two rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        // The position of each entry in this list is the index passed to navigate2Detail, so
        // reordering it changes which screen each icon opens; for example, position 2 is the wage
        // query entry.
        List<SectionBean> list = Arrays.asList(
                new SectionBean(R.drawable.icon_weizhang, getResources().getString(R.string.violation_query)),
                new SectionBean(R.drawable.icon_xinxi,getResources().getString(R.string.information_input)),
                new SectionBean(R.drawable.icon_gongzi, getResources().getString(R.string.wage_query)),
                new SectionBean(R.drawable.icon_feiyong, getResources().getString(R.string.submission)),
                new SectionBean(R.drawable.icon_weibao, getResources().getString(R.string.maintenance_application)),
                new SectionBean(R.drawable.icon_more, getResources().getString(R.string.more)));
        adapter = new HomeGridAdapter(getContext(), list);
        vGridRecyclerView.setLayoutManager(layoutManager);
        vGridRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (navigate != null) {
                    navigate.navigate2Detail(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume lets the list show new application states after the user
        // returns from a detail screen.
        initDate();
    }

    private void initDate(){
        // The full package name is needed because the imported DriverManager is a different class
        // that only supplies the driver id and token.
        com.melsaza.http.manager.DriverManager.getDriverManager().doAppyForDriverFirst(new ResultCallback<ResultBean<ApplyCheckBean>>() {

            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // A failed request with no message dismisses the progress quietly and leaves the
                // current list and visibility unchanged.
                if(!TextUtils.isEmpty(errorMsg)){
                    MyToastUtils.showShortToast(getActivity(), errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<ApplyCheckBean> response) {
                dismissProgress();
                if(response!=null && response.getData()!=null ){
                    ApplyCheckBean applyCheckBean=response.getData();
                    // Only a non-empty list replaces the contents; a null response, null data or
                    // empty list keeps whatever was loaded before.
                    if(applyCheckBean.getAppyForDriver()!=null 
                            && applyCheckBean.getAppyForDriver().size()>0){
                        appyCheckDriverBeanList.clear();
                        appyCheckDriverBeanList.addAll(applyCheckBean.getAppyForDriver());
                        applyMainAdapter.notifyDataSetChanged();
                    }
                }
                // Visibility follows the retained list, not the latest response. For example, if
                // the first fetch returns an empty list, size is 0 and the empty text shows; if an
                // earlier fetch loaded three items, an empty reply leaves those three visible.
                if(appyCheckDriverBeanList.size() == 0){
                    tvEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    tvEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // A rejected token shows a dialog using the warm_prompt and logon_failure strings;
                // confirming it sends the user to the login screen through IntentUtil.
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
}
