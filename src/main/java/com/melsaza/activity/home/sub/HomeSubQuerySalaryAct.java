/*
 * Lists salary records fetched from DriverManager.fetchSalaryInfo, and pull-to-refresh reloads the
 * same list. onCreate opens a progress dialog, and every onStart then runs a fetch, so the list
 * reloads whenever the screen returns to the front. Each callback path closes the progress dialog
 * and ends the refresh animation. A successful response rebuilds the list and switches the empty
 * view, and tapping a row opens SalaryDetaliAct with that row's id. Status 400 leads to profile
 * completion, and a token error leads to the login screen.
 */
package com.melsaza.activity.home.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.detail.SalaryDetaliAct;
import com.melsaza.activity.inputdata.UpdateDataAct;
import com.melsaza.adapter.subhome.SalaryAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.CacheBean;
import com.melsaza.bean.ItemSalaryBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.Check;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;

import org.litepal.LitePal;

public class HomeSubQuerySalaryAct extends BaseActivity{
    /**
     * Tag used to look up salary data in the LitePal cache table.
     */
    public static final String CACHE_NAME = "HomeSubQuerySalaryAct";
    @BindView(R.id.pull_view)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty) View vEmptyView;
    @BindView(R.id.recyclerview) RecyclerView vRecyclerView;

    /**
     * Replaced by a new instance on every successful load.
     */
    SalaryAdapter adapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeSubQuerySalaryAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_query_salary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("工资查询");

        // The dialog is opened here but closed by the callbacks of the fetch that onStart starts.
        showProgress("");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, not just the first, so returning from SalaryDetaliAct or another
        // screen reloads the list.
        fetchNetInfo();

        // A pull reloads through the same fetchNetInfo that onStart uses.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchNetInfo();
            }
        });
    }

    private void fetchInfo() {
        CacheBean cacheBean = fetchCacheInfo();
        if (cacheBean == null) {
            fetchNetInfo();
        } else {
            Gson gson = GsonUtils.getGson();
            Type fooType = new TypeToken<List<ItemSalaryBean>>() {}.getType();

            List<ItemSalaryBean> data = gson.fromJson(cacheBean.cacheContent, fooType);

            initRecyclerView(data);
            dismissProgress();
            if (data == null || data.size() == 0) {
                vEmptyView.setVisibility(View.VISIBLE);
            } else {
                vEmptyView.setVisibility(View.GONE);
            }
        }
    }

    private CacheBean fetchCacheInfo() {
        List<CacheBean> list = LitePal.where("cacheTag = ?", CACHE_NAME ).find(CacheBean.class);

        if (Check.isListNullOrEmpty(list)) {
            return null;
        } else {
            return list.get(0);
        }
    }

    private void fetchNetInfo() {
        DriverManager.getDriverManager().fetchSalaryInfo(new ResultCallback<ResultBean<List<ItemSalaryBean>>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                refreshLayout.finishRefresh();
                // Status 400 offers to complete the profile. Confirming opens UpdateDataAct on the
                // ID card and closes this screen. Other errors show their message, if any.
                if (400 == status) {
                    showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                              @Override
                                              public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                  UpdateDataAct.actionStart(HomeSubQuerySalaryAct.this, UpdateDataAct.UPDATE_FLAG_IDCARD);
                                                  finish();
                                              }
                                          }, "温馨提示",
                            "检测到您的身份信息不完整，是否完善个人资料？");
                } else if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(HomeSubQuerySalaryAct.this, errorMsg);
                }
            }

            @Override
            public void onResponse(ResultBean<List<ItemSalaryBean>> response) {
                dismissProgress();
                refreshLayout.finishRefresh();
                // Any state other than the text "200", for example "500", returns here and leaves
                // the current list and empty view as they were.
                if (!"200".equals(response.getState()))
                    return;

                // A null or empty list is still passed to initRecyclerView; the check below then
                // makes the empty view visible.
                List<ItemSalaryBean> list = response.getData();
                initRecyclerView(list);

                if (list == null || list.size() == 0) {
                    vEmptyView.setVisibility(View.VISIBLE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTokenError() {
                dismissProgress();
                refreshLayout.finishRefresh();
                // Confirming sends the user to login; unlike the 400 path, this screen is not
                // finished here.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              IntentUtil.intentLogin(HomeSubQuerySalaryAct.this);
                                          }
                                      }, getResources().getString(R.string.warm_prompt),
                        getResources().getString(R.string.logon_failure));
            }
        });
    }

    private void initRecyclerView(final List<ItemSalaryBean> list) {
        // A new adapter and layout manager are set on every load rather than updating the old
        // adapter.
        adapter = new SalaryAdapter(this, list);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The handler reads from the list captured when this adapter was built, so a
                // position maps to the record shown in that row; the id is turned into a string
                // for SalaryDetaliAct.
                SalaryDetaliAct.actionStart(HomeSubQuerySalaryAct.this, "" + list.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
