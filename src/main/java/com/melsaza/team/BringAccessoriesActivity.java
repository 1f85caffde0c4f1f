/*
 * Screen that loads the team's own parts from the server and lets the user pick parts, giving each
 * a project name. It then submits an order built from those picks plus the options passed in.
 * Parts arrive page by page through getSelfPart, which is driven by pull-to-refresh, load-more and
 * a debounced search box. The shared page field decides whether a reply replaces or extends
 * partsList. partsList holds what the adapter shows, selectPartsList holds what was picked, and
 * sameParts keeps the select flags of the first in step with the second.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.BringAccessoriesAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CarBindBean;
import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.bean.OwnPartsBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SelfPartsBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.ClearRowEditText;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.EditDialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配件
 */
public class BringAccessoriesActivity extends BaseActivity {
    /**
     * 1创建服务单 2 工单开具
     */
    public static final String ORDER_TYPE = "order_type";
    /**
     * Intent extra key for the order content text, which is sent only with the service order that
     * orderType "1" chooses.
     */
    public static final String CONTENT = "content";//工单内容
    /**
     * Intent extra key for the option beans that are appended after the picked parts when an order
     * is submitted.
     */
    public static final String LIST_OPTION_BEAN = "list_option_bean";
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvCreate)
    TextView tvCreate;
    @BindView(R.id.tvLookAccessories)
    TextView tvLookAccessories;
    private BringAccessoriesAdapter bringAccessoriesAdapter;
    /**
     * Backs the adapter as the same list instance, so it is changed in place with clear and addAll
     * rather than reassigned; it holds every page loaded so far for the current search.
     */
    private List<OwnPartsBean> partsList = new ArrayList<>();
    /**
     * Parts the user has picked across searches and pages; its size feeds the view-selected label,
     * and it is replaced wholesale by the list returned from LookAccessoriesActivity.
     */
    private ArrayList<OwnPartsBean> selectPartsList = new ArrayList<>();
    /**
     * Only the value "1" has any effect: it makes the submit step pass "1" as the create type,
     * while any other value passes an empty string.
     */
    private String flagCreateType;//自由创建工单类型
    private CreateOrderBean createOrderBean;
    private List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> optionBeanList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every Create click, so repeated clicks do not stack duplicate
     * entries.
     */
    List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> submitOptionBeanList = new ArrayList<>();
    /**
     * Page most recently requested, starting at 1; load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private String orderType;//1服务单  2工单开具
    private String content;

    /**
     * Starts the screen with everything the submit step needs; optionBeanList must really be an
     * ArrayList because it is cast for the parcelable-list extra.
     */
    public static void actionStart(Context context, CreateOrderBean createOrderBean, String createType, List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> optionBeanList, String content, String orderType) {
        Intent intent = new Intent(context, BringAccessoriesActivity.class);
        intent.putExtra("createOrderBean", createOrderBean);
        intent.putExtra("create_type", createType);
        intent.putParcelableArrayListExtra(LIST_OPTION_BEAN, (ArrayList<? extends Parcelable>) optionBeanList);
        intent.putExtra(CONTENT,content);
        intent.putExtra(ORDER_TYPE,orderType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_bring_accessories;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so it cannot start a request after the screen is
        // gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_bring_accessories));
        Intent intent = getIntent();
        // createOrderBean is not changed here and is handed as-is to whichever order request is
        // sent.
        createOrderBean = intent.getParcelableExtra("createOrderBean");
        flagCreateType = intent.getStringExtra("create_type");
        optionBeanList = intent.getParcelableArrayListExtra(LIST_OPTION_BEAN);
        content = intent.getStringExtra(CONTENT);
        orderType = intent.getStringExtra(ORDER_TYPE);
        bringAccessoriesAdapter = new BringAccessoriesAdapter(this, partsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bringAccessoriesAdapter);
        // The label shows the picked count, 0 at this point, and is rewritten every time
        // selectPartsList changes.
        tvLookAccessories.setText(getResources().getString(R.string.look_accessories) + "(" + selectPartsList.size() + ")");
        showProgress(getResources().getString(R.string.date_loading));
        // The first load uses an empty key, the same key refresh and load-more use when the search
        // box is blank.
        getSelfPart("", page);
        setRefresh();
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: each change cancels the pending search and schedules a new one 500 ms
                // later carrying the trimmed text, so typing "ab" quickly sends only the search
                // for "ab".
                if (searchHandler.hasMessages(SEARCH_MSG)) {
                    searchHandler.removeMessages(SEARCH_MSG);
                }
                Message message = Message.obtain();
                message.what = SEARCH_MSG;
                message.obj = charSequence.toString().trim();
                searchHandler.sendMessageDelayed(message, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        bringAccessoriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With nothing picked yet, the tapped part cannot already be selected, so the name
                // dialog opens straight away; otherwise isSameParts both checks for the part and
                // removes it if found.
                if (selectPartsList.size() == 0) {
                    //已选列表为空时
                    EditDialogHelper editDialogHelper=new EditDialogHelper(BringAccessoriesActivity.this);
                    editDialogHelper.setTitle(getResources().getString(R.string.project_name));
                    editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            // An empty project name is refused with a toast and the part stays
                            // unpicked; a non-empty one adds the part, marks it and stores the
                            // name as its option name.
                            if (!TextUtils.isEmpty(content)){
                                selectPartsList.add(partsList.get(position));
                                partsList.get(position).setSelect(true);
                                partsList.get(position).setOptionName(content);
                                bringAccessoriesAdapter.notifyDataSetChanged();
                                tvLookAccessories.setText(getResources().getString(R.string.look_accessories) + "(" + selectPartsList.size() + ")");

                            }else {
                                MyToastUtils.showShortToast(BringAccessoriesActivity.this,getResources().getString(R.string.input_project_name));
                            }

                        }
                    });


                } else {
                    // Tapping an already picked part unpicks it: isSameParts has already removed
                    // it from selectPartsList and updated the label, so only the flag and the list
                    // refresh remain.
                    if (isSameParts(position, selectPartsList)) {
                        //配件已在已选列表中时
                        partsList.get(position).setSelect(false);
                        bringAccessoriesAdapter.notifyDataSetChanged();
                    } else {
                        //点击的配件没在已选列表中时
                        EditDialogHelper editDialogHelper=new EditDialogHelper(BringAccessoriesActivity.this);
                        editDialogHelper.setTitle(getResources().getString(R.string.project_name));
                        editDialogHelper.setOnComfirmClickListener(new EditDialogHelper.OnComfirmClickListener() {
                            @Override
                            public void onclick(String content) {
                                if (!TextUtils.isEmpty(content)){
                                    selectPartsList.add(partsList.get(position));
                                    partsList.get(position).setSelect(true);
                                    partsList.get(position).setOptionName(content);
                                    bringAccessoriesAdapter.notifyDataSetChanged();
                                    tvLookAccessories.setText(getResources().getString(R.string.look_accessories) + "(" + selectPartsList.size() + ")");

                                }else {
                                    MyToastUtils.showShortToast(BringAccessoriesActivity.this,getResources().getString(R.string.input_project_name));
                                }

                            }
                        });


                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @OnClick({R.id.tvCreate, R.id.tvLookAccessories})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvCreate:
                //创建工单
                submitOptionBeanList.clear();
                if (selectPartsList.size() > 0) {
                    for (int i = 0; i < selectPartsList.size(); i++) {
                        OrderMaintainProjectBean.ProjectOptionsBean.OptionBean optionBean = new OrderMaintainProjectBean.ProjectOptionsBean.OptionBean();
                        optionBean.setPartsName(selectPartsList.get(i).getName());
                        optionBean.setUnit_price(selectPartsList.get(i).getPrice());
                        optionBean.setPart_ascription("1");
                        optionBean.setWork_hour_cost("0");//工时费
                        optionBean.setNumber("1");
                        optionBean.setParts_id(selectPartsList.get(i).getParts_id());
                        optionBean.setOption_name(selectPartsList.get(i).getOptionName());
                        optionBean.setM_project_info_id("0");
                        submitOptionBeanList.add(optionBean);
                    }
                }
                submitOptionBeanList.addAll(optionBeanList);
                DialogHelper dialogHelper = new DialogHelper(this,"submit","");
                dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener(){

                    @Override
                    public void onclick() {
                        // createType is "1" only when the screen was opened with create type "1",
                        // otherwise an empty string.
                        String createType = "";
                        if ("1".equals(flagCreateType)) {
                            createType = "1";
                        }
                        // orderType "2" sends a maintenance project order and "1" sends a service
                        // order with the content text; a null or any other value does nothing on
                        // confirm.
                        if (orderType!=null){
                            if ("2".equals(orderType)){
                                // The button is disabled and restyled while the request runs so it
                                // cannot be submitted twice; only onError restores it.
                                tvCreate.setEnabled(false);
                                tvCreate.setBackgroundResource(R.drawable.bg_00af4d_5);
                                getCreateMaintainProjectOrder(createOrderBean,submitOptionBeanList,createType);

                            }else if ("1".equals(orderType)){
                                tvCreate.setEnabled(false);
                                tvCreate.setBackgroundResource(R.drawable.bg_00af4d_5);
                                getCreateMaintainOrder(createOrderBean, content, createType, submitOptionBeanList);
                            }
                        }

                    }
                });

                break;
            case R.id.tvLookAccessories:
                //查看已选配件
                if (selectPartsList.size() > 0) {
                    LookAccessoriesActivity.actionStart(this, selectPartsList);
                } else {
                    // The toast says that the number of self-brought parts picked is zero.
                    MyToastUtils.showShortToast(this, "选择自带配件数量为空");
                }
                break;
        }
    }

    /**
     * Handler on the main thread that runs the debounced search once the delay expires.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_MSG:
                    // Searches only if the box still holds the text the message carried, and
                    // restarts from page 1 so the reply replaces the list.
                    if (msg.obj.toString().equals(clearEdit.getText().toString().trim())) {
                        page = 1;
                        getSelfPart(clearEdit.getText().toString().trim(), page);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判定回传数据，并显示出来
        if (LookAccessoriesActivity.REQUEST_CODE == requestCode && LookAccessoriesActivity.RESULT_CODE == resultCode && null != data) {
            // This local list shadows the field, which is why the loaded parts are reached through
            // this.partsList below.
            List<OwnPartsBean> partsList = data.getParcelableArrayListExtra("part_list");
            selectPartsList.clear();
            selectPartsList.addAll(partsList);
            tvLookAccessories.setText(getResources().getString(R.string.look_accessories) + "(" + selectPartsList.size() + ")");
            // Re-marks the loaded parts against the new selection; when the selection came back
            // empty, every loaded part is unmarked instead.
            if (this.partsList.size() > 0) {
                if (selectPartsList.size() > 0) {
                    sameParts(this.partsList, selectPartsList);
                } else {
                    for (int i = 0; i < this.partsList.size(); i++) {
                        this.partsList.get(i).setSelect(false);
                    }
                }
                bringAccessoriesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests one page of parts for key and merges it into partsList; the page argument is
     * compared with the field so that a reply for an older page is not applied.
     */
    public void getSelfPart(final String key, final int page) {
        TeamManager.getTeamManager().getSelfPart(key, page, new ResultCallback<ResultBean<SelfPartsBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back a failed load-more: if page 3 was requested and is still current, the
                // field returns to 2 so the next load-more asks for 3 again.
                if (page > 1 && BringAccessoriesActivity.this.page == page) {
                    BringAccessoriesActivity.this.page--;
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(BringAccessoriesActivity.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<SelfPartsBean> response) {
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A reply for a page other than the current one is dropped after the spinners
                // stop, for example page 2 arriving after a new search has reset the field to 1.
                if (page != BringAccessoriesActivity.this.page) {
                    return;
                }
                if (null != response && null != response.getData()) {
                    SelfPartsBean selfPartsBean = response.getData();
                    if (selfPartsBean.getParts() != null && selfPartsBean.getParts().size() > 0) {
                        // New parts are marked before being added, so parts picked earlier show as
                        // selected when they turn up again in a later page or search.
                        if (selectPartsList.size() > 0) {
                            sameParts(selfPartsBean.getParts(), selectPartsList);
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (BringAccessoriesActivity.this.page == 1) {
                            partsList.clear();
                            partsList.addAll(selfPartsBean.getParts());
                        } else {
                            partsList.addAll(selfPartsBean.getParts());
                        }
                        bringAccessoriesAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page clears the list only on page 1 and turns off load-more.
                        // When no search key was given, a toast also says parts management is not
                        // enabled and to contact the administrator.
                        if (BringAccessoriesActivity.this.page == 1) {
                            partsList.clear();
                        }
                        bringAccessoriesAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                        if (TextUtils.isEmpty(key)) {
                            MyToastUtils.showShortToast(BringAccessoriesActivity.this, "尚未开通配件管理权限，请联系管理员");
                        }
                    }
                    // Pagination overrides the load-more state set above: with a total of 25 and
                    // 20 parts loaded, load-more stays on; with 25 loaded, it turns off.
                    if (selfPartsBean.getPagination() != null) {
                        if (selfPartsBean.getPagination().getTotal() > partsList.size()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

            }

            @Override
            public void onTokenError() {
                // A token failure stops the spinners and shows a dialog whose confirm sends the
                // user to login.
                dismissProgress();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(BringAccessoriesActivity.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    public void setRefresh() {
        // Pull-to-refresh restarts from page 1 with the trimmed search text, or with an empty key
        // when the box is blank.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getSelfPart(clearEdit.getText().toString().trim(), page);
                } else {
                    getSelfPart("", page);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The field is raised before the request so the reply can be matched to it;
                // onError lowers it again on failure.
                page++;
                if (!TextUtils.isEmpty(clearEdit.getText().toString().trim())) {
                    getSelfPart(clearEdit.getText().toString().trim(), page);
                } else {
                    getSelfPart("", page);
                }
            }
        });

    }

    /**
     * 将list1中与list2相同(配件id相同)的数据设置为选中，其余设置为非选中
     */
    public void sameParts(List<OwnPartsBean> list1, List<OwnPartsBean> list2) {
        // Takes list1 size times list2 size comparisons. Each item of list1 is cleared first, so a
        // part missing from list2 ends up unselected, and it is set again on any id match.
        for (int i = 0; i < list1.size(); i++) {
            list1.get(i).setSelect(false);
            for (int j = 0; j < list2.size(); j++) {
                if (list1.get(i).getParts_id().equals(list2.get(j).getParts_id())) {
                    list1.get(i).setSelect(true);
                }
            }
        }
    }

    /**
     * 判断所选择的配件是否在 已选列表中，在则从已选列表中移除
     */
    public boolean isSameParts(int position, List<OwnPartsBean> list1) {
        boolean isSame = false;//是否相同
        for (int i = 0; i < list1.size(); i++) {
            // Changes the passed list: only the first match is removed and the label is updated.
            // It returns false when the list is empty or holds no part with the tapped id.
            if (partsList.get(position).getParts_id().equals(list1.get(i).getParts_id())) {
                list1.remove(i);
                tvLookAccessories.setText(getResources().getString(R.string.look_accessories) + "(" + list1.size() + ")");
                isSame = true;
                break;
            } else {
                isSame = false;
            }
        }
        return isSame;
    }

    /**
     * 服务工单创建
     */
    public void getCreateMaintainOrder(CreateOrderBean createOrderBean, String content, String flagType, List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> optionBeanList) {
        showProgress("");
        // Sends the service order with the content text; success shows a toast and opens the
        // success screen with "1", leaving the Create button disabled.
        TeamManager.getTeamManager().getCreateMaintainOrder(createOrderBean, content, flagType, optionBeanList, new ResultCallback<ResultBean<CarBindBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(BringAccessoriesActivity.this, errorMsg);
                }
                // Re-enables Create and restores its normal background so the user can try again.
                tvCreate.setEnabled(true);
                tvCreate.setBackgroundResource(R.drawable.bg_green_5);
            }

            @Override
            public void onResponse(ResultBean<CarBindBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(BringAccessoriesActivity.this, getResources().getString(R.string.create_success));
                SubmittedSuccessfullyAct.actionStart(BringAccessoriesActivity.this, "1");
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(BringAccessoriesActivity.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });

    }

    /**
     * 保养项目工单开具
     *
     * @param flagType 自由数据创建时需要传1 从预约创建不需要传
     */
    public void getCreateMaintainProjectOrder(CreateOrderBean createOrderBean, List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> optionBeanList, String flagType) {
        showProgress("");
        // Same flow as the service order but without the content text, with flagType passed
        // through and a different success message.
        TeamManager.getTeamManager().getCreateMaintainProjectOrder(createOrderBean, optionBeanList, flagType, new ResultCallback<ResultBean<CarBindBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(BringAccessoriesActivity.this, errorMsg);
                }
                tvCreate.setEnabled(true);
                tvCreate.setBackgroundResource(R.drawable.bg_green_5);
            }

            @Override
            public void onResponse(ResultBean<CarBindBean> response) {
                dismissProgress();
                MyToastUtils.showShortToast(BringAccessoriesActivity.this, getResources().getString(R.string.create_order_success));
                SubmittedSuccessfullyAct.actionStart(BringAccessoriesActivity.this, "1");
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(BringAccessoriesActivity.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });

    }
}
