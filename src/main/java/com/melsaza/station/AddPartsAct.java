/*
 * Lets the user pick a part from a three-level category tree loaded from the server. The left list
 * shows top-level categories and the right list shows the second-level groups of the selected one,
 * each group carrying its own third-level items. Tapping a third-level item returns its id and a
 * slash-joined path of the three names to the caller, then closes the screen. Pull-down and
 * pull-up do not reload; they step the left selection one category back or forward. Each selection
 * handler sets categoryOneArrayPosition and the left adapter's selected position together, so the
 * returned path names the category on display.
 */
package com.melsaza.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.LeftSortPartsAdapter;
import com.melsaza.adapter.RightSortPartsAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.PartsBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddPartsAct extends BaseActivity{
    /**
     * The caller receives RESULT_CODE with the VPPS_ID and VPPS_NAME extras only when a part is
     * chosen; leaving by back sets no result here.
     */
    public static int REQUEST_CODE = 1011;
    public static int RESULT_CODE = 1013;
    public static String VPPS_NAME = "vpps_name";
    public static String VPPS_ID = "vpps_id";
    /**
     * Takes an Activity because the choice comes back through startActivityForResult under
     * REQUEST_CODE.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, AddPartsAct.class);
        context.startActivityForResult(intent,REQUEST_CODE);
    }

    @BindView(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @BindView(R.id.main_right_rv)
    RecyclerView mRightRvRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    LeftSortPartsAdapter leftSortPartsAdapter;
    RightSortPartsAdapter rightSortPartsAdapter;
    /**
     * Top-level categories, refilled in place with clear and addAll because the left adapter was
     * built on this list object.
     */
    private List<PartsBean> listCategoryOneArrayBean = new ArrayList<>();
    /**
     * Second-level groups of the selected category, refilled in place for the right adapter in the
     * same way.
     */
    private List<PartsBean.CategoryTwoArrayBean> listCategoryTwoArrayBean = new ArrayList<>();
    /**
     * Index of the top-level category whose groups are shown; it is read only to build the
     * returned name path and starts at 0.
     */
    private int categoryOneArrayPosition;


    @Override
    protected int getLayoutResId() {
        return R.layout.act_add_parts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_add_parts));
        leftSortPartsAdapter = new LeftSortPartsAdapter(this, listCategoryOneArrayBean);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLeftRvRecyclerView.setAdapter(leftSortPartsAdapter);
        rightSortPartsAdapter = new RightSortPartsAdapter(this, listCategoryTwoArrayBean);
        mRightRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRightRvRecyclerView.setAdapter(rightSortPartsAdapter);
        // The request is asynchronous, so the listeners below are attached before any data
        // arrives.
        getOrderStatusTree();
        leftSortPartsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                categoryOneArrayPosition = position;
                PartsBean categoryOneArrayBean = listCategoryOneArrayBean.get(position);
                // Clearing first stops groups of the previous category from lingering; a category
                // with null children leaves the right list empty.
                listCategoryTwoArrayBean.clear();
                if (categoryOneArrayBean.getChildren() != null) {
                    listCategoryTwoArrayBean.addAll(categoryOneArrayBean.getChildren());
                }
                leftSortPartsAdapter.setSelectPos(position);
                leftSortPartsAdapter.notifyDataSetChanged();
                rightSortPartsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rightSortPartsAdapter.threeItemClick(new RightSortPartsAdapter.OnThreeItemListener() {
            @Override
            public void setThreeItemListen(int position, int childrenPosition) {
                Intent intent = new Intent();
                // position indexes the right list's groups and childrenPosition indexes that
                // group's own children.
                intent.putExtra(VPPS_ID,listCategoryTwoArrayBean.get(position).getChildren().get(childrenPosition).getId());

                // For top-level A, group B and item C, the name sent back is A/B/C.
                String vppsName = listCategoryOneArrayBean.get(categoryOneArrayPosition).getName()+"/"+listCategoryTwoArrayBean.get(position).getName()+"/"
                        +listCategoryTwoArrayBean.get(position).getChildren().get(childrenPosition).getName();
                intent.putExtra(VPPS_NAME,vppsName);
                // The result is set before finish so it reaches the caller when this screen
                // closes.
                setResult(RESULT_CODE,intent);
                finish();
            }
        });
        setRefresh();
    }
    public void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down selects the previous category, for example 3 becomes 2. At index 0
                // nothing changes, but finishRefresh still runs so the indicator stops.
                int i = leftSortPartsAdapter.getSelectPos();
                if(i > 0){
                    categoryOneArrayPosition = i-1;
                    PartsBean categoryOneArrayBean = listCategoryOneArrayBean.get(i-1);
                    listCategoryTwoArrayBean.clear();
                    if (categoryOneArrayBean.getChildren() != null) {
                        listCategoryTwoArrayBean.addAll(categoryOneArrayBean.getChildren());
                    }
                    leftSortPartsAdapter.setSelectPos(i-1);
                    leftSortPartsAdapter.notifyDataSetChanged();
                    rightSortPartsAdapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int i = leftSortPartsAdapter.getSelectPos();
                // Pull-up selects the next category. With 5 categories and 4 selected, 4 < 4 fails
                // and nothing changes; an empty list also fails the test.
                if(i < listCategoryOneArrayBean.size()-1){
                    categoryOneArrayPosition = i+1;
                    PartsBean categoryOneArrayBean = listCategoryOneArrayBean.get(i+1);
                    listCategoryTwoArrayBean.clear();
                    if (categoryOneArrayBean.getChildren() != null) {
                        listCategoryTwoArrayBean.addAll(categoryOneArrayBean.getChildren());
                    }
                    leftSortPartsAdapter.setSelectPos(i+1);
                    leftSortPartsAdapter.notifyDataSetChanged();
                    rightSortPartsAdapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * Loads the tree with a progress dialog, which each of the three callbacks dismisses.
     */
    public void getOrderStatusTree() {
        showProgress(getResources().getString(R.string.date_loading));
        StationManager.getStationManager().getVpps(new ResultCallback<ResultBean<List<PartsBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(AddPartsAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<List<PartsBean>> response) {
                dismissProgress();
                // A null or empty response leaves both lists as they were. Otherwise the first
                // category's groups fill the right list, matching categoryOneArrayPosition's
                // starting value of 0.
                if(response != null && response.getData() != null && response.getData().size() > 0){
                    listCategoryOneArrayBean.clear();
                    listCategoryOneArrayBean.addAll(response.getData());
                    listCategoryTwoArrayBean.clear();
                    if (listCategoryOneArrayBean.get(0).getChildren() != null && listCategoryOneArrayBean.get(0).getChildren().size() > 0) {
                        listCategoryTwoArrayBean.addAll(listCategoryOneArrayBean.get(0).getChildren());
                    }
                    leftSortPartsAdapter.notifyDataSetChanged();
                    rightSortPartsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // A rejected login token brings up a prompt whose confirm button sends the user to
                // the login screen.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(AddPartsAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });

    }

}
