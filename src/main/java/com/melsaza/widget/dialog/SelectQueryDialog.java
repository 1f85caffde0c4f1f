/*
 * Bottom-sheet picker with three linked columns; the first lists the top-level areas passed in.
 * Picking an entry in the first or second column fetches its children through
 * TeamManager.getCompanyArea into the next column. Picking a third-column entry hands the
 * remembered first and second picks, that entry and the constructor's type to the result callback,
 * then dismisses. builder() must run before show(), because builder() creates the dialog that
 * show() uses.
 */
package com.melsaza.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melsaza.R;
import com.melsaza.adapter.AreaTreeAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.AreaTreeBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryDialog {
    private android.app.Dialog dialog;
    /**
     * Default display, read once in the constructor. builder() uses its width for the view's
     * minimum width and for both window dimensions.
     */
    private Display display;
    private RecyclerView rvProvince, rvCity, rvWd;
    private AreaTreeAdapter basicsDataAdapter, cityAdapter, wdAdapter;
    /**
     * cityList and wdList go to their adapters in builder() and are later cleared and refilled,
     * never reassigned, so the adapters keep seeing them. provinceBeanList is replaced by the
     * constructor argument.
     */
    private List<AreaTreeBean> provinceBeanList = new ArrayList<>(), cityList = new ArrayList<>(), wdList = new ArrayList<>();
    private Context context;
    /**
     * Picks from the first two columns, carried to the callback when a third-column entry is
     * clicked. selectCity goes back to null on each new first-column pick.
     */
    private AreaTreeBean selectProvince, selectCity;
    /**
     * Caller-supplied value, passed back unchanged as the last argument of setBasicsData.
     */
    private int type;

    /**
     * Only stores its inputs; no view exists until builder() runs.
     */
    public SelectQueryDialog(Context mContext, List<AreaTreeBean> provinceBeanList, int type) {
        context = mContext;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.provinceBeanList = provinceBeanList;
        this.type = type;
    }

    /**
     * Returns this, so construction, builder() and show() can be chained. Each call inflates a
     * fresh view and creates a new Dialog.
     */
    @SuppressLint("InflateParams")
    public SelectQueryDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_select_query, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());


        // Three identical vertical lists, each adapter bound to its own backing list.
        rvProvince = (RecyclerView) view.findViewById(R.id.rvProvince);
        rvCity = (RecyclerView) view.findViewById(R.id.rvCity);
        rvWd = (RecyclerView) view.findViewById(R.id.rvWd);
        basicsDataAdapter = new AreaTreeAdapter(context, provinceBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProvince.setLayoutManager(linearLayoutManager);
        rvProvince.setAdapter(basicsDataAdapter);

        cityAdapter = new AreaTreeAdapter(context, cityList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(linearLayoutManager1);
        rvCity.setAdapter(cityAdapter);

        wdAdapter = new AreaTreeAdapter(context, wdList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvWd.setLayoutManager(linearLayoutManager2);
        rvWd.setAdapter(wdAdapter);

        // Picking a province refreshes the second column and empties the third column and
        // selectCity until a new city is picked.
        basicsDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectProvince = provinceBeanList.get(position);
                selectCity = null;
                wdList.clear();
                wdAdapter.notifyDataSetChanged();
                // The first argument "2" routes the response into the second column; the id and
                // level go to the request unchanged.
                toGetBasicsData("2", provinceBeanList.get(position).getId(), "2");
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectCity = cityList.get(position);
                // "3" is not "2", so the response fills the third column. The old third-column
                // entries stay until that response arrives.
                toGetBasicsData("3", cityList.get(position).getId(), "3");
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        wdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The callback gets the wdList entry at the clicked position. Dismiss runs even
                // when no callback is set.
                if (setBasicsDataResult != null) {
                    setBasicsDataResult.setBasicsData(selectProvince, selectCity, wdList.get(position), type);
                }
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y of 0 pins the sheet to the bottom corner. The height is
        // also set to the display width, so a 1080-wide display gives a 1080 by 1080 sheet.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = display.getWidth();
        lp.height = display.getWidth();
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * dialog is assigned only in builder(), so calling show() first fails with a
     * NullPointerException.
     */
    public void show() {
        dialog.show();
    }

    /**
     * This type parameter hides the type field and only picks the target column: "2" fills the
     * second column, any other value the third.
     */
    private void toGetBasicsData(String type, String parent_id, String level) {
        TeamManager.getTeamManager().getCompanyArea(parent_id, level, new ResultCallback<ResultBean<List<AreaTreeBean>>>() {
            @Override
            public void onError(int code, String errorMsg) {
                // An error with an empty message shows no toast, and in every error case both
                // columns stay as they were.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(context, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<List<AreaTreeBean>> response) {
                // A null result leaves the current column untouched. An empty result empties it,
                // so a node without children shows no children.
                if (null != response && response.getData() != null) {
                    if ("2".equals(type)) {
                        cityList.clear();
                        cityList.addAll(response.getData());
                        cityAdapter.notifyDataSetChanged();

                    } else {
                        wdList.clear();
                        wdList.addAll(response.getData());
                        wdAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTokenError() {
                // An expired token only shows a fixed toast; no column changes.
                MyToastUtils.showShortToast(context, "登录失效");
            }
        });
    }

    /**
     * Read when a third-column entry is tapped, so it can be set before or after show().
     */
    private setBasicsDataResult setBasicsDataResult;

    public void setSetBasicsDataResult(SelectQueryDialog.setBasicsDataResult setBasicsDataResult) {
        this.setBasicsDataResult = setBasicsDataResult;
    }

    public interface setBasicsDataResult {
        void setBasicsData(AreaTreeBean province, AreaTreeBean city, AreaTreeBean region, int type);
    }
}
