/*
 * Shows one salary statement, named by an id in the launching intent, as a list with sticky group
 * headers. onCreate sets up the adapter and decoration before fetching, because the reply handler
 * notifies the adapter. The reply's data is turned back into JSON and parsed into flat SalaryBean
 * rows, each tagged with its group name. The shared datas list feeds both the adapter and the
 * header decoration, so it is changed only by a clear-and-refill followed by a notify. Parsing
 * also fills the name and day-count views at the top.
 */
package com.melsaza.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.detail.SalaryDetailAdapter;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.SalaryBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.milo.base.util.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SalaryDetaliAct extends BaseActivity {

    // 进入工资明细页需要的id
    public final static String SALARY_ID = "intent_id";
    @BindView(R.id.recyclerview)
    RecyclerView vRecyclerView;
    @BindView(R.id.pull_view)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    TextView vNameTV;
    @BindView(R.id.tv_days)
    TextView vDaysTV;
    @BindView(R.id.tv_deduction_days)
    TextView vDeducDaysTV;

    /**
     * Rows in display order. The decoration reads each position's tagName to group rows, so each
     * section's rows are added next to each other.
     */
    List<SalaryBean> datas = new ArrayList<>();
    String id;
    SalaryDetailAdapter adapter;
    StickyDecoration decoration;

    /**
     * Callers pass the statement id, which onCreate reads back under SALARY_ID.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, SalaryDetaliAct.class);
        intent.putExtra(SalaryDetaliAct.SALARY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_detali_salary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("工资明细");
        // Must run before fetchInfo so that adapter and datas are wired before any reply arrives.
        initRecyclerView();
        if (getIntent()!=null){
            id = getIntent().getStringExtra(SALARY_ID);
            showToast("");
            fetchInfo();
        }else{
            finish();
        }

        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });


    }

    private void fetchInfo(){
        DriverManager.getDriverManager().fetchSalaryDetail(id, new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SalaryDetaliAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                // Both outcomes end the progress indicator and any pull-refresh animation.
                dismissProgress();
                refreshLayout.finishRefresh();
                // The state is compared as the string "200". Any other state shows a generic data
                // error and leaves the list unchanged.
                if ("200".equals(response.getState())){
                    // getData() is typed as Object here, so Gson writes it back out as a JSON
                    // string for org.json to parse.
                    List<SalaryBean> dataList = parasJson(GsonUtils.getGson().toJson(response.getData()));
                    // 解析失败时返回null
                    if (dataList != null) {
                        datas.clear();
                        datas.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    MyToastUtils.showShortToast(SalaryDetaliAct.this,getResources().getString(R.string.date_err));
                }
            }

            @Override
            public void onTokenError() {
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SalaryDetaliAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }


    /**
     * Builds rows from four sections in a fixed order: total, allowance, deduction, other. Within
     * a section, rows follow the JSON object's key order. Each row's display name comes from
     * base.keys under the same key. For example, total {"pay":"5000"} with keys {"pay":"Net pay"}
     * gives one row named Net pay, value 5000, grouped under 总计.
     */
    private List<SalaryBean> parasJson(String param ) {
        List<SalaryBean> list = new ArrayList<>();
        JSONObject jsonObject = null;
        JSONObject itemJson;
        try {
            jsonObject = new JSONObject(param);
            // getJSONObject throws when base is missing, which ends in the catch and a null
            // result; so when these views are set, base exists.
            JSONObject base = jsonObject.getJSONObject("base");
            if (base!=null){
                vNameTV.setText(base.getString("drivername"));
                vDaysTV.setText(base.getString("work_days"));
                vDeducDaysTV.setText(base.getString("absence_days"));
            }
            // One name lookup shared by all four sections.
            JSONObject keyJson = base.getJSONObject("keys");

            // get throws if the section key is absent, so all four keys must be present; a section
            // whose value is not an object is simply skipped.
            if (jsonObject.get("total") instanceof JSONObject) {
                itemJson = jsonObject.getJSONObject("total");
                Iterator<String> sIterator = itemJson.keys();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    SalaryBean temBean = new SalaryBean();
                    temBean.tagName = "总计";
                    // A data key with no matching entry in keys throws and aborts the whole parse.
                    temBean.name = keyJson.getString(key);
                    temBean.value = itemJson.getString(key);
                    list.add(temBean);
                }
            }

            if (jsonObject.get("allowance") instanceof JSONObject) {
                itemJson = jsonObject.getJSONObject("allowance");
                Iterator<String> sIterator = itemJson.keys();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    SalaryBean temBean = new SalaryBean();
                    temBean.tagName = "应发项目";
                    temBean.name = keyJson.getString(key);
                    temBean.value = itemJson.getString(key);
                    list.add(temBean);
                }
            }
            if (jsonObject.get("deduction") instanceof JSONObject) {
                itemJson = jsonObject.getJSONObject("deduction");
                Iterator<String> sIterator = itemJson.keys();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    SalaryBean temBean = new SalaryBean();
                    temBean.tagName = "扣款项目";
                    temBean.name = keyJson.getString(key);
                    temBean.value = itemJson.getString(key);
                    list.add(temBean);
                }
            }

            if (jsonObject.get("other") instanceof JSONObject) {
                itemJson = jsonObject.getJSONObject("other");
                Iterator<String> sIterator = itemJson.keys();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    SalaryBean temBean = new SalaryBean();
                    temBean.tagName = "其他";
                    temBean.name = keyJson.getString(key);
                    temBean.value = itemJson.getString(key);
                    list.add(temBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse error throws away the rows built so far, and null tells onResponse to keep
            // the old list. Header text already set above stays on screen.
            list = null;
        }
        return list;
    }
    private void initRecyclerView() {
        adapter = new SalaryDetailAdapter(this,datas);
        // The group name of each position decides where a new sticky header starts.
        GroupListener groupListener = new GroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                return datas.get(position).tagName;
            }
        };

        // Header height and text size are converted from dp and sp to pixels for this screen's
        // density; the divider height of 1 is passed as given.
        decoration = StickyDecoration.Builder.init(groupListener)
                .setGroupHeight(DisplayUtils.convertDpToPx(this,30))  //设置高度
                .setGroupBackground(getResources().getColor(R.color.colorPrimary))//背景色
                .setGroupTextSize(DisplayUtils.sp2px(this,14)) //组名文字大小
                .setDivideColor(getResources().getColor(R.color.bg_line))       //设置分割线的颜色
                .setDivideHeight(1)                      //分割线高度
                .setGroupTextColor(getResources().getColor(R.color.white))
                .build();

        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerView.addItemDecoration(decoration);
        vRecyclerView.setAdapter(adapter);
    }
}
